package com.elravan.lorvolor.model;

/**
 * Constants are matched by name; reordering them changes their ordinal() values.
 */
public enum CheckoutTokenType {
	
	PURCHASE,
	REFUND,
	OFFER,
	CASH_ACCESS;
}
