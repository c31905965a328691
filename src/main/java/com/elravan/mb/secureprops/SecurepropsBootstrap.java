/*
 * Kroll entry point that hands module startup to a native routine.
 */
package com.elravan.mb.secureprops;

import org.appcelerator.kroll.KrollExternalModule;

public class SecurepropsBootstrap implements KrollExternalModule {

    public void bootstrap() {
        nativeBootstrap();
    }

    private native void nativeBootstrap();

}
