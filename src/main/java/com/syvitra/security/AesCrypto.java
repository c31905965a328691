/*
 * Encrypts and decrypts strings with AES, using the UTF-8 bytes of a text key as the raw key and
 * lowercase hex as the ciphertext form. encrypt passes the cipher output through HexCodec.toHex,
 * and decrypt reverses this with HexCodec.fromHex before the cipher runs. Each caught exception is
 * rethrown unchanged, so callers see the original failure type.
 */
package com.syvitra.security;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.logging.Logger;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class AesCrypto {

	private static final Logger logger = Logger.getLogger(AesCrypto.class
			.getName());

	public static String encrypt(String aesKey, String aesValue)
			throws UnsupportedEncodingException, InvalidKeyException,
			NoSuchAlgorithmException, BadPaddingException,
			IllegalBlockSizeException, NoSuchPaddingException {
		String encryptedStr = null;
		try {
			// The key's UTF-8 byte length must be a valid AES key size (16, 24 or 32 bytes), or
			// init throws InvalidKeyException; for example, a 16-character ASCII key gives 16
			// bytes.
			byte[] rawAesKey = aesKey.getBytes("UTF-8");
			SecretKeySpec aesKeySpec = new SecretKeySpec(rawAesKey, "AES");
			// Plain "AES" leaves mode and padding to the provider default, and decrypt asks for
			// the same string so that both sides match.
			Cipher cipher = Cipher.getInstance("AES");
			cipher.init(Cipher.ENCRYPT_MODE, aesKeySpec);
			// The plaintext uses the platform default charset, and decrypt decodes with the
			// default charset too, so a round trip relies on both running under the same default;
			// the hex result is twice the cipher output length.
			encryptedStr = HexCodec.toHex(cipher.doFinal(aesValue.getBytes()));
		} catch (GeneralSecurityException gse) {
			StringWriter stringWriter = new StringWriter();
			gse.printStackTrace(new PrintWriter(stringWriter));
			throw gse;
		} catch (UnsupportedEncodingException ue) {
			StringWriter stringWriter = new StringWriter();
			ue.printStackTrace(new PrintWriter(stringWriter));
			throw ue;
		}
		return encryptedStr;
	}

	/**
	 * Decrypts a hex-encoded AES value with the given key.
	 */
	public static String decrypt(String aesKey, String encryptedAesValue)
			throws HexFormatException, UnsupportedEncodingException,
			InvalidKeyException, NoSuchAlgorithmException, BadPaddingException,
			IllegalBlockSizeException, NoSuchPaddingException {
		String decryptedSecretKey = null;
		byte[] raw = null;
		SecretKeySpec skeySpec = null;
		try {
			raw = aesKey.getBytes("UTF-8");
			skeySpec = new SecretKeySpec(raw, "AES");
			Cipher cipher = Cipher.getInstance("AES");
			cipher.init(Cipher.DECRYPT_MODE, skeySpec);
			// A value with non-hex characters fails in fromHex with HexFormatException before any
			// decryption is tried.
			byte[] decryptBytes = cipher.doFinal(HexCodec
					.fromHex(encryptedAesValue));
			decryptedSecretKey = new String(decryptBytes);
		} catch (GeneralSecurityException gse) {
			StringWriter stringWriter = new StringWriter();
			gse.printStackTrace(new PrintWriter(stringWriter));
			throw gse;
		} catch (UnsupportedEncodingException ue) {
			StringWriter stringWriter = new StringWriter();
			ue.printStackTrace(new PrintWriter(stringWriter));
			throw ue;
		} catch (HexFormatException hfe) {
			StringWriter stringWriter = new StringWriter();
			hfe.printStackTrace(new PrintWriter(stringWriter));
			throw hfe;
		}
		return decryptedSecretKey;
	}
}
