/*
 * Static helpers for a hybrid app's web-package upgrade and its bridge layer. A downloaded package
 * is written into the app's files directory by copyStreamToFilesDir, checked by verifySignature
 * against the certificate held in UpgradeConfig, and unpacked by extractZip. deleteDownloadedFile
 * removes the zip and deleteWebPackage removes the webpkg folder. Bridge calls are looked up in
 * methodCodes for a numeric code and filtered by isAllowedBridgeApi. Preferences share one private
 * store whose values are encrypted with AesCrypto, and device helpers report the Android ID,
 * accessibility use and a phone or tablet class.
 */
package com.syvitra;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.provider.Settings;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.accessibility.AccessibilityManager;

import com.syvitra.exception.MfaException;
import com.syvitra.security.AesCrypto;
import com.syvitra.security.HexCodec;
import com.syvitra.security.HexFormatException;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.SignatureException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public final class AppUtils2 {
    private static String tag = "Utils";
    /**
     * Maps a bridge method name, written as Class.method, to its integer code. The map is public
     * and mutable, so other code can read it or add entries. Putting a name again replaces its
     * value, so each name keeps one code.
     */
    public static Hashtable<String, Integer> methodCodes = new Hashtable();
    /**
     * Exact names that isAllowedBridgeApi accepts; filled once in the static block.
     */
    private static ArrayList<String> allowedBridgeApis = new ArrayList<String>();

    static {
        // Codes do not follow the order of the names: isUpgradeSuccess is 36, returnBackToFI is 37
        // and getAccessbilityState is 38, so look a code up by name, not by position.
        methodCodes.put("MFAUtilities.getHeaderSignedString", 1);
        methodCodes.put("MFAUtilities.getFileContent", 2);
        methodCodes.put("MFAUtilities.getThirdPartyAccessToken", 3);
        methodCodes.put("MFAUtilities.registerBackKeyEvent", 4);
        methodCodes.put("MFAUtilities.unregisterBackKeyEvent", 5);

        methodCodes.put("MFABridgeInterfaces.onError", 6);
        methodCodes.put("MFABridgeInterfaces.onViewLoad", 7);
        methodCodes.put("MFABridgeInterfaces.onAuthSet", 8);
        methodCodes.put("MFABridgeInterfaces.isFrameworkInitialized", 9);
        methodCodes.put("MFABridgeInterfaces.isUpgradeSuccess", 36);
        methodCodes.put("MFABridgeInterfaces.onLogout", 10);
        methodCodes.put("MFABridgeInterfaces.onMenuItemClicked", 11);
        methodCodes.put("MFABridgeInterfaces.returnBackToFI", 37);

        methodCodes.put("MFAPINAuthLogin.getConsumerKey", 12);
        methodCodes.put("MFAPINAuthLogin.getAccessToken", 13);
        methodCodes.put("MFAPINAuthLogin.forgotUsername", 14);
        methodCodes.put("MFAPINAuthLogin.forgotPassword", 15);
        methodCodes.put("MFAPINAuthLogin.resendAuthroizationEmail", 16);
        methodCodes.put("MFAPINAuthLogin.signOutAction", 17);
        methodCodes.put("MFAPINAuthLogin.verifyDevicePin", 18);
        methodCodes.put("MFAPINAuthLogin.setLoginPinStatus", 19);
        methodCodes.put("MFAPINAuthLogin.setRememberMe", 20);
        methodCodes.put("MFAPINAuthLogin.getRememberMe", 21);
        methodCodes.put("MFAPINAuthLogin.getLoginPinStatus", 22);
        methodCodes.put("MFAPINAuthLogin.configurePin", 23);
        methodCodes.put("MFAPINAuthLogin.showYesNoDialog", 24);
        methodCodes.put("MFAPINAuthLogin.changePin", 25);

        methodCodes.put("MFADeviceUtils.getDeviceConfigurationDetails", 26);
        methodCodes.put("MFADeviceUtils.getAccessbilityState", 38);

        methodCodes.put("MFAUIUtils.showSplash", 27);
        methodCodes.put("MFAUIUtils.hideSplash", 28);
        methodCodes.put("MFAUIUtils.openStoreLink", 29);
        methodCodes.put("MFAUIUtils.spinnerAction", 30);
        methodCodes.put("MFAUIUtils.showDate", 33);

        methodCodes.put("MFAUpgradeManager.upgradePackage", 31);
        methodCodes.put("MFASessionMgr.renewAccessToken", 32);


        // These puts repeat names already in the map with the same codes, so they leave it
        // unchanged. The only new names in this block are MFABrowser.launchBrowser at 34 and
        // MFABrowser.returnBackToFI at 35.
        methodCodes.put("MFAUtilities.getHeaderSignedString", 1);
        methodCodes.put("MFAUtilities.getFileContent", 2);
        methodCodes.put("MFAUtilities.getThirdPartyAccessToken", 3);
        methodCodes.put("MFAUtilities.registerBackKeyEvent", 4);
        methodCodes.put("MFAUtilities.unregisterBackKeyEvent", 5);

        methodCodes.put("MFABridgeInterfaces.onError", 6);
        methodCodes.put("MFABridgeInterfaces.onViewLoad", 7);
        methodCodes.put("MFABridgeInterfaces.onAuthSet", 8);
        methodCodes.put("MFABridgeInterfaces.isFrameworkInitialized", 9);
        methodCodes.put("MFABridgeInterfaces.isUpgradeSuccess", 36);
        methodCodes.put("MFABridgeInterfaces.onLogout", 10);
        methodCodes.put("MFABridgeInterfaces.onMenuItemClicked", 11);
        methodCodes.put("MFABridgeInterfaces.returnBackToFI", 37);

        methodCodes.put("MFAPINAuthLogin.getConsumerKey", 12);
        methodCodes.put("MFAPINAuthLogin.getAccessToken", 13);
        methodCodes.put("MFAPINAuthLogin.forgotUsername", 14);
        methodCodes.put("MFAPINAuthLogin.forgotPassword", 15);
        methodCodes.put("MFAPINAuthLogin.resendAuthroizationEmail", 16);
        methodCodes.put("MFAPINAuthLogin.signOutAction", 17);
        methodCodes.put("MFAPINAuthLogin.verifyDevicePin", 18);
        methodCodes.put("MFAPINAuthLogin.setLoginPinStatus", 19);
        methodCodes.put("MFAPINAuthLogin.setRememberMe", 20);
        methodCodes.put("MFAPINAuthLogin.getRememberMe", 21);
        methodCodes.put("MFAPINAuthLogin.getLoginPinStatus", 22);
        methodCodes.put("MFAPINAuthLogin.configurePin", 23);
        methodCodes.put("MFAPINAuthLogin.showYesNoDialog", 24);
        methodCodes.put("MFAPINAuthLogin.changePin", 25);

        methodCodes.put("MFADeviceUtils.getDeviceConfigurationDetails", 26);
        methodCodes.put("MFAUIUtils.showSplash", 27);
        methodCodes.put("MFAUIUtils.hideSplash", 28);
        methodCodes.put("MFAUIUtils.openStoreLink", 29);
        methodCodes.put("MFAUIUtils.spinnerAction", 30);
        methodCodes.put("MFAUIUtils.showDate", 33);

        methodCodes.put("MFAUpgradeManager.upgradePackage", 31);
        methodCodes.put("MFASessionMgr.renewAccessToken", 32);

        methodCodes.put("MFABrowser.launchBrowser", 34);
        methodCodes.put("MFABrowser.returnBackToFI", 35);
        methodCodes.put("MFADeviceUtils.getAccessbilityState", 38);


        // Only these four strings pass isAllowedBridgeApi, and matching is exact and
        // case-sensitive.
        allowedBridgeApis.add("YDL.bridgeAPI.signOut");
        allowedBridgeApis.add("YDL.bridgeAPI.setAuthorizationInfo");
        allowedBridgeApis.add("YDL.bridgeAPI.loadView");
        allowedBridgeApis.add("YDL.bridgeAPI.setNetworkStatus");
    }

    /**
     * Copies the stream to the files directory under UpgradeConfig.upgradeZipName and returns that
     * File. FileOutputStream truncates, so any earlier content is replaced. Any exception, such as
     * a failed create or read, makes it return null, so callers must check for null before they
     * verify or extract.
     */
    public final static File copyStreamToFilesDir(final Context context, final InputStream input) {
        File destinationFile = null;
        try {
            destinationFile = new File(context.getFilesDir().getPath().toString(), "/" + UpgradeConfig.upgradeZipName);
            if (!destinationFile.exists()) {
                destinationFile.createNewFile();
            }
            final OutputStream output = new FileOutputStream(destinationFile);
            final byte[] buffer = new byte[1024];
            // A read that returns zero or -1 ends the loop. Each chunk of up to 1024 bytes is
            // flushed as soon as it is written.
            int length = input.read(buffer);
            while (length > 0) {
                output.write(buffer, 0, length);
                output.flush();
                length = input.read(buffer);
            }
            // Both streams are closed here only when the copy completes. This includes the
            // caller's input stream.
            output.close();
            input.close();
            return destinationFile;

        } catch (final FileNotFoundException e) {
        } catch (final IOException e) {
        } catch (final Exception e) {
        }
        return null;
    }

    public final static String getAndroidId(final Context applicationContext) {
        // Reads the ANDROID_ID value from secure settings through the context's content resolver.
        return Settings.Secure.getString(applicationContext.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * When the key is absent, the default passed in is the encryption of "false", so decrypting it
     * yields "false". Any encoding, crypto or hex error also yields "false". Callers therefore
     * cannot tell a stored "false" from a missing or unreadable entry.
     */
    public static String getSecurePreference(final Context context, final String key) {
        final SharedPreferences prefs = context.getSharedPreferences("com.syvitra.hybridapp", Context.MODE_PRIVATE);
        String retValue;
        try {
            retValue = AesCrypto.decrypt("PREFERENCES_AES_KEY_PLACEHOLDER", prefs.getString(key, AesCrypto.encrypt("PREFERENCES_AES_KEY_PLACEHOLDER", "false")));
        } catch (final UnsupportedEncodingException e) {
            retValue = "false";
        } catch (final GeneralSecurityException e) {
            retValue = "false";
        } catch (final HexFormatException e) {
            retValue = "false";
        }
        return retValue;
    }

    /**
     * Fills 16 bytes from SecureRandom, then stores their hex text from HexCodec in the shared
     * UpgradeConfig.upgradeBaseUrl, replacing whatever that field held.
     */
    public final static void generateRandomKey() {
        final SecureRandom r = new SecureRandom();
        final byte[] b = new byte[16];
        r.nextBytes(b);

        UpgradeConfig.upgradeBaseUrl = HexCodec.toHex(b);
    }

    /**
     * Removes the webpkg folder under the files directory along with everything in it. Any
     * exception is swallowed, so a failed delete goes unreported.
     */
    public final static void deleteWebPackage(final Context context) {
        try {
            final String upgradePath = context.getFilesDir() + "/webpkg";
            final File appFile = new File(upgradePath);
            if (appFile.exists()) {
                deleteRecursively(appFile);
            }
        } catch (final Exception e) {

        }
    }

    /**
     * Encrypts with the same key string that getSecurePreference decrypts with, and writes
     * synchronously with commit. If encryption throws, nothing is written and the caller is not
     * told.
     */
    public final static void putSecurePreference(final Context context, final String key, final String value) {
        final SharedPreferences prefs = context.getSharedPreferences("com.syvitra.hybridapp", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = prefs.edit();
        try {
            editor.putString(key, AesCrypto.encrypt("PREFERENCES_AES_KEY_PLACEHOLDER", value));
            editor.commit();
        } catch (final UnsupportedEncodingException e) {

        } catch (final GeneralSecurityException e) {

        }
    }

    /**
     * Deletes the children before their directory, because File.delete does not remove a non-empty
     * directory. The result of each delete is not checked.
     */
    private static void deleteRecursively(final File f) {
        if (f.isDirectory()) {
            for (final File child : f.listFiles()) {
                deleteRecursively(child);
            }
        }
        f.delete();
    }

    /**
     * Resolves each entry name relative to targetDirectory. Directory entries are created with
     * mkdirs, and each file entry gets its parent folders first, so no entry depends on an earlier
     * directory entry. Each entry's streams are closed in finally blocks even when copying fails,
     * and any IOException reaches the caller.
     */
    public final static void extractZip(final File zipFile, final File targetDirectory) throws IOException {
        final ZipFile zip = new ZipFile(zipFile);
        final Enumeration<? extends ZipEntry> entries = zip.entries();
        while (entries.hasMoreElements()) {
            final ZipEntry entry = entries.nextElement();
            final File file = new File(targetDirectory, entry.getName());
            if (entry.isDirectory()) {
                file.mkdirs();
            } else {
                file.getParentFile().mkdirs();
                InputStream in = null;
                try {
                    in = zip.getInputStream(entry);
                    OutputStream out = null;
                    try {
                        out = new FileOutputStream(file);
                        copyStream(in, out);
                    } finally {
                        if (out != null) {
                            out.close();
                        }
                    }
                } finally {
                    if (in != null) {
                        in.close();
                    }
                }
            }
        }
    }

    /**
     * Copies until read returns -1. A zero-byte read just loops again, whereas the loop in
     * copyStreamToFilesDir stops on zero.
     */
    private static void copyStream(final InputStream in, final OutputStream out) throws IOException {
        final byte[] buffer = new byte[1024];
        while (true) {
            final int count = in.read(buffer);
            if (count < 0) {
                break;
            }
            out.write(buffer, 0, count);
        }
    }

    /**
     * Returns true when at least one enabled service, of any feedback type, is also in the
     * installed list, comparing ids as strings. With no enabled services it returns false.
     */
    public static boolean isAccessibilityEnabled(final Context appContext) {
        final AccessibilityManager accessibilityManager = (AccessibilityManager) appContext.getSystemService(Context.ACCESSIBILITY_SERVICE);
        final List<String> installedServiceIds = new ArrayList<String>();
        final AccessibilityManager am = (AccessibilityManager) appContext.getSystemService(Context.ACCESSIBILITY_SERVICE);

        final List<AccessibilityServiceInfo> installedServices = am.getInstalledAccessibilityServiceList();

        // Remembers the ids of the installed services
        for (final AccessibilityServiceInfo serviceInfo : installedServices) {
            installedServiceIds.add(serviceInfo.getId());
        }

        // Looking to see if any of those services is enabled
        final List<AccessibilityServiceInfo> enabledServices = accessibilityManager.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_ALL_MASK);
        for (final AccessibilityServiceInfo serviceInfo : enabledServices) {
            if (installedServiceIds.contains(serviceInfo.getId())) {
                return true;
            }
        }

        return false;
    }

    /**
     * Looks the string up in the list of four names from the static block. Null or any other
     * spelling returns false.
     */
    public final static boolean isAllowedBridgeApi(final String api) {
        return allowedBridgeApis.contains(api);
    }

    /**
     * Verifies the SHA256withRSA signature of a downloaded file against the bundled certificate.
     *
     * @param downloadFilePath path of the file to verify
     * @param signature        encoded signature of the file
     *
     * @return whether the signature matches
     * @throws MfaException when verification cannot be carried out
     */
    public final static boolean verifySignature(final String downloadFilePath, final String signature) throws MfaException {
        // Stays false unless verify succeeds. Every caught exception is wrapped in MfaException
        // with the web-package verification error code, so a plain false means the check ran and
        // the signature did not match.
        boolean result = false;
        try {
            // The certificate is Base64 text from UpgradeConfig, decoded with the default flags
            // before X.509 parsing, and the verifying public key comes from it.
            final InputStream inStream = new ByteArrayInputStream(Base64.decode(UpgradeConfig.certificateBase64.getBytes(), 0));

            final CertificateFactory cf = CertificateFactory.getInstance("X.509");

            final X509Certificate cert = (X509Certificate) cf.generateCertificate(inStream);
            final PublicKey pubKey = cert.getPublicKey();

            final Signature dsa = Signature.getInstance("SHA256withRSA");

            dsa.initVerify(pubKey);

            final byte[] signatureBuffer = new byte[1024];
            // The signature argument goes through Base64Codec, a different decoder from the one
            // used for the certificate.
            final byte[] encodedSignature = Base64Codec.decode(signature.toCharArray());
            final FileInputStream fileInputStream = new FileInputStream(new File(downloadFilePath));
            // Compute digest value
            final BufferedInputStream bufferedInputStream = new BufferedInputStream(fileInputStream);
            // Feeds the file to the verifier in chunks of up to 1024 bytes, passing the count each
            // read returns, for as long as the buffered stream reports bytes available.
            while (bufferedInputStream.available() != 0) {
                dsa.update(signatureBuffer, 0, bufferedInputStream.read(signatureBuffer));
            }
            bufferedInputStream.close();
            result = dsa.verify(encodedSignature);

        } catch (final KeyStoreException ex) {
            throw new MfaException(MFAErrorCode.MFA_WEB_PKG_SIGNATURE_VERIFICATION_FAILED.getErrorCode(), ex.getMessage());
        } catch (final NoSuchAlgorithmException e) {
            throw new MfaException(MFAErrorCode.MFA_WEB_PKG_SIGNATURE_VERIFICATION_FAILED.getErrorCode(), e.getMessage());
        } catch (final CertificateException e) {
            throw new MfaException(MFAErrorCode.MFA_WEB_PKG_SIGNATURE_VERIFICATION_FAILED.getErrorCode(), e.getMessage());
        } catch (final FileNotFoundException e) {
            throw new MfaException(MFAErrorCode.MFA_WEB_PKG_SIGNATURE_VERIFICATION_FAILED.getErrorCode(), e.getMessage());
        } catch (final IOException e) {
            throw new MfaException(MFAErrorCode.MFA_WEB_PKG_SIGNATURE_VERIFICATION_FAILED.getErrorCode(), e.getMessage());
        } catch (final InvalidKeyException e) {
            throw new MfaException(MFAErrorCode.MFA_WEB_PKG_SIGNATURE_VERIFICATION_FAILED.getErrorCode(), e.getMessage());
        } catch (final SignatureException e) {
            throw new MfaException(MFAErrorCode.MFA_WEB_PKG_SIGNATURE_VERIFICATION_FAILED.getErrorCode(), e.getMessage());
        } catch (final Exception e) {
            throw new MfaException(MFAErrorCode.MFA_WEB_PKG_SIGNATURE_VERIFICATION_FAILED.getErrorCode(), e.getMessage());
        }

        return result;
    }

    /**
     * Classifies the device as a phone or a tablet from its screen size.
     */
    public static String getDeviceType(final Context context) {
        String deviceType = "phone";
        try {
            // Small and normal screen-size buckets are always classed as phone. Large and xlarge
            // screens are then measured in inches. For example, 1280 by 800 pixels at 160 dpi on
            // both axes gives 8 and 5 inches, a diagonal of about 9.43, so the device is a tablet.
            // A diagonal under 6 inches stays phone. Any Throwable leaves the result as phone.
            final boolean xlarge = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE);
            final boolean large = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE);

            if ((!xlarge) && (!large)) {
                deviceType = "phone";
            } else {
                final DisplayMetrics metrics = context.getResources().getDisplayMetrics();
                final float widthInches = metrics.widthPixels / metrics.xdpi;
                final float heightInches = metrics.heightPixels / metrics.ydpi;
                final double diagonalInches = Math.sqrt(Math.pow(widthInches, 2) + Math.pow(heightInches, 2));

                if (diagonalInches >= 6) {
                    deviceType = "tablet";
                } else {
                    deviceType = "phone";
                }
            }
        } catch (final Throwable e) {

        }

        return deviceType;
    }

    public final static void deleteDownloadedFile(final Context context) {
        try {
            // Points at the same path that copyStreamToFilesDir writes, and any error is ignored.
            final File file = new File(context.getFilesDir() + "/" + UpgradeConfig.upgradeZipName);

            if (file.exists()) {
                file.delete();
            }
        } catch (final Exception e) {
        }
    }

}
