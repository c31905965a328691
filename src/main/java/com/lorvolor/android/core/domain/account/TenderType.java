/*
 * Describes one tender type as Jackson reads it: its account type and network type, an image path,
 * a list of metadata entries and whether it supports provisioning.
 */
package com.lorvolor.android.core.domain.account;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TenderType
{
    private PaymentAccountType accountType;
    private PaymentNetworkType networkType;
    private String  imagePath;
    /**
     * Starts as an empty list, so getMetaData returns non-null until a setter passes null.
     */
    private List<PaymentAccountMetaData> metaData = new ArrayList<PaymentAccountMetaData>();
    /**
     * This is a Boolean, so null means the JSON did not say and is distinct from false.
     */
    private Boolean supportsProvisioning;

    public PaymentAccountType getAccountType()
    {
        return accountType;
    }

    public void setAccountType(PaymentAccountType accountType)
    {
        this.accountType = accountType;
    }

    public PaymentNetworkType getNetworkType()
    {
        return networkType;
    }

    public void setNetworkType(PaymentNetworkType networkType)
    {
        this.networkType = networkType;
    }

    public String getImagePath()
    {
        return imagePath;
    }

    public void setImagePath(String imagePath)
    {
        this.imagePath = imagePath;
    }

    public List<PaymentAccountMetaData> getMetaData()
    {
        return metaData;
    }

    public void setMetaData(List<PaymentAccountMetaData> metaData)
    {
        this.metaData = metaData;
    }

    public void setSupportsProvisioning(Boolean supportsProvisioning)
    {
        this.supportsProvisioning = supportsProvisioning;
    }

    public Boolean getSupportsProvisioning()
    {
        return supportsProvisioning;
    }
}
