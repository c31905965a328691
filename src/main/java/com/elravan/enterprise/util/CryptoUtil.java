/*
 * Encrypts text with DES/ECB/PKCS5Padding, returns it as Base64, and decrypts it back; keys are
 * passed around as Base64 strings. One lazily created instance is shared. The static cryptKey
 * records the key used by the last encrypt, and getKey reports it. When no key is given, encrypt
 * and decrypt both derive the same key from a constant seed, so values encrypted without a key can
 * be decrypted without one.
 */
package com.elravan.enterprise.util;

import android.util.Base64;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.security.Key;
import java.security.Security;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.SecretKeySpec;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

public class CryptoUtil 
{
	// Register the BouncyCastle JCE Provider
	static
	{
		// Runs once at class load, before any cipher is requested.
		Security.addProvider(new BouncyCastleProvider());
	}
	
    private static final String CIPHER_TYPE = "DES/ECB/PKCS5Padding";

	private static CryptoUtil cryptoUtil = null;
	
	private static String cryptKey = null;
	
	private CryptoUtil() {}
	
	public static CryptoUtil getInstance()
	{
		if (cryptoUtil == null)
		{
			cryptoUtil = new CryptoUtil();
		}
		
		return cryptoUtil;
	}
    
    public String encrypt(CharSequence charSeq, String key) throws Exception
    {
    	Key objKey;
    	
    	if (key == null) 
    	{
    		cryptKey = generateKey();
    		objKey = decodeKey(cryptKey);
    	}
    	else
    	{
    		cryptKey = key;
    		objKey = decodeKey(key);
    	}

        Cipher cipher = Cipher.getInstance( CIPHER_TYPE );
        cipher.init( Cipher.ENCRYPT_MODE, objKey );
        
        ByteBuffer byteBuffer = Charset.forName("UTF-8").encode( CharBuffer.wrap(charSeq) );
        
        // Only the bytes up to the buffer's limit hold the encoded text
        byte[] bytes = new byte[byteBuffer.limit()];
        System.arraycopy(byteBuffer.array(), 0, bytes, 0, bytes.length);
        byte[] encryptedBytes = cipher.doFinal(bytes);

        return Base64.encodeToString(encryptedBytes, Base64.NO_WRAP);
    }

    public String encrypt(CharSequence charSeq) throws Exception
    {
    	return encrypt(charSeq, null);
    }

    public String decrypt(String encodedString) throws Exception
    {
    	return decrypt(encodedString, null);
    }

    public String decrypt(String encodedString, String key) throws Exception
    {
    	Key objKey;

    	if (key == null) objKey = decodeKey(generateKey());
    	else objKey = decodeKey(key);

        byte[] encrypted = Base64.decode(encodedString, Base64.NO_WRAP);  
        
        Cipher cipher = Cipher.getInstance( CIPHER_TYPE );
        cipher.init( Cipher.DECRYPT_MODE, objKey );
        byte[] outputBytes = cipher.doFinal(encrypted);
        
        // The bytes are read back with the platform default charset, which must match the UTF-8
        // used by encrypt for non-ASCII text to round-trip.
        return new String(outputBytes);  
    }
    
    public String getKey()
    {
    	return cryptKey;
    }

    private String encodeKey(Key objKey)
    {
        return Base64.encodeToString(objKey.getEncoded(), Base64.NO_WRAP);
    }
    
    private Key decodeKey(String objKey) throws Exception
    {
        byte[] raw = Base64.decode(objKey, Base64.NO_WRAP);  
        // The raw bytes are wrapped as a DES key; the key length is only checked when the cipher
        // is initialised.
        SecretKey objSecretKey = new SecretKeySpec(raw, "DES");  

        return objSecretKey;
    }

    private String generateKey() throws Exception
    {
		byte[] kee = "PLACEHOLDER_KEY_SEED".getBytes("UTF-8");
		DESKeySpec keySpec = new DESKeySpec(kee);
		SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
		SecretKey key = keyFactory.generateSecret(keySpec);
    	
    	return encodeKey(key);
    }
}
