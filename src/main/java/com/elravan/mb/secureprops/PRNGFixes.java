/*
 * On API 18 and below, apply first checks the SDK level. On API 16 to 18 it then feeds 1024 bytes
 * from /dev/urandom into the OpenSSL PRNG by reflection. Finally it makes sure the
 * highest-priority SHA1PRNG provider is LinuxPRNGProvider. That provider maps SHA1PRNG to
 * LinuxPRNGSecureRandom, whose static read helper serves both the seeding step and every random
 * request.
 */
package com.elravan.mb.secureprops;

import android.os.Build;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.security.Provider;
import java.security.SecureRandomSpi;
import java.security.Security;

/**
 * Fixes for the weak default SecureRandom of Android 4.3 and earlier (API 18 and below): the
 * OpenSSL PRNG of API 16 to 18 is seeded from /dev/urandom, and a provider reading /dev/urandom
 * becomes the default SecureRandom. Nothing is done on later versions.
 */
public final class PRNGFixes {

    /**
     * These are the inclusive bounds of the API range that also gets the OpenSSL seeding step.
     */
    private static final int VERSION_CODE_JELLY_BEAN = 16;
    private static final int VERSION_CODE_JELLY_BEAN_MR2 = 18;
    private static final File URANDOM_FILE = new File("/dev/urandom");

    private PRNGFixes() {}

    /**
     * Applies the fixes; throws SecurityException when one of them cannot be applied.
     */
    public static void apply() {
        if (Build.VERSION.SDK_INT > VERSION_CODE_JELLY_BEAN_MR2) {
            return;
        }
        if (Build.VERSION.SDK_INT >= VERSION_CODE_JELLY_BEAN) {
            try {
                // NativeCrypto is reached by reflection; failing to find or invoke RAND_seed or
                // RAND_load_file becomes a SecurityException.
                Class<?> nativeCrypto = Class.forName("org.apache.harmony.xnet.provider.jsse.NativeCrypto");
                nativeCrypto.getMethod("RAND_seed", byte[].class)
                    .invoke(null, (Object) LinuxPRNGSecureRandom.read(1024));
                // RAND_load_file mixes up to 1024 bytes read from /dev/urandom into the OpenSSL
                // pool, on top of the explicit seed.
                nativeCrypto.getMethod("RAND_load_file", String.class, long.class)
                    .invoke(null, URANDOM_FILE.getPath(), 1024L);
            } catch (Exception e) {
                throw new SecurityException("Failed to seed OpenSSL PRNG", e);
            }
        }
        Provider[] providers = Security.getProviders("SecureRandom.SHA1PRNG");
        // The provider is inserted only when the first SHA1PRNG provider is not already a
        // LinuxPRNGProvider, so repeated calls do not stack copies. Position 1 puts it ahead of
        // all others.
        if (providers == null || providers.length < 1 || !(providers[0] instanceof LinuxPRNGProvider)) {
            Security.insertProviderAt(new LinuxPRNGProvider(), 1);
        }
    }

    private static class LinuxPRNGProvider extends Provider {
        LinuxPRNGProvider() {
            super("LinuxPRNG", 1.0, "Reads /dev/urandom");
            put("SecureRandom.SHA1PRNG", LinuxPRNGSecureRandom.class.getName());
            put("SecureRandom.SHA1PRNG ImplementedIn", "Software");
        }
    }

    /**
     * Reads every byte from /dev/urandom; seeds given to it are written back there.
     */
    public static class LinuxPRNGSecureRandom extends SecureRandomSpi {

        /**
         * /dev/urandom is opened afresh on each call and exactly count bytes are filled. readFully
         * throws at end of stream, and any IOException becomes a SecurityException rather than a
         * short result.
         */
        static byte[] read(int count) {
            byte[] bytes = new byte[count];
            try {
                DataInputStream in = new DataInputStream(new FileInputStream(URANDOM_FILE));
                try {
                    in.readFully(bytes);
                } finally {
                    in.close();
                }
            } catch (IOException e) {
                throw new SecurityException("Failed to read from " + URANDOM_FILE, e);
            }
            return bytes;
        }

        @Override
        protected void engineSetSeed(byte[] bytes) {
            try {
                OutputStream out = new FileOutputStream(URANDOM_FILE);
                try {
                    out.write(bytes);
                } finally {
                    out.close();
                }
            } catch (IOException ignored) {
                // the kernel pool is seeded anyway
            }
        }

        @Override
        protected void engineNextBytes(byte[] bytes) {
            // The bytes are read into a new array and copied back, which fills the caller's array
            // in place; a zero-length request only opens and closes the device.
            byte[] random = read(bytes.length);
            System.arraycopy(random, 0, bytes, 0, bytes.length);
        }

        @Override
        protected byte[] engineGenerateSeed(int size) {
            return read(size);
        }
    }
}
