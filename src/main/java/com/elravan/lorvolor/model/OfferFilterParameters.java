/*
 * Holds a date range, in both string and Date form, and a paging window for requesting offers.
 * Unlike the other models here, it does not implement ISerialize and has no serialize method.
 */
package com.elravan.lorvolor.model;

import java.util.Date;

public class OfferFilterParameters
{

	/**
	 * The string and Date forms are set separately, and no setter updates the other form.
	 */
	private String startDate;
	private Date startDateAsDate;
	private String endDate;
	private Date endDateAsDate;
	/**
	 * Defaults to 0 when not set, as does startIndex.
	 */
	private int maxNumberOfRows;
	private int startIndex;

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

	public int getMaxNumberOfRows()
	{
		return maxNumberOfRows;
	}

	public void setMaxNumberOfRows(int maxNumberOfRows)
	{
		this.maxNumberOfRows = maxNumberOfRows;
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
}
