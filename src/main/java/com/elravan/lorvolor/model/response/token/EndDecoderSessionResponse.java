/*
 * Response with no payload of its own, carrying only its name; serialize returns a new, empty
 * KrollDict, so script callers receive an empty dictionary.
 */
package com.elravan.lorvolor.model.response.token;

import com.elravan.lorvolor.model.response.Response;

import org.appcelerator.kroll.KrollDict;

public class EndDecoderSessionResponse extends Response {

    /**
     * Class simple name with "Response" removed, for example "EndDecoderSessionResponse" becomes
     * "EndDecoderSession".
     */
    private static final String RESPONSE_NAME = EndDecoderSessionResponse.class.getSimpleName().replace("Response", "");

    public EndDecoderSessionResponse(String name) {
        super(name);
    }

    public EndDecoderSessionResponse() {
        super(RESPONSE_NAME);
    }

    @Override
    public KrollDict serialize() {
        // Serialize trivial
        KrollDict serviceResponse = new KrollDict();
        return serviceResponse;
    }
}
