/*
 * Lists the kinds of partner that can sponsor an offer, plus UNDEFINED.
 */
package com.elravan.lorvolor.model;

public enum OfferSponsorType
{
	ACCEPTANCE_PARTNER_SPONSOR,
	ISSUING_PARTNER_SPONSOR,
	ADVERTISING_PARTNER_SPONSOR,
	UNDEFINED
}
