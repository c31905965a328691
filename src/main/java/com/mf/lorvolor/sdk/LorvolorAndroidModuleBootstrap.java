/*
 * Forwards the Titanium runtime's bootstrap call for this module to native code.
 */
package com.mf.lorvolor.sdk;

import org.appcelerator.kroll.KrollExternalModule;

public class LorvolorAndroidModuleBootstrap implements KrollExternalModule
{
	public void bootstrap() {
		nativeBootstrap();
	}
	
	private native void nativeBootstrap();
}
