/*
 * Wraps a DeviceState from a device-status check in a named response. serialize passes this class
 * and instance to Utils.serializeObject to build the KrollDict.
 */
package com.elravan.lorvolor.model.response.registration;

import com.elravan.lorvolor.common.Utils;
import com.elravan.lorvolor.model.DeviceState;
import com.elravan.lorvolor.model.response.Response;

import org.appcelerator.kroll.KrollDict;

public class ValidateDeviceStatusResponse extends Response {

	/**
	 * The default name is "ValidateDeviceStatus", the simple name minus "Response".
	 */
	private static final String VALIDATE_DEVICE_STATUS_RESPONSE_NAME = ValidateDeviceStatusResponse.class
			.getSimpleName().replace("Response", "");

	/**
	 * Null until setDeviceState is called.
	 */
	private DeviceState deviceState;

	public ValidateDeviceStatusResponse(String name) {
		super(name);
	}

	public ValidateDeviceStatusResponse() {
		super(VALIDATE_DEVICE_STATUS_RESPONSE_NAME);
	}

	@Override
	public KrollDict serialize() {
		return Utils.serializeObject(ValidateDeviceStatusResponse.class, this);
	}

	public DeviceState getDeviceState() {
		return deviceState;
	}

	public void setDeviceState(DeviceState deviceState) {
		this.deviceState = deviceState;
	}
}
