/*
 * Holds either a username and password or a PIN and checks that the needed values are present. Its
 * getters may return a SHA-512 hash instead of the raw value, depending on flags in the
 * application config.
 */
package com.lorvolor.android.core.domain;

import com.lorvolor.android.config.LorvolorApplicationConfig;
import com.lorvolor.android.core.exception.LorvolorClientException;
import com.lorvolor.android.core.util.EncryptionStrategy;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class UserCredentials
{
    private String username;

    private String password;

    private String pin;

    public UserCredentials()
    {
    }

    public UserCredentials(String username, String password)
    {
        this.username = username;
        this.password = password;
    }

    public UserCredentials(String pin)
    {
        this.pin = pin;
    }

    public String getUsername()
    {
        return username;
    }

    public void setUsername(String username)
    {
        this.username = username;
    }

    /**
     * When the value is non-empty and the config enables password encryption, returns
     * EncryptionStrategy.hash(password, "SHA-512") instead of the raw text; null or empty values
     * come back unchanged. Jackson reads through getters, so serialized output carries this same
     * form.
     */
    public String getPassword()
    {
        return (password != null && !password.equals("") && LorvolorApplicationConfig.getLorvolorApplicationConfig().isEncryptPassword()) ? EncryptionStrategy
                .hash(password, "SHA-512") : password;
    }

    public void setPassword(String password)
    {
        this.password = password;
    }

    /**
     * Follows the same rule as getPassword, but the passcode encryption flag decides.
     */
    public String getPin()
    {
        return (pin != null && !pin.equals("") && LorvolorApplicationConfig.getLorvolorApplicationConfig().isEncryptPasscode()) ? EncryptionStrategy.hash(pin,
                "SHA-512") : pin;
    }

    public void setPin(String pin)
    {
        this.pin = pin;
    }

    /**
     * Reads the raw field rather than the getter, so it checks what was set, and throws
     * LorvolorClientException with PARAM_REQUIRED on null or empty.
     */
    public void validatePin()
    {
        if (pin == null || pin.equals(""))
        {
            throw new LorvolorClientException(LorvolorClientException.PARAM_REQUIRED, "PIN is null or empty",
                    "Pin is null or empty");
        }
    }

    /**
     * Checks the username before the password, so when both are missing only the username error is
     * thrown.
     */
    public void validateUsernamePassword()
    {
        if (username == null || username.equals(""))
        {
            throw new LorvolorClientException(LorvolorClientException.PARAM_REQUIRED, "The Username is Null or Empty",
                    "The Username is Null or Empty");
        }
        if (password == null || password.equals(""))
        {
            throw new LorvolorClientException(LorvolorClientException.PARAM_REQUIRED, "The Password is Null or Empty",
                    "The Password is Null or Empty");
        }

    }

}
