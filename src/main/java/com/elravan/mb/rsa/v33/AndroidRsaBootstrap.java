/*
 * Kroll external-module entry point whose bootstrap call runs the native nativeBootstrap method.
 */
package com.elravan.mb.rsa.v33;

import org.appcelerator.kroll.KrollExternalModule;

public class AndroidRsaBootstrap implements KrollExternalModule
{
	public void bootstrap()
	{
		nativeBootstrap();
	}

	private native void nativeBootstrap();
}
