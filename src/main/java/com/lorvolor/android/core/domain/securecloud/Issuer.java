/*
 * Holds an issuer's issuerIISN number and name as Jackson reads them. The number is a primitive
 * int, so it reads 0 when absent and must fit in 32 bits.
 */
package com.lorvolor.android.core.domain.securecloud;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Issuer {

    private int issuerIISN;
    private String issuerName;

    public int getIssuerIISN() {
        return issuerIISN;
    }

    public void setIssuerIISN(int issuerIISN) {
        this.issuerIISN = issuerIISN;
    }

    public String getIssuerName() {
        return issuerName;
    }

    public void setIssuerName(String issuerName) {
        this.issuerName = issuerName;
    }
}
