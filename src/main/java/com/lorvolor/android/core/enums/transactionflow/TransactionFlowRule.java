/*
 * Flow steps, each owning one bit by its position, so a set of steps packs into one int.
 */
package com.lorvolor.android.core.enums.transactionflow;

import java.util.Collection;

public enum TransactionFlowRule {
	CONFIRM_TRANSACTION,
	OBTAIN_PURCHASE_TOKEN,
	OBTAIN_REFUND_TOKEN,
	PROCESS_PAYMENT,
	RETRIEVE_TRANSACTION_META_DATA_DISCOVERY,
	RETRIEVE_TRANSACTION_META_DATA_OTHER,
	RETRIEVE_TRANSACTION_META_DATA_SUMMARY,
	SUBMIT_CASH_ACCESS_TICKET,
	SUBMIT_OFFERS,
	SUBMIT_OFFERS_AND_PAYMENT_TENDERS,
	SUBMIT_PAYMENT_TENDERS,
	SUBMIT_REFUNDABLE_RECEIPT;

	int bitmask;

	TransactionFlowRule() {
		// The bit is 2 to the power of the ordinal, e.g. PROCESS_PAYMENT (ordinal 3) gets 8, so
		// reordering the constants changes every mask.
		this.bitmask = 1 << ordinal();
	}
	
	public int getBitmask() {
		return this.bitmask;
	}
	
	public static int getCombinedBitmask(TransactionFlowRule...flowRules) {
		int combinedBitmask = 0;
		
		if (flowRules == null || flowRules.length == 0) {
			return combinedBitmask;
		}
		
		for (TransactionFlowRule txFlowRule : flowRules) {
			// For distinct rules the sum matches a bitwise OR: CONFIRM_TRANSACTION with
			// PROCESS_PAYMENT gives 1 + 8 = 9.
			combinedBitmask += txFlowRule.getBitmask();
		}
		
		return combinedBitmask;
	}
	
	public static int getCombinedBitmask(Collection<? extends TransactionFlowRule> flowRules) {
		
		if (flowRules == null || flowRules.size() == 0) {
			return 0;
		}
		
		return getCombinedBitmask(flowRules.toArray(new TransactionFlowRule[0]));
	}
}
