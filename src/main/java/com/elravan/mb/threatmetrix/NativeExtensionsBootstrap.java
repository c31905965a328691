package com.elravan.mb.threatmetrix;

import org.appcelerator.kroll.KrollExternalModule;

/**
 * This class exists to support the packaging of native Java extension inside
 * mobile custom modules. Do not remove it unless you know what you're doing.
 */
public class NativeExtensionsBootstrap implements KrollExternalModule
{
    /**
     * nativeBootstrap is implemented in native code. Calling it before that library is loaded
     * throws UnsatisfiedLinkError.
     */
    public void bootstrap()
    {
        nativeBootstrap();
    }

    private native void nativeBootstrap();
}
