/*
 * Wraps a list of AccrualActivity entries under the bean property "accrualActivities".
 */
package com.lorvolor.android.core.domain.loyalty;

import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties( ignoreUnknown = true)
public class AccrualActivityList {
    /**
     * Null when the key is absent. The getter returns the stored list itself.
     */
    private List<AccrualActivity> accrualActivities;

    public List<AccrualActivity> getAccrualActivities() {
        return this.accrualActivities;
    }

    public void setAccrualActivities(List<AccrualActivity> accrualActivities) {
        this.accrualActivities = accrualActivities;
    }
}
