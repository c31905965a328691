/*
 * Holds one loyalty profile entry as a type and value string pair, serialized by
 * Utils.serializeObject into a dict keyed profileDataType and profileDataValue.
 */
package com.elravan.lorvolor.model;

import com.elravan.lorvolor.common.Utils;

import org.appcelerator.kroll.KrollDict;

@SuppressWarnings("rawtypes")
public class LoyaltyProfileData implements ISerialize{
	
	private String profileDataType;
	private String profileDataValue;

	/**
	 * Unset strings come out as null entries rather than missing keys.
	 */
	@Override
	public KrollDict serialize() {
		return Utils.serializeObject(LoyaltyProfileData.class,this);
	}

	public String getProfileDataType() {
		return profileDataType;
	}

	public void setProfileDataType(String profileDataType) {
		this.profileDataType = profileDataType;
	}

	
	public String getProfileDataValue() {
		return profileDataValue;
	}

	public void setProfileDataValue(String profileDataValue) {
		this.profileDataValue = profileDataValue;
	}

	
}
