/*
 * Every call builds its own MessageDigest and Cipher through digest and cipher, so no state is
 * shared between calls or threads. Checked failures become an unchecked LorvolorClientException
 * with its own code: NO_SUCH_ALGORITHM from digest, and ENCRYPTION_ERROR_OCCURRED or
 * DECRYPTION_ERROR_OCCURRED from the cipher methods. decrypt reverses encrypt only when given the
 * same secret and algorithm string.
 */
package com.lorvolor.android.core.util;

import android.util.Base64;

import com.lorvolor.android.core.exception.LorvolorClientException;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Hashing (lower-case hex of the UTF-8 bytes) and symmetric encryption (Base64 text; the key is
 * the MD5 digest of the secret) used by the SDK.
 */
public class EncryptionStrategy {

    public static String hash(String value, String algorithm) {
        // A null value throws NullPointerException from getBytes; an unknown algorithm name ends
        // as NO_SUCH_ALGORITHM.
        byte[] digest = digest(algorithm, value);
        StringBuilder hex = new StringBuilder();
        for (byte b : digest) {
            // Formatter treats a Byte as unsigned for %x, so a byte of -1 gives "ff" and 10 gives
            // "0a"; a 16-byte MD5 digest becomes 32 characters.
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    public static String encrypt(String secretKey, String text, String algorithm) {
        try {
            // NO_WRAP keeps the Base64 text on one line, and decrypt decodes with the same flag.
            return Base64.encodeToString(cipher(Cipher.ENCRYPT_MODE, secretKey, algorithm)
                    .doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new LorvolorClientException(LorvolorClientException.ENCRYPTION_ERROR_OCCURRED, e.getMessage(), e.toString());
        }
    }

    public static String decrypt(String secretKey, String text, String algorithm) {
        try {
            return new String(cipher(Cipher.DECRYPT_MODE, secretKey, algorithm)
                    .doFinal(Base64.decode(text, Base64.NO_WRAP)), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            throw new LorvolorClientException(LorvolorClientException.DECRYPTION_ERROR_OCCURRED, e.getMessage(), e.toString());
        }
    }

    private static Cipher cipher(int mode, String secretKey, String algorithm) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance(algorithm);
        // The key is the 16-byte MD5 digest of the secret, whatever the secret's length, so the
        // same secret always yields the same key.
        cipher.init(mode, new SecretKeySpec(digest("MD5", secretKey), algorithm));
        return cipher;
    }

    private static byte[] digest(String algorithm, String value) {
        try {
            return MessageDigest.getInstance(algorithm).digest(value.getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
            throw new LorvolorClientException(LorvolorClientException.NO_SUCH_ALGORITHM, e.getMessage(), e.toString());
        }
    }
}
