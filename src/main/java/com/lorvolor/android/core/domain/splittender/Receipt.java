/*
 * Carries one receipt as read from JSON. It holds the amount, paid amount, tax, tip and savings as
 * Strings, the receipt type and sub-type enums, reference and merchant IDs, the store location,
 * line items, offers, loyalty receipts and per-payment results. Each payment or refund recorded
 * against the receipt appears in transactionPaymentResults, so one receipt can list several
 * tenders. No @JsonProperty names are given, so JSON keys follow the getter and setter names, and
 * unknown keys are skipped. The class does no arithmetic, so the amounts are not checked against
 * one another here.
 */
package com.lorvolor.android.core.domain.splittender;

import com.lorvolor.android.core.domain.LineItem;
import com.lorvolor.android.core.domain.Offer;
import com.lorvolor.android.core.domain.StoreLocation;
import com.lorvolor.android.core.domain.loyalty.LoyaltyReceipt;
import com.lorvolor.android.core.enums.ReceiptType;
import com.lorvolor.android.core.enums.transactionflow.TransactionSubType;

import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Receipt {
    /**
     * Amounts are Strings exactly as sent, not numbers. A value like "12.50" stays text here, so
     * callers do the parsing, rounding and formatting.
     */
    private String amount;
    private String paidAmount;
    /**
     * Jackson binds enums by constant name. A value with no matching constant fails
     * deserialization instead of being skipped.
     */
    private ReceiptType receiptType;
    private TransactionSubType transactionSubType;
    private String lorvolorReferenceId;
    /**
     * The JSON key comes from the getOriginalReceiptId and setOriginalReceiptId accessors, not
     * from this capitalised private field name.
     */
    private String OriginalReceiptId;
    /**
     * The timestamp is kept as the raw String; no parsing or time zone handling happens in this
     * class.
     */
    private String createdTime;
    private String merchantTransactionId;
    private String savingsDiscount;
    private String tax;
    private String receiptId;
    private String merchantUri;
    private String tipAmount;
    /**
     * Nested objects and lists are null when absent, not empty, so check them before iterating.
     */
    private StoreLocation storeLocation;
    private List<LineItem> lineItems;
    private List<Offer> offers;
    private List<LoyaltyReceipt> loyaltyReceipts;
    /**
     * The receipt's free text is stored and returned unchanged.
     */
    private String receiptText;
    private String otherTransactionTypeDescription;
    /**
     * A link kept as a plain String; it is not validated here.
     */
    private String externalReceiptUrl;
    /**
     * Holds the payment or refund results tied to this receipt, which lets one receipt list
     * several tenders.
     */
    private List<TransactionPaymentResult> transactionPaymentResults;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getPaidAmount() {
        return paidAmount;
    }

    public void setPaidAmount(String paidAmount) {
        this.paidAmount = paidAmount;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public String getMerchantTransactionId() {
        return merchantTransactionId;
    }

    public void setMerchantTransactionId(String merchantTransactionId) {
        this.merchantTransactionId = merchantTransactionId;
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

    public String getSavingsDiscount() {
        return savingsDiscount;
    }

    public void setSavingsDiscount(String savingsDiscount) {
        this.savingsDiscount = savingsDiscount;
    }

    public String getTax() {
        return tax;
    }

    public void setTax(String tax) {
        this.tax = tax;
    }

    public String getMerchantUri() {
        return merchantUri;
    }

    public void setMerchantUri(String merchantUri) {
        this.merchantUri = merchantUri;
    }

    public StoreLocation getStoreLocation() {
        return storeLocation;
    }

    public void setStoreLocation(StoreLocation storeLocation) {
        this.storeLocation = storeLocation;
    }

    public List<LineItem> getLineItems() {
        return lineItems;
    }

    public void setLineItems(List<LineItem> lineItems) {
        this.lineItems = lineItems;
    }

    public ReceiptType getReceiptType() {
        return receiptType;
    }

    public void setReceiptType(ReceiptType receiptType) {
        this.receiptType = receiptType;
    }

    public String getOriginalReceiptId() {
        return OriginalReceiptId;
    }

    public void setOriginalReceiptId(String originalReceiptId) {
        // Assigns without "this." because the field and the parameter differ only in the case of
        // the first letter.
        OriginalReceiptId = originalReceiptId;
    }

    public List<Offer> getOffers() {
        return offers;
    }

    public void setOffers(List<Offer> offers) {
        this.offers = offers;
    }

    public String getTipAmount() {
        return tipAmount;
    }

    public void setTipAmount(String tipAmount) {
        this.tipAmount = tipAmount;
    }

    public List<TransactionPaymentResult> getTransactionPaymentResults() {
        return transactionPaymentResults;
    }

    public void setTransactionPaymentResults(List<TransactionPaymentResult> transactionPaymentResults) {
        this.transactionPaymentResults = transactionPaymentResults;
    }

    public List<LoyaltyReceipt> getLoyaltyReceipts() {
        return loyaltyReceipts;
    }

    public void setLoyaltyReceipts(List<LoyaltyReceipt> loyaltyReceipts) {
        this.loyaltyReceipts = loyaltyReceipts;
    }

    public String getOtherTransactionTypeDescription() {
        return otherTransactionTypeDescription;
    }

    public void setOtherTransactionTypeDescription(String otherTransactionTypeDescription) {
        this.otherTransactionTypeDescription = otherTransactionTypeDescription;
    }

    public TransactionSubType getTransactionSubType() {
        return transactionSubType;
    }

    public void setTransactionSubType(TransactionSubType transactionSubType) {
        this.transactionSubType = transactionSubType;
    }

    public String getExternalReceiptUrl() {
        return externalReceiptUrl;
    }

    public void setExternalReceiptUrl(String externalReceiptUrl) {
        this.externalReceiptUrl = externalReceiptUrl;
    }

    public String getReceiptText() {
        return receiptText;
    }

    public void setReceiptText(String receiptText) {
        this.receiptText = receiptText;
    }
}
