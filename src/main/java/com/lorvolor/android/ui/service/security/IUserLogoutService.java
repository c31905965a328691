package com.lorvolor.android.ui.service.security;

import com.lorvolor.android.core.exception.LorvolorClientException;

/**
 * This is the IUserLogoutService Interface 
 * This provides services for logging out of the application.
 * 
 */
public interface IUserLogoutService {
	
	/**
	 * User is logged out
	 * @throws LorvolorClientException 
	 */
	
	public void logout() throws LorvolorClientException;
	
	/**
	 * Set the LogoutListener
	 * @param logoutListener listener for logout operations 
	 */
	public void setLogoutListener(IUserLogoutListener logoutListener);
	
	/**
	 * Remove the LogoutListener
	 */
	public void removeListener();
	

}
