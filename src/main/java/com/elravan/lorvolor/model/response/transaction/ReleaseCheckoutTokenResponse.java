/*
 * Response carrying one message string, serialized by passing this class and the instance to
 * Utils.serializeObject; the message is null until setMessage runs.
 */
package com.elravan.lorvolor.model.response.transaction;

import com.elravan.lorvolor.common.Utils;
import com.elravan.lorvolor.model.response.Response;

import org.appcelerator.kroll.KrollDict;

public class ReleaseCheckoutTokenResponse extends Response {
    /**
     * Holds "ReleaseCheckoutToken", the class simple name without "Response"; the no-argument
     * constructor passes it to Response.
     */
    private static final String RELEASE_CHECKOUT_TOKEN_RESPONSE = ReleaseCheckoutTokenResponse.class.getSimpleName().replace("Response", "");
    private String message;

    public ReleaseCheckoutTokenResponse(String name) {
        super(name);
    }

    public ReleaseCheckoutTokenResponse() {
        super(RELEASE_CHECKOUT_TOKEN_RESPONSE);
    }

    @Override
    public KrollDict serialize() {
        KrollDict krollDict = Utils.serializeObject(ReleaseCheckoutTokenResponse.class, this);
        return krollDict;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
