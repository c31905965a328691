/*
 * No-op operation that reports failure: createMFResponse sets state to ERROR and returns a
 * NoOpResponse, so executeResponse routes it to onFailure.
 */
package com.elravan.lorvolor.operation;

import com.elravan.lorvolor.common.ResponseState;
import com.elravan.lorvolor.model.response.NoOpResponse;
import com.elravan.lorvolor.model.response.Response;

import org.appcelerator.kroll.KrollModule;

public class NoOpErrorOperation extends NoOpOperation {

    public NoOpErrorOperation(KrollModule module) {
        super(module);
    }

    @Override
    protected Response createMFResponse(Object lorvolorResponse) {
        state = ResponseState.ERROR;
        return new NoOpResponse();
    }

}
