/*
 * One expiry-year option as a display name and a value, serialized through Utils.serializeObject.
 */
package com.elravan.lorvolor.model;

import com.elravan.lorvolor.common.Utils;

import org.appcelerator.kroll.KrollDict;

/**
 * An expiry year offered for payment accounts.
 */
public class Year implements ISerialize {
	private String displayName;
	/**
	 * Kept as a String; nothing converts it to a number here.
	 */
	private String value;

	@Override
	public KrollDict serialize() {
		return Utils.serializeObject(Year.class, this);
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
