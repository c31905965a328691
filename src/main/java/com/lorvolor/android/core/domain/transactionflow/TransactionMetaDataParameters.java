/*
 * Groups a checkout token, a transaction key, receipt and offer parameters and the executing flow
 * rule, each bound to a one-letter JSON key by Jackson 1.x. The keys do not follow declaration
 * order, so the letter, not the position, ties a field to the JSON. A rule specification is
 * carried alongside in a field marked @JsonIgnore.
 */
package com.lorvolor.android.core.domain.transactionflow;

import com.lorvolor.android.core.enums.transactionflow.TransactionFlowRule;

import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TransactionMetaDataParameters {

	@JsonProperty("a")
	private CheckoutToken checkoutToken;
	/**
	 * Key e sits between a and c in the source; reordering fields is harmless, but reusing a
	 * letter would clash.
	 */
	@JsonProperty("e")
	private TransactionFlowRule executingFlowRule;
	@JsonProperty("c")
	private ReceiptParameters receiptParameters;
	@JsonProperty("d")
	private OfferParameters offerParameters;
	@JsonProperty("b")
	private TransactionKey transactionKey;
	
	@JsonIgnore
	private TransactionFlowRuleSpecification transactionFlowRuleSpecification;
	
	public CheckoutToken getCheckoutToken() {
		return checkoutToken;
	}

	public void setCheckoutToken(CheckoutToken checkoutToken) {
		this.checkoutToken = checkoutToken;
	}

	public TransactionKey getTransactionKey() {
		return transactionKey;
	}

	public void setTransactionKey(TransactionKey transactionKey) {
		this.transactionKey = transactionKey;
	}

	public ReceiptParameters getReceiptParameters() {
		return receiptParameters;
	}

	public void setReceiptParameters(ReceiptParameters receiptParameters) {
		this.receiptParameters = receiptParameters;
	}

	public OfferParameters getOfferParameters() {
		return offerParameters;
	}

	public void setOfferParameters(OfferParameters offerParameters) {
		this.offerParameters = offerParameters;
	}

	public TransactionFlowRule getExecutingFlowRule() {
		return executingFlowRule;
	}

	public void setExecutingFlowRule(TransactionFlowRule executingFlowRule) {
		this.executingFlowRule = executingFlowRule;
	}

	public TransactionFlowRuleSpecification getTransactionFlowRuleSpecification() {
		return transactionFlowRuleSpecification;
	}

	public void setTransactionFlowRuleSpecification(TransactionFlowRuleSpecification transactionFlowRuleSpecification) {
		this.transactionFlowRuleSpecification = transactionFlowRuleSpecification;
	}
	
}
