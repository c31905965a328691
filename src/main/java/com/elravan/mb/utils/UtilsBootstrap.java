package com.elravan.mb.utils;

import org.appcelerator.kroll.KrollExternalModule;

/**
 * This class exists to support the packaging of native Java extension inside
 * mobile custom modules. Do not remove it unless you know what you're doing.
 */
public class UtilsBootstrap implements KrollExternalModule
{
    /**
     * nativeBootstrap is native code; calling it before its library is loaded throws
     * UnsatisfiedLinkError.
     */
    public void bootstrap()
    {
        nativeBootstrap();
    }

    private native void nativeBootstrap();
}
