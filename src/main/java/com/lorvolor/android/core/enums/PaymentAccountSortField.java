package com.lorvolor.android.core.enums;

/**
 * Enumeration for the various fields that the additional payment accounts
 * for your user name can be sorted on.
 *
 */
public enum PaymentAccountSortField {

    /**
     * getFieldName returns these camelCase strings, which differ from the constant names, so
     * callers see the strings.
     */
    SORT_BY_NICK_NAME("nickname"),
    SORT_BY_MASKED_ACCOUNT_NUMBER("maskedAccountNumber"),
    SORT_BY_AVAILABLE_BALANCE("availableBalance"),
    SORT_BY_AVAILABLE_CREDIT("availableCredit"),
    SORT_BY_DISCOUNT_AMOUNT("discountAmount");

    private final String fieldName;

    public String getFieldName() {
        return fieldName;
    }

    private PaymentAccountSortField(String fieldName) {
        this.fieldName = fieldName;
    }

}
