/*
 * Abstract base for requests: stores the name given to the constructor and leaves unserialize to
 * each subclass.
 */
package com.elravan.lorvolor.model.request;

import com.elravan.lorvolor.model.IUnserialize;

abstract public class Request implements IUnserialize {
	private String name;
	public Request(String name) {
		this.name = name;
	}
	
	/*
	 * Default validation: accepts any parameters.
	 */
	public boolean validate() {
		return true;
	}
}
