/*
 * Contract for models that convert themselves into a Titanium KrollDict.
 */
package com.elravan.lorvolor.model;

import org.appcelerator.kroll.KrollDict;

@SuppressWarnings("rawtypes")
public interface ISerialize {
	public KrollDict serialize();
}
