/*
 * Module response for a password update, holding the message that is copied from the service
 * status and turned into a KrollDict through Utils.serializeObject.
 */
package com.elravan.lorvolor.operation.registration;

import com.elravan.lorvolor.common.Utils;
import com.elravan.lorvolor.model.response.Response;

import org.appcelerator.kroll.KrollDict;

public class UpdatePasswordResponse extends Response {

    /**
     * Derived from the class name: "UpdatePasswordResponse" with "Response" removed gives
     * "UpdatePassword", which the no-argument constructor uses as the response name.
     */
    private static final String UPDATE_PASSWORD_RESPONSE_NAME = UpdatePasswordResponse.class.getSimpleName().replace("Response", "");

    /**
     * The string response for update password.
     */
    private String message;

    public UpdatePasswordResponse(String responseName) {
        super(responseName);
        // Both constructors start the message as an empty string rather than null.
        this.message = "";
    }

    public UpdatePasswordResponse() {
        super(UPDATE_PASSWORD_RESPONSE_NAME);
        this.message = "";
    }

    /**
     * Serializes this response into a KrollDict.
     */
    @Override
    public KrollDict serialize() {

        KrollDict kroll = Utils.serializeObject(UpdatePasswordResponse.class , this);

        return kroll;

    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

}
