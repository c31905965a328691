/*
 * Builds MFAError values whose message text is looked up in a JSON table loaded by initialize,
 * keyed by the error code number written as a string. The table is held statically and shared by
 * createError and fromJson. Until initialize has stored a table, both of them return the generic
 * unknown error instead. getInstance returns a singleton, though the builder keeps no per-instance
 * state.
 */
package com.syvitra;

import android.content.Context;

import com.syvitra.android.bridgeapis.MetaInfoBridge;

import org.json.JSONException;
import org.json.JSONObject;

public class MFAErrorBuilder {
	private static MFAErrorBuilder instance = null;
	private static JSONObject errorMessages = null;
	
	private MFAErrorBuilder() {}
	
	public static MFAError createUnknownError() {
		MFAError error = new MFAError();
		error.setMfaErrorCode(MFAErrorCode.MFA_UNKNOWN_ERROR);
		error.setAdditionalInfo("MFA_UNKNOWN_ERROR");
		error.setErrorMessage("Unkown error");
		return error;
	}
	
	public static MFAError createError(MFAErrorCode errorCode, String additionalInfo) {
		MFAError error = new MFAError();
		if(errorMessages != null) {
			String errorMessage = "";
			try {
				// A code with no entry keeps the empty message, and a lookup failure is swallowed
				// with the same result.
				if(errorMessages.has(String.valueOf(errorCode.getErrorCode()))) {
					errorMessage = errorMessages.getString(String.valueOf(errorCode.getErrorCode()));
				}
			} catch (JSONException ignored) {

			}
			error.setMfaErrorCode(errorCode);
			error.setAdditionalInfo(additionalInfo);
			error.setErrorMessage(errorMessage);
		} else {
			error = createUnknownError();
		}
		return error;
	}
	
	public static MFAError fromJson(JSONObject obj) {
		MFAError error = new MFAError();
		// An object without errorId keeps -1, which getMfaEnum maps to MFA_UNKNOWN_ERROR.
		int errorId = -1;
		String additionalInfo = "";
		String errorMessage = "";
		// If reading a field throws, the error is returned with none of its fields set.
		try {
			if(obj.has("errorId")) {
				errorId = obj.getInt("errorId");
			}
			if(obj.has("additionalInfo")) {
				additionalInfo = obj.getString("additionalInfo");
			}
			if(errorMessages != null) {
				if(errorMessages.has(String.valueOf(errorId))) {
					errorMessage = errorMessages.getString(String.valueOf(errorId));
				}
				error.setMfaErrorCode(MFAErrorCode.getMfaEnum(errorId));
				error.setAdditionalInfo(additionalInfo);
				error.setErrorMessage(errorMessage);
			} else {
				error = createUnknownError();
			}
		} catch (JSONException ignored) {}
		return error;
	}
	
	public static synchronized MFAErrorBuilder getInstance() {
		if(instance == null) {
			synchronized (MFAErrorBuilder.class) {
				if(instance == null) {
					instance = new MFAErrorBuilder();
				}
			}
		}
		return instance;
	}

	/**
	 * Any load or parse failure is swallowed and leaves the previously stored table, or none, in
	 * place.
	 */
	public static void initialize(Context context, String filename,
			String lang) {
		new MetaInfoBridge();
		try {
			String jsonStr = MetaInfoBridge.loadMetaInfo(context, filename, lang);
			JSONObject obj = new JSONObject(jsonStr);
			errorMessages = obj;
		} catch (JSONException ignored) {

		} catch (Exception ignored) {

		}
	}
}
