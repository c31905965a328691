/*
 * Declares an empty class with no fields or methods. It does not implement ISerialize.
 */
package com.elravan.lorvolor.model;

public class Transaction {
	
}
