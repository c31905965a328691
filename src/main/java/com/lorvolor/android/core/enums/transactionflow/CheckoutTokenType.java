/*
 * Lists four checkout token kinds: purchase, refund, offer and cash access.
 */
package com.lorvolor.android.core.enums.transactionflow;

public enum CheckoutTokenType {
	PURCHASE,
	REFUND,
	OFFER,
	CASH_ACCESS
	;
}
