/*
 * Request carrying one transaction reference, which unserialize reads and a getter and setter
 * expose.
 */
package com.elravan.lorvolor.model.request.loyalty;

import com.elravan.lorvolor.model.request.Request;

import org.appcelerator.kroll.KrollDict;

public class RetrieveLoyaltyPointsForTransactionRequest extends Request {
	private static final String REQUEST_NAME = RetrieveLoyaltyPointsForTransactionRequest.class.getSimpleName().replace("Request", "");
	
	public RetrieveLoyaltyPointsForTransactionRequest() {
		this(REQUEST_NAME);
	}
	public RetrieveLoyaltyPointsForTransactionRequest(String name) {
		super(name);
	}
	
	/**
	 * Stays null until unserialize or the setter assigns it.
	 */
	private String lorvolorRefId;
	
	public void unserialize(KrollDict dict) {
		// Read from the key "refId", not "lorvolorRefId". Absent gives null; a non-String value
		// throws ClassCastException.
		this.lorvolorRefId = (String)dict.get("refId");
	}
	
	public String getLorvolorRefId() { return this.lorvolorRefId; }
	/**
	 * Writes the same field that unserialize fills, so whichever runs last wins.
	 */
	public void setLorvolorRefId(String refId) { this.lorvolorRefId = refId; }
}
