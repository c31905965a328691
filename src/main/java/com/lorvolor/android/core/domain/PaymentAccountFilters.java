/*
 * Option lists for a payment account form: countries with their states, months and years, plus a
 * flag for image selection.
 */
package com.lorvolor.android.core.domain;

import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PaymentAccountFilters {

    private List<Country> countries;
    private List<Month> months;
    /**
     * Each list is null, not empty, when its property is absent.
     */
    private List<Year> years;
    /**
     * This is a primitive, so a missing imageSelectionEnabled reads as false.
     */
    private boolean imageSelectionEnabled;

    public List<Country> getCountries() {
        return countries;
    }

    public void setCountries(List<Country> countries) {
        this.countries = countries;
    }

    public List<Month> getMonths() {
        return months;
    }

    public void setMonths(List<Month> months) {
        this.months = months;
    }

    public List<Year> getYears() {
        return years;
    }

    public void setYears(List<Year> years) {
        this.years = years;
    }

    public boolean isImageSelectionEnabled() {
        return imageSelectionEnabled;
    }

    public void setImageSelectionEnabled(boolean imageSelectionEnabled) {
        this.imageSelectionEnabled = imageSelectionEnabled;
    }
}
