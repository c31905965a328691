package com.lorvolor.android.core.domain;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * This POJO class specifies the filter parameter for use
 * 
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class FilterParameters {

    private String startDate;
    private String endDate;
    /**
     * Both ints default to 0 when not set; no range or sign check is made.
     */
    private int startIndex;
    private int maxNumberOfRows;

    /**
     * Two-digit day, month, year, hour (0-23) and minute, joined by "-". Seconds are not kept. The
     * format uses the default locale and time zone. A two-digit year is placed within the window
     * of 80 years before to 20 years after the moment the formatter was created.
     */
    private SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yy-HH-mm");

    /**
     * @return the startDate
     */
    public String getStartDate()
    {
        return this.startDate;
    }

    /**
     * @return the startDate
     * @throws ParseException
     */
    @JsonIgnore
    public Date getStartDateAsDate() throws ParseException
    {
        // Throws ParseException when the text does not match the pattern, and NullPointerException
        // when startDate is null.
        return this.formatter.parse(this.startDate);
    }

    /**
     * @param startDate
     *            the startDate to set
     */
    public void setStartDate(String startDate)
    {
        this.startDate = startDate;
    }

    /**
     * @param startDate
     *            the startDate to set
     */
    public void setStartDateAsDate(Date startDate)
    {
        // A null date throws NullPointerException. Seconds and milliseconds are truncated, so a
        // round trip loses them.
        this.startDate = this.formatter.format(startDate);
    }

    /**
     * @return the endDate
     */
    public String getEndDate()
    {
        return this.endDate;
    }

    /**
     * @return the endDate
     * @throws ParseException
     */
    @JsonIgnore
    public Date getEndDateAsDate() throws ParseException
    {
        // Same rules as getStartDateAsDate: ParseException on mismatched text,
        // NullPointerException on null.
        return this.formatter.parse(this.endDate);
    }

    /**
     * @param endDate
     *            the endDate to set
     */
    public void setEndDate(String endDate)
    {
        this.endDate = endDate;
    }

    /**
     * @param endDate
     *            the endDate to set
     */
    public void setEndDateAsDate(Date endDate)
    {
        this.endDate = this.formatter.format(endDate);
    }

    /**
     * @return the startIndex
     */
    public int getStartIndex()
    {
        return this.startIndex;
    }

    /**
     * @param startIndex
     *            the startIndex to set
     */
    public void setStartIndex(int startIndex)
    {
        this.startIndex = startIndex;
    }

    /**
     * @return the maxNumberOfRows
     */
    public int getMaxNumberOfRows()
    {
        return this.maxNumberOfRows;
    }

    /**
     * @param maxNumberOfRows
     *            the maxNumberOfRows to set
     */
    public void setMaxNumberOfRows(int maxNumberOfRows)
    {
        this.maxNumberOfRows = maxNumberOfRows;
    }

}
