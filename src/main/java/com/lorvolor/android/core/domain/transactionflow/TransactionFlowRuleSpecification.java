/*
 * Describes one step of a transaction flow as a Jackson 1.x data object bound from JSON with short
 * lettered keys, a through z and then aa through ac. It holds the rule and transaction type, the
 * step number and whether the step may be skipped, status lists for before and after execution,
 * polling and retry settings, wait and timeout settings, and boolean flags named for expected
 * inputs and returned parts. Every method only stores or returns one field; no value is checked,
 * defaulted or cross-validated here, so callers must handle unset values themselves.
 */
package com.lorvolor.android.core.domain.transactionflow;

import com.lorvolor.android.core.enums.transactionflow.EligibleOfferType;
import com.lorvolor.android.core.enums.transactionflow.LifeCycleEventType;
import com.lorvolor.android.core.enums.transactionflow.TransactionFlowRule;
import com.lorvolor.android.core.enums.transactionflow.TransactionStatus;
import com.lorvolor.android.core.enums.transactionflow.TransactionType;

import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Keys not declared below are skipped when reading, so payloads with extra properties still bind.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TransactionFlowRuleSpecification {

    /**
     * Boolean flags are primitives: a key absent from the JSON leaves them false, so absence and
     * an explicit false cannot be told apart.
     */
    @JsonProperty("a")
    private boolean expectsCheckoutToken;
    @JsonProperty("b")
    private boolean expectsLorvolorReferenceId;
    /**
     * A plain int with no range check; an absent key gives 0, and nothing here enforces uniqueness
     * or order among steps held in a list.
     */
    @JsonProperty("c")
    private int stepNumber;
    @JsonProperty("d")
    private boolean stepOptional;
    /**
     * Both enum fields are null when their key is absent.
     */
    @JsonProperty("e")
    private TransactionFlowRule transactionFlowRule;
    @JsonProperty("f")
    private TransactionType transactionType;
    /**
     * List fields are null, not empty, when their key is absent, so callers iterating them must
     * test for null first.
     */
    @JsonProperty("g")
    private List<AdditionalData> additionalRuleProcessingMetaData;
    /**
     * A lifecycle event field independent of waitForPreExecutionEvent under key z; either may be
     * null.
     */
    @JsonProperty("h")
    private LifeCycleEventType blockUntilEvent;
    @JsonProperty("i")
    private EligibleOfferType eligibleOfferType;
    /**
     * Boxed Boolean, unlike the other flags, so it is null when the key is missing; unboxing a
     * null value, as in an if test, throws NullPointerException.
     */
    @JsonProperty("j")
    private Boolean executeRuleAfterTimeoutForPreExecutionEvent;
    /**
     * Held next to the polling status lists under p and q, but this class does not require those
     * lists to be set when this flag is true.
     */
    @JsonProperty("k")
    private boolean executeRuleAndPollForResult;
    @JsonProperty("l")
    private boolean expectsOffers;
    @JsonProperty("m")
    private boolean expectsPaymentTenders;
    @JsonProperty("n")
    private boolean expectsTransactionData;
    /**
     * Stored as given; a negative or zero count is not rejected here, and an absent key gives 0.
     */
    @JsonProperty("o")
    private int numberOfTimesToRetryRequest;
    /**
     * The error and success polling status lists are independent; nothing here prevents one status
     * from appearing in both.
     */
    @JsonProperty("p")
    private List<TransactionStatus> pollUntilTransactionErrorStatuses;
    @JsonProperty("q")
    private List<TransactionStatus> pollUntilTransactionSuccessStatuses;
    /**
     * Boxed Integer, so it is null when absent, whereas waitTime and
     * requestProcessingTimeInSeconds fall back to 0; code reading it into an int must handle null
     * first.
     */
    @JsonProperty("r")
    private Integer preExecutionEventWaitTime;
    /**
     * The only time field whose name states a unit; the other wait fields carry no unit in this
     * class.
     */
    @JsonProperty("s")
    private int requestProcessingTimeInSeconds;
    /**
     * The flags under t, u, v, w, ab and ac are separate booleans; each defaults to false when its
     * key is absent.
     */
    @JsonProperty("t")
    private boolean returnEligibleOffers;
    @JsonProperty("u")
    private boolean returnNextProcessingRule;
    @JsonProperty("v")
    private boolean returnTransactionDetails;
    @JsonProperty("w")
    private boolean returnTransactionStatus;
    /**
     * Before- and after-execution status lists are kept separately and may overlap or be empty.
     */
    @JsonProperty("x")
    private List<TransactionStatus> transactionStatusesAfterRuleExecution;
    @JsonProperty("y")
    private List<TransactionStatus> transactionStatusesBeforeRuleExecution;
    /**
     * Set independently of blockUntilEvent, preExecutionEventWaitTime and
     * executeRuleAfterTimeoutForPreExecutionEvent; no check here keeps them consistent.
     */
    @JsonProperty("z")
    private LifeCycleEventType waitForPreExecutionEvent;
    /**
     * Two-letter keys continue after z; renaming a Java field leaves the JSON unchanged, but
     * changing a key string breaks binding with payloads that use the old key.
     */
    @JsonProperty("aa")
    private int waitTime;
    @JsonProperty("ab")
    private boolean returnTransactionMetaData;
    /**
     * Last declared key; a new field needs an unused key string, since two fields sharing one
     * would clash in the JSON mapping.
     */
    @JsonProperty("ac")
    private boolean returnRefundableReceipts;

    public boolean isExpectsCheckoutToken() {
        return expectsCheckoutToken;
    }

    public void setExpectsCheckoutToken(boolean expectsCheckoutToken) {
        this.expectsCheckoutToken = expectsCheckoutToken;
    }

    public boolean isExpectsLorvolorReferenceId() {
        return expectsLorvolorReferenceId;
    }

    public void setExpectsLorvolorReferenceId(boolean expectsLorvolorReferenceId) {
        this.expectsLorvolorReferenceId = expectsLorvolorReferenceId;
    }

    public int getStepNumber() {
        return stepNumber;
    }

    public void setStepNumber(int stepNumber) {
        this.stepNumber = stepNumber;
    }

    public boolean isStepOptional() {
        return stepOptional;
    }

    public void setStepOptional(boolean stepOptional) {
        this.stepOptional = stepOptional;
    }

    public TransactionFlowRule getTransactionFlowRule() {
        return transactionFlowRule;
    }

    public void setTransactionFlowRule(TransactionFlowRule transactionFlowRule) {
        this.transactionFlowRule = transactionFlowRule;
    }

    public TransactionType getTransactionType() {
        return transactionType;
    }

    public void setTransactionType(TransactionType transactionType) {
        this.transactionType = transactionType;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made by the caller show in this
     * object.
     */
    public List<AdditionalData> getAdditionalRuleProcessingMetaData() {
        return additionalRuleProcessingMetaData;
    }

    public void setAdditionalRuleProcessingMetaData(List<AdditionalData> additionalRuleProcessingMetaData) {
        this.additionalRuleProcessingMetaData = additionalRuleProcessingMetaData;
    }

    public LifeCycleEventType getBlockUntilEvent() {
        return blockUntilEvent;
    }

    public void setBlockUntilEvent(LifeCycleEventType blockUntilEvent) {
        this.blockUntilEvent = blockUntilEvent;
    }

    public EligibleOfferType getEligibleOfferType() {
        return eligibleOfferType;
    }

    public void setEligibleOfferType(EligibleOfferType eligibleOfferType) {
        this.eligibleOfferType = eligibleOfferType;
    }

    /**
     * Returns the boxed value as stored, possibly null.
     */
    public Boolean getExecuteRuleAfterTimeoutForPreExecutionEvent() {
        return executeRuleAfterTimeoutForPreExecutionEvent;
    }

    public void setExecuteRuleAfterTimeoutForPreExecutionEvent(Boolean executeRuleAfterTimeoutForPreExecutionEvent) {
        this.executeRuleAfterTimeoutForPreExecutionEvent = executeRuleAfterTimeoutForPreExecutionEvent;
    }

    public boolean isExecuteRuleAndPollForResult() {
        return executeRuleAndPollForResult;
    }

    public void setExecuteRuleAndPollForResult(boolean executeRuleAndPollForResult) {
        this.executeRuleAndPollForResult = executeRuleAndPollForResult;
    }

    public boolean isExpectsOffers() {
        return expectsOffers;
    }

    public void setExpectsOffers(boolean expectsOffers) {
        this.expectsOffers = expectsOffers;
    }

    public boolean isExpectsPaymentTenders() {
        return expectsPaymentTenders;
    }

    public void setExpectsPaymentTenders(boolean expectsPaymentTenders) {
        this.expectsPaymentTenders = expectsPaymentTenders;
    }

    public boolean isExpectsTransactionData() {
        return expectsTransactionData;
    }

    public void setExpectsTransactionData(boolean expectsTransactionData) {
        this.expectsTransactionData = expectsTransactionData;
    }

    public int getNumberOfTimesToRetryRequest() {
        return numberOfTimesToRetryRequest;
    }

    public void setNumberOfTimesToRetryRequest(int numberOfTimesToRetryRequest) {
        this.numberOfTimesToRetryRequest = numberOfTimesToRetryRequest;
    }

    public List<TransactionStatus> getPollUntilTransactionErrorStatuses() {
        return pollUntilTransactionErrorStatuses;
    }

    public void setPollUntilTransactionErrorStatuses(List<TransactionStatus> pollUntilTransactionErrorStatuses) {
        this.pollUntilTransactionErrorStatuses = pollUntilTransactionErrorStatuses;
    }

    public List<TransactionStatus> getPollUntilTransactionSuccessStatuses() {
        return pollUntilTransactionSuccessStatuses;
    }

    public void setPollUntilTransactionSuccessStatuses(List<TransactionStatus> pollUntilTransactionSuccessStatuses) {
        this.pollUntilTransactionSuccessStatuses = pollUntilTransactionSuccessStatuses;
    }

    /**
     * Returns null when the key was absent; callers assigning the result to an int must check
     * first.
     */
    public Integer getPreExecutionEventWaitTime() {
        return preExecutionEventWaitTime;
    }

    public void setPreExecutionEventWaitTime(Integer preExecutionEventWaitTime) {
        this.preExecutionEventWaitTime = preExecutionEventWaitTime;
    }

    public int getRequestProcessingTimeInSeconds() {
        return requestProcessingTimeInSeconds;
    }

    public void setRequestProcessingTimeInSeconds(int requestProcessingTimeInSeconds) {
        this.requestProcessingTimeInSeconds = requestProcessingTimeInSeconds;
    }

    public boolean isReturnEligibleOffers() {
        return returnEligibleOffers;
    }

    public void setReturnEligibleOffers(boolean returnEligibleOffers) {
        this.returnEligibleOffers = returnEligibleOffers;
    }

    public boolean isReturnNextProcessingRule() {
        return returnNextProcessingRule;
    }

    public void setReturnNextProcessingRule(boolean returnNextProcessingRule) {
        this.returnNextProcessingRule = returnNextProcessingRule;
    }

    public boolean isReturnTransactionDetails() {
        return returnTransactionDetails;
    }

    public void setReturnTransactionDetails(boolean returnTransactionDetails) {
        this.returnTransactionDetails = returnTransactionDetails;
    }

    public boolean isReturnTransactionStatus() {
        return returnTransactionStatus;
    }

    public void setReturnTransactionStatus(boolean returnTransactionStatus) {
        this.returnTransactionStatus = returnTransactionStatus;
    }

    public List<TransactionStatus> getTransactionStatusesAfterRuleExecution() {
        return transactionStatusesAfterRuleExecution;
    }

    public void setTransactionStatusesAfterRuleExecution(List<TransactionStatus> transactionStatusesAfterRuleExecution) {
        this.transactionStatusesAfterRuleExecution = transactionStatusesAfterRuleExecution;
    }

    public List<TransactionStatus> getTransactionStatusesBeforeRuleExecution() {
        return transactionStatusesBeforeRuleExecution;
    }

    public void setTransactionStatusesBeforeRuleExecution(List<TransactionStatus> transactionStatusesBeforeRuleExecution) {
        this.transactionStatusesBeforeRuleExecution = transactionStatusesBeforeRuleExecution;
    }

    public LifeCycleEventType getWaitForPreExecutionEvent() {
        return waitForPreExecutionEvent;
    }

    public void setWaitForPreExecutionEvent(LifeCycleEventType waitForPreExecutionEvent) {
        this.waitForPreExecutionEvent = waitForPreExecutionEvent;
    }

    public int getWaitTime() {
        return waitTime;
    }

    public void setWaitTime(int waitTime) {
        this.waitTime = waitTime;
    }

    public boolean isReturnTransactionMetaData() {
        return returnTransactionMetaData;
    }

    public void setReturnTransactionMetaData(boolean returnTransactionMetaData) {
        this.returnTransactionMetaData = returnTransactionMetaData;
    }

    public boolean isReturnRefundableReceipts() {
        return returnRefundableReceipts;
    }

    public void setReturnRefundableReceipts(boolean returnRefundableReceipts) {
        this.returnRefundableReceipts = returnRefundableReceipts;
    }
}
