/*
 * Holds a short loyalty confirmation: the activity and program URIs, the activity type and the
 * points, as keys a to d with unknown keys ignored.
 */
package com.lorvolor.android.core.domain.transactionflow;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown=true)
public class LoyaltyReceipt {
	@JsonProperty(value="a")
	private String accrualActivityUri;
	
	/**
	 * A String, unlike the enum in LoyaltyAccrualActivity, so any text is accepted under "b" and
	 * no constant matching happens on read.
	 */
	@JsonProperty(value="b")
	private String loyaltyAccrualActivityType;
	
	@JsonProperty(value="c")
	private String loyaltyProgramUri;
	
	@JsonProperty(value="d")
	private int points;
	public String getAccrualActivityUri() {
		return accrualActivityUri;
	}

	public void setAccrualActivityUri(String accrualActivityUri) {
		this.accrualActivityUri = accrualActivityUri;
	}

	public String getLoyaltyAccrualActivityType() {
		return loyaltyAccrualActivityType;
	}

	public void setLoyaltyAccrualActivityType(String loyaltyAccrualActivityType) {
		this.loyaltyAccrualActivityType = loyaltyAccrualActivityType;
	}

	public String getLoyaltyProgramUri() {
		return loyaltyProgramUri;
	}

	public void setLoyaltyProgramUri(String loyaltyProgramUri) {
		this.loyaltyProgramUri = loyaltyProgramUri;
	}

	public int getPoints() {
		return points;
	}

	public void setPoints(int points) {
		this.points = points;
	}
}
