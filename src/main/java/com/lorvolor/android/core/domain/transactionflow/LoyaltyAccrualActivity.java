/*
 * Records one loyalty accrual: which program and activity it belongs to, the points earned, and
 * the amount, time and weight of the transaction behind it. Fields map to keys a through h, and
 * unknown keys are dropped on read. Each accessor reads or writes its field directly, so an
 * instance reflects exactly what was parsed or set.
 */
package com.lorvolor.android.core.domain.transactionflow;

import com.lorvolor.android.core.enums.transactionflow.LoyaltyAccrualActivityType;
import com.lorvolor.android.core.util.json.LorvolorDateDeserializer;
import com.lorvolor.android.core.util.json.LorvolorDateFormat;
import com.lorvolor.android.core.util.json.LorvolorDateSerializer;

import java.util.Date;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonDeserialize;
import org.codehaus.jackson.map.annotate.JsonSerialize;

@JsonIgnoreProperties(ignoreUnknown=true)
public class LoyaltyAccrualActivity {

	@JsonProperty(value="a")
	private String accrualActivityUri;
	
	@JsonProperty(value="b")
	private LoyaltyAccrualActivityType loyaltyAccrualActivityType;
	
	@JsonProperty(value="c")
	private String loyaltyProgramUri;
	
	/**
	 * Key "d" here holds the reference id, while in LoyaltyReceipt "d" holds points. The same
	 * letter means different fields in the two payloads.
	 */
	@JsonProperty(value="d")
	private String lorvolorReferenceId;
	
	/**
	 * A primitive int, so an absent "e" leaves 0 points, which cannot be told apart from an
	 * activity that earned none.
	 */
	@JsonProperty(value="e")
	private int points;
	
	@JsonProperty(value="f")
	private double transactionAmount;
	
	/**
	 * Uses the same zone-bearing pattern for reading and writing, the same one used by
	 * AcceptancePartner and Offer.
	 */
	@LorvolorDateFormat(deserialize="MM/dd/yyyy/HH/mm/zz", serialize="MM/dd/yyyy/HH/mm/zz" )
	@JsonProperty(value="g")
	@JsonDeserialize(using=LorvolorDateDeserializer.class)
	@JsonSerialize(using=LorvolorDateSerializer.class)
	private Date transactionTime;
	
	/**
	 * An int weight under key "h". No range is enforced, so negative or zero values are stored as
	 * given.
	 */
	@JsonProperty(value="h")
	private int transactionWeight;

	public String getAccrualActivityUri() {
		return accrualActivityUri;
	}

	public void setAccrualActivityUri(String accrualActivityUri) {
		this.accrualActivityUri = accrualActivityUri;
	}

	public LoyaltyAccrualActivityType getLoyaltyAccrualActivityType() {
		return loyaltyAccrualActivityType;
	}

	public void setLoyaltyAccrualActivityType(
			LoyaltyAccrualActivityType loyaltyAccrualActivityType) {
		this.loyaltyAccrualActivityType = loyaltyAccrualActivityType;
	}

	public String getLoyaltyProgramUri() {
		return loyaltyProgramUri;
	}

	public void setLoyaltyProgramUri(String loyaltyProgramUri) {
		this.loyaltyProgramUri = loyaltyProgramUri;
	}

	public String getLorvolorReferenceId() {
		return lorvolorReferenceId;
	}

	public void setLorvolorReferenceId(String lorvolorReferenceId) {
		this.lorvolorReferenceId = lorvolorReferenceId;
	}

	public int getPoints() {
		return points;
	}

	public void setPoints(int points) {
		this.points = points;
	}

	public double getTransactionAmount() {
		return transactionAmount;
	}

	public void setTransactionAmount(double transactionAmount) {
		this.transactionAmount = transactionAmount;
	}

	/**
	 * Returns the stored Date, not a copy, so changing the result alters this activity's
	 * transaction time.
	 */
	public Date getTransactionTime() {
		return transactionTime;
	}

	public void setTransactionTime(Date transactionTime) {
		this.transactionTime = transactionTime;
	}

	public int getTransactionWeight() {
		return transactionWeight;
	}

	public void setTransactionWeight(int transactionWeight) {
		this.transactionWeight = transactionWeight;
	}

}
