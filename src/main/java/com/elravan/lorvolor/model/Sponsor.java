/*
 * Holds a sponsor's type, display name and logo URI as strings. Unlike Receipt and RefundRequest,
 * it converts them with Utils.serializeObject2 rather than serializeObject.
 */
package com.elravan.lorvolor.model;

import com.elravan.lorvolor.common.Utils;

import org.appcelerator.kroll.KrollDict;

public class Sponsor implements ISerialize{
	/**
	 * Stored as a String rather than a SponsorType, so any text is accepted.
	 */
	private String offerSponsorType;
	private String sponsorDisplayName;
	private String sponsorLogoUri;
	
	public String getOfferSponsorType() {
		return offerSponsorType;
	}
	public void setOfferSponsorType(String sponsorType) {
		this.offerSponsorType = sponsorType;
	}
	public String getSponsorDisplayName() {
		return sponsorDisplayName;
	}
	public void setSponsorDisplayName(String displayName) {
		this.sponsorDisplayName = displayName;
	}
	public String getSponsorLogoUri() {
		return sponsorLogoUri;
	}
	public void setSponsorLogoUri(String logoUri) {
		this.sponsorLogoUri = logoUri;
	}

	@Override
	public KrollDict serialize() {
		return Utils.serializeObject2(Sponsor.class, this);
	}
}
