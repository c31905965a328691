/*
 * Wraps a single reference-id string bound to JSON key a by Jackson 1.x; it stays null when the
 * key is absent, and unknown keys are ignored.
 */
package com.lorvolor.android.core.domain.transactionflow;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TransactionKey {
	
	@JsonProperty("a")
	private String lorvolorReferenceId;

	public String getLorvolorReferenceId() {
		return lorvolorReferenceId;
	}

	public void setLorvolorReferenceId(String lorvolorReferenceId) {
		this.lorvolorReferenceId = lorvolorReferenceId;
	}
	
}
