/*
 * Abstract base for responses: holds the name given at construction and a state that stays null
 * until setState is called.
 */
package com.elravan.lorvolor.model.response;

import com.elravan.lorvolor.common.ResponseState;
import com.elravan.lorvolor.model.ISerialize;

public abstract class Response implements ISerialize {
	
	/** Data members */
	protected ResponseState state ;
	protected String name ;

	public Response(String name) {
		this.name =name ; 
	}
	
	public ResponseState getState() {
		return state;
	}

	public void setState(ResponseState state) {
		this.state = state;
	}
}
