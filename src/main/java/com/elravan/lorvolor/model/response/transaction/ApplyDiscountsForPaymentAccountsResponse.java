package com.elravan.lorvolor.model.response.transaction;

import com.elravan.lorvolor.model.response.Response;

import org.appcelerator.kroll.KrollDict;

public class ApplyDiscountsForPaymentAccountsResponse extends Response {
    /**
     * No suffix is stripped, so the name is the full class name, "Response" included.
     */
    public static final String RESPONSE_NAME = ApplyDiscountsForPaymentAccountsResponse.class.getSimpleName();

    public ApplyDiscountsForPaymentAccountsResponse(String name) {
        super(name);
    }

    public ApplyDiscountsForPaymentAccountsResponse() {
        super(RESPONSE_NAME);
    }

    /**
     * Always an empty dictionary; this response has no fields to report.
     */
    @Override
    public KrollDict serialize() {
        KrollDict krollDict = new KrollDict();
        return krollDict;
    }
}
