/*
 * Keeps string properties in an encrypted file in the app's private files directory, loading and
 * decrypting them on first access and re-encrypting the whole set after each change. The key data
 * is the SHA-256 of the app's signing signatures followed by 128 random bytes kept in a separate
 * file that is generated on first use; EncryptionSupport then derives the AES key from that
 * digest. Removing or replacing the random-data file, or signing the app differently, gives
 * different key data, so the stored file then fails to decrypt.
 */
package com.elravan.mb.secureprops;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Enumeration;
import java.util.Properties;

@SuppressLint("TrulyRandom") // Fix applied in static block
public class SecurePropertyStore {

    private final static int UD_BYTE_COUNT = 128;
    private final static String UD_NAME = "ud.mbf";

    private final static String SS_NAME = "sstore.mbf";
    /**
     * Shared by all instances; created only after the static block's fixes have run.
     */
    private static SecureRandom secureRandom;

    static {
        // Apply the PRNG fixes before the SecureRandom is created
        PRNGFixes.apply();
        secureRandom = new SecureRandom();
    }

    private Context context;
    private EncryptionSupport encryptionSupport;
    /**
     * Null until first access, then cached for the life of this object; every read and write goes
     * through getProperties.
     */
    private Properties properties;

    public SecurePropertyStore(Context context) {
        this.context = context;
        encryptionSupport = new EncryptionSupport();
    }

    /**
     * The cast relies on every key having been added through setProperty as a String.
     */
    public Enumeration<String> getNames() throws SecurityException, Exception {
        return (Enumeration<String>) getProperties().propertyNames();
    }

    public String getProperty(String propertyName) throws SecurityException, Exception {
        return getProperties().getProperty(propertyName);
    }

    public void setProperty(String propertyName, String propertyValue) throws SecurityException, Exception {
        getProperties().setProperty(propertyName, propertyValue);
        // If storing throws, the in-memory value is already set, so later reads through this
        // object see it even though the file may not hold it.
        storeProperties();
    }

    private void copyInputToOutput(InputStream input, OutputStream output) throws IOException {
        // Copies until end of stream in chunks of up to 128 bytes; the caller closes both streams.
        byte[] copyBuffer = new byte[UD_BYTE_COUNT];
        for (; ; ) {
            int bytesRead = input.read(copyBuffer);
            if (bytesRead == -1) {
                break;
            }
            output.write(copyBuffer, 0, bytesRead);
        }
    }

    private byte[] createPrivateKeyUniqueData(File uniqueDataFile) throws FileNotFoundException, IOException {
        byte [] data = new byte[UD_BYTE_COUNT];
        // The random bytes are written to disk and also returned, so the first key derivation uses
        // them without reading the file back.
        secureRandom.nextBytes(data);

        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(uniqueDataFile);
            ByteArrayInputStream bis = new ByteArrayInputStream(data);
            copyInputToOutput(bis, fos);
        }
        finally {
            if (fos != null) {
                try {
                    fos.close();
                }
                catch (IOException ignored) {
                }
            }
        }
        return data;
    }

    private byte[] decryptFileContents(File storeFile) throws SecurityException, Exception {

        FileInputStream fis = null;
        byte[] decrypted;

        try {
            fis = new FileInputStream(storeFile);
            ByteArrayOutputStream encryptedBytes = new ByteArrayOutputStream();
            copyInputToOutput(fis, encryptedBytes);

            // Reads the unique-data file, creating it if absent, so a store file without its
            // matching unique data fails inside decryptBytes.
            byte[] keyData = getPrivateKeyData();

            decrypted = encryptionSupport.decryptBytes(encryptedBytes
                .toByteArray(), keyData);
        }
        finally {
            if (fis != null) {
                try {
                    fis.close();
                }
                catch (IOException ignored) {
                }
            }
        }
        return decrypted;
    }

    private byte[] getApplicationSignatureBytes()
        throws PackageManager.NameNotFoundException, IOException {
        String packageName = context.getPackageName();
        PackageInfo packageInfo =
            context.getPackageManager().getPackageInfo(packageName,
                PackageManager.GET_SIGNATURES);
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // Every signer's bytes are concatenated in the order the package manager returns them, so
        // a change in signing changes the key.
        for (Signature signature : packageInfo.signatures) {
            bos.write(signature.toByteArray());
        }
        return bos.toByteArray();
    }

    private byte[] getPrivateKeyData() throws NoSuchAlgorithmException, IOException,
        PackageManager.NameNotFoundException {

        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        bos.write(getApplicationSignatureBytes());
        bos.write(getPrivateKeyUniqueData());
        // A 32-byte digest; EncryptionSupport hashes it again and keeps 16 bytes for AES.
        return EncryptionSupport.generateMessageDigestHash(bos.toByteArray());
    }

    private Properties getProperties() throws SecurityException, Exception {
        if (properties == null) {
            properties = loadProperties();
        }
        return properties;
    }

     private byte[] getPrivateKeyUniqueData() throws IOException {
         File uniqueDataFile = new File(context.getFilesDir(), UD_NAME);
         byte[] data;
         // Existing data is read back in full, whatever its length, so only a freshly created file
         // is certain to hold 128 bytes.
         if (uniqueDataFile.exists()) {
             data = readStoredPrivateKeyUniqueData(uniqueDataFile);
         }
         else {
             data = createPrivateKeyUniqueData(uniqueDataFile);
         }
         return data;
     }

    private Properties loadProperties() throws SecurityException, Exception {
        Properties props = new Properties();
        File storeFile = new File(context.getFilesDir(), SS_NAME);
        // No store file yet means an empty property set, not an error; decryption or parse
        // failures propagate to the caller.
        if (storeFile.exists()) {
            byte[] decryptedContents = decryptFileContents(storeFile);
            ByteArrayInputStream bis =
                new ByteArrayInputStream(decryptedContents);
            props.load(bis);
        }
        return props;
    }

    private byte[] readStoredPrivateKeyUniqueData(File uniqueDataFile) throws FileNotFoundException, IOException {
        FileInputStream fis = null;
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            fis = new FileInputStream(uniqueDataFile);
            copyInputToOutput(fis, bos);
        }
        finally {
            if (fis != null) {
                 try {
                     fis.close();
                 }
                 catch (IOException ignored) {
                 }
            }
        }
        return bos.toByteArray();
    }

    private void storeProperties() throws Exception {
        // Nothing to write until properties have been loaded; setProperty always loads them first.
        if (properties != null) {
            ByteArrayOutputStream plaintextBytes = new ByteArrayOutputStream();
            properties.store(plaintextBytes, null);
            byte[] keyData = getPrivateKeyData();
            byte[] encryptedBytes =
                encryptionSupport.encryptBytes(plaintextBytes.toByteArray(), keyData);

            FileOutputStream outputStream = null;
            try {
                outputStream =
                    context.openFileOutput(SS_NAME, Context.MODE_PRIVATE);
                outputStream.write(encryptedBytes);
            }
            finally {
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    }
                    catch (IOException ignored) {
                    }
                }
            }
        }
    }
}
