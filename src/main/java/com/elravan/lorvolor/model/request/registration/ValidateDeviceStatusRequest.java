/*
 * Device id and type name for a status check; unlike the other requests it has setters, so a
 * caller can preset values that unserialize then only partly replaces.
 */
package com.elravan.lorvolor.model.request.registration;

import com.elravan.lorvolor.model.request.Request;

import org.appcelerator.kroll.KrollDict;

/**
 * The device whose status is asked for.
 */
public class ValidateDeviceStatusRequest extends Request {
	private static final String VALIDATE_DEVICE_STATUS_REQUEST_NAME = ValidateDeviceStatusRequest.class.getSimpleName().replace("Request", "");

	private String deviceId;
	private String deviceTypeName;

	public ValidateDeviceStatusRequest(String name) {
		super(name);
	}

	public ValidateDeviceStatusRequest() {
		super(VALIDATE_DEVICE_STATUS_REQUEST_NAME);
	}

	/**
	 * Only keys present in data replace the defaults set before.
	 */
	@Override
	public void unserialize(KrollDict data) {
		// containsKey rather than a null check: a key present with a null value still sets the
		// field to null, so {"deviceId": null} clears a preset id while an empty dict keeps it.
		if (data.containsKey("deviceId")) {
			this.deviceId = (String) data.get("deviceId");
		}
		if (data.containsKey("deviceTypeName")) {
			this.deviceTypeName = (String) data.get("deviceTypeName");
		}
	}

	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public String getDeviceTypeName() {
		return deviceTypeName;
	}

	public void setDeviceTypeName(String deviceTypeName) {
		this.deviceTypeName = deviceTypeName;
	}
}
