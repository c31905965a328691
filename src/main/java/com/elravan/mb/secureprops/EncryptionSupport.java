/*
 * Encrypts byte arrays with AES-128 in CBC mode with PKCS5 padding and frames the result as a
 * 32-byte SHA-256 digest of the plaintext, then the 16-byte IV, then the ciphertext. Decryption
 * splits that frame, decrypts, and rejects the output unless its digest matches the stored one.
 * Both directions derive the AES key the same way in getInitializedCipher, by hashing the caller's
 * key bytes and keeping the first 16. Any key length therefore works, as long as encrypt and
 * decrypt receive the same bytes.
 */
package com.elravan.mb.secureprops;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Provides methods implementing encryption and decryption of byte arrays.
 */
public class EncryptionSupport {

    private final static String CIPHER_ALGORITHM = "AES";
    private final static String MESSAGE_DIGEST_ALGORITHM = "SHA-256";

    private final static String QUALIFIED_CIPHER_ALGORITHM = CIPHER_ALGORITHM + "/CBC/PKCS5Padding";

    private final static int MESSAGE_DIGEST_BITS = 256;

    private static final int MESSAGE_DIGEST_BYTES = (MESSAGE_DIGEST_BITS / 8);
    private final static int KEY_BITS_LENGTH = 128;
    private final static int KEY_BYTES_LENGTH = (KEY_BITS_LENGTH / 8);
    private final static int IV_BYTES_LENGTH = 16;
    /**
     * Header is 32 + 16 = 48 bytes, placed before the ciphertext by encryptBytes and stripped by
     * decryptBytes.
     */
    private final static int HEADER_BYTES_LENGTH = MESSAGE_DIGEST_BYTES + IV_BYTES_LENGTH;
    private static final boolean DUMP_BYTES_ENABLED = false;

    public static byte[] generateMessageDigestHash(byte[] originalBytes)
        throws NoSuchAlgorithmException {
        MessageDigest digest = MessageDigest.getInstance(MESSAGE_DIGEST_ALGORITHM);
        return digest.digest(originalBytes);

    }

    public byte[] decryptBytes(byte[] value, byte[] keyData) throws Exception, SecurityException {
        dumpBytes("[decrypt] input: ", value);

        // Ciphertext must be at least one byte, so an input of 48 bytes or fewer is rejected
        // before any copying; a well-formed frame is at least 64 bytes, since padding always
        // yields at least one 16-byte block.
        if (value.length <= HEADER_BYTES_LENGTH) {
            throw new SecurityException("Not enough data to decrypt");
        }

        byte[] hash = new byte[MESSAGE_DIGEST_BYTES];
        System.arraycopy(value, 0, hash, 0, MESSAGE_DIGEST_BYTES);
        dumpBytes("[decrypt] hash", hash);

        byte[] iv = new byte[IV_BYTES_LENGTH];
        System.arraycopy(value, MESSAGE_DIGEST_BYTES, iv, 0, IV_BYTES_LENGTH);
        dumpBytes("[decrypt] iv", iv);

        // For a 64-byte input: hash is bytes 0-31, IV is bytes 32-47, ciphertext is bytes 48-63.
        byte[] ciphertext = new byte[value.length - HEADER_BYTES_LENGTH];
        System.arraycopy(value, HEADER_BYTES_LENGTH, ciphertext, 0,
            value.length - HEADER_BYTES_LENGTH);
        dumpBytes("[decrypt] ciphertext", ciphertext);

        byte[] decrypted;
        try {
            Cipher cipher = getInitializedCipher(keyData, iv, Cipher.DECRYPT_MODE);
            decrypted = cipher.doFinal(ciphertext);

            dumpBytes("[decrypt] plaintext: ", decrypted);
        }
        catch (Exception e) {
            // A wrong key, corrupt ciphertext or bad padding all surface as SecurityException, the
            // same type as the hash check below.
            throw new SecurityException(e);
        }

        byte[] calculatedHash = generateMessageDigestHash(decrypted);
        // Catches a wrong key or altered data that still happened to decrypt with valid padding.
        if (!byteArraysMatch(hash, calculatedHash)) {
            throw new SecurityException("Decrypted hash does not match");
        }

        return decrypted;
    }

    private boolean byteArraysMatch(byte[] hash, byte[] calculatedHash) {
        boolean matches = false;
        if (hash.length == calculatedHash.length) {
            for (int i = 0; i < hash.length; i++) {
                if (hash[i] != calculatedHash[i]) {
                    return matches;
                }
            }
            matches = true;
        }
        return matches;
    }

    private byte[] copyInitialBytes(byte[] input, int byteCount) {
        byte[] output = new byte[byteCount];
        System.arraycopy(input, 0, output, 0, byteCount);
        return output;
    }

    public byte[] encryptBytes(byte[] value, byte[] keyData) throws Exception {
        dumpBytes("[encrypt] plaintext: ", value);

        byte[] hash = generateMessageDigestHash(value);
        dumpBytes("[encrypt] hash: ", hash);

        // Use of IV prevents repeated encryption instances of the same data from having the same
        // ciphertext and facilitates CBC mode cipher to be used.
        Cipher cipher = getInitializedCipher(keyData, null, Cipher.ENCRYPT_MODE);

        // With no IV given, the cipher picks its own random IV at init; it is read back afterwards
        // so it can be stored in the frame for decryption.
        byte[] ciphertext = cipher.doFinal(value);
        dumpBytes("[encrypt] ciphertext: ", ciphertext);

        byte[] iv = cipher.getIV();
        dumpBytes("[encrypt] iv:", iv);

        byte[] finalOutput = new byte[ciphertext.length + HEADER_BYTES_LENGTH];
        System.arraycopy(hash, 0, finalOutput, 0, MESSAGE_DIGEST_BYTES);
        System.arraycopy(iv, 0, finalOutput, MESSAGE_DIGEST_BYTES, IV_BYTES_LENGTH);
        System.arraycopy(ciphertext, 0, finalOutput, HEADER_BYTES_LENGTH, ciphertext.length);
        dumpBytes("[encrypt] final output: ", finalOutput);

        return finalOutput;
    }

    private void dumpBytes(String label, byte[] bytes) {
    }

    private Cipher getInitializedCipher(byte[] keyBytes, byte[] iv, int cipherMode)
        throws Exception {
        dumpBytes("key bytes", keyBytes);

        byte[] hashedKey = generateMessageDigestHash(keyBytes);
        // AES-128 needs a 16-byte key, so only the first half of the 32-byte digest is used.
        hashedKey = copyInitialBytes(hashedKey, KEY_BYTES_LENGTH);
        dumpBytes("hashed key bytes", hashedKey);

        SecretKeySpec skeySpec = new SecretKeySpec(hashedKey, CIPHER_ALGORITHM);

        Cipher cipher = Cipher.getInstance(QUALIFIED_CIPHER_ALGORITHM);
        // Decryption passes the IV read from the frame; encryption passes null.
        if (iv != null) {
            IvParameterSpec ivSpec = new IvParameterSpec(iv);
            cipher.init(cipherMode, skeySpec, ivSpec);
        }
        else {
            cipher.init(cipherMode, skeySpec);
        }

        return cipher;
    }

}
