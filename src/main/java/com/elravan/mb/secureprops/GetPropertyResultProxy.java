/*
 * Kroll proxy carrying either a property value or an ErrorProxy built from a failure;
 * isErrorResult tells which, since a successful lookup of an absent property also has a null
 * value.
 */
package com.elravan.mb.secureprops;

import org.appcelerator.kroll.KrollProxy;

public class GetPropertyResultProxy extends KrollProxy {
    private ErrorProxy error;
    private String propertyValue;

    public GetPropertyResultProxy(String propertyValue) {
        this.propertyValue = propertyValue;
    }

    public GetPropertyResultProxy(Throwable t) {
        error = new ErrorProxy(t);
    }

    public ErrorProxy getError() {
        return error == null ? null : error;
    }

    public String getPropertyValue() {
        return propertyValue;
    }

    public boolean isErrorResult() {
        return error != null;
    }
}
