/*
 * Receipt is a Jackson (org.codehaus) data holder for one receipt: item, offer, loyalty receipt
 * and payment result lists, a type and subtype, amounts, free text, and string ids that link it to
 * a terminal, a cashier and other receipts. Each field is carried under a one-letter JSON key, so
 * the wire format depends on those letters and not on the Java names. Getters and setters only
 * store and return values, and nothing here computes or checks totals or ids.
 */
package com.lorvolor.android.core.domain.transactionflow;

import com.lorvolor.android.core.enums.transactionflow.ReceiptType;
import com.lorvolor.android.core.enums.transactionflow.TransactionSubType;
import com.lorvolor.android.core.util.json.LorvolorDateDeserializer;
import com.lorvolor.android.core.util.json.LorvolorDateFormat;
import com.lorvolor.android.core.util.json.LorvolorDateSerializer;

import java.util.Date;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonDeserialize;
import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * Unknown JSON keys are skipped instead of failing the read, so a payload with extra keys still
 * loads. Keys that are absent leave their fields at the defaults: null for objects and lists, 0.0
 * for the doubles.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Receipt
{
    /**
     * The letters are the contract. Changing one breaks reading of existing payloads, and two
     * fields given the same letter would clash. They are not assigned in field order: for example,
     * terminalId takes "p" while createDate takes "h".
     */
    @JsonProperty("a")
    private AcceptanceLocation acceptanceLocation;

    @JsonProperty("b")
    private List<Item> items;

    /**
     * The capitalised field name is used as it stands. Jackson binds it to key "e" through the
     * annotation, so the field name never appears in the JSON.
     */
    @JsonProperty("e")
    private List<PaymentResult> PaymentResults;

    @JsonProperty("f")
    private ReceiptType receiptType;

    @JsonProperty("g")
    private String cashierId;

    @JsonProperty("p")
    private String terminalId;

    /**
     * Reading and writing are given the same pattern, so a date this class writes is in the form
     * it expects back. The custom serializer and deserializer are the ones that apply the pattern.
     */
    @LorvolorDateFormat(deserialize = "MM/dd/yyyy/HH/mm/zz", serialize = "MM/dd/yyyy/HH/mm/zz")
    @JsonDeserialize(using = LorvolorDateDeserializer.class)
    @JsonSerialize(using = LorvolorDateSerializer.class)
    @JsonProperty("h")
    private Date createDate;

    @JsonProperty("d")
    private List<Offer> offers;

    @JsonProperty("i")
    private String merchantTransactionReferenceId;

    @JsonProperty("j")
    private String originalReceiptId;

    @JsonProperty("k")
    private String lorvolorReferenceId;

    @JsonProperty("l")
    private String receiptId;

    @JsonProperty("c")
    private List<LoyaltyReceipt> loyaltyReceipts;

    /**
     * Amounts are primitive doubles, so an absent key reads as 0.0 and cannot be told apart from a
     * zero that was actually sent.
     */
    @JsonProperty("m")
    private double savings;

    @JsonProperty("n")
    private double subTotal;

    @JsonProperty("o")
    private double tax;

    @JsonProperty("q")
    private double tipAmount;

    @JsonProperty("r")
    private double totalAmount;

    @JsonProperty("s")
    private String otherTransactionTypeDescription;

    @JsonProperty("t")
    private TransactionSubType transactionSubType;

    @JsonProperty("u")
    private String externalReceiptUrl;

    @JsonProperty("v")
    private String receiptText;
    
	public AcceptanceLocation getAcceptanceLocation() {
		return acceptanceLocation;
	}

	public void setAcceptanceLocation(AcceptanceLocation acceptanceLocation) {
		this.acceptanceLocation = acceptanceLocation;
	}

	/**
	 * Returns the stored list itself, not a copy, so edits made through it change this receipt. It
	 * is null until set or read from JSON.
	 */
	public List<Item> getItems() {
		return items;
	}

	public void setItems(List<Item> items) {
		this.items = items;
	}

	public List<LoyaltyReceipt> getLoyaltyReceipts() {
		return loyaltyReceipts;
	}

	public void setLoyaltyReceipts(List<LoyaltyReceipt> loyaltyReceipts) {
		this.loyaltyReceipts = loyaltyReceipts;
	}

	public List<Offer> getOffers() {
		return offers;
	}

	public void setOffers(List<Offer> offers) {
		this.offers = offers;
	}

	public List<PaymentResult> getPaymentResults() {
		return PaymentResults;
	}

	/**
	 * The parameter differs from the field only in case, so the plain assignment targets the field
	 * without needing this.
	 */
	public void setPaymentResults(List<PaymentResult> paymentResults) {
		PaymentResults = paymentResults;
	}

	public ReceiptType getReceiptType() {
		return receiptType;
	}

	public void setReceiptType(ReceiptType receiptType) {
		this.receiptType = receiptType;
	}

	public String getCashierId() {
		return cashierId;
	}

	public void setCashierId(String cashierId) {
		this.cashierId = cashierId;
	}

	public Date getCreateDate() {
		return createDate;
	}

	public void setCreateDate(Date createDate) {
		this.createDate = createDate;
	}

	public String getMerchantTransactionReferenceId() {
		return merchantTransactionReferenceId;
	}

	public void setMerchantTransactionReferenceId(
			String merchantTransactionReferenceId) {
		this.merchantTransactionReferenceId = merchantTransactionReferenceId;
	}

	public String getOriginalReceiptId() {
		return originalReceiptId;
	}

	public void setOriginalReceiptId(String originalReceiptId) {
		this.originalReceiptId = originalReceiptId;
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

	public double getSavings() {
		return savings;
	}

	public void setSavings(double savings) {
		this.savings = savings;
	}

	public double getSubTotal() {
		return subTotal;
	}

	public void setSubTotal(double subTotal) {
		this.subTotal = subTotal;
	}

	public double getTax() {
		return tax;
	}

	public void setTax(double tax) {
		this.tax = tax;
	}

	public String getTerminalId() {
		return terminalId;
	}

	public void setTerminalId(String terminalId) {
		this.terminalId = terminalId;
	}

	public double getTipAmount() {
		return tipAmount;
	}

	public void setTipAmount(double tipAmount) {
		this.tipAmount = tipAmount;
	}

	public double getTotalAmount() {
		return totalAmount;
	}

	public void setTotalAmount(double totalAmount) {
		this.totalAmount = totalAmount;
	}

	public TransactionSubType getTransactionSubType() {
		return transactionSubType;
	}

	public void setTransactionSubType(TransactionSubType transactionSubType) {
		this.transactionSubType = transactionSubType;
	}

	public String getOtherTransactionTypeDescription() {
		return otherTransactionTypeDescription;
	}

	public void setOtherTransactionTypeDescription(
			String otherTransactionTypeDescription) {
		this.otherTransactionTypeDescription = otherTransactionTypeDescription;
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
