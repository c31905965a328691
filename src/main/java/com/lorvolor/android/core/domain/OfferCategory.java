/*
 * Describes an offer category by URI, name and description, bound from JSON.
 */
package com.lorvolor.android.core.domain;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class OfferCategory {

    /**
     * offerCategoryUri is kept as an opaque string; nothing here resolves it.
     */
    private String offerCategoryUri;
    private String name;
    /**
     * All three fields are optional and stay null when missing from the JSON.
     */
    private String description;

    public String getOfferCategoryUri() {
        return offerCategoryUri;
    }

    public void setOfferCategoryUri(String offerCategoryUri) {
        this.offerCategoryUri = offerCategoryUri;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
