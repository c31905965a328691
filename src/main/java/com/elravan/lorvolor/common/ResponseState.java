/*
 * Lists the eight outcome states a response can be reported with.
 */
package com.elravan.lorvolor.common;

public enum ResponseState {
	ERROR, FAILED, MFA, SUCCESS, CANCEL, END_SESSION,TIMEOUT, PENDING
}
