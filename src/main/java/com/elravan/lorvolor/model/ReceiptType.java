/*
 * Lists four receipt kinds as enum constants, with no fields or methods.
 */
package com.elravan.lorvolor.model;

public enum ReceiptType {
	PURCHASE, REFUND, CASH_WITHDRAWAL, CASH_DEPOSIT
}
