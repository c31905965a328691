/*
 * Login request whose only parameter, the pin, is read from the "pin" key; there is no setter, so
 * unserialize is the only way to fill it.
 */
package com.elravan.lorvolor.model.request.authentication;

import com.elravan.lorvolor.model.request.Request;

import org.appcelerator.kroll.KrollDict;

public class LoginWithPinRequest extends Request 
{
	private static final String REQUEST_NAME = LoginWithPinRequest.class.getSimpleName().replace("Request", "");
	
	public LoginWithPinRequest() 
	{
		super(REQUEST_NAME);
	}
	
	private String pin;
	public void unserialize(KrollDict dict) 
	{ 
		this.pin = (String)dict.get("pin");
	}
	public String getPin() { return pin; }
}
