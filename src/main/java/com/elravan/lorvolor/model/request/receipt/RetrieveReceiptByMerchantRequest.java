/*
 * Collects paging and filter inputs for a merchant receipt lookup: two partner URIs, a start
 * index, a record count and an optional date range. unserialize reads them from a KrollDict and
 * parses the two date strings with the shared formatter1; the getters and setters expose the
 * result.
 */
package com.elravan.lorvolor.model.request.receipt;

import android.util.Log;

import com.elravan.lorvolor.common.ApplicationConstants;
import com.elravan.lorvolor.model.request.Request;

import java.text.ParseException;
import java.util.Date;

import org.appcelerator.kroll.KrollDict;

public class RetrieveReceiptByMerchantRequest extends Request {

	private static final String RETRIEVE_RECEIPT_BY_MERCHANT_REQUEST_NAME = RetrieveReceiptByMerchantRequest.class.getSimpleName().replace("Request", "");
	/**
	 * startIndex and noOfRecords are primitives with no bounds check, so zero and negative values
	 * pass through unchanged.
	 */
	private int startIndex;
	private int noOfRecords;
	private Date startDate = null;
	private Date endDate = null;
	private String acceptancePartnerUri;
	private String acceptancePartnerPartnerUri;

	public RetrieveReceiptByMerchantRequest() {
		super(RETRIEVE_RECEIPT_BY_MERCHANT_REQUEST_NAME);
	}
	
	public RetrieveReceiptByMerchantRequest(String reqName) {
		super(reqName);
	}
	
	public void unserialize(KrollDict dict) {
		this.acceptancePartnerPartnerUri = (String) dict.get("acceptancePartnerPartnerUri");
		this.acceptancePartnerUri = (String) dict.get("acceptancePartnerUri");
		// Unboxing the Integer casts requires both keys: a missing one throws
		// NullPointerException, and a non-Integer value such as a Double throws
		// ClassCastException.
		this.startIndex = (Integer) dict.get("startIndex");
		this.noOfRecords = (Integer) dict.get("noOfRecords");
		Object startDateDict = dict.get("startDate");
		Object endDateDict = dict.get("endDate");
		// The range is parsed only when both dates are given; if either is absent, both fields
		// keep their current values, which are null after construction.
		if (startDateDict != null && endDateDict != null) {
			try {
				startDate = ApplicationConstants.formatter1
						.parse((String) startDateDict);
				endDate = ApplicationConstants.formatter1
						.parse((String) endDateDict);
			} catch (ParseException e) {
				// A parse failure is logged under the request name and not rethrown. If the end
				// date fails after the start date parsed, startDate holds the new value while
				// endDate keeps its old one.
				Log.e(RETRIEVE_RECEIPT_BY_MERCHANT_REQUEST_NAME,
						"Error while parsing start date.", e);
			}
		}
	}

	public String getAcceptancePartnerPartnerUri() {
		return acceptancePartnerPartnerUri;
	}

	public void setAcceptancePartnerPartnerUri(String acceptancePartnerPartnerUri) {
		this.acceptancePartnerPartnerUri = acceptancePartnerPartnerUri;
	}

	public String getAcceptancePartnerUri() {
		return acceptancePartnerUri;
	}

	public void setAcceptancePartnerUri(String acceptancePartnerUri) {
		this.acceptancePartnerUri = acceptancePartnerUri;
	}

	public int getStartIndex() {
		return startIndex;
	}

	public void setStartIndex(int startIndex) {
		this.startIndex = startIndex;
	}

	/**
	 * Returns noOfRecords; this accessor pair uses the name records.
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
