/*
 * Read-only request whose two device fields are filled from a KrollDict by unserialize.
 */
package com.elravan.lorvolor.model.request.authentication;

import com.elravan.lorvolor.model.request.Request;

import org.appcelerator.kroll.KrollDict;

/**
 * The device to unlink. The manager puts both keys into the dict.
 */
public class UnlinkDeviceRequest extends Request {
	/**
	 * Resolves to "UnlinkDevice", the name the no-argument constructor passes to Request.
	 */
	private static final String UNLINK_DEVICE_REQUEST_NAME = UnlinkDeviceRequest.class.getSimpleName().replace("Request", "");

	private String deviceId;
	private String deviceTypeName;

	public UnlinkDeviceRequest(String name) {
		super(name);
	}

	public UnlinkDeviceRequest() {
		super(UNLINK_DEVICE_REQUEST_NAME);
	}

	@Override
	public void unserialize(KrollDict data) {
		// Each call overwrites both fields; a missing key sets null and a non-String value throws
		// ClassCastException.
		this.deviceId = (String) data.get("deviceId");
		this.deviceTypeName = (String) data.get("deviceTypeName");
	}

	public String getDeviceId() {
		return deviceId;
	}

	public String getDeviceTypeName() {
		return deviceTypeName;
	}
}
