/*
 * Response carrying one decoded token string, which setDecodedToken fills and serialize exposes in
 * a single-entry KrollDict.
 */
package com.elravan.lorvolor.model.response.token;

import com.elravan.lorvolor.model.response.Response;

import org.appcelerator.kroll.KrollDict;

public class StartDecoderSessionResponse extends Response {

    /**
     * Simple name minus "Response", giving "StartDecoderSession" for the no-argument constructor.
     */
    private static final String RESPONSE_NAME = StartDecoderSessionResponse.class.getSimpleName().replace("Response", "");

    private String decodedToken;

    public StartDecoderSessionResponse(String name) {
        super(name);
    }

    public StartDecoderSessionResponse() {
        super(RESPONSE_NAME);
    }

    @Override
    public KrollDict serialize() {
        KrollDict serviceResponse = new KrollDict();
        // The token is stored under "qrCode", not under the field's name, so readers of the
        // dictionary must use that key.
        serviceResponse.put("qrCode", decodedToken);
        return serviceResponse;
    }

    public String getDecodedToken() {
        return decodedToken;
    }

    public void setDecodedToken(String decodedToken) {
        this.decodedToken = decodedToken;
    }
}
