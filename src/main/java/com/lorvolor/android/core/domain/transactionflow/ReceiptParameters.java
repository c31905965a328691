/*
 * Holds the query for a receipt lookup: a date window, paging by start index and a row cap, and a
 * flag that selects refundable receipts. Fields map to one-letter JSON keys, and unknown keys are
 * ignored on read.
 */
package com.lorvolor.android.core.domain.transactionflow;

import com.lorvolor.android.core.util.json.LorvolorDateDeserializer;
import com.lorvolor.android.core.util.json.LorvolorDateFormat;
import com.lorvolor.android.core.util.json.LorvolorDateSerializer;

import java.util.Date;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonDeserialize;
import org.codehaus.jackson.map.annotate.JsonSerialize;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ReceiptParameters
{
    /**
     * Reading expects the month-first pattern with a zone, while writing uses a day-first,
     * two-digit-year form with no zone. Text this class writes is therefore not in the form it
     * reads back.
     */
    @LorvolorDateFormat(deserialize = "MM/dd/yyyy/HH/mm/zz", serialize = "dd-MM-yy-HH-mm")
    @JsonDeserialize(using = LorvolorDateDeserializer.class)
    @JsonSerialize(using = LorvolorDateSerializer.class)
    @JsonProperty("a")
    private Date endDate;

    /**
     * An absent key leaves the int fields at 0 and the flag at false, so a missing row cap reads
     * as 0.
     */
    @JsonProperty("b")
    private int maxNumberOfRows;

    @JsonProperty("c")
    private boolean retrieveRefundableReceipts;

    @LorvolorDateFormat(deserialize = "MM/dd/yyyy/HH/mm/zz", serialize = "dd-MM-yy-HH-mm")
    @JsonDeserialize(using = LorvolorDateDeserializer.class)
    @JsonSerialize(using = LorvolorDateSerializer.class)
    @JsonProperty("d")
    private Date startDate;

    @JsonProperty("e")
    private int startIndex;

	public Date getEndDate() {
		return endDate;
	}

	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}

	public int getMaxNumberOfRows() {
		return maxNumberOfRows;
	}

	public void setMaxNumberOfRows(int maxNumberOfRows) {
		this.maxNumberOfRows = maxNumberOfRows;
	}

	/**
	 * The boolean getter uses the is prefix. The explicit annotation fixes its JSON key to "c"
	 * whatever accessor naming Jackson applies.
	 */
	public boolean isRetrieveRefundableReceipts() {
		return retrieveRefundableReceipts;
	}

	public void setRetrieveRefundableReceipts(boolean retrieveRefundableReceipts) {
		this.retrieveRefundableReceipts = retrieveRefundableReceipts;
	}

	public Date getStartDate() {
		return startDate;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	public int getStartIndex() {
		return startIndex;
	}

	public void setStartIndex(int startIndex) {
		this.startIndex = startIndex;
	}    
}
