/*
 * Registration and activity flags of a device, bound from JSON.
 */
package com.lorvolor.android.core.domain;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DeviceState {

    /**
     * These are primitive booleans: an absent property leaves them false, unlike the Boolean
     * active in Customer, which stays null.
     */
    private boolean registered;
    private boolean active;

    public boolean isRegistered() {
        return registered;
    }

    public void setRegistered(boolean registered) {
        this.registered = registered;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }
}
