/*
 * Returns the 16-byte MD5 hash of the given bytes, from a new MessageDigest on each call.
 */
package com.lorvolor.android.common.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class CryptoUtil {

    public static byte[] md5Digest(byte[] data) throws NoSuchAlgorithmException {
        return MessageDigest.getInstance("MD5").digest(data);
    }
}
