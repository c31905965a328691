package com.elravan.lorvolor.model;

import com.elravan.lorvolor.common.Utils;

import org.appcelerator.kroll.KrollDict;

/**
 * Outcome of one payment or refund within a split-tender transaction, exposed to JavaScript
 * through serialize(). The amount and time fields hold whichever of the two took place.
 */
public class TransactionPaymentResultWithSplitTender implements ISerialize
{
	// Property
	// Paid amount
	private String paidOrRefundAmount;
	// Time of payment
	private String paidOrRefundTime;
	// LorvoLor transaction reference ID
	private String lorvolorReferenceId;
	// Payment account network type URI
	private String paymentAccountNetworkTypeUri;
	// Payment account type URI
	private String paymentAccountTypeUri;
	// Payment account URI
	private String paymentAccountUri;
	// Payment reference ID
	private String paymentRefId;
	// Payment status description
	private String paymentStatusDescription;
	// Payment status code
	private int paymentStatusCode;

	// Methods
	public KrollDict serialize()
	{
		// Passes this class literal, so a subclass instance is still serialized as this type.
		return Utils.serializeObject2(TransactionPaymentResultWithSplitTender.class, this);
	}

	/**
	 * @return the paidOrRefundAmount
	 */
	public String getPaidOrRefundAmount()
	{
	    return paidOrRefundAmount;
	}

	/**
	 * @param paidOrRefundAmount the paidOrRefundAmount to set
	 */
	public void setPaidOrRefundAmount(String paidOrRefundAmount)
	{
	    // The amount is kept as text; nothing here parses it or checks its range.
	    this.paidOrRefundAmount = paidOrRefundAmount;
	}

	/**
	 * @return the paidOrRefundTime
	 */
	public String getPaidOrRefundTime()
	{
	    return paidOrRefundTime;
	}

	/**
	 * @param paidOrRefundTime the paidOrRefundTime to set
	 */
	public void setPaidOrRefundTime(String paidOrRefundTime)
	{
	    this.paidOrRefundTime = paidOrRefundTime;
	}

	/**
	 * @return the lorvolorReferenceId
	 */
	public String getLorvolorReferenceId()
	{
	    return lorvolorReferenceId;
	}

	/**
	 * @param lorvolorReferenceId the lorvolorReferenceId to set
	 */
	public void setLorvolorReferenceId(String lorvolorReferenceId)
	{
	    this.lorvolorReferenceId = lorvolorReferenceId;
	}

	/**
	 * @return the paymentAccountNetworkTypeUri
	 */
	public String getPaymentAccountNetworkTypeUri()
	{
	    return paymentAccountNetworkTypeUri;
	}

	/**
	 * @param paymentAccountNetworkTypeUri the paymentAccountNetworkTypeUri to set
	 */
	public void setPaymentAccountNetworkTypeUri(String paymentAccountNetworkTypeUri)
	{
	    this.paymentAccountNetworkTypeUri = paymentAccountNetworkTypeUri;
	}

	/**
	 * @return the paymentAccountTypeUri
	 */
	public String getPaymentAccountTypeUri()
	{
	    return paymentAccountTypeUri;
	}

	/**
	 * @param paymentAccountTypeUri the paymentAccountTypeUri to set
	 */
	public void setPaymentAccountTypeUri(String paymentAccountTypeUri)
	{
	    this.paymentAccountTypeUri = paymentAccountTypeUri;
	}

	/**
	 * @return the paymentAccountUri
	 */
	public String getPaymentAccountUri()
	{
	    return paymentAccountUri;
	}

	/**
	 * @param accountUri the paymentAccountUri to set
	 */
	public void setPaymentAccountUri(String accountUri)
	{
	    // The parameter name differs from the field, but this sets paymentAccountUri.
	    this.paymentAccountUri = accountUri;
	}

	/**
	 * @return the paymentRefId
	 */
	public String getPaymentRefId()
	{
	    return paymentRefId;
	}

	/**
	 * @param paymentRefId the paymentRefId to set
	 */
	public void setPaymentRefId(String paymentRefId)
	{
	    this.paymentRefId = paymentRefId;
	}

	/**
	 * @return the paymentStatusDescription
	 */
	public String getPaymentStatusDescription()
	{
	    return paymentStatusDescription;
	}

	/**
	 * @param paymentStatusDescription the paymentStatusDescription to set
	 */
	public void setPaymentStatusDescription(String paymentStatusDescription)
	{
	    this.paymentStatusDescription = paymentStatusDescription;
	}

	/**
	 * @return the paymentStatusCode
	 */
	public int getPaymentStatusCode()
	{
	    // Returns 0 if the code was never set, because int fields default to 0, so a real status
	    // of 0 cannot be told apart from an unset one.
	    return paymentStatusCode;
	}

	/**
	 * @param paymentStatusCode the paymentStatusCode to set
	 */
	public void setPaymentStatusCode(int paymentStatusCode)
	{
	    this.paymentStatusCode = paymentStatusCode;
	}
}
