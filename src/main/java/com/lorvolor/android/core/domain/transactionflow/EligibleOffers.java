/*
 * Wraps a page of offers together with the date window and row indices that framed it, all mapped
 * to keys a through f. No method relates the fields to one another. Nothing checks that startIndex
 * is at most endIndex, that the list size fits maxNumberOfRows, or that startDate precedes
 * endDate.
 */
package com.lorvolor.android.core.domain.transactionflow;

import com.lorvolor.android.core.util.json.LorvolorDateDeserializer;
import com.lorvolor.android.core.util.json.LorvolorDateFormat;
import com.lorvolor.android.core.util.json.LorvolorDateSerializer;

import java.util.Date;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonDeserialize;
import org.codehaus.jackson.map.annotate.JsonSerialize;

@JsonIgnoreProperties(ignoreUnknown=true)
public class EligibleOffers {
	
	/**
	 * The getter returns this same list reference, so callers that add or remove offers change
	 * this object. The field is null when key "a" is absent.
	 */
	@JsonProperty(value="a")
	private List<Offer> offers;
	
	/**
	 * Uses a different pattern from the other classes here: day first, a two-digit year and no
	 * time-zone field. The zone applied when reading therefore rests with the deserializer.
	 */
	@LorvolorDateFormat(deserialize="dd-MM-yy-HH-mm", serialize="dd-MM-yy-HH-mm" )
	@JsonProperty(value="b")
	@JsonDeserialize(using=LorvolorDateDeserializer.class)
	@JsonSerialize(using=LorvolorDateSerializer.class)
	private Date endDate;

	/**
	 * Primitive ints, so an absent key reads as 0, the same as an explicit zero index or row
	 * count.
	 */
	@JsonProperty(value="c")
	private int endIndex;

	@JsonProperty(value="d")
	private int maxNumberOfRows;

	@LorvolorDateFormat(deserialize="dd-MM-yy-HH-mm", serialize="dd-MM-yy-HH-mm" )
	@JsonProperty(value="e")
	@JsonDeserialize(using=LorvolorDateDeserializer.class)
	@JsonSerialize(using=LorvolorDateSerializer.class)
	private Date startDate;

	@JsonProperty(value="f")
	private int startIndex;

	public List<Offer> getOffers() {
		return offers;
	}

	public void setOffers(List<Offer> offers) {
		this.offers = offers;
	}

	public Date getEndDate() {
		return endDate;
	}

	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}

	public int getEndIndex() {
		return endIndex;
	}

	public void setEndIndex(int endIndex) {
		this.endIndex = endIndex;
	}

	public int getMaxNumberOfRows() {
		return maxNumberOfRows;
	}

	public void setMaxNumberOfRows(int maxNumberOfRows) {
		this.maxNumberOfRows = maxNumberOfRows;
	}

	public Date getStartDate() {
		return startDate;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	public int getStartIndex() {
		return startIndex;
	}

	public void setStartIndex(int startIndex) {
		this.startIndex = startIndex;
	}

}
