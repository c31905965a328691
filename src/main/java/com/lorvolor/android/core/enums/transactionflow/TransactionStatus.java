/*
 * Transaction states, each owning one bit by its position, so a set of states packs into one int.
 */
package com.lorvolor.android.core.enums.transactionflow;

import java.util.Collection;

public enum TransactionStatus {
	FAILED,
	BLOCKED,
	CANCELED,
	FULL_REVERSAL,
	START,
	PENDING_REFUND_RECEIPT,
	ACTIVE,
	UNCLAIMED,
	OPEN,
	PROCESSING,
	CLOSED,
	PENDING,
	RECEIPT_PENDING,
	VOID_TRANSACTION,
	EXPIRED,
    VOID_PENDING,
    FULL_REVERSAL_PENDING,
    PARTIAL_PAYMENT;
	
	int bitmask;

	TransactionStatus() {
		// FAILED gets 1 and PARTIAL_PAYMENT, the eighteenth constant, gets 1 << 17; masks stay
		// distinct only up to 32 constants.
		this.bitmask = 1 << ordinal();
	}
	
	public int getBitmask() {
		return this.bitmask;
	}
	
	public static int getCombinedBitmask(TransactionStatus...statuses) {
		int combinedBitmask = 0;
		
		if (statuses == null || statuses.length == 0) {
			return combinedBitmask;
		}
		
		for (TransactionStatus txStatus : statuses) {
			combinedBitmask += txStatus.getBitmask();
		}
		
		return combinedBitmask;
	}
	
	public static int getCombinedBitmask(Collection<? extends TransactionStatus> statuses) {
		
		if (statuses == null || statuses.size() == 0) {
			return 0;
		}
		
		// Copies to an array and reuses the array form; an empty or null collection returns 0.
		return getCombinedBitmask(statuses.toArray(new TransactionStatus[0]));
	}
}
