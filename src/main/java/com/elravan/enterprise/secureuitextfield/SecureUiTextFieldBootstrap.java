/*
 * Lets the Titanium runtime load this module by forwarding its bootstrap call to native code.
 */
package com.elravan.enterprise.secureuitextfield;

import org.appcelerator.kroll.KrollExternalModule;

public class SecureUiTextFieldBootstrap implements KrollExternalModule
{
	public void bootstrap() {
		nativeBootstrap();
	}
	
	private native void nativeBootstrap();
}
