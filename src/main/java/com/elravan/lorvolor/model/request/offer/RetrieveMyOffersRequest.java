/*
 * Turns a Kroll dictionary into OfferFilterParameters for a paged query with optional date bounds.
 * unserialize replaces the parameters on each call. It fills paging from the dictionary or from
 * the ApplicationConstants defaults, and it sets the date range only when both dates are present
 * and both parse.
 */
package com.elravan.lorvolor.model.request.offer;

import android.util.Log;

import com.elravan.lorvolor.common.ApplicationConstants;
import com.elravan.lorvolor.model.OfferFilterParameters;
import com.elravan.lorvolor.model.request.Request;

import java.text.ParseException;
import java.util.Date;

import org.appcelerator.kroll.KrollDict;

public class RetrieveMyOffersRequest extends Request {

	private static final String REQUEST_NAME = RetrieveMyOffersRequest.class.getSimpleName().replace("Request", "");
	private OfferFilterParameters offerFilterParameters;

	public RetrieveMyOffersRequest(String type) {
		super(type);
	}
	public RetrieveMyOffersRequest() {
		super(REQUEST_NAME);
	}
	
	@Override
	public void unserialize(KrollDict dictionary) {
		// Fresh parameters are made on each call, so parameters passed to the setter beforehand
		// are replaced.
		this.offerFilterParameters = new OfferFilterParameters();
		
		Integer startIndex = (Integer)dictionary.get("startIndex");
		Integer noOfRecords = (Integer)dictionary.get("maxNumberOfRows");
		
		// For example, a dictionary with neither key gets DEFAULT_INDEX as the start index and
		// DEFAULT_NRO_RECORDS as the row count.
		if(startIndex == null) 
			startIndex = ApplicationConstants.DEFAULT_INDEX;
		if (noOfRecords == null)
			noOfRecords = ApplicationConstants.DEFAULT_NRO_RECORDS;
		
		if(startIndex!=null)
			this.offerFilterParameters.setStartIndex(startIndex.intValue());
		if(noOfRecords!=null)
			this.offerFilterParameters.setMaxNumberOfRows(noOfRecords.intValue());
		
		Object startDateDict = (Object)dictionary.get("startDate");
		Object endDateDict = (Object)dictionary.get("endDate");
		
		// Both dates must be present. Both are parsed before either is set, so a bad end date also
		// keeps the start date unset. The ParseException is logged under the request name and is
		// not rethrown.
		if (startDateDict != null && endDateDict != null) {
			try {								
				String startDateStr = (String) startDateDict;
				String endDateStr =  (String) endDateDict;
				
				Date startDate = ApplicationConstants.formatter1.parse(startDateStr);
				Date endDate = ApplicationConstants.formatter1.parse(endDateStr);
				
				this.offerFilterParameters.setStartDateAsDate(startDate);
				this.offerFilterParameters.setEndDateAsDate(endDate);
			} catch (ParseException e) {
				Log.e(REQUEST_NAME, "Error while parsing start date.",e);
			}
			
		}
	}
	public OfferFilterParameters getOfferFilterParameters() {
		return offerFilterParameters;
	}
	public void setOfferFilterParameters(OfferFilterParameters offerFilterParameters) {
		this.offerFilterParameters = offerFilterParameters;
	}

	
}
