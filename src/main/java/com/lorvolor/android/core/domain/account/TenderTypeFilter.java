/*
 * Names an account type URI and a network type URI to filter tender types by, written to JSON with
 * null fields left out.
 */
package com.lorvolor.android.core.domain.account;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.map.annotate.JsonSerialize;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class TenderTypeFilter
{
    private String paymentAccountTypeUri;
    private String paymentAccountNetworkTypeUri;

    /**
     * The only constructor takes both URIs. Under NON_NULL a null one is dropped, so new
     * TenderTypeFilter("a", null) writes only paymentAccountTypeUri.
     */
    public TenderTypeFilter(String paymentAccountTypeUri, String paymentAccountNetworkTypeUri){
        this.paymentAccountTypeUri = paymentAccountTypeUri;
        this.paymentAccountNetworkTypeUri = paymentAccountNetworkTypeUri;
    }

    public String getPaymentAccountTypeUri()
    {
        return paymentAccountTypeUri;
    }

    public void setPaymentAccountTypeUri(String paymentAccountTypeUri)
    {
        this.paymentAccountTypeUri = paymentAccountTypeUri;
    }

    public String getPaymentAccountNetworkTypeUri()
    {
        return paymentAccountNetworkTypeUri;
    }

    public void setPaymentAccountNetworkTypeUri(String paymentAccountNetworkTypeUri)
    {
        this.paymentAccountNetworkTypeUri = paymentAccountNetworkTypeUri;
    }
}
