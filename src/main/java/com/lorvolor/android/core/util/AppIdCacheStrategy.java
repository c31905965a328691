/*
 * Keeps one application id per app in a private internal file, encrypted through
 * EncryptionStrategy with a caller-supplied key and the "AES" algorithm name. retrieveAndDecryptId
 * reads and decrypts the file when it exists. When opening the file fails with
 * FileNotFoundException, it generates a fresh id, writes it encrypted and returns the plain value.
 * It also stores the given context in a static field, which deleteAppIdFile uses to remove the
 * file, so deletion works only after a retrieval.
 */
package com.lorvolor.android.core.util;

import android.content.Context;
import android.content.ContextWrapper;
import android.util.Log;

import com.lorvolor.android.core.exception.LorvolorClientException;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class AppIdCacheStrategy {
    private static final String APP_ID_SAVED_FILE_NAME = "paydiantidentifier_file";

    private static final String TAG="AppIdCacheStrategy";

    /**
     * Set on every retrieveAndDecryptId call and read by deleteAppIdFile; it is null until the
     * first retrieval.
     */
    private static ContextWrapper contextWrapper;
    
    public static String retrieveAndDecryptId(String secretKey, ContextWrapper context) {

	String applicationId=null;
    	contextWrapper=context;
	try {
	    FileInputStream fis = context.openFileInput(APP_ID_SAVED_FILE_NAME);
	    if (fis != null) {
		BufferedReader buffreader = new BufferedReader(new InputStreamReader(fis));
		StringBuilder wholeAppId = new StringBuilder();
		try {
		    // readLine drops line breaks, so a file with several lines is joined into one string
		    // before decryption.
		    while ((applicationId = buffreader.readLine()) != null) {
			wholeAppId.append(applicationId);
		    }		    
		} catch (IOException e) {
		   throw new LorvolorClientException(LorvolorClientException.FILE_IO_ERROR, e.getMessage(), e.getLocalizedMessage());
		}

		String encyptedAppId = wholeAppId.toString();
		try {
		    applicationId=EncryptionStrategy.decrypt(secretKey,encyptedAppId, "AES");
		}
		catch (LorvolorClientException e) {
		    Log.e(TAG,e.getMessage(),e);
		    throw new LorvolorClientException(LorvolorClientException.DECRYPTION_ERROR_OCCURRED,
			    "Decryption Error Occured",e.getLocalizedMessage());
		}
	    }
	} catch (FileNotFoundException e) {
	    // No cached id yet: generate one and store it encrypted
	    applicationId = AppIdGeneratorStrategy.generateId();
	    // Reached only when no id file exists yet; a wrong key or corrupt content surfaces as
	    // DECRYPTION_ERROR_OCCURRED above instead, so the file is not regenerated in those cases.
	    FileOutputStream fos = null;
	    try {
		fos = context.openFileOutput(APP_ID_SAVED_FILE_NAME,
		    Context.MODE_PRIVATE);
	    } 
	    catch (FileNotFoundException e1) {

		throw new LorvolorClientException(LorvolorClientException.FILE_IO_ERROR, " File not Found",e.getLocalizedMessage());	
	    }

	    try {
		// The ciphertext is written without a line break, so the read loop above gets back the
		// same string on the next call.
		fos.write(EncryptionStrategy.encrypt(secretKey,applicationId, "AES")
			.getBytes());
	    }
	    catch (IOException exception) {
		Log.e(TAG,e.getMessage(),e);
		throw new LorvolorClientException(LorvolorClientException.ENCRYPTION_ERROR_OCCURRED,"Error occuerd while encrypting  the application id", exception.getLocalizedMessage());

	    } 

	    finally {
		if (fos != null) {
		    try {
			fos.close();
		    } catch (IOException e1) {

			Log.e(TAG,e1.getMessage(),e1);
		    }
		}
	    }

	}

	return applicationId;


    }

    public static void deleteAppIdFile(){
    	File file=contextWrapper.getFileStreamPath(APP_ID_SAVED_FILE_NAME);
    	if(file.exists()){
    		if(!file.delete()){
    			throw new LorvolorClientException(LorvolorClientException.FILE_IO_ERROR, "error occurred while deleting the file", "could not delete the file");
    		}
    	}
    }
}
