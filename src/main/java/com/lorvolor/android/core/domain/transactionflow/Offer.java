/*
 * Describes one offer: its campaign, discount, expiry, refund and combine flags, URI and status,
 * mapped to keys a to g. The nested OfferCampaign under "a" is parsed by the same mapper, so its
 * own annotations apply inside this object. Accessors store and return values without checks.
 */
package com.lorvolor.android.core.domain.transactionflow;

import com.lorvolor.android.core.enums.transactionflow.OfferStatus;
import com.lorvolor.android.core.util.json.LorvolorDateDeserializer;
import com.lorvolor.android.core.util.json.LorvolorDateFormat;
import com.lorvolor.android.core.util.json.LorvolorDateSerializer;

import java.util.Date;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonDeserialize;
import org.codehaus.jackson.map.annotate.JsonSerialize;

@JsonIgnoreProperties(ignoreUnknown=true)
public class Offer {

	@JsonProperty(value="a")
	private OfferCampaign offerCampaign;
	
	@JsonProperty(value="b")
	private double discountAmount;
	
	@LorvolorDateFormat(deserialize="MM/dd/yyyy/HH/mm/zz", serialize="MM/dd/yyyy/HH/mm/zz" )
	@JsonProperty(value="c")
	@JsonDeserialize(using=LorvolorDateDeserializer.class)
	@JsonSerialize(using=LorvolorDateSerializer.class)
	private Date expiryDate;
	
	/**
	 * The getter and setter are named isIsRefundable and setIsRefundable so that, once the bean
	 * prefix is removed, they match the field name isRefundable and stay bound to key "d". Both
	 * boolean flags are primitives and default to false when their key is missing.
	 */
	@JsonProperty(value="d")
	private boolean isRefundable;
	
	@JsonProperty(value="e")
	private boolean offerCombinable;
	
	@JsonProperty(value="f")
	private String offerUri;
	
	@JsonProperty(value="g")
	private OfferStatus offerStatus;

	public OfferCampaign getOfferCampaign() {
		return offerCampaign;
	}

	public void setOfferCampaign(OfferCampaign offerCampaign) {
		this.offerCampaign = offerCampaign;
	}

	public double getDiscountAmount() {
		return discountAmount;
	}

	public void setDiscountAmount(double discountAmount) {
		this.discountAmount = discountAmount;
	}

	/**
	 * Returns the stored Date itself, so callers that change it change the offer's expiry.
	 */
	public Date getExpiryDate() {
		return expiryDate;
	}

	public void setExpiryDate(Date expiryDate) {
		this.expiryDate = expiryDate;
	}

	public boolean isIsRefundable() {
		return isRefundable;
	}

	public void setIsRefundable(boolean isRefundable) {
		this.isRefundable = isRefundable;
	}

	public boolean isOfferCombinable() {
		return offerCombinable;
	}

	public void setOfferCombinable(boolean offerCombinable) {
		this.offerCombinable = offerCombinable;
	}

	public String getOfferUri() {
		return offerUri;
	}

	public void setOfferUri(String offerUri) {
		this.offerUri = offerUri;
	}

	public OfferStatus getOfferStatus() {
		return offerStatus;
	}

	public void setOfferStatus(OfferStatus offerStatus) {
		this.offerStatus = offerStatus;
	}
	
	
}
