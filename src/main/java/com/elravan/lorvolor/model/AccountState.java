/*
 * Lists three states an account can be in: expired, about to expire or active.
 */
package com.elravan.lorvolor.model;

public enum AccountState {
	EXPIRED,
	ABOUT_TO_EXPIRE,
	ACTIVE
}
