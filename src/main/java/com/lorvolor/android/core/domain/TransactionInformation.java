/*
 * Holds one transaction as Jackson reads it from JSON or writes it back, skipping unknown
 * properties. It bundles amount, store, merchant, tender, receipt, offer and discount data behind
 * plain accessors. Collections and nested objects follow three patterns. Some start non-null at
 * construction. discountMap is created and kept on first read. offers and selectedRedeemOfferUris
 * give back a fresh empty list when null, without storing it. The date is kept as the raw string
 * and becomes a PDDate only when read.
 */
package com.lorvolor.android.core.domain;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TransactionInformation
{

    /**
     * Starts as an empty list, as the amount and store below start as new objects, so these
     * getters return non-null until a setter passes null.
     */
    private List<PaymentTenderInformation> paymentTenderInformation = new ArrayList<PaymentTenderInformation>();

    private TransactionAmount transactionAmount = new TransactionAmount();

    private StoreLocation storeLocation = new StoreLocation();

    private String lorvolorTransactionRefId;

    private String customerUri;

    private String merchantName;

    private String merchantLogoLastUpdateDate;

    private String merchantLogoUrl;

    private String cardSurfaceDiscountLabel;

    private String transactionDateTime;

    private ReceiptList receiptList;

    private List<Offer> offers;

    private Map<String, String> discountMap;

    private  List<String> selectedRedeemOfferUris;

    private String checkoutTokenType;

    public TransactionAmount getTransactionAmount()
    {
        return transactionAmount;
    }

    public void setTransactionAmount(TransactionAmount transactionAmount)
    {
        this.transactionAmount = transactionAmount;
    }

    public StoreLocation getStoreLocation()
    {
        return storeLocation;
    }

    public void setStoreLocation(StoreLocation storeLocation)
    {
        this.storeLocation = storeLocation;
    }

    public String getLorvolorTransactionRefId()
    {
        return lorvolorTransactionRefId;
    }

    public void setLorvolorTransactionRefId(String lorvolorTransactionRefId)
    {
        this.lorvolorTransactionRefId = lorvolorTransactionRefId;
    }

    public String getCustomerUri()
    {
        return customerUri;
    }

    public void setCustomerUri(String customerUri)
    {
        this.customerUri = customerUri;
    }

    public String getMerchantName()
    {
        return merchantName;
    }

    public void setMerchantName(String merchantName)
    {
        this.merchantName = merchantName;
    }

    /**
     * Creates and keeps a HashMap on the first call, so entries put into the returned map stay on
     * this object.
     */
    public Map<String, String> getDiscountMap()
    {
        if (discountMap == null)
        {
            discountMap = new HashMap<String, String>();
        }
        return discountMap;
    }

    public String getMerchantLogoUrl()
    {
        return merchantLogoUrl;
    }

    public void setMerchantLogoUrl(String merchantLogoUrl)
    {
        this.merchantLogoUrl = merchantLogoUrl;
    }

    public String getMerchantLogoLastUpdateDate()
    {
        return merchantLogoLastUpdateDate;
    }

    public void setMerchantLogoLastUpdateDate(String merchantLogoLastUpdateDate)
    {
        this.merchantLogoLastUpdateDate = merchantLogoLastUpdateDate;
    }

    public String getCardSurfaceDiscountLabel()
    {
        return cardSurfaceDiscountLabel;
    }

    public void setCardSurfaceDiscountLabel(String cardSurfaceDiscountLabel)
    {
        this.cardSurfaceDiscountLabel = cardSurfaceDiscountLabel;
    }

    /**
     * Builds a new PDDate from the stored string on every call, while the setter takes a String,
     * so the stored value stays the raw text.
     */
    public PDDate getTransactionDateTime()
    {
        PDDate createdPDDate = new PDDate(transactionDateTime);
        return createdPDDate;
    }

    public void setTransactionDateTime(String transactionDateTime)
    {
        this.transactionDateTime = transactionDateTime;
    }


    public ReceiptList getReceiptList()
    {
        return receiptList;
    }

    public void setReceiptList(ReceiptList receiptList)
    {
        this.receiptList = receiptList;
    }

    public List<PaymentTenderInformation> getPaymentTenderInformation()
    {
        return paymentTenderInformation;
    }

    public void setPaymentTenderInformation(List<PaymentTenderInformation> paymentTenderInformation)
    {
        this.paymentTenderInformation = paymentTenderInformation;
    }

    public String getCheckoutTokenType()
    {
        return checkoutTokenType;
    }

    public void setCheckoutTokenType(String checkoutTokenType)
    {
        this.checkoutTokenType = checkoutTokenType;
    }

    public void setDiscountMap(Map<String, String> discountMap)
    {
        this.discountMap = discountMap;
    }

    /**
     * When no list was set, returns a new empty list that is not stored, so items added to it are
     * not kept on this object; attach offers through setOffers.
     */
    public List<Offer> getOffers()
    {
        return offers == null ? new ArrayList<Offer>() : offers;
    }

    public void setOffers(List<Offer> offers)
    {
        this.offers = offers;
    }

    /**
     * Same rule as getOffers: a null field yields an empty list that is not kept.
     */
    public List<String> getSelectedRedeemOfferUris()
    {
        return selectedRedeemOfferUris == null ? new ArrayList<String>() : selectedRedeemOfferUris;
    }

    public void setSelectedRedeemOfferUris(List<String> selectedRedeemOfferUris)
    {
        this.selectedRedeemOfferUris = selectedRedeemOfferUris;
    }
}
