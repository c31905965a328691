/*
 * Contract for models that fill their own fields from a KrollDict.
 */
package com.elravan.lorvolor.model;

import org.appcelerator.kroll.KrollDict;

@SuppressWarnings("rawtypes")
public interface IUnserialize {
	public void unserialize(KrollDict data);
}
