/*
 * Bundles the details of one transaction: the merchant name and logo, the reference ID, the
 * customer URI, the store location, the TransactionAmount, offers, a discount map, the tender
 * options and the ReceiptList. PaymentTransaction holds one of these, and Jackson fills the nested
 * amount and receipt objects in the same pass while skipping unknown keys. Dates and labels stay
 * raw Strings, so any parsing or display formatting happens in callers.
 */
package com.lorvolor.android.core.domain.splittender;

import com.lorvolor.android.core.domain.Offer;
import com.lorvolor.android.core.domain.StoreLocation;
import com.lorvolor.android.core.enums.transactionflow.CheckoutTokenType;

import java.util.List;
import java.util.Map;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TransactionInformation {

    private String merchantName;
    private String lorvolorReferenceId;
    /**
     * The receipts for this transaction as a paged list; null when the payload carries none.
     */
    private ReceiptList receiptList;
    /**
     * Null when absent. Reading a figure through it needs a null check first, even though the
     * amounts inside are primitives.
     */
    private TransactionAmount transactionAmount;
    /**
     * Null when absent, not an empty list.
     */
    private List<Offer> offers;
    /**
     * The unqualified type resolves to the splittender PaymentTenderInformation in this package,
     * not the shared base class, so each element carries the splitPaymentEnabled flag.
     */
    private List<PaymentTenderInformation> paymentTenderInformation;
    private StoreLocation storeLocation;
    private String merchantLogoUrl;
    private String customerUri;
    /**
     * Maps String keys to String values as sent; neither side is parsed, and the map is null if
     * the key is absent.
     */
    private Map<String, String> discountMap;
    /**
     * Raw String, not parsed here.
     */
    private String merchantLogoLastUpdateDate;
    private String cardSurfaceDiscountLabel;
    /**
     * Kept as sent; no parsing or time zone handling happens here.
     */
    private String transactionDateTime;
    /**
     * Bound by constant name; an unrecognised value fails deserialization.
     */
    private CheckoutTokenType checkoutTokenType;

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public String getMerchantLogoUrl() {
        return merchantLogoUrl;
    }

    public void setMerchantLogoUrl(String merchantLogoUrl) {
        this.merchantLogoUrl = merchantLogoUrl;
    }

    public String getLorvolorReferenceId() {
        return lorvolorReferenceId;
    }

    public void setLorvolorReferenceId(String lorvolorReferenceId) {
        this.lorvolorReferenceId = lorvolorReferenceId;
    }

    public List<Offer> getOffers() {
        return offers;
    }

    public void setOffers(List<Offer> offers) {
        this.offers = offers;
    }

    public TransactionAmount getTransactionAmount() {
        return transactionAmount;
    }

    public void setTransactionAmount(TransactionAmount transactionAmount) {
        this.transactionAmount = transactionAmount;
    }

    public StoreLocation getStoreLocation() {
        return storeLocation;
    }

    public void setStoreLocation(StoreLocation storeLocation) {
        this.storeLocation = storeLocation;
    }

    public String getCustomerUri() {
        return customerUri;
    }

    public void setCustomerUri(String customerUri) {
        this.customerUri = customerUri;
    }

    public Map<String, String> getDiscountMap() {
        return discountMap;
    }

    public void setDiscountMap(Map<String, String> discountMap) {
        this.discountMap = discountMap;
    }

    public String getMerchantLogoLastUpdateDate() {
        return merchantLogoLastUpdateDate;
    }

    public void setMerchantLogoLastUpdateDate(String merchantLogoLastUpdateDate) {
        this.merchantLogoLastUpdateDate = merchantLogoLastUpdateDate;
    }

    public String getCardSurfaceDiscountLabel() {
        return cardSurfaceDiscountLabel;
    }

    public void setCardSurfaceDiscountLabel(String cardSurfaceDiscountLabel) {
        this.cardSurfaceDiscountLabel = cardSurfaceDiscountLabel;
    }

    public String getTransactionDateTime() {
        return transactionDateTime;
    }

    public void setTransactionDateTime(String transactionDateTime) {
        this.transactionDateTime = transactionDateTime;
    }

    public CheckoutTokenType getCheckoutTokenType() {
        return checkoutTokenType;
    }

    public void setCheckoutTokenType(CheckoutTokenType checkoutTokenType) {
        this.checkoutTokenType = checkoutTokenType;
    }

    public ReceiptList getReceiptList() {
        return receiptList;
    }

    public void setReceiptList(ReceiptList receiptList) {
        this.receiptList = receiptList;
    }

    public List<PaymentTenderInformation> getPaymentTenderInformation() {
        return paymentTenderInformation;
    }

    public void setPaymentTenderInformation(List<PaymentTenderInformation> paymentTenderInformation) {
        this.paymentTenderInformation = paymentTenderInformation;
    }
}
