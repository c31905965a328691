/*
 * Carries the paging and filtering inputs of an offer query: channel types, a date window, a start
 * index and a row limit, each under a single-letter JSON key.
 */
package com.lorvolor.android.core.domain.transactionflow;

import com.lorvolor.android.core.enums.transactionflow.OfferArtifactChannelType;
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
 * Unknown JSON keys are ignored rather than making the read fail.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class OfferParameters {
	/**
	 * Null when key "a" is absent.
	 */
	@JsonProperty("a")
	private List<OfferArtifactChannelType> offerArtifactChannelTypes;
	/**
	 * The annotation names different patterns for the two directions: month, day, four-digit year,
	 * hour, minute and zone under deserialize, but day, month, two-digit year, hour and minute
	 * under serialize, so the written text puts the day first and carries no zone.
	 */
	@LorvolorDateFormat(deserialize = "MM/dd/yyyy/HH/mm/zz", serialize = "dd-MM-yy-HH-mm")
	@JsonProperty("b")
	@JsonDeserialize(using = LorvolorDateDeserializer.class)
	@JsonSerialize(using = LorvolorDateSerializer.class)
	private Date endDate;
	/**
	 * A primitive int, so a request without key "c" reads as 0.
	 */
	@JsonProperty("c")
	private int maxNumberOfRows;
	/**
	 * Uses the same pair of patterns as endDate; listing the serialize annotation before the
	 * deserialize one makes no difference to Jackson.
	 */
	@JsonProperty("d")
	@LorvolorDateFormat(deserialize = "MM/dd/yyyy/HH/mm/zz", serialize = "dd-MM-yy-HH-mm")
	@JsonSerialize(using = LorvolorDateSerializer.class)
	@JsonDeserialize(using = LorvolorDateDeserializer.class)
	private Date startDate;
	/**
	 * Also reads as 0 when key "e" is missing.
	 */
	@JsonProperty("e")
	private int startIndex;

	/**
	 * @return the offerArtifactChannelTypes
	 */
	public List<OfferArtifactChannelType> getOfferArtifactChannelTypes() {
		return offerArtifactChannelTypes;
	}

	/**
	 * @param offerArtifactChannelTypes
	 *            the offerArtifactChannelTypes to set
	 */
	public void setOfferArtifactChannelTypes(List<OfferArtifactChannelType> offerArtifactChannelTypes) {
		this.offerArtifactChannelTypes = offerArtifactChannelTypes;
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
	 * @return the maxNumberOfRows
	 */
	public int getMaxNumberOfRows() {
		return maxNumberOfRows;
	}

	/**
	 * @param maxNumberOfRows
	 *            the maxNumberOfRows to set
	 */
	public void setMaxNumberOfRows(int maxNumberOfRows) {
		this.maxNumberOfRows = maxNumberOfRows;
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
	 * @return the startIndex
	 */
	public int getStartIndex() {
		return startIndex;
	}

	/**
	 * @param startIndex
	 *            the startIndex to set
	 */
	public void setStartIndex(int startIndex) {
		this.startIndex = startIndex;
	}

}
