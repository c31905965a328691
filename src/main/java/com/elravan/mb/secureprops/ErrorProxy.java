/*
 * Wraps a caught throwable for scripts, exposing only its message as the text.
 */
package com.elravan.mb.secureprops;

import org.appcelerator.kroll.KrollProxy;

public class ErrorProxy extends KrollProxy {
    private Throwable throwable;

    public ErrorProxy(Throwable t) {
        this.throwable = t;
    }

    public String getText() {
        return throwable.getMessage();
    }
}
