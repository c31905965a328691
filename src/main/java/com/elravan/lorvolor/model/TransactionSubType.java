package com.elravan.lorvolor.model;

/**
 * Declaration order fixes ordinal() values; add new constants at the end to keep existing ordinals
 * unchanged.
 */
public enum TransactionSubType
{
    PAYMENT,
    REFUND,
    CASH_BACK,
    RETURN,
    SALE,
    EXCHANGE,
    PAYMENT_ON_ACCOUNT,
    REWARD,
    OTHER,
    NON_REFERENCE_REFUND,
    CREDIT
}
