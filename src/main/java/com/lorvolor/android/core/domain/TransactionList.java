/*
 * Carries a page of transactions plus the date range and index window that describe it, filled
 * from JSON with unknown properties ignored.
 */
package com.lorvolor.android.core.domain;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TransactionList
{

    private List<Transaction> transaction;

    private String     endDate;

    /**
     * The Integer fields stay null when the JSON omits them, so callers must check before
     * unboxing.
     */
    private Integer    endIndex;

    private Integer    maxNumberOfRows;

    private String     startDate;

    private Integer    startIndex;


    /**
     * Creates and stores an empty list whenever the field is null, even after
     * setTransaction(null), so this never returns null and additions to the returned list stay on
     * this object.
     */
    public List<Transaction> getTransaction()
    {
        if (transaction == null)
        {
            transaction = new ArrayList<Transaction>();
        }
        return transaction;
    }

    public void setTransaction(List<Transaction> transaction)
    {
        this.transaction = transaction;
    }

    public String getEndDate()
    {
        return endDate;
    }

    public void setEndDate(String endDate)
    {
        this.endDate = endDate;
    }

    public Integer getEndIndex()
    {
        return endIndex;
    }

    public void setEndIndex(Integer endIndex)
    {
        this.endIndex = endIndex;
    }

    public Integer getMaxNumberOfRows()
    {
        return maxNumberOfRows;
    }

    public void setMaxNumberOfRows(Integer maxNumberOfRows)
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

    public Integer getStartIndex()
    {
        return startIndex;
    }

    public void setStartIndex(Integer startIndex)
    {
        this.startIndex = startIndex;
    }

}
