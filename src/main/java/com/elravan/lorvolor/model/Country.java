/*
 * Describes a selectable country as a display name, a value and a list of State entries,
 * serialized through Utils.serializeObject.
 */
package com.elravan.lorvolor.model;

import com.elravan.lorvolor.common.Utils;

import java.util.List;

import org.appcelerator.kroll.KrollDict;

/**
 * A country offered by the payment account configuration, with its states.
 */
public class Country implements ISerialize {
	private String displayName;
	/**
	 * Set independently of displayName; neither is derived from the other here.
	 */
	private String value;
	/**
	 * Stored by reference as given, and null rather than empty until setStates is called.
	 */
	private List<State> states;

	@Override
	public KrollDict serialize() {
		return Utils.serializeObject(Country.class, this);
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

	public List<State> getStates() {
		return states;
	}

	public void setStates(List<State> states) {
		this.states = states;
	}
}
