/*
 * Two program states; valueOf throws for any name other than ACTIVE or INACTIVE.
 */
package com.lorvolor.android.core.enums.loyalty;

public enum LoyaltyProgramStatus {
    ACTIVE, INACTIVE
}
