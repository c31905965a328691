/*
 * A country choice as a displayName and value pair, the same shape Month uses, plus its list of
 * State entries; PaymentAccountFilters holds a list of these.
 */
package com.lorvolor.android.core.domain;

import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Country {

    private String displayName;
    private String value;
    /**
     * This list is null, not empty, when the JSON has no states property.
     */
    private List<State> states;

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

    public List<State> getStates() {
        return states;
    }

    public void setStates(List<State> states) {
        this.states = states;
    }
}
