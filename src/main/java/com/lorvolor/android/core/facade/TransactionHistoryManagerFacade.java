/*
 * Forwards transaction history queries to an ITransactionHistoryManagerService supplied by the
 * caller and returns its results unchanged. Queries page through results with a start index and a
 * record count, with an optional date range and an optional merchant URI, and a single transaction
 * can be fetched by its reference id. No argument is checked or altered here.
 */
package com.lorvolor.android.core.facade;

import com.lorvolor.android.core.domain.Transaction;
import com.lorvolor.android.core.domain.TransactionList;
import com.lorvolor.android.core.service.ITransactionHistoryManagerService;

import java.util.Date;

public class TransactionHistoryManagerFacade implements
		ITransactionHistoryManagerFacade {

	private ITransactionHistoryManagerService transactionDataManagerService;

	/**
	 * The service is injected, so any implementation or test double can be supplied.
	 */
	public TransactionHistoryManagerFacade(
			ITransactionHistoryManagerService transactionDataManagerService) {
		this.transactionDataManagerService = transactionDataManagerService;
	}

	@Override
	public TransactionList getTransactionHistoryByUser(int startIndex,
			int records) {
		TransactionList transactionHistoryList = this.transactionDataManagerService
				.getTransactionHistoryByUser(startIndex, records);
		return transactionHistoryList;
	}

	@Override
	public Transaction getTransaction(String transactionRefId) {
		Transaction transaction = this.transactionDataManagerService
				.getTransaction(transactionRefId);
		return transaction;
	}

	@Override
	public TransactionList getTransactionHistoryByUser(int startIndex,
			int records, Date startDate, Date endDate) {
		TransactionList transactionHistoryList = this.transactionDataManagerService
				.getTransactionHistoryByUser(startIndex, records, startDate,
						endDate);
		return transactionHistoryList;
	}

	/**
	 * Delegates to the service's getTransactionHistoryByMerchantAndUser with the same merchant and
	 * paging arguments.
	 */
	@Override
	public TransactionList getgetTransactionHistoryByMerchantAndUser(
			String merchantUri, int startIndex, int records) {
		TransactionList transactionHistoryList = this.transactionDataManagerService
				.getTransactionHistoryByMerchantAndUser(merchantUri,
						startIndex, records);
		return transactionHistoryList;
	}

	/**
	 * Same delegation as the overload above, with the date range passed through as given.
	 */
	@Override
	public TransactionList getgetTransactionHistoryByMerchantAndUser(
			String merchantUri, int startIndex, int records, Date startDate,
			Date endDate) {
		TransactionList transactionHistoryList = this.transactionDataManagerService
				.getTransactionHistoryByMerchantAndUser(merchantUri,
						startIndex, records, startDate, endDate);
		return transactionHistoryList;
	}
}
