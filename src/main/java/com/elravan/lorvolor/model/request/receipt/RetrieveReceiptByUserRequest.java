/*
 * Holds a start index, a record count and an optional date range for a receipt lookup, read from a
 * KrollDict. The date strings are parsed with formatter1 only when both are present.
 */
package com.elravan.lorvolor.model.request.receipt;

import android.util.Log;

import com.elravan.lorvolor.common.ApplicationConstants;
import com.elravan.lorvolor.model.request.Request;

import java.text.ParseException;
import java.util.Date;

import org.appcelerator.kroll.KrollDict;

public class RetrieveReceiptByUserRequest extends Request {

	private static final String RETRIEVE_RECEIPT_BY_USER_REQUEST_NAME = RetrieveReceiptByUserRequest.class.getSimpleName().replace("Request", "");
	private int startIndex;
	private int noOfRecords;
	private Date startDate = null;
	private Date endDate = null;

	public RetrieveReceiptByUserRequest() {
		super(RETRIEVE_RECEIPT_BY_USER_REQUEST_NAME);
	}

	public RetrieveReceiptByUserRequest(String reqName) {
		super(reqName);
	}

	@Override
	public void unserialize(KrollDict dict) {
		// Both keys are required: a missing value throws NullPointerException on unboxing, and a
		// non-Integer value throws ClassCastException.
		this.startIndex = (Integer) dict.get("startIndex");
		this.noOfRecords = (Integer) dict.get("noOfRecords");
		Object startDateDict = dict.get("startDate");
		Object endDateDict = dict.get("endDate");
		// With one date missing, neither is parsed, so the range stays as it was: null unless a
		// setter ran.
		if (startDateDict != null && endDateDict != null) {
			try {
				startDate = ApplicationConstants.formatter1
						.parse((String) startDateDict);
				endDate = ApplicationConstants.formatter1
						.parse((String) endDateDict);
			} catch (ParseException e) {
				// Parse errors are logged and swallowed, leaving any date that did not parse
				// unchanged; a bad start date also skips parsing the end date.
				Log.e(RETRIEVE_RECEIPT_BY_USER_REQUEST_NAME,
						"Error while parsing start date.", e);
			}
		}
	}

	public int getStartIndex() {
		return startIndex;
	}

	public void setStartIndex(int startIndex) {
		this.startIndex = startIndex;
	}

	/**
	 * Exposes noOfRecords under the name records.
	 */
	public int getRecords() {
		return noOfRecords;
	}

	public void setRecords(int records) {
		this.noOfRecords = records;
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
