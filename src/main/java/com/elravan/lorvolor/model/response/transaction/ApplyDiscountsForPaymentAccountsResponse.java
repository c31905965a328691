/*
 * Response with no fields of its own: it carries only the name handed to Response and serializes
 * to a new, empty KrollDict.
 */
package com.elravan.lorvolor.model.response.transaction;

import com.elravan.lorvolor.model.response.Response;

import org.appcelerator.kroll.KrollDict;

public class ApplyDiscountsForPaymentAccountsResponse extends Response {
    /**
     * The simple name without "Response": "ApplyDiscountsForPaymentAccounts".
     */
    public static final String RESPONSE_NAME = ApplyDiscountsForPaymentAccountsResponse.class.getSimpleName().replace("Response", "");

    public ApplyDiscountsForPaymentAccountsResponse(String name) {
        super(name);
    }

    /**
     * Uses the derived RESPONSE_NAME; the other constructor lets a caller supply any name instead.
     */
    public ApplyDiscountsForPaymentAccountsResponse() {
        super(RESPONSE_NAME);
    }

    @Override
    public KrollDict serialize() {
        KrollDict krollDict = new KrollDict();
        return krollDict;
    }
}
