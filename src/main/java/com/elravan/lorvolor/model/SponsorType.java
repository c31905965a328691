/*
 * Names three kinds of offer sponsor as enum constants, with no other members.
 */
package com.elravan.lorvolor.model;

public enum SponsorType {
	ACCEPTANCE_PARTNER_SPONSOR,
	ISSUING_PARTNER_SPONSOR,
	ADVERTISING_PARTNER_SPONSOR	
}
