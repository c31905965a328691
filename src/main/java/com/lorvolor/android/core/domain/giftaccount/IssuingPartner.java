/*
 * Holds the three string fields of an issuing partner as Jackson 1.x binds them from JSON, using
 * the short keys "a", "b" and "c" instead of the field names.
 */
package com.lorvolor.android.core.domain.giftaccount;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class IssuingPartner {
    /**
     * The wire names come only from these annotations, so renaming a field leaves the JSON
     * unchanged, but editing a key breaks the mapping.
     */
    @JsonProperty("a")
    protected String issuingPartnerUri;
    @JsonProperty("b")
    protected String name;
    @JsonProperty("c")
    protected String partnerUri;

    public IssuingPartner() {
        super();
    }

    public String getIssuingPartnerUri() {
        return issuingPartnerUri;
    }

    public void setIssuingPartnerUri(String value) {
        this.issuingPartnerUri = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public String getPartnerUri() {
        return partnerUri;
    }

    public void setPartnerUri(String value) {
        this.partnerUri = value;
    }

}
