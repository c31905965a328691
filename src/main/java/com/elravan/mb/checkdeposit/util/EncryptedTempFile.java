/*
 * create makes a fresh key and IV, encrypts the whole byte array in one doFinal and writes it to a
 * new temp file. readAndDelete reads the file back whole, decrypts with the same key and IV, and
 * removes it. Both go through the private cipher helper, so CIPHER_ALGORITHM is the one place the
 * mode and padding are set.
 */
package com.elravan.mb.checkdeposit.util;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * One temp file in the given directory holding data encrypted with AES-128/CBC under a random key
 * made for that file. The key and IV travel only inside this object (across the service boundary
 * it is serialized into the Bundle), never to disk, and the file can be read once.
 */
public class EncryptedTempFile implements Serializable {

	private static final long serialVersionUID = -2360771406237640153L;

	private static final String CIPHER_ALGORITHM = "AES/CBC/PKCS5Padding";
	private static SecureRandom secureRandom = new SecureRandom();

	private final File file;
	private final byte[] key;
	private final byte[] iv;

	private EncryptedTempFile(File file, byte[] key, byte[] iv) {
		this.file = file;
		this.key = key;
		this.iv = iv;
	}

	public static EncryptedTempFile create(File dir, byte[] data) throws IOException {
		// 16 random bytes give an AES-128 key, and CBC needs a 16-byte IV; each file gets its own
		// pair.
		byte[] key = new byte[16];
		byte[] iv = new byte[16];
		secureRandom.nextBytes(key);
		secureRandom.nextBytes(iv);
		File file = File.createTempFile("etf", ".tmp", dir);
		FileOutputStream fos = new FileOutputStream(file);
		try {
			fos.write(cipher(Cipher.ENCRYPT_MODE, key, iv).doFinal(data));
		} catch (GeneralSecurityException e) {
			// Deleting before rethrowing keeps a failed encryption from leaving a partial file
			// behind.
			file.delete();
			throw new IOException(e);
		} finally {
			fos.close();
		}
		return new EncryptedTempFile(file, key, iv);
	} // create

	/**
	 * The file is deleted even when reading or decrypting fails, so a second call throws.
	 */
	public byte[] readAndDelete() throws IOException {
		try {
			// The file length is cast to int, so the buffer holds the whole ciphertext only while
			// it is under 2^31 bytes; readFully then fills it exactly.
			byte[] encrypted = new byte[(int) file.length()];
			DataInputStream dis = new DataInputStream(new FileInputStream(file));
			try {
				dis.readFully(encrypted);
			} finally {
				dis.close();
			}
			// PKCS5 padding is checked here, so a wrong key, a wrong IV or an altered file usually
			// raises BadPaddingException, which is wrapped as IOException.
			return cipher(Cipher.DECRYPT_MODE, key, iv).doFinal(encrypted);
		} catch (GeneralSecurityException e) {
			throw new IOException(e);
		} finally {
			file.delete();
		}
	} // readAndDelete

	private static Cipher cipher(int mode, byte[] key, byte[] iv) throws GeneralSecurityException {
		Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM);
		cipher.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
		return cipher;
	}

} // EncryptedTempFile
