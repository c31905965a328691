package com.lorvolor.android.core.domain.mobilecash;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CashTransactionResult {

    private CashAccessResult cashAccessResult;
	private MessageContent messageContent;

	/**
	 * Jackson needs this no-argument constructor, because declaring the other constructor would
	 * otherwise remove it.
	 */
	public CashTransactionResult() {

	}

	/**
	 * Leaves messageContent null until it is set separately.
	 */
	public CashTransactionResult(CashAccessResult cashAccessResult) {
		this.cashAccessResult = cashAccessResult;
	}

	/**
	 * Get messageContent
	 * @return getMessageContent()
	 */
	public MessageContent getMessageContent() {
		return messageContent;
	}

	/**
	 * Set MessageContent
	 * @param messageContent MessageContent
	 */
	public void setMessageContent(MessageContent messageContent) {
		this.messageContent = messageContent;
	}

	/**
	 * Get cash access result.
	 *
	 * @return cash access result.
	 */
	public CashAccessResult getCashAccessResult() {
		return cashAccessResult;
	}

	/**
	 * Set cash access result.
	 *
	 * @param cashAccessResult cash access result.
	 */
	public void setCashAccessResult(CashAccessResult cashAccessResult) {
		this.cashAccessResult = cashAccessResult;
	}

}
