package com.elravan.lorvolor.model;

import com.elravan.lorvolor.common.Utils;

import java.util.List;
import java.util.Map;

import org.appcelerator.kroll.KrollDict;

/**
 * Transaction details for a split-tender payment, exposed to JavaScript through serialize(). Every
 * field stays null until its setter is called.
 */
public class TransactionInformationWithSplitTender implements ISerialize
{
	// Property
	// Merchant name
	private String merchantName;
	// Merchant logo Url
	private String merchantLogoUrl;
	// LorvoLor transaction reference ID
	private String lorvolorReferenceId;
	// Offers
	private List<Offer> offers;
	// Transaction amount
	private TransactionAmountWithSplitTender transactionAmount;
	// Store location
	private StoreLocation storeLocation;
	// Customer URI
	private String customerUri;
	// Discount
	private Map discountMap;
	// Merchant logo's "lastUpdateDate"
	private String merchantLogoLastUpdateDate;
	// Card Surface Discount Text
	private String cardSurfaceDiscountLabel;
	// Transaction Date & Time
	private String transactionDateTime;
	// Checkout type
	private String checkoutTokenType;
	/**
	 * Receipt data is held as a ReceiptCollection, unlike the other multi-item fields, which are
	 * plain Lists.
	 */
	private ReceiptCollection receiptList;
	
	// PTI list
	private List<PaymentTenderInformationWithSplitTender> paymentTenderInformation;
	
	// Methods
	public KrollDict serialize()
	{
		// Passes this class literal rather than getClass(), so the serializer is given this type
		// even when the instance is a subclass.
		return Utils.serializeObject2(TransactionInformationWithSplitTender.class, this);
	}

	/**
	 * @return the merchantName
	 */
	public String getMerchantName()
	{
	    return merchantName;
	}
	/**
	 * @param merchantName the merchantName to set
	 */
	public void setMerchantName(String merchantName)
	{
	    this.merchantName = merchantName;
	}
	/**
	 * @return the merchantLogoUrl
	 */
	public String getMerchantLogoUrl()
	{
	    return merchantLogoUrl;
	}
	/**
	 * @param merchantLogoUrl the merchantLogoUrl to set
	 */
	public void setMerchantLogoUrl(String merchantLogoUrl)
	{
	    this.merchantLogoUrl = merchantLogoUrl;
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
	 * @return the offers
	 */
	public List<Offer> getOffers()
	{
	    // Returns the stored list itself, not a copy, so changes made by the caller change this
	    // object.
	    return offers;
	}
	/**
	 * @param offers the offers to set
	 */
	public void setOffers(List<Offer> offers)
	{
	    // Keeps the caller's list reference, so later changes to that list show through
	    // getOffers(); null is accepted.
	    this.offers = offers;
	}
	/**
	 * @return the transactionAmount
	 */
	public TransactionAmountWithSplitTender getTransactionAmount()
	{
	    return transactionAmount;
	}
	/**
	 * @param transactionAmount the transactionAmount to set
	 */
	public void setTransactionAmount(TransactionAmountWithSplitTender transactionAmount)
	{
	    this.transactionAmount = transactionAmount;
	}
	/**
	 * @return the storeLocation
	 */
	public StoreLocation getStoreLocation()
	{
	    return storeLocation;
	}
	/**
	 * @param storeLocation the storeLocation to set
	 */
	public void setStoreLocation(StoreLocation storeLocation)
	{
	    this.storeLocation = storeLocation;
	}
	/**
	 * @return the customerUri
	 */
	public String getCustomerUri()
	{
	    return customerUri;
	}
	/**
	 * @param customerUri the customerUri to set
	 */
	public void setCustomerUri(String customerUri)
	{
	    this.customerUri = customerUri;
	}
	/**
	 * @return the discountMap
	 */
	public Map getDiscountMap()
	{
	    return discountMap;
	}
	/**
	 * @param discountMap the discountMap to set
	 */
	public void setDiscountMap(Map discountMap)
	{
	    // Raw Map with no key or value types, so callers must know what it holds.
	    this.discountMap = discountMap;
	}
	/**
	 * @return the merchantLogoLastUpdateDate
	 */
	public String getMerchantLogoLastUpdateDate()
	{
	    return merchantLogoLastUpdateDate;
	}
	/**
	 * @param merchantLogoLastUpdateDate the merchantLogoLastUpdateDate to set
	 */
	public void setMerchantLogoLastUpdateDate(String merchantLogoLastUpdateDate)
	{
	    this.merchantLogoLastUpdateDate = merchantLogoLastUpdateDate;
	}
	/**
	 * @return the cardSurfaceDiscountLabel
	 */
	public String getCardSurfaceDiscountLabel()
	{
	    return cardSurfaceDiscountLabel;
	}
	/**
	 * @param cardSurfaceDiscountLabel the cardSurfaceDiscountLabel to set
	 */
	public void setCardSurfaceDiscountLabel(String cardSurfaceDiscountLabel)
	{
	    this.cardSurfaceDiscountLabel = cardSurfaceDiscountLabel;
	}
	/**
	 * @return the transactionDateTime
	 */
	public String getTransactionDateTime()
	{
	    return transactionDateTime;
	}
	/**
	 * @param transactionDateTime the transactionDateTime to set
	 */
	public void setTransactionDateTime(String transactionDateTime)
	{
	    this.transactionDateTime = transactionDateTime;
	}
	/**
	 * @return the checkoutTokenType
	 */
	public String getCheckoutTokenType()
	{
	    return checkoutTokenType;
	}
	/**
	 * @param checkoutTokenType the checkoutTokenType to set
	 */
	public void setCheckoutTokenType(String checkoutTokenType)
	{
	    this.checkoutTokenType = checkoutTokenType;
	}
	/**
	 * @return the receiptList
	 */
	public ReceiptCollection getReceiptList()
	{
	    return receiptList;
	}
	/**
	 * @param receiptList the receiptList to set
	 */
	public void setReceiptList(ReceiptCollection receiptList)
	{
	    this.receiptList = receiptList;
	}
	/**
	 * @return the paymentTenderInformation
	 */
	public List<PaymentTenderInformationWithSplitTender> getPaymentTenderInformation()
	{
	    // Returns the stored list itself; the caller and this object share one list.
	    return paymentTenderInformation;
	}
	/**
	 * @param paymentTenderInformation the paymentTenderInformation to set
	 */
	public void setPaymentTenderInformation(List<PaymentTenderInformationWithSplitTender> paymentTenderInformation)
	{
	    // Stores the given reference without copying it or checking it for null.
	    this.paymentTenderInformation = paymentTenderInformation;
	}
}
