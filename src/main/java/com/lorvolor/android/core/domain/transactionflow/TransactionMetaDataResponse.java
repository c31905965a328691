/*
 * Bundles refundable receipts, eligible offers, transaction metadata, status and detail, the
 * current and next flow rules, the list of rule specifications, and the checkout token and
 * transaction key as a Jackson 1.x object with lettered keys a through k. Any part missing from
 * the JSON stays null, and unknown keys are skipped. It nests TransactionDetail,
 * TransactionMetaData, TransactionFlowRuleSpecification and TransactionKey from this package, so
 * changing a key string in those classes changes what this response reads.
 */
package com.lorvolor.android.core.domain.transactionflow;

import com.lorvolor.android.core.enums.transactionflow.TransactionFlowRule;
import com.lorvolor.android.core.enums.transactionflow.TransactionStatus;

import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TransactionMetaDataResponse {

    /**
     * The first five parts are separate objects; any of them may be absent from a payload, so each
     * getter may return null.
     */
    @JsonProperty("a")
    private RefundableReceipts refundableReceipts;
    @JsonProperty("b")
    private EligibleOffers eligibleOffers;
    @JsonProperty("c")
    private TransactionMetaData transactionMetaData;
    @JsonProperty("d")
    private TransactionStatus transactionStatus;
    @JsonProperty("e")
    private TransactionDetail transactionDetail;
    /**
     * Next and current rules are plain enum values; the full specification for the next step sits
     * separately under key k, and nothing here checks that its rule matches this one.
     */
    @JsonProperty("f")
    private TransactionFlowRule nextExecutingFlowRule;
    @JsonProperty("g")
    private TransactionFlowRule currentExecutingFlowRule;
    /**
     * Null when absent; the getter returns the stored list itself, so callers sorting or filtering
     * it in place change this response.
     */
    @JsonProperty("h")
    private List<TransactionFlowRuleSpecification> transactionFlowRuleSpecifications;
    /**
     * Same CheckoutToken and TransactionKey types as in TransactionMetaDataParameters, so values
     * read here can be set on a later parameters object without conversion.
     */
    @JsonProperty("i")
    private CheckoutToken checkoutToken;
    @JsonProperty("j")
    private TransactionKey transactionKey;
    /**
     * Kept apart from the list under h; nothing here requires it to be one of that list's entries.
     */
    @JsonProperty("k")
    private TransactionFlowRuleSpecification nextTransactionFlowRuleSpecification;

    public RefundableReceipts getRefundableReceipts() {
        return refundableReceipts;
    }

    public void setRefundableReceipts(RefundableReceipts refundableReceipts) {
        this.refundableReceipts = refundableReceipts;
    }

    public EligibleOffers getEligibleOffers() {
        return eligibleOffers;
    }

    public void setEligibleOffers(EligibleOffers eligibleOffers) {
        this.eligibleOffers = eligibleOffers;
    }

    public TransactionMetaData getTransactionMetaData() {
        return transactionMetaData;
    }

    public void setTransactionMetaData(TransactionMetaData transactionMetaData) {
        this.transactionMetaData = transactionMetaData;
    }

    public TransactionStatus getTransactionStatus() {
        return transactionStatus;
    }

    public void setTransactionStatus(TransactionStatus transactionStatus) {
        this.transactionStatus = transactionStatus;
    }

    public TransactionDetail getTransactionDetail() {
        return transactionDetail;
    }

    public void setTransactionDetail(TransactionDetail transactionDetail) {
        this.transactionDetail = transactionDetail;
    }

    public TransactionFlowRule getNextExecutingFlowRule() {
        return nextExecutingFlowRule;
    }

    public void setNextExecutingFlowRule(TransactionFlowRule nextExecutingFlowRule) {
        this.nextExecutingFlowRule = nextExecutingFlowRule;
    }

    public TransactionFlowRule getCurrentExecutingFlowRule() {
        return currentExecutingFlowRule;
    }

    public void setCurrentExecutingFlowRule(TransactionFlowRule currentExecutingFlowRule) {
        this.currentExecutingFlowRule = currentExecutingFlowRule;
    }

    public List<TransactionFlowRuleSpecification> getTransactionFlowRuleSpecifications() {
        return transactionFlowRuleSpecifications;
    }

    public void setTransactionFlowRuleSpecifications(List<TransactionFlowRuleSpecification> transactionFlowRuleSpecifications) {
        this.transactionFlowRuleSpecifications = transactionFlowRuleSpecifications;
    }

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

    public TransactionFlowRuleSpecification getNextTransactionFlowRuleSpecification() {
        return nextTransactionFlowRuleSpecification;
    }

    public void setNextTransactionFlowRuleSpecification(TransactionFlowRuleSpecification nextTransactionFlowRuleSpecification) {
        this.nextTransactionFlowRuleSpecification = nextTransactionFlowRuleSpecification;
    }
}
