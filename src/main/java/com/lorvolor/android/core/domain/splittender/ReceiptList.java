/*
 * Holds one page of receipts, together with the date range and index window the page covers and
 * its record count. Jackson fills all of it through bean property names.
 */
package com.lorvolor.android.core.domain.splittender;

import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ReceiptList {

    /**
     * Dates are kept as raw Strings and are not parsed.
     */
    private String endDate;
    private String startDate;
    /**
     * Boxed Integers, so an omitted index or count reads as null. It must be checked before
     * unboxing, for example before arithmetic like endIndex - startIndex.
     */
    private Integer startIndex;
    private Integer endIndex;
    private Integer noOfRecords;
    private List<Receipt> receipts;

    public List<Receipt> getReceipts() {
        return receipts;
    }

    public String getEndDate() {
        return endDate;
    }

    public Integer getNoOfRecords() {
        return noOfRecords;
    }

    public String getStartDate() {
        return startDate;
    }

    public Integer getStartIndex() {
        return startIndex;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setNoOfRecords(Integer noOfRecords) {
        this.noOfRecords = noOfRecords;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setStartIndex(Integer startIndex) {
        this.startIndex = startIndex;
    }

    public Integer getEndIndex() {
        return endIndex;
    }

    public void setEndIndex(Integer endIndex) {
        this.endIndex = endIndex;
    }

    public void setReceipts(List<Receipt> receipts) {
        this.receipts = receipts;
    }
}
