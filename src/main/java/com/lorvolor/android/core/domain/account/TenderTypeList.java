/*
 * Wraps a list of TenderType entries. The list starts empty, so a response without tenderTypes
 * yields an empty list rather than null.
 */
package com.lorvolor.android.core.domain.account;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TenderTypeList
{
    private List<TenderType> tenderTypes = new ArrayList<TenderType>();

    public List<TenderType> getTenderTypes()
    {
        return tenderTypes;
    }

    public void setTenderTypes(List<TenderType> tenderTypes)
    {
        this.tenderTypes = tenderTypes;
    }
}
