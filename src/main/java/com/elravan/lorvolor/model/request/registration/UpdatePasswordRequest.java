/*
 * Holds a password change read from a KrollDict by unserialize, the current password, the new one
 * and its confirmation, with getters only.
 */
package com.elravan.lorvolor.model.request.registration;

import com.elravan.lorvolor.model.request.Request;

import org.appcelerator.kroll.KrollDict;

/**
 * Current password, new password and its confirmation.
 */
public class UpdatePasswordRequest extends Request {
	/**
	 * Yields "UpdatePassword" for the no-argument constructor.
	 */
	private static final String UPDATE_PASSWORD_REQUEST_NAME = UpdatePasswordRequest.class.getSimpleName().replace("Request", "");

	private String oldPassword;
	private String newPassword;
	private String confirmNewPassword;

	public UpdatePasswordRequest(String name) {
		super(name);
	}

	public UpdatePasswordRequest() {
		super(UPDATE_PASSWORD_REQUEST_NAME);
	}

	@Override
	public void unserialize(KrollDict data) {
		// Absent keys set null and non-String values throw ClassCastException; the confirmation is
		// stored, never checked against newPassword.
		this.oldPassword = (String) data.get("oldPassword");
		this.newPassword = (String) data.get("newPassword");
		this.confirmNewPassword = (String) data.get("confirmNewPassword");
	}

	public String getOldPassword() {
		return oldPassword;
	}

	public String getNewPassword() {
		return newPassword;
	}

	public String getConfirmNewPassword() {
		return confirmNewPassword;
	}
}
