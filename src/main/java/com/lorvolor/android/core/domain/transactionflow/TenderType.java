/*
 * A PaymentTender subtype that can be built empty, as Jackson needs when reading, or copied from a
 * tender.
 */
package com.lorvolor.android.core.domain.transactionflow;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TenderType extends PaymentTender
{
	public TenderType()
	{
		
	}
	/**
	 * Copies three values. A null tender throws NullPointerException.
	 */
	public TenderType(PaymentTender tender)
	{
		setPaymentAccountNetworkType(tender.getPaymentAccountNetworkType());
		setPaymentAccountType(tender.getPaymentAccountType());
		setSplitPaymentEnabled(tender.isSplitPaymentEnabled());
	}
}
