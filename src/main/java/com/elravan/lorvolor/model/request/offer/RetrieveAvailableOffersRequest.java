/*
 * Builds an OfferCampaignFilterParameters from a Kroll dictionary that describes a paged offer
 * search with optional date bounds and optional category limits. unserialize starts from a fresh
 * filter on every call, so any filter passed to the setter beforehand is discarded. Paging always
 * gets values, falling back to the ApplicationConstants defaults. The date range and the category
 * lists are set only when the dictionary supplies them.
 */
package com.elravan.lorvolor.model.request.offer;

import android.util.Log;

import com.elravan.lorvolor.common.ApplicationConstants;
import com.elravan.lorvolor.model.OfferCampaignFilterParameters;
import com.elravan.lorvolor.model.request.Request;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.appcelerator.kroll.KrollDict;

public class RetrieveAvailableOffersRequest extends Request {

	private static final String REQUEST_NAME = (RetrieveAvailableOffersRequest.class.getSimpleName()).replace("Request", "");
	private OfferCampaignFilterParameters filter;
	
	public RetrieveAvailableOffersRequest(String type) {
		super(type);
	}
	public RetrieveAvailableOffersRequest() {
		super(REQUEST_NAME);
	}
	
	@Override
	public void unserialize(KrollDict dictionary) {
		
		// A new filter is made on every call, replacing any filter set earlier.
		this.filter = new OfferCampaignFilterParameters();
		
		Integer startIndex = (Integer)dictionary.get("startIndex");
		Integer noOfRecords = (Integer)dictionary.get("maxNumberOfRows");
		
		// Missing paging keys take the ApplicationConstants defaults, so both setters below always
		// run. The values must arrive as Integer, or the cast above throws.
		if(startIndex == null)
		startIndex = ApplicationConstants.DEFAULT_INDEX;
		if(noOfRecords == null)
		noOfRecords = ApplicationConstants.DEFAULT_NRO_RECORDS;
		
		if(startIndex != null)
		this.filter.setStartIndex(startIndex.intValue());
		
		if(noOfRecords != null)
		this.filter.setMaxNumberOfRows(noOfRecords.intValue());
		
		Object startDateDict = (Object)dictionary.get("startDate");
		Object endDateDict = (Object)dictionary.get("endDate");
		
		// The dates apply only as a pair, so if either is missing neither is set. Both are parsed
		// with the shared formatter1 before either is stored. A bad end date therefore also leaves
		// the start date unset, and the ParseException is only logged.
		if (startDateDict != null && endDateDict != null) {
			
			try {
				
				String startDateStr = (String) startDateDict;
				String endDateStr =  (String) endDateDict;
				
				Date startDate = ApplicationConstants.formatter1.parse(startDateStr);
				Date endDate = ApplicationConstants.formatter1.parse(endDateStr);
				
				this.filter.setStartDateAsDate(startDate);
				this.filter.setEndDateAsDate(endDate);
			} catch (ParseException e) {
				Log.e(REQUEST_NAME, "Error while parsing start date.",e);
			}

		}
		
		List<String> offerCategoryNames = new ArrayList<String>();
		// Expects an Object array. A null or empty array leaves the filter's category names
		// untouched. Each element is cast to String, so a non-String element throws.
		Object[] offerCategoryNamesArr = (Object[]) dictionary.get("offerCategoryNames");
		
		if (offerCategoryNamesArr!=null && offerCategoryNamesArr.length > 0) {
			for(Object categoryNameObj : offerCategoryNamesArr ) {
				String categoryName = (String)categoryNameObj;
				offerCategoryNames.add(categoryName);
			}
		}
		
		// Only a non-empty list is passed on, so this method never hands the filter an empty names
		// list.
		if(offerCategoryNames.size()>0)
			this.filter.setOfferCategoryNames(offerCategoryNames);
		
		List<String> offerCategoryUris = new ArrayList<String>();
		
		// Handled like the category names: only a non-empty list of Strings reaches the filter.
		Object[] offerCategoryUrisArr = (Object[]) dictionary.get("offerCategoryUris");
		
		if (offerCategoryUrisArr!=null && offerCategoryUrisArr.length > 0) {
			for(Object categoryUriObj : offerCategoryUrisArr ) {
				String categoryUri = (String)categoryUriObj;
				offerCategoryUris.add(categoryUri);
			}
		}
		
		if(offerCategoryUris.size()>0)
			this.filter.setOfferCategoryUris(offerCategoryUris);
	}

	public OfferCampaignFilterParameters getOfferCampaignFilterParameters() {
		return filter;
	}

	public void setOfferCampaignFilterParameters(
			OfferCampaignFilterParameters offerCampaignFilterParameters) {
		this.filter = offerCampaignFilterParameters;
	}
	
	
}
