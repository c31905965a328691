package com.lorvolor.android.core.facade;

import com.lorvolor.android.core.domain.DeleteDevice;
import com.lorvolor.android.core.domain.DeviceSecurityProfile;

import java.util.Map;

/**
 * Both login methods return a temporary authorization token id; logout releases that token.
 */
public interface ISecurityManagerFacade {
	/**
	 * Log in with PIN
	 * 
	 * @param deviceSecurityInfo
	 *            DeviceSecurityProfile for current login credentials
	 * @return tempAuthorizationTokenId
	 */
	public String loginWithPin(DeviceSecurityProfile deviceSecurityInfo);

	/**
	 * Log in with user name
	 * 
	 * @param deviceSecurityInfo
	 *            DeviceSecurityProfile for current login credentials
	 * @return tempAuthorizationTokenId
	 */
	public String loginByUserName(DeviceSecurityProfile deviceSecurityInfo);
	
	/**
	 * release temporary authorization token
	 */
	public void logout();

	/**
	 * delete device
	 */
	public boolean deleteDevice(DeleteDevice deleteDevice);
	
	/**
	 * Extra attributes kept by the security manager, as string keys and values.
	 */
	Map<String,String> getAdditionalAttributes();
}
