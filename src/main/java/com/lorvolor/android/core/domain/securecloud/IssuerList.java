/*
 * Wraps the list of Issuer entries read from JSON; the list is null, not empty, when the property
 * is missing.
 */
package com.lorvolor.android.core.domain.securecloud;

import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class IssuerList {

    private List<Issuer> issuers;

    public List<Issuer> getIssuers() {
        return issuers;
    }

    public void setIssuers(List<Issuer> issuers) {
        this.issuers = issuers;
    }
}
