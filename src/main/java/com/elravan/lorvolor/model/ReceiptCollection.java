/*
 * A generic page holder: a list of receipts of type T, the date range and index range of the page,
 * and a record count. T is erased at runtime, so serialize passes the raw ReceiptCollection.class
 * and nothing here checks what T is.
 */
package com.elravan.lorvolor.model;

import com.elravan.lorvolor.common.Utils;

import java.util.List;

import org.appcelerator.kroll.KrollDict;

/**
 * One page of receipts (Receipt or ReceiptWithSplitTender) with its paging values. serialize uses
 * serializeObject2 so that each receipt is written by its own serialize().
 */
public class ReceiptCollection<T> implements ISerialize {
	/**
	 * Stored by reference as set; null rather than empty until setReceipts runs.
	 */
	private List<T> receipts;
	private String startDate;
	private String endDate;
	/**
	 * Integer wrappers, so each paging value is null when never set, distinct from a real index or
	 * count of 0.
	 */
	private Integer startIndex;
	private Integer endIndex;
	private Integer noOfRecords;

	@Override
	public KrollDict serialize() {
		return Utils.serializeObject2(ReceiptCollection.class, this);
	}

	public List<T> getReceipts() {
		return receipts;
	}

	public void setReceipts(List<T> receipts) {
		this.receipts = receipts;
	}

	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public Integer getStartIndex() {
		return startIndex;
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

	public Integer getNoOfRecords() {
		return noOfRecords;
	}

	public void setNoOfRecords(Integer noOfRecords) {
		this.noOfRecords = noOfRecords;
	}
}
