/*
 * Carries one advertising network's display name, logo, type and links to a partner as a Jackson
 * bean whose fields map to keys a through f. Unknown keys are ignored on read. Setters store
 * values as given, with no null or format checks.
 */
package com.lorvolor.android.core.domain.transactionflow;

import com.lorvolor.android.core.enums.transactionflow.AdvertisingNetworkType;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown=true)
public class AdvertisingNetwork {

	@JsonProperty(value="a")
	private String advertisingNetworkDisplayName;
	
	@JsonProperty(value="b")
	private String advertisingNetworkLogoUri;
	
	/**
	 * ignoreUnknown covers unknown keys only. It does not relax how the value under "c" is matched
	 * to an AdvertisingNetworkType constant.
	 */
	@JsonProperty(value="c")
	private AdvertisingNetworkType advertisingNetworkType;
	
	@JsonProperty(value="d")
	private String advertisingNetworkUri;
	
	/**
	 * Keys "e" and "f" hold two separate URIs. partnerNetworkUri and partnerUri are independent
	 * fields, and this class keeps no link between them.
	 */
	@JsonProperty(value="e")
	private String partnerNetworkUri;
	
	@JsonProperty(value="f")
	private String partnerUri;

	public String getAdvertisingNetworkDisplayName() {
		return advertisingNetworkDisplayName;
	}

	public void setAdvertisingNetworkDisplayName(
			String advertisingNetworkDisplayName) {
		this.advertisingNetworkDisplayName = advertisingNetworkDisplayName;
	}

	public String getAdvertisingNetworkLogoUri() {
		return advertisingNetworkLogoUri;
	}

	public void setAdvertisingNetworkLogoUri(String advertisingNetworkLogoUri) {
		this.advertisingNetworkLogoUri = advertisingNetworkLogoUri;
	}

	public AdvertisingNetworkType getAdvertisingNetworkType() {
		return advertisingNetworkType;
	}

	public void setAdvertisingNetworkType(
			AdvertisingNetworkType advertisingNetworkType) {
		this.advertisingNetworkType = advertisingNetworkType;
	}

	public String getAdvertisingNetworkUri() {
		return advertisingNetworkUri;
	}

	public void setAdvertisingNetworkUri(String advertisingNetworkUri) {
		this.advertisingNetworkUri = advertisingNetworkUri;
	}

	public String getPartnerNetworkUri() {
		return partnerNetworkUri;
	}

	public void setPartnerNetworkUri(String partnerNetworkUri) {
		this.partnerNetworkUri = partnerNetworkUri;
	}

	public String getPartnerUri() {
		return partnerUri;
	}

	public void setPartnerUri(String partnerUri) {
		this.partnerUri = partnerUri;
	}
	
	
	
}
