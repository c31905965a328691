/*
 * Three string properties of an offer category, serialized by passing the class and this to
 * Utils.serializeObject.
 */
package com.elravan.lorvolor.model;

import com.elravan.lorvolor.common.Utils;

import org.appcelerator.kroll.KrollDict;

/**
 * Category of an offer campaign. uri holds the category URI.
 */
public class OfferCategory implements ISerialize {
	/**
	 * Description and name are set independently; all three fields stay null until set.
	 */
	private String description;
	private String name;
	/**
	 * Plain String; no URI parsing or validation happens here.
	 */
	private String uri;

	@Override
	public KrollDict serialize() {
		return Utils.serializeObject(OfferCategory.class, this);
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getUri() {
		return uri;
	}

	public void setUri(String uri) {
		this.uri = uri;
	}
}
