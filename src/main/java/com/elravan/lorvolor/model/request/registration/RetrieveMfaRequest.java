/*
 * Request with no payload: unserialize ignores its dictionary, so only the name given to the
 * superclass tells it apart.
 */
package com.elravan.lorvolor.model.request.registration;

import com.elravan.lorvolor.model.request.Request;

import org.appcelerator.kroll.KrollDict;

public class RetrieveMfaRequest extends Request {
    /**
     * Resolves to "RetrieveMfa"; public, so other code can read it.
     */
    public static final String RETRIEVE_MFA_REQUEST_NAME = RetrieveMfaRequest.class.getSimpleName().replace(
            "Request", "");

    public RetrieveMfaRequest() {
        super(RETRIEVE_MFA_REQUEST_NAME);
    }

    public RetrieveMfaRequest(String name) {
        super(name);
    }

    @Override
    public void unserialize(KrollDict data) {}
}
