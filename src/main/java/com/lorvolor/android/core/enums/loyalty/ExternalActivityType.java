/*
 * Lists two external activity kinds; valueOf throws for any name not listed.
 */
package com.lorvolor.android.core.enums.loyalty;

public enum ExternalActivityType {
    SOCIAL_SHARE, CHECK_IN
}
