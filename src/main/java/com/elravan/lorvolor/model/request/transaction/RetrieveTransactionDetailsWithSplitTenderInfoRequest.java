/*
 * Parses the arguments of a transaction-details lookup: the checkout token, and a start index and
 * record count that fall back to ApplicationConstants defaults. It also reads optional start and
 * end dates, parsed with ApplicationConstants.formatter1, but only when both dates are given.
 */
package com.elravan.lorvolor.model.request.transaction;

import android.util.Log;

import com.elravan.lorvolor.common.ApplicationConstants;
import com.elravan.lorvolor.model.request.Request;

import java.text.ParseException;
import java.util.Date;

import org.appcelerator.kroll.KrollDict;

public class RetrieveTransactionDetailsWithSplitTenderInfoRequest extends Request {
	/**
	 * Also used as the log tag. The simple class name without "Request", so the default name is
	 * "RetrieveTransactionDetailsWithSplitTenderInfo".
	 */
	private static final String REQUEST_NAME = RetrieveTransactionDetailsWithSplitTenderInfoRequest.class.getSimpleName().replace("Request", "");
	
	private String checkoutToken;
	/**
	 * Boxed so that a missing dictionary key can be detected and replaced by a default; after
	 * unserialize neither field is null.
	 */
	private Integer startIndex;
	private Integer noOfRecords;
	private Date startDate;
	private Date endDate;

	public RetrieveTransactionDetailsWithSplitTenderInfoRequest(String name) {
		super(name);
	}

	public RetrieveTransactionDetailsWithSplitTenderInfoRequest() {
		super(REQUEST_NAME);
	}
	
	@Override
	public void unserialize(KrollDict dict) {
		checkoutToken = (String) dict.get("checkoutToken");			
		startIndex = (Integer) dict.get("startIndex");			
		noOfRecords = (Integer) dict.get("noOfRecords");
		// Defaults apply only to missing keys, so a value sent as 0 is kept as 0.
		startIndex = startIndex == null ? ApplicationConstants.DEFAULT_INDEX : startIndex;
		noOfRecords = noOfRecords == null ? ApplicationConstants.DEFAULT_NRO_RECORDS : noOfRecords;
		Object startDateDict = dict.get("startDate");
		Object endDateDict = dict.get("endDate");
		// With only one of the two dates present, neither is parsed and both keep their previous
		// values, which are null on a fresh object.
		if (startDateDict != null && endDateDict != null) {
			try {
				// startDate is assigned before endDate is parsed, so if only endDate fails,
				// startDate is set and endDate keeps its previous value. The exception is logged
				// under the request name and not rethrown.
				startDate = ApplicationConstants.formatter1.parse((String) startDateDict);
				endDate = ApplicationConstants.formatter1.parse((String) endDateDict);
			} catch (ParseException e) {
				Log.e(REQUEST_NAME, "Error while parsing start date.", e);
			}
		}
	}
	
	/*************** Getters and Setters ***************/
	
	public String getCheckoutToken() {
		return checkoutToken;
	}
	
	public void setCheckoutToken(String checkoutToken) {
		this.checkoutToken = checkoutToken;
	}
	
	/**
	 * Unboxes the field, so calling this before unserialize or the setter, while the field is
	 * still null, throws NullPointerException.
	 */
	public int getStartIndex() {
		return startIndex;
	}

	public void setStartIndex(int startIndex) {
		this.startIndex = startIndex;
	}

	public int getNoOfRecords() {
		return noOfRecords;
	}

	public void setNoOfRecords(int noOfRecords) {
		this.noOfRecords = noOfRecords;
	}

	public Date getStartDate() {
		return startDate;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	public Date getEndDate() {
		return endDate;
	}

	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}
}
