/*
 * Gathers inputs for a refundable receipt lookup: partner URIs, a store location URI, paging
 * values and an optional date range. unserialize fills the fields from a KrollDict, converting the
 * two date strings with formatter1, and the accessors read or replace the values afterwards.
 * Unlike the merchant lookup, it also reads storeLocationUri.
 */
package com.elravan.lorvolor.model.request.receipt;

import android.util.Log;

import com.elravan.lorvolor.common.ApplicationConstants;
import com.elravan.lorvolor.model.request.Request;

import java.text.ParseException;
import java.util.Date;

import org.appcelerator.kroll.KrollDict;

public class RetrieveRefundableReceiptsRequest extends Request {

	/**
	 * Evaluates to "RetrieveRefundableReceipts".
	 */
	private static final String RETRIEVE_REFUNDABLE_RECEIPTS_REQUEST_NAME = RetrieveRefundableReceiptsRequest.class.getSimpleName().replace("Request", "");
	private int startIndex;
	private int noOfRecords;
	/**
	 * Without initializers these still start as null, the default for object fields.
	 */
	private Date startDate;
	private Date endDate;
	private String acceptancePartnerUri;
	private String acceptancePartnerPartnerUri;
	private String storeLocationUri;

	public RetrieveRefundableReceiptsRequest(String reqName) {
		super(reqName);
	}

	public RetrieveRefundableReceiptsRequest() {
		super(RETRIEVE_REFUNDABLE_RECEIPTS_REQUEST_NAME);
	}

	@Override
	public void unserialize(KrollDict dict) {
		this.acceptancePartnerPartnerUri = (String) dict
				.get("acceptancePartnerPartnerUri");
		this.acceptancePartnerUri = (String) dict.get("acceptancePartnerUri");
		// Absent string keys store null, so this method treats the three URIs as optional.
		this.storeLocationUri = (String) dict.get("storeLocationUri");
		// Integer unboxing makes startIndex and noOfRecords mandatory: missing keys throw
		// NullPointerException.
		this.startIndex = (Integer) dict.get("startIndex");
		this.noOfRecords = (Integer) dict.get("noOfRecords");
		Object startDateDict = dict.get("startDate");
		Object endDateDict = dict.get("endDate");
		// Example: if startDate is given but endDate is absent, neither is parsed, and both
		// getters keep returning their earlier values.
		if (startDateDict != null && endDateDict != null) {
			try {
				startDate = ApplicationConstants.formatter1
						.parse((String) startDateDict);
				endDate = ApplicationConstants.formatter1
						.parse((String) endDateDict);
			} catch (ParseException e) {
				// The exception is logged with the request name as tag and then dropped, so
				// callers see a partly parsed or unchanged range rather than an error.
				Log.e(RETRIEVE_REFUNDABLE_RECEIPTS_REQUEST_NAME,
						"Error while parsing start date.", e);
			}
		}
	}

	public String getAcceptancePartnerPartnerUri() {
		return acceptancePartnerPartnerUri;
	}

	public void setAcceptancePartnerPartnerUri(
			String acceptancePartnerPartnerUri) {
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
	 * Returns noOfRecords under the shorter accessor name.
	 */
	public int getRecords() {
		return noOfRecords;
	}

	public void setRecords(int records) {
		this.noOfRecords = records;
	}

	public String getStoreLocationUri() {
		return storeLocationUri;
	}

	public void setStoreLocationUri(String storeLocationUri) {
		this.storeLocationUri = storeLocationUri;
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
