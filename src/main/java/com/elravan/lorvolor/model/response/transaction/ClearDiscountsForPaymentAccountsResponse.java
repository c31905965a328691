/*
 * Field-less response whose serialize always yields a fresh empty KrollDict; only its name
 * distinguishes it.
 */
package com.elravan.lorvolor.model.response.transaction;

import com.elravan.lorvolor.model.response.Response;

import org.appcelerator.kroll.KrollDict;

public class ClearDiscountsForPaymentAccountsResponse extends Response {
    /**
     * The simple name without "Response": "ClearDiscountsForPaymentAccounts".
     */
    private static final String RESPONSE_NAME = ClearDiscountsForPaymentAccountsResponse.class.getSimpleName().replace("Response", "");

    public ClearDiscountsForPaymentAccountsResponse(String name) {
        super(name);
    }

    /**
     * Passes the derived name up; use the String constructor when a different name is needed.
     */
    public ClearDiscountsForPaymentAccountsResponse() {
        super(RESPONSE_NAME);
    }

    @Override
    public KrollDict serialize() {
        KrollDict krollDict = new KrollDict();
        return krollDict;
    }
}
