package com.lorvolor.android.ui.service.security;

import com.lorvolor.android.core.domain.DeviceSecurityProfile;
import com.lorvolor.android.core.exception.LorvolorClientException;

/**
 * Both logins run asynchronously. UserLoginService throws LorvolorClientException when no listener
 * is set. The outcome arrives as onSuccess, onFailed, onPromptMFA with the server's text, or
 * onError.
 */
public interface IUserLoginService {
	
	/**
	 * This method logins with user name and password
	 * 
	 * @param deviceSecurityProfile
	 *            POJO which consists data such as deviceId, user name,
	 *            password etc.
	 * @throws LorvolorClientException 
	 * @return void
	 * 
	 */
	public void loginWithUsernamePassword(DeviceSecurityProfile deviceSecurityProfile) throws LorvolorClientException;

	
	/**
	 * This method logins with user PIN number
	 * 
	 * @param deviceSecurityProfile
	 *            POJO which consists data such as deviceId, pin number, etc
	 * @throws LorvolorClientException 
	 * @return void
	 * 
	 */
	public void loginWithPin(DeviceSecurityProfile deviceSecurityProfile) throws LorvolorClientException;

	
	/**
	 * Set the IUserLoginListener
	 * @param userLoginListener listener for user login operations
	 */
	public void setUserLoginListener(IUserLoginListener userLoginListener);

	/**
	 * Remove IUserLoginListener
	 */
	public void removeListener();

}
