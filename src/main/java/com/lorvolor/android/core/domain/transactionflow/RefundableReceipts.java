/*
 * Wraps a list of Receipt objects with the values that describe that page: start and end index, a
 * row cap, and start and end dates. Each Receipt inside the list under key "a" is read with
 * Receipt's own key mapping.
 */
package com.lorvolor.android.core.domain.transactionflow;

import com.lorvolor.android.core.util.json.LorvolorDateDeserializer;
import com.lorvolor.android.core.util.json.LorvolorDateFormat;
import com.lorvolor.android.core.util.json.LorvolorDateSerializer;

import java.util.Date;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonDeserialize;
import org.codehaus.jackson.map.annotate.JsonSerialize;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RefundableReceipts
{
    @JsonProperty("a")
    private List<Receipt> receipts;

    /**
     * Unlike ReceiptParameters, this class uses the month-first pattern with a zone for both
     * reading and writing.
     */
    @LorvolorDateFormat(deserialize = "MM/dd/yyyy/HH/mm/zz", serialize = "MM/dd/yyyy/HH/mm/zz")
    @JsonDeserialize(using = LorvolorDateDeserializer.class)
    @JsonSerialize(using = LorvolorDateSerializer.class)
    @JsonProperty("b")
    private Date endDate;

    /**
     * Nothing here relates endIndex to startIndex or to the list size. Callers cannot assume that
     * endIndex minus startIndex equals the number of receipts held.
     */
    @JsonProperty("c")
    private int endIndex;

    @JsonProperty("d")
    private int maxNumberOfRows;

    @LorvolorDateFormat(deserialize = "MM/dd/yyyy/HH/mm/zz", serialize = "MM/dd/yyyy/HH/mm/zz")
    @JsonDeserialize(using = LorvolorDateDeserializer.class)
    @JsonSerialize(using = LorvolorDateSerializer.class)
    @JsonProperty("e")
    private Date startDate;

    @JsonProperty("f")
    private int startIndex;

	/**
	 * Returns the stored list itself, so edits through it change this object. It is null when key
	 * "a" was absent.
	 */
	public List<Receipt> getReceipts() {
		return receipts;
	}

	public void setReceipts(List<Receipt> receipts) {
		this.receipts = receipts;
	}

	public Date getEndDate() {
		return endDate;
	}

	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}

	public int getEndIndex() {
		return endIndex;
	}

	public void setEndIndex(int endIndex) {
		this.endIndex = endIndex;
	}

	public int getMaxNumberOfRows() {
		return maxNumberOfRows;
	}

	public void setMaxNumberOfRows(int maxNumberOfRows) {
		this.maxNumberOfRows = maxNumberOfRows;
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
