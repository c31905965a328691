package com.lorvolor.android.core.domain.transactionflow;

import com.lorvolor.android.core.enums.transactionflow.OfferProcessingPoint;
import com.lorvolor.android.core.enums.transactionflow.OfferType;
import com.lorvolor.android.core.util.json.LorvolorDateDeserializer;
import com.lorvolor.android.core.util.json.LorvolorDateFormat;
import com.lorvolor.android.core.util.json.LorvolorDateSerializer;

import java.util.Date;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonDeserialize;
import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * Keys in the payload that no field maps to are skipped instead of failing the parse, so new
 * server fields do not break reading this class.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class OfferCampaign {
	/**
	 * Each field travels under a one-letter key. Renaming the Java field is harmless, but changing
	 * the letter breaks the exchange. Letters are local to this class and mean other things in
	 * other types. List fields have no initializer, so each stays null when its key is missing.
	 */
	@JsonProperty("a")
	private List<AcceptanceLocation> acceptanceLocations;
	@JsonProperty("b")
	private List<OfferArtifact> offerArtifacts;
	@JsonProperty("c")
	private AdvertisingNetwork advertisingNetwork;
	@JsonProperty("d")
	private List<OfferCategory> offerCategories;
	@JsonProperty("e")
	private OfferCampaignRedemptionSpecification offerCampaignRedemptionSpecification;
	@JsonProperty("f")
	private OfferReward offerReward;
	@JsonProperty("g")
	private String checkoutTokenValue;
	/**
	 * Reading and writing use the same pattern here, so a date written by this class matches what
	 * it expects to read. Keep the two patterns equal when editing either.
	 */
	@LorvolorDateFormat(deserialize = "MM/dd/yyyy/HH/mm/zz", serialize = "MM/dd/yyyy/HH/mm/zz")
	@JsonProperty("h")
	@JsonDeserialize(using = LorvolorDateDeserializer.class)
	@JsonSerialize(using = LorvolorDateSerializer.class)
	private Date endDate;
	@JsonProperty("i")
	private String offerCampaignExternalId;
	@JsonProperty("j")
	private String offerCampaignUri;
	/**
	 * This is separate from the offer type inside the redemption specification. The two are set
	 * independently, and nothing here keeps them in agreement.
	 */
	@JsonProperty("k")
	private OfferType offerType;
	/**
	 * Uses the same pattern as the end date. Change both together so the campaign's dates share
	 * one format.
	 */
	@LorvolorDateFormat(deserialize = "MM/dd/yyyy/HH/mm/zz", serialize = "MM/dd/yyyy/HH/mm/zz")
	@JsonProperty("l")
	@JsonDeserialize(using = LorvolorDateDeserializer.class)
	@JsonSerialize(using = LorvolorDateSerializer.class)
	private Date startDate;
	@JsonProperty("m")
	private OfferProcessingPoint offerProcessingPoint;
	/**
	 * Null when key "n" is absent, like the other lists. Callers cannot rely on an empty list.
	 */
	@JsonProperty("n")
	private List<SkuItem> skuItems;

	/**
	 * @return the acceptanceLocations
	 */
	public List<AcceptanceLocation> getAcceptanceLocations() {
		return acceptanceLocations;
	}

	/**
	 * @param acceptanceLocations
	 *            the acceptanceLocations to set
	 */
	public void setAcceptanceLocations(List<AcceptanceLocation> acceptanceLocations) {
		this.acceptanceLocations = acceptanceLocations;
	}

	/**
	 * @return the offerArtifacts
	 */
	public List<OfferArtifact> getOfferArtifacts() {
		return offerArtifacts;
	}

	/**
	 * @param offerArtifacts
	 *            the offerArtifacts to set
	 */
	public void setOfferArtifacts(List<OfferArtifact> offerArtifacts) {
		this.offerArtifacts = offerArtifacts;
	}

	/**
	 * @return the advertisingNetwork
	 */
	public AdvertisingNetwork getAdvertisingNetwork() {
		return advertisingNetwork;
	}

	/**
	 * @param advertisingNetwork
	 *            the advertisingNetwork to set
	 */
	public void setAdvertisingNetwork(AdvertisingNetwork advertisingNetwork) {
		this.advertisingNetwork = advertisingNetwork;
	}

	/**
	 * @return the offerCategories
	 */
	public List<OfferCategory> getOfferCategories() {
		return offerCategories;
	}

	/**
	 * @param offerCategories
	 *            the offerCategories to set
	 */
	public void setOfferCategories(List<OfferCategory> offerCategories) {
		this.offerCategories = offerCategories;
	}

	/**
	 * @return the offerCampaignRedemptionSpecification
	 */
	public OfferCampaignRedemptionSpecification getOfferCampaignRedemptionSpecification() {
		return offerCampaignRedemptionSpecification;
	}

	/**
	 * @param offerCampaignRedemptionSpecification
	 *            the offerCampaignRedemptionSpecification to set
	 */
	public void setOfferCampaignRedemptionSpecification(
			OfferCampaignRedemptionSpecification offerCampaignRedemptionSpecification) {
		this.offerCampaignRedemptionSpecification = offerCampaignRedemptionSpecification;
	}

	/**
	 * @return the offerReward
	 */
	public OfferReward getOfferReward() {
		return offerReward;
	}

	/**
	 * @param offerReward
	 *            the offerReward to set
	 */
	public void setOfferReward(OfferReward offerReward) {
		this.offerReward = offerReward;
	}

	/**
	 * @return the checkoutTokenValue
	 */
	public String getCheckoutTokenValue() {
		return checkoutTokenValue;
	}

	/**
	 * @param checkoutTokenValue
	 *            the checkoutTokenValue to set
	 */
	public void setCheckoutTokenValue(String checkoutTokenValue) {
		this.checkoutTokenValue = checkoutTokenValue;
	}

	/**
	 * @return the endDate
	 */
	public Date getEndDate() {
		return endDate;
	}

	/**
	 * @param endDate
	 *            the endDate to set
	 */
	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}

	/**
	 * @return the offerCampaignExternalId
	 */
	public String getOfferCampaignExternalId() {
		return offerCampaignExternalId;
	}

	/**
	 * @param offerCampaignExternalId
	 *            the offerCampaignExternalId to set
	 */
	public void setOfferCampaignExternalId(String offerCampaignExternalId) {
		this.offerCampaignExternalId = offerCampaignExternalId;
	}

	/**
	 * @return the offerCampaignUri
	 */
	public String getOfferCampaignUri() {
		return offerCampaignUri;
	}

	/**
	 * @param offerCampaignUri
	 *            the offerCampaignUri to set
	 */
	public void setOfferCampaignUri(String offerCampaignUri) {
		this.offerCampaignUri = offerCampaignUri;
	}

	/**
	 * @return the offerType
	 */
	public OfferType getOfferType() {
		return offerType;
	}

	/**
	 * @param offerType
	 *            the offerType to set
	 */
	public void setOfferType(OfferType offerType) {
		this.offerType = offerType;
	}

	/**
	 * @return the startDate
	 */
	public Date getStartDate() {
		return startDate;
	}

	/**
	 * @param startDate
	 *            the startDate to set
	 */
	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	/**
	 * @return the offerProcessingPoint
	 */
	public OfferProcessingPoint getOfferProcessingPoint() {
		return offerProcessingPoint;
	}

	/**
	 * @param offerProcessingPoint
	 *            the offerProcessingPoint to set
	 */
	public void setOfferProcessingPoint(OfferProcessingPoint offerProcessingPoint) {
		this.offerProcessingPoint = offerProcessingPoint;
	}

	public List<SkuItem> getSkuItems() {
		return skuItems;
	}

	public void setSkuItems(List<SkuItem> skuItems) {
		this.skuItems = skuItems;
	}

}
