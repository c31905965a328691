/*
 * Pairs an external activity type with an integer weight and a URI, all mapped by their bean
 * names.
 */
package com.lorvolor.android.core.domain.loyalty;

import com.lorvolor.android.core.enums.loyalty.ExternalActivityType;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties( ignoreUnknown = true)
public class ExternalActivity {
    private ExternalActivityType externalActivityType;
    /**
     * Primitive, so it reads 0 when the JSON omits it.
     */
    private int externalActivityWeight;
    /**
     * Plain string with no format check.
     */
    private String externalActivityUri;

    public ExternalActivityType getExternalActivityType() {
        return externalActivityType;
    }

    public void setExternalActivityType(ExternalActivityType externalActivityType) {
        this.externalActivityType = externalActivityType;
    }

    public int getExternalActivityWeight() {
        return externalActivityWeight;
    }

    public void setExternalActivityWeight(int externalActivityWeight) {
        this.externalActivityWeight = externalActivityWeight;
    }

    public String getExternalActivityUri() {
        return externalActivityUri;
    }

    public void setExternalActivityUri(String externalActivityUri) {
        this.externalActivityUri = externalActivityUri;
    }
}
