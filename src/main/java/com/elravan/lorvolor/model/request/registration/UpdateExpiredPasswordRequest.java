/*
 * Carries the four strings of an expired-password change, filled only by unserialize from a
 * KrollDict and read through getters; there are no setters.
 */
package com.elravan.lorvolor.model.request.registration;

import com.elravan.lorvolor.model.request.Request;

import org.appcelerator.kroll.KrollDict;

/**
 * Username, expired password, new password and its confirmation.
 */
public class UpdateExpiredPasswordRequest extends Request {
	/**
	 * "UpdateExpiredPasswordRequest" minus "Request" gives "UpdateExpiredPassword", used by the
	 * no-argument constructor.
	 */
	private static final String UPDATE_EXPIRED_PASSWORD_REQUEST_NAME = UpdateExpiredPasswordRequest.class.getSimpleName().replace("Request", "");

	private String username;
	private String oldPassword;
	private String newPassword;
	private String confirmNewPassword;

	public UpdateExpiredPasswordRequest(String name) {
		super(name);
	}

	public UpdateExpiredPasswordRequest() {
		super(UPDATE_EXPIRED_PASSWORD_REQUEST_NAME);
	}

	@Override
	public void unserialize(KrollDict data) {
		// All four keys are read on every call, and an absent key sets its field to null; nothing
		// here compares newPassword with confirmNewPassword.
		this.username = (String) data.get("username");
		this.oldPassword = (String) data.get("oldPassword");
		this.newPassword = (String) data.get("newPassword");
		this.confirmNewPassword = (String) data.get("confirmNewPassword");
	}

	public String getUsername() {
		return username;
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
