/*
 * A month choice as a display name and value pair, listed in PaymentAccountFilters.months.
 */
package com.lorvolor.android.core.domain;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Month {

    private String displayName;
    /**
     * value is a String, so it is kept exactly as received, with no numeric parsing.
     */
    private String value;

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
