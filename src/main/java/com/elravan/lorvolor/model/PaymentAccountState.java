/*
 * Declares three states, ACTIVE, ABOUT_TO_EXPIRE and EXPIRED, with ordinals 0 to 2.
 */
package com.elravan.lorvolor.model;

public enum PaymentAccountState {
	ACTIVE, ABOUT_TO_EXPIRE, EXPIRED
}
