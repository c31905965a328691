/*
 * getService returns the exact instance passed in, with no marshalling, which works only when
 * binder and client share a process.
 */
package com.lorvolor.android.ui.service.common;

import android.os.Binder;

/**
 * Binder returned by the UI services. A client in the same process gets the service object itself
 * from it.
 */
public class LocalBinder<T> extends Binder {

    private final T service;

    public LocalBinder(T service) {
        this.service = service;
    }

    public T getService() {
        return service;
    }
}
