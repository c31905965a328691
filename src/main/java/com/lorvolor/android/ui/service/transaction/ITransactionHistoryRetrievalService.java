/*
 * Contract for reading a user's transaction history in pages, optionally within a date range, and
 * for fetching one transaction by its id.
 */
package com.lorvolor.android.ui.service.transaction;

import com.lorvolor.android.core.exception.LorvolorClientException;

import java.util.Date;

public interface ITransactionHistoryRetrievalService {

    public void retrieveTransactionHistoryByUser(int pageNumber, int pageSize)
            throws LorvolorClientException;

    /**
     * Unlike the other two lookups, this date-ranged variant declares no LorvolorClientException.
     */
    public void retrieveTransactionHistoryByUserAndDate(int pageNumber, int pageSize, Date startDate, Date endDate);

    public void retrieveTransaction(String lorvolorTxId) throws LorvolorClientException;

    public void setTransactionHistoryRetrievalListener(
            ITransactionHistoryRetrievalListener historyRetrievalListener);

    public void removeListener();

}
