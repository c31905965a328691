/*
 * Holds one piece of offer content with labels for its channel, content type and view type, bound
 * from JSON with unknown properties skipped; each value is a string stored as given.
 */
package com.lorvolor.android.core.domain;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * This POJO is used as part of Offer Domain Object
 * 
 */
@JsonIgnoreProperties(ignoreUnknown=true)
public class OfferArtifact {

    /**
     * The JSON property name comes from the public getter and setter, not from this private field,
     * so renaming the field alone does not change the name used in JSON.
     */
    private String OfferArtifactChannelType;
    private String content;
    private String offerArtifactContentType;
    private String offerArtifactViewType;

    /**
     * @return the content
     */
    public String getContent() {
        return content;
    }

    /**
     * @param value the content to set
     */
    public void setContent(String value) {
        this.content = value;
    }

    public String getOfferArtifactChannelType() {
        return OfferArtifactChannelType;
    }

    public void setOfferArtifactChannelType(String offerArtifactChannelType) {
        OfferArtifactChannelType = offerArtifactChannelType;
    }

    public String getOfferArtifactContentType() {
        return offerArtifactContentType;
    }

    public void setOfferArtifactContentType(String offerArtifactContentType) {
        this.offerArtifactContentType = offerArtifactContentType;
    }

    public String getOfferArtifactViewType() {
        return offerArtifactViewType;
    }

    public void setOfferArtifactViewType(String offerArtifactViewType) {
        this.offerArtifactViewType = offerArtifactViewType;
    }

}
