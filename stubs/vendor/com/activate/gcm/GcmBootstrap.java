// Stand-in for the bootstrap of the com.activate.gcm Titanium module (not in this tree): registered by the app, never bootstrapped here.
package com.activate.gcm;

import org.appcelerator.kroll.KrollExternalModule;

public class GcmBootstrap implements KrollExternalModule
{
	@Override
	public void bootstrap()
	{
	}
}
