/*
 * Both list methods come in pairs: the shorter overload has no date bounds, and the longer one
 * adds startDate and endDate after the paging arguments. getTransaction fetches one entry by its
 * reference id instead of a page.
 */
package com.lorvolor.android.core.service;

import com.lorvolor.android.core.domain.Transaction;
import com.lorvolor.android.core.domain.TransactionList;

import java.util.Date;

/**
 * Retrieves the customer's transactions, page by page, optionally limited to a merchant and to a
 * date range.
 */
public interface ITransactionHistoryManagerService {

    public TransactionList getTransactionHistoryByUser(int startIndex, int records);

    public Transaction getTransaction(String transactionRefId);

    public TransactionList getTransactionHistoryByUser(int startIndex, int records, Date startDate, Date endDate);

    public TransactionList getTransactionHistoryByMerchantAndUser(String merchantUri, int startIndex, int records);

    public TransactionList getTransactionHistoryByMerchantAndUser(String merchantUri, int startIndex, int records,
            Date startDate, Date endDate);
}
