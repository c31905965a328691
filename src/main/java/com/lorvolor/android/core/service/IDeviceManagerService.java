/*
 * Takes the unique id from a DeviceSecurityProfile and a fingerprint from the caller;
 * setDeviceDescription has no argument, so the implementation gathers the description itself.
 */
package com.lorvolor.android.core.service;

import com.lorvolor.android.core.domain.DeviceFingerprint;
import com.lorvolor.android.core.domain.DeviceSecurityProfile;

/**
 * Reads the device's identity and properties and reports its description to the host.
 */
public interface IDeviceManagerService {

    public void setDeviceUniqueId(DeviceSecurityProfile deviceSecurityProfile);

    public void processFingerprint(DeviceFingerprint deviceFingerprint);

    public void setDeviceDescription();
}
