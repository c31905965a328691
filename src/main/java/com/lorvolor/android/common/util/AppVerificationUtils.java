/*
 * Checks in the background that the app's signing certificate matches a fingerprint supplied by a
 * server, and reports the outcome through IVerificationCallback. The server bytes carry a 4-byte
 * bit mask followed by data bytes; the mask selects which data bytes form the 16-byte fingerprint
 * that is compared with CryptoUtil.md5Digest of the first signature. Debuggable builds skip the
 * check entirely.
 */
package com.lorvolor.android.common.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.AsyncTask;
import android.util.Log;

import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

public class AppVerificationUtils {
    private static final String TAG = new String(new byte[]{80, 97, 121, 100, 105, 97, 110, 116, 83, 105, 103, 110, 97, 116, 117, 114, 101, 86, 101, 114, 105, 102, 121, 85, 116, 105, 108, 115});

    public static void verifyAppSignature(final Context context, final byte[] serverFingerPrint, final IVerificationCallback verificationCallback) {
        // if app is running in debug mode, skip the verification.
        int flags = context.getApplicationInfo().flags;

        // When FLAG_DEBUGGABLE is set no task is started and verificationCallback is never
        // invoked, so callers must not wait for it in debug builds.
        if ((flags & ApplicationInfo.FLAG_DEBUGGABLE) != ApplicationInfo.FLAG_DEBUGGABLE) {
            (new AsyncTask<Void, Void, Boolean>() {
                protected Boolean doInBackground(Void... params) {
                    Boolean isValidSignature;
                    try {
                        PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
                        Signature[] signatures = packageInfo.signatures;
                        if (signatures != null && signatures.length != 0) {
                            if (serverFingerPrint == null) {
                                // server fingerprint is null, it will return invalid.
                                isValidSignature = Boolean.FALSE;
                            } else {
                                // decode the encoded fingerprint
                                byte[] decodedFingerPrint = new byte[16];
                                // When encoding the fingerprint we take first 4 bytes of fingerprint as an integer flag which holds 32 1s or 0s
                                // index of 1s means position of fingerprint values (starting from 4)
                                // if index == 0  means not value

                                int count = 0;
                                long flag = 0;
                                // calculate flag
                                for (int shift = 0; shift < 4; shift++) {
                                    // Builds the mask big-endian from bytes 0 to 3: byte 0 lands
                                    // in bits 24 to 31 and byte 3 in bits 0 to 7; masking with
                                    // 0xFF keeps negative bytes from spreading sign bits.
                                    flag = flag + (((long) (0x000000FF & (long) (serverFingerPrint[shift]))) << (24 - (8 * (shift % 4))));
                                }

                                // loop through bits of flag, if 1 take the corresponding value
                                for (int index = 0; index < 32; index++) {
                                    if (((flag >> index) & 01) == 1) {
                                        // Bits are read from the lowest upward, and a set bit at
                                        // index selects byte index + 4; for example a mask of
                                        // 0x00000005 copies bytes 4 and 6 into positions 0 and 1.
                                        // Unfilled positions stay zero, and the array must hold a
                                        // byte at index + 4 for every set bit.
                                        decodedFingerPrint[count] = serverFingerPrint[index + 4];
                                        count++;
                                    }
                                }

                                byte[] digest = CryptoUtil.md5Digest(signatures[0].toByteArray());
                                // Arrays.equals also requires equal lengths, so only a 16-byte
                                // digest can match.
                                isValidSignature = new Boolean(Arrays.equals(digest, decodedFingerPrint));
                            }
                        } else {
                            // verification failed
                            isValidSignature = Boolean.FALSE;
                        }
                    } catch (NoSuchAlgorithmException e) {
                        Log.e(TAG, e.getMessage(), e);
                        isValidSignature = Boolean.FALSE;
                    } catch (PackageManager.NameNotFoundException e) {
                        Log.e(TAG, e.getMessage(), e);
                        isValidSignature = Boolean.FALSE;
                    }
                    return isValidSignature;
                }

                @Override
                protected void onPostExecute(Boolean isValidSignature) {
                    // Runs on the main thread with the value returned by doInBackground.
                    verificationCallback.onVerificationComplete(isValidSignature);
                }
            }).execute();
        }
    }

    public interface IVerificationCallback {
        public void onVerificationComplete(boolean isValidSignature);
    }
}
