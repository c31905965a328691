/*
 * Three states a points post can be in; valueOf rejects any other name.
 */
package com.lorvolor.android.core.enums.loyalty;

public enum PointsPostStatus {
    PENDING, POSTED, FAILED
}
