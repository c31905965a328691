/*
 * Holds one field's validation limits as plain properties and hands them to the bridge as a
 * KrollDict by passing its class and itself to Utils.serializeObject.
 */
package com.elravan.lorvolor.model;

import com.elravan.lorvolor.common.Utils;

import org.appcelerator.kroll.KrollDict;

/**
 * Length bounds and pattern for one additional-data field of a payment account.
 */
public class AdditionalDataValidation implements ISerialize {
	/**
	 * Both bounds are primitive ints, so a bound that was never set reads as 0, not null.
	 */
	private int maxLength;
	private int minLength;
	/**
	 * Null until setRegex is called; nothing in this class compiles or checks it.
	 */
	private String regex;

	@Override
	public KrollDict serialize() {
		return Utils.serializeObject(AdditionalDataValidation.class, this);
	}

	public int getMaxLength() {
		return maxLength;
	}

	public void setMaxLength(int maxLength) {
		this.maxLength = maxLength;
	}

	public int getMinLength() {
		return minLength;
	}

	public void setMinLength(int minLength) {
		this.minLength = minLength;
	}

	public String getRegex() {
		return regex;
	}

	public void setRegex(String regex) {
		this.regex = regex;
	}
}
