/*
 * Holds old, new and confirmation passcodes read by unserialize from keys of the same names;
 * nothing in this class compares them.
 */
package com.elravan.lorvolor.model.request.registration;

import com.elravan.lorvolor.model.request.Request;

import org.appcelerator.kroll.KrollDict;

public class UpdatePasscodeRequest extends Request {
	private static final String UPDATE_PASSCODE_REQUEST_NAME = UpdatePasscodeRequest.class.getSimpleName().replace("Request", "");

	private String oldPasscode;
	private String newPasscode;
	private String confirmNewPasscode;
	
	public UpdatePasscodeRequest(String name) {
		super(name);
	}
	
	public UpdatePasscodeRequest() {
		// Default name resolves to "UpdatePasscode".
		super(UPDATE_PASSCODE_REQUEST_NAME);
	}

	@Override
	public void unserialize(KrollDict data) {
		// Each key is read on its own; an absent key leaves its field null, and a non-String value
		// throws ClassCastException.
		this.oldPasscode = (String) data.get("oldPasscode");
		this.newPasscode = (String) data.get("newPasscode");
		this.confirmNewPasscode = (String) data.get("confirmNewPasscode");
	}

	public String getOldPasscode() {
		return oldPasscode;
	}

	public void setOldPasscode(String oldPasscode) {
		this.oldPasscode = oldPasscode;
	}

	public String getNewPasscode() {
		return newPasscode;
	}

	public void setNewPasscode(String newPasscode) {
		this.newPasscode = newPasscode;
	}

	public String getConfirmNewPasscode() {
		return confirmNewPasscode;
	}

	public void setConfirmNewPasscode(String confirmNewPasscode) {
		this.confirmNewPasscode = confirmNewPasscode;
	}
}
