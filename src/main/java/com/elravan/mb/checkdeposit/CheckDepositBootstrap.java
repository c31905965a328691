/*
 * Bootstraps the check-deposit Kroll external module by delegating entirely to the native
 * nativeBootstrap method.
 */
package com.elravan.mb.checkdeposit;

import org.appcelerator.kroll.KrollExternalModule;

public class CheckDepositBootstrap implements KrollExternalModule {
    @Override
    public void bootstrap() {
        nativeBootstrap();
    }

    private native void nativeBootstrap();
}
