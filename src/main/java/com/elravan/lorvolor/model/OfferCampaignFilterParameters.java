/*
 * Carries the criteria for requesting offer campaigns: location filters, category URIs and names,
 * a date range, and a page window given by startIndex and maxNumberOfRows. It can be converted to
 * a KrollDict through Utils.serializeObject. OfferFilterParameters has the same date and paging
 * fields but cannot be converted.
 */
package com.elravan.lorvolor.model;

import com.elravan.lorvolor.common.Utils;

import java.util.Date;
import java.util.List;

import org.appcelerator.kroll.KrollDict;

/**
 * 
 * Class represents the entity OfferCampaignFilterParameters.
 * 
 */
public class OfferCampaignFilterParameters implements ISerialize
{
	/**
	 * The element type comes from the com.lorvolor.android.core.domain package and is written
	 * fully qualified because it is not imported.
	 */
	private List<com.lorvolor.android.core.domain.LocationFilter> locationFilter;
	private List<String> offerCategoryUris;
	private List<String> offerCategoryNames;
	private String startDate;
	/**
	 * Each date is stored both as a string and as a Date. The setters work independently, so
	 * setting startDate leaves startDateAsDate unchanged, and the two can disagree.
	 */
	private Date startDateAsDate;
	private String endDate;
	private Date endDateAsDate;
	/**
	 * Both paging fields default to 0, so if maxNumberOfRows is never set its getter returns 0.
	 */
	private int startIndex;
	private int maxNumberOfRows;

	public String getEndDate()
	{
		return endDate;
	}

	public void setEndDate(String endDate)
	{
		this.endDate = endDate;
	}

	public Date getEndDateAsDate()
	{
		return endDateAsDate;
	}

	public void setEndDateAsDate(Date endDateAsDate)
	{
		this.endDateAsDate = endDateAsDate;
	}

	public List<com.lorvolor.android.core.domain.LocationFilter> getLocationFilter()
	{
		return locationFilter;
	}

	public void setLocationFilter(List<com.lorvolor.android.core.domain.LocationFilter> locationFilter)
	{
		this.locationFilter = locationFilter;
	}

	public int getMaxNumberOfRows()
	{
		return maxNumberOfRows;
	}

	public void setMaxNumberOfRows(int maxNumberOfRows)
	{
		this.maxNumberOfRows = maxNumberOfRows;
	}

	public List<String> getOfferCategoryNames()
	{
		return offerCategoryNames;
	}

	public void setOfferCategoryNames(List<String> offerCategoryNames)
	{
		this.offerCategoryNames = offerCategoryNames;
	}

	public List<String> getOfferCategoryUris()
	{
		return offerCategoryUris;
	}

	public void setOfferCategoryUris(List<String> offerCategoryUris)
	{
		this.offerCategoryUris = offerCategoryUris;
	}

	public String getStartDate()
	{
		return startDate;
	}

	public void setStartDate(String startDate)
	{
		this.startDate = startDate;
	}

	public Date getStartDateAsDate()
	{
		return startDateAsDate;
	}

	public void setStartDateAsDate(Date startDateAsDate)
	{
		this.startDateAsDate = startDateAsDate;
	}

	public int getStartIndex()
	{
		return startIndex;
	}

	public void setStartIndex(int startIndex)
	{
		this.startIndex = startIndex;
	}

	@Override
	public KrollDict serialize()
	{
		return Utils.serializeObject(OfferCampaignFilterParameters.class, this);
	}
}
