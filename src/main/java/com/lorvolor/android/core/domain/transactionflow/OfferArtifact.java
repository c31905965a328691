/*
 * Holds one piece of offer content with its channel, content kind and view kind, mapped to keys a
 * to d for JSON with unknown keys ignored.
 */
package com.lorvolor.android.core.domain.transactionflow;

import com.lorvolor.android.core.enums.transactionflow.OfferArtifactChannelType;
import com.lorvolor.android.core.enums.transactionflow.OfferArtifactContentType;
import com.lorvolor.android.core.enums.transactionflow.OfferArtifactViewType;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown=true)
public class OfferArtifact {

	/**
	 * A raw string. The class stores content and offerArtifactContentType side by side and never
	 * checks one against the other.
	 */
	@JsonProperty(value="a")
	private String content;
	
	/**
	 * The three enum fields are independent of each other, so any combination of channel, content
	 * and view values can be set or parsed.
	 */
	@JsonProperty(value="b")
	private OfferArtifactChannelType offerArtifactChannelType;
	
	@JsonProperty(value="c")
	private OfferArtifactContentType offerArtifactContentType;
	
	@JsonProperty(value="d")
	private OfferArtifactViewType offerArtifactViewType;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public OfferArtifactChannelType getOfferArtifactChannelType() {
		return offerArtifactChannelType;
	}

	public void setOfferArtifactChannelType(
			OfferArtifactChannelType offerArtifactChannelType) {
		this.offerArtifactChannelType = offerArtifactChannelType;
	}

	public OfferArtifactContentType getOfferArtifactContentType() {
		return offerArtifactContentType;
	}

	public void setOfferArtifactContentType(
			OfferArtifactContentType offerArtifactContentType) {
		this.offerArtifactContentType = offerArtifactContentType;
	}

	public OfferArtifactViewType getOfferArtifactViewType() {
		return offerArtifactViewType;
	}

	public void setOfferArtifactViewType(OfferArtifactViewType offerArtifactViewType) {
		this.offerArtifactViewType = offerArtifactViewType;
	}
	
	
}
