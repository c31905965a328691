/*
 * Holds an external activity's type, URI and weight, filled from a KrollDict by unserialize.
 */
package com.elravan.lorvolor.model;

import org.appcelerator.kroll.KrollDict;

public class ExternalActivity implements IUnserialize {

	private String type;
	private String uri;
	private int weight;
	public String getExternalActivityType() {
		return type;
	}
	public void setExternalActivityType(String externalActivityType) {
		this.type = externalActivityType;
	}
	public String getExternalActivityUri() {
		return uri;
	}
	public void setExternalActivityUri(String externalActivityUri) {
		this.uri = externalActivityUri;
	}
	public int getExternalActivityWeight() {
		return weight;
	}
	public void setExternalActivityWeight(int externalActivityWeight) {
		this.weight = externalActivityWeight;
	}
	/**
	 * Reads the keys type, uri and weight. weight must be a string holding an integer: a missing,
	 * non-string or non-numeric weight makes the cast or Integer.parseInt throw.
	 */
	public void unserialize(KrollDict data) {
		 this.setExternalActivityType((String)data.get("type"));
		 this.setExternalActivityUri((String)data.get("uri"));
		 this.setExternalActivityWeight(Integer.parseInt((String)data.get("weight")));
	}
	
}
