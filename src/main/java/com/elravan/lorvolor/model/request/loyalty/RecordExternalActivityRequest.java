/*
 * Request wrapping one ExternalActivity; unserialize builds it by handing the whole dictionary to
 * ExternalActivity's own unserialize.
 */
package com.elravan.lorvolor.model.request.loyalty;

import com.elravan.lorvolor.model.ExternalActivity;
import com.elravan.lorvolor.model.request.Request;

import org.appcelerator.kroll.KrollDict;

public class RecordExternalActivityRequest extends Request {
	private static final String REQUEST_NAME = RecordExternalActivityRequest.class.getSimpleName().replace("Request", "");
	
	public RecordExternalActivityRequest() {
		this(REQUEST_NAME);
	}
	public RecordExternalActivityRequest(String name) {
		super(name);
	}
	
	private ExternalActivity externalActivity;
	
	public void unserialize(KrollDict dict) {
		// Each call replaces the field with a fresh object, so an activity set or parsed earlier
		// is discarded rather than merged.
		this.externalActivity = new ExternalActivity();
		externalActivity.unserialize(dict);
	}
	
	public ExternalActivity getExternalActivity() { return this.externalActivity; }
	public void setExternalActivity(ExternalActivity externalActivity) {
		this.externalActivity = externalActivity;
	}
}
