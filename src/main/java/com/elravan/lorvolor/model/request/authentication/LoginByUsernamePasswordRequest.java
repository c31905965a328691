/*
 * Login request carrying a username and password, which unserialize reads from the dictionary keys
 * "username" and "password"; the setters let callers fill them directly instead.
 */
package com.elravan.lorvolor.model.request.authentication;

import com.elravan.lorvolor.model.request.Request;

import org.appcelerator.kroll.KrollDict;
import org.appcelerator.kroll.common.Log;

public class LoginByUsernamePasswordRequest extends Request {
	/**
	 * The default name becomes "LoginByUsernamePassword".
	 */
	private static final String REQUEST_NAME = LoginByUsernamePasswordRequest.class.getSimpleName().replace("Request", "");	
	/**
	 * Log tag: the full simple class name.
	 */
	private static final String LCAT = LoginByUsernamePasswordRequest.class.getSimpleName();
	
	public LoginByUsernamePasswordRequest(String name) {
		super(name);
	}
	public LoginByUsernamePasswordRequest() {
		super(REQUEST_NAME);
	}
	 
	private String username, password;
	public void unserialize(KrollDict dict) 
	{
		// The log lines record each step, not the values read.
		Log.i(LCAT, "Unpacking login username.");
		// A missing key leaves the field null and a non-String value throws ClassCastException;
		// the same holds for the password.
		this.username = (String)dict.get("username");
		Log.i(LCAT, "Unpacking login password.");
		this.password = (String)dict.get("password");
	}
	public String getUsername() { return this.username; }
	public String getPassword() { return this.password; }
	public void setUsername(String username) { this.username = username; }
	public void setPassword(String password) { this.password  = password; }
}
