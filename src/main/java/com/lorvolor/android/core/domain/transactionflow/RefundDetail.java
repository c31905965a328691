/*
 * Holds four string references: a merchant transaction reference, an acceptance partner URI, a
 * reference id and a receipt id. Each maps to a one-letter JSON key, unknown keys are ignored, and
 * any absent key leaves its field null.
 */
package com.lorvolor.android.core.domain.transactionflow;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RefundDetail {
	
	/**
	 * Key letters are chosen per class. Here "a" is the merchant reference, while Receipt puts its
	 * own merchant reference under "i".
	 */
	@JsonProperty("a")
	private String merchantTransactionRefId;
	
	@JsonProperty("b")
	private String acceptancePartnerUri;
	
	@JsonProperty("c")
	private String lorvolorReferenceId;
	
	@JsonProperty("d")
	private String receiptId;

	public String getMerchantTransactionRefId() {
		return merchantTransactionRefId;
	}

	public void setMerchantTransactionRefId(String merchantTransactionRefId) {
		this.merchantTransactionRefId = merchantTransactionRefId;
	}

	public String getAcceptancePartnerUri() {
		return acceptancePartnerUri;
	}

	public void setAcceptancePartnerUri(String acceptancePartnerUri) {
		this.acceptancePartnerUri = acceptancePartnerUri;
	}

	public String getLorvolorReferenceId() {
		return lorvolorReferenceId;
	}

	public void setLorvolorReferenceId(String lorvolorReferenceId) {
		this.lorvolorReferenceId = lorvolorReferenceId;
	}

	public String getReceiptId() {
		return receiptId;
	}

	public void setReceiptId(String receiptId) {
		this.receiptId = receiptId;
	}
}
