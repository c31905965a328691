/*
 * Carries a checkout token plus a start index, record count and date range, but unserialize reads
 * only checkoutToken. The index and count stay 0 and the dates stay null unless they are set
 * through the setters.
 */
package com.elravan.lorvolor.model.request.transaction;

import com.elravan.lorvolor.model.request.Request;

import java.util.Date;

import org.appcelerator.kroll.KrollDict;

public class RetrieveTransactionInformationRequest extends Request {	
	/**
	 * Public, unlike the other request names here; it equals "RetrieveTransactionInformation".
	 */
	public static final String REQUEST_NAME = RetrieveTransactionInformationRequest.class.getSimpleName().replace("Request", "");
	
	private String checkoutToken;
	private int startIndex;
	private int noRecords;
	private Date startDate;
	private Date endDate;
	
	public RetrieveTransactionInformationRequest(String name) {
		super(name);
	}
	
	public RetrieveTransactionInformationRequest() {
		super(REQUEST_NAME);
	}
	
	@Override
	public void unserialize(KrollDict dict) {
		// Only this key is read; any other key in the dictionary is ignored.
		checkoutToken = (String) dict.get("checkoutToken");
	}
	
	/*************** Getters and Setters ***************/
	
	public String getCheckoutToken() {
		return checkoutToken;
	}
	
	public int getStartIndex() {
		return startIndex;
	}
	
	public int getNoRecords() {
		return noRecords;
	}
	
	public Date getStartDate() {
		return startDate;
	}
	
	public Date getEndDate() {
		return endDate;
	}
	
	public void setCheckoutToken(String checkoutToken) {
		this.checkoutToken = checkoutToken;
	}
	
	public void setStartIndex(int startIndex) {
		this.startIndex = startIndex;
	}
	
	public void setNoRecords(int noRecords) {
		this.noRecords = noRecords;
	}
	
	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}
	
	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}
}
