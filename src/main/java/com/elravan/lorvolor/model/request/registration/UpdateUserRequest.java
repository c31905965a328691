/*
 * Reuses RegisterUserRequest under its own request name and adds a getUsername alias.
 */
package com.elravan.lorvolor.model.request.registration;

/**
 * New profile values of the signed-in user, read from the nested userData map as a registration's.
 */
public class UpdateUserRequest extends RegisterUserRequest {
	private static final String UPDATE_USER_REQUEST_NAME = UpdateUserRequest.class.getSimpleName().replace("Request", "");

	public UpdateUserRequest() {
		super(UPDATE_USER_REQUEST_NAME);
	}

	/**
	 * Returns the inherited getUserName value under this spelling.
	 */
	public String getUsername() {
		return getUserName();
	}
}
