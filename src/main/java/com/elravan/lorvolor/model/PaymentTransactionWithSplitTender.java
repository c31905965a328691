/*
 * Holds a transaction id, a TransactionInformationWithSplitTender object, the current
 * PaymentResult, a list of earlier results and a list of failed offers, all with plain accessors,
 * and serializes through Utils.serializeObject2. It implements ISerialize directly rather than
 * extending PaymentTransaction, so code that takes a PaymentTransaction cannot receive it.
 */
package com.elravan.lorvolor.model;

import com.elravan.lorvolor.common.Utils;

import java.util.List;

import org.appcelerator.kroll.KrollDict;

// Single payment transaction that has the added capability of split tender
public class PaymentTransactionWithSplitTender implements ISerialize {
	
	private String transactionId;
	private TransactionInformationWithSplitTender transactionInformation;
	/**
	 * This field and previousPaymentResults use raw List, so the compiler checks no element type;
	 * the getters return raw lists and callers must cast each element.
	 */
	private List redemptionFailedOffers;
	/**
	 * Stored as accountUri but read and written through getPaymentAccountUri and
	 * setPaymentAccountUri.
	 */
	private String accountUri;
	private PaymentResult paymentResult;
	/**
	 * Held apart from paymentResult. Setting a new result does not move the old one into this
	 * list, so callers must keep the two in step.
	 */
	private List previousPaymentResults;
	
	public String getPaymentAccountUri() {
		return accountUri;
	}
	
	public void setPaymentAccountUri(String paymentAccountUri) {
		this.accountUri = paymentAccountUri;
	}
	public TransactionInformationWithSplitTender getTransactionInformation() {
		return transactionInformation;
	}
	
	public void setTransactionInformation(
			TransactionInformationWithSplitTender transactionInformation) {
		this.transactionInformation = transactionInformation;
	}
	
	/**
	 * 
	 * @return TransactionId
	 */
	public String getTransactionId()
	{
		return transactionId;
	}
	
	/**
	 * 
	 * @param transactionId
	 */
	public void setTransactionId(String transactionId)
	{
		this.transactionId = transactionId;
	}
	
	/**
	 * 
	 * @return PaymentResult
	 */
	public PaymentResult getPaymentResult()
	{
		return paymentResult;
	}
	
	/**
	 * 
	 * @param paymentResult
	 */
	public void setPaymentResult(PaymentResult paymentResult)
	{
		this.paymentResult = paymentResult;
	}
	
	/**
	 * 
	 * @return PreviousPaymentResults
	 */
	public List getPreviousPaymentResults()
	{
		return previousPaymentResults;
	}
	
	/**
	 * 
	 * @param previousPaymentResults
	 */
	public void setPreviousPaymentResults(List previousPaymentResults)
	{
		this.previousPaymentResults = previousPaymentResults;
	}

	
	/**
	 * 
	 * @return RedemptionFailedOffers
	 */
	public List getRedemptionFailedOffers()
	{
		return redemptionFailedOffers;
	}

	
	/**
	 * 
	 * @param redemptionFailedOffers
	 */
	public void setRedemptionFailedOffers(List redemptionFailedOffers)
	{
		this.redemptionFailedOffers = redemptionFailedOffers;
	}
	
	@Override
	public KrollDict serialize() {
		return Utils.serializeObject2(PaymentTransactionWithSplitTender.class, this);
	}
	

}
