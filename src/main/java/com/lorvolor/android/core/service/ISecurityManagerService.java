package com.lorvolor.android.core.service;

import com.lorvolor.android.core.domain.DeleteDevice;
import com.lorvolor.android.core.domain.DeviceFingerprint;
import com.lorvolor.android.core.domain.DeviceSecurityProfile;

/**
 * login and deleteDevice return a primitive boolean. The isTdMobile and isUserReAuthentication
 * flags are Boolean wrappers and can be passed as null.
 */
public interface ISecurityManagerService {

	/**
	 * To fetch the Device fingerprint template information.
	 * 
	 * @param isTdMobile
	 * 
	 * @return
	 */
	public DeviceFingerprint retrieveDeviceFingerPrintTemplate(
			DeviceSecurityProfile deviceSecurityProfile, Boolean isTdMobile);

	/**
	 * To log in with the Device security profile.
	 * 
	 * @return true if the login succeeded
	 */
	public boolean login(DeviceSecurityProfile deviceSecurityProfile,
			Boolean isUserReAuthentication);

	/**
	 * To delete the existing Device.
	 * 
	 * @param deleteDevice
	 * @return
	 */
	public boolean deleteDevice(DeleteDevice deleteDevice);

	/**
	 * 
	 * To invoke the logout method.
	 */
	public void logout();
}
