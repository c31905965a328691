package com.lorvolor.android.ui.service.security;

import com.lorvolor.android.core.domain.DeleteDevice;
import com.lorvolor.android.core.exception.LorvolorClientException;

/**
 * This is the IUnlinkDeviceService Interface
 * 
 */

public interface IUnlinkDeviceService {

	/**
	 * Delete Device Service that deletes this device for a given user.
	 * 
	 * @param deviceInputParams
	 *            the device to delete.
	 * @throws LorvolorClientException 
	 * @return void
	 */
	void unlinkDevice(DeleteDevice deviceInputParams) throws LorvolorClientException;
	
	/**
	 * Set the IUnlinkDeviceListener
	 * @param unlinkDeviceListener listener for unlink device operations
	 */
	public void setUnlinkDeviceListener(IUnlinkDeviceListener unlinkDeviceListener);
	
	/**
	 * Remove the IUnlinkDeviceListener
	 */
	public void removeListener();
	
}
