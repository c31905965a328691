/*
 * Holds a partner's display and identification data as a plain Jackson-mapped bean: each field is
 * bound to a one-letter JSON key, and each getter and setter only reads or writes its field with
 * no checks. Unknown keys in incoming JSON are skipped, so extra keys from the server do not fail
 * the parse.
 */
package com.lorvolor.android.core.domain.transactionflow;

import com.lorvolor.android.core.util.json.LorvolorDateDeserializer;
import com.lorvolor.android.core.util.json.LorvolorDateFormat;
import com.lorvolor.android.core.util.json.LorvolorDateSerializer;

import java.util.Date;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonDeserialize;
import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * 
 * A Partner's UX and identification information
 *
 */
@JsonIgnoreProperties(ignoreUnknown=true)
public class AcceptancePartner {

	/**
	 * Key "a" on the wire. Renaming the Java field leaves the JSON unchanged, but changing the
	 * letter breaks compatibility with payloads that use the old key.
	 */
	@JsonProperty(value="a")
	private String logoUrl;
	
	/**
	 * Read and written through the custom Lorvolor date serializer pair. The same pattern is given
	 * for both directions, so a value is written back in the same text form it was read in.
	 */
	@LorvolorDateFormat(deserialize="MM/dd/yyyy/HH/mm/zz", serialize="MM/dd/yyyy/HH/mm/zz" )
	@JsonProperty(value="b")
	@JsonDeserialize(using=LorvolorDateDeserializer.class)
	@JsonSerialize(using=LorvolorDateSerializer.class)
	private Date modifiedTime;
	
	@JsonProperty(value="c")
	private String name;

	@JsonProperty(value="d")
	private String partnerUri;

	@JsonProperty(value="e")
	private String uri;
	
	/** This Field has the name to be shown to the end-user in the context of the Partner's discount. */
	@JsonProperty(value="f")
	private String cardSurfaceDiscountLabel;
	
	public String getLogoUrl() {
		return logoUrl;
	}
	public void setLogoUrl(String logoUrl) {
		this.logoUrl = logoUrl;
	}
	/**
	 * Returns the stored Date itself, not a copy, so mutating the result changes this partner's
	 * modified time.
	 */
	public Date getModifiedTime() {
		return modifiedTime;
	}
	public void setModifiedTime(Date modifiedTime) {
		this.modifiedTime = modifiedTime;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getPartnerUri() {
		return partnerUri;
	}
	public void setPartnerUri(String partnerUri) {
		this.partnerUri = partnerUri;
	}
	public String getUri() {
		return uri;
	}
	public void setUri(String uri) {
		this.uri = uri;
	}
	public String getCardSurfaceDiscountLabel() {
		return cardSurfaceDiscountLabel;
	}
	public void setCardSurfaceDiscountLabel(String cardSurfaceDiscountLabel) {
		this.cardSurfaceDiscountLabel = cardSurfaceDiscountLabel;
	}
	
	
}
