package com.lorvolor.android.core.domain.mobilecash;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * Unknown JSON fields are ignored, and any of the four fields may be absent and therefore null
 * after parsing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TransactionKey {

    private String instanceUri;
    private String lorvolorTransactionRefId;
    private String merchantTransactionRefId;

    private String receiptId;

    /**
     * Kept for Jackson, which creates the object through a no-argument constructor and then fills
     * it through the setters.
     */
    public TransactionKey() {

    }

    /**
     * Only the lorvolor reference is set; instanceUri, merchantTransactionRefId and receiptId stay
     * null.
     */
    public TransactionKey(String lorvolorTransactionRefId) {
        this.lorvolorTransactionRefId = lorvolorTransactionRefId;
    }

    /**
     * Get a instance uri.
     *
     * @return instanceUri instanceUri
     */
    public String getInstanceUri() {
        return instanceUri;
    }

    /**
     * Set a instance uri.
     *
     * @param value instanceUri
     */
    public void setInstanceUri(String value) {
        this.instanceUri = value;
    }

    /**
     * Get a lorvolor transaction ref id.
     *
     * @return lorvolorTransactionRefId
     */
    public String getLorvolorTransactionRefId() {
        return lorvolorTransactionRefId;
    }

    /**
     * Set a lorvolor transaction ref id.
     *
     * @param lorvolorTransactionRefId lorvolor transaction ref id
     */
    public void setLorvolorTransactionRefId(String lorvolorTransactionRefId) {
        this.lorvolorTransactionRefId = lorvolorTransactionRefId;
    }

    /**
     * Get a merchant ref id.
     *
     * @return merchantTransactionRefId merchant ref id.
     */
    public String getMerchantTransactionRefId() {
        return merchantTransactionRefId;
    }

    /**
     * Set the merchant ref id.
     *
     * @param merchantTransactionRefId merchant transaction ref id.
     */
    public void setMerchantTransactionRefId(String merchantTransactionRefId) {
        this.merchantTransactionRefId = merchantTransactionRefId;
    }

    /**
     * Get a receipt id.
     *
     * @return receiptId receipt id.
     */
    public String getReceiptId() {
        return receiptId;
    }

    /**
     * Set a receipt id.
     *
     * @param receiptId receipt id
     */
    public void setReceiptId(String receiptId) {
        this.receiptId = receiptId;
    }
}
