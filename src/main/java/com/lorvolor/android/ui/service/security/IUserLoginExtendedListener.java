package com.lorvolor.android.ui.service.security;

import java.util.Map;

/**
 * UserLoginService calls this right after the plain onSuccess, and only for listeners of this
 * type.
 */
public interface IUserLoginExtendedListener extends IUserLoginListener {
	/**
	 * This listener is invoked after a successful login and receives the
	 * additional attributes returned by the server.
	 * 
	 * @param additionalAttributes
	 *            List of additional attributes returned by server
	 */
	public void onSuccess(Map<String, String> additionalAttributes);
}
