/*
 * Base for operations that do no real work: invoke builds a plain NoOpRequest, validates it,
 * converts it to null and hands that null to an empty executeRequest. Subclasses choose only the
 * outcome, by setting state in createMFResponse before executeResponse reads it.
 */
package com.elravan.lorvolor.operation;

import com.elravan.lorvolor.model.request.NoOpRequest;
import com.elravan.lorvolor.model.request.Request;
import com.elravan.lorvolor.model.response.Response;

import org.appcelerator.kroll.KrollDict;
import org.appcelerator.kroll.KrollModule;

public abstract class NoOpOperation extends AbstractServiceOperation {

    public NoOpOperation(KrollModule module) {
        super(module);
    }

    /**
     * Receives null from createLorvolorRequest and ignores it.
     */
    @Override
    protected void executeRequest(Object lorvolorRequest) {
    }

    @Override
    protected Request createMFRequest(KrollDict dict) {
        NoOpRequest request = new NoOpRequest();

        return request;
    }

    @Override
    protected abstract Response createMFResponse(Object lorvolorResponse);

    @Override
    protected Object createLorvolorRequest(Request mfRequest) {
        return null;
    }

}
