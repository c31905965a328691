/*
 * Declares transaction history calls that take a start index and a record count, either by user or
 * by merchant uri and user. Each of these has an overload that adds a start and an end Date. A
 * further call fetches a single Transaction by its reference id.
 */
package com.lorvolor.android.core.facade;

import com.lorvolor.android.core.domain.Transaction;
import com.lorvolor.android.core.domain.TransactionList;

import java.util.Date;

/**
 * Transaction history facade interface
 */
public interface ITransactionHistoryManagerFacade {

	public TransactionList getTransactionHistoryByUser(int startIndex, int records);

	public Transaction getTransaction(String transactionRefId);

	public TransactionList getTransactionHistoryByUser(int startIndex, int records, Date startDate, Date endDate);

	public TransactionList getgetTransactionHistoryByMerchantAndUser(String merchantUri, int startIndex, int records);

	public TransactionList getgetTransactionHistoryByMerchantAndUser(String merchantUri, int startIndex, int records,
			Date startDate, Date endDate);
}
