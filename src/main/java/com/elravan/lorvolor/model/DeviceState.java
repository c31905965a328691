/*
 * Two device flags, serialized through Utils.serializeObject.
 */
package com.elravan.lorvolor.model;

import com.elravan.lorvolor.common.Utils;

import org.appcelerator.kroll.KrollDict;

/**
 * Whether this device is registered and active for the user.
 */
public class DeviceState implements ISerialize {
	/**
	 * Primitive booleans, so a new instance reports false for both flags until the setters run;
	 * unlike Customer.active there is no null state.
	 */
	private boolean active;
	private boolean registered;

	@Override
	public KrollDict serialize() {
		return Utils.serializeObject(DeviceState.class, this);
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	public boolean isRegistered() {
		return registered;
	}

	public void setRegistered(boolean registered) {
		this.registered = registered;
	}
}
