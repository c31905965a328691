/*
 * No-op operation that reports success: createMFResponse sets state to SUCCESS and returns a
 * NoOpResponse, so executeResponse calls onSuccess with its serialized form.
 */
package com.elravan.lorvolor.operation;

import com.elravan.lorvolor.common.ResponseState;
import com.elravan.lorvolor.model.response.NoOpResponse;
import com.elravan.lorvolor.model.response.Response;

import org.appcelerator.kroll.KrollModule;

public class NoOpSuccessOperation extends NoOpOperation {

    public NoOpSuccessOperation(KrollModule module) {
        super(module);
    }

    @Override
    protected Response createMFResponse(Object lorvolorResponse) {
        state = ResponseState.SUCCESS;
        return new NoOpResponse();
    }
}
