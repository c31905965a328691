/*
 * Holds the result of validating a user, read from JSON: an active flag, the customer URI and a
 * message.
 */
package com.lorvolor.android.core.domain;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ValidatedUser
{
    /**
     * Defaults to true, so a response without the flag counts as active; bean naming exposes it as
     * the property "active".
     */
    private boolean isActive = true;

    private String customerUri;

    private String message;


    public boolean isActive()
    {
        return isActive;
    }

    public void setActive(boolean isActive)
    {
        this.isActive = isActive;
    }

    public String getCustomerUri()
    {
        return customerUri;
    }

    public void setCustomerUri(String customerUri)
    {
        this.customerUri = customerUri;
    }

    public String getMessage()
    {
        return message;
    }

    public void setMessage(String message)
    {
        this.message = message;
    }

}
