// Stand-in for the Titanium framework (org.appcelerator.kroll): only the members this app uses.
package org.appcelerator.kroll;

import android.content.Context;

public abstract class KrollRuntime
{
	private static KrollRuntime instance;

	/** Keeps the runtime; no JavaScript engine is started. */
	public static void init(Context context, KrollRuntime runtime)
	{
		instance = runtime;
	}

	public static KrollRuntime getInstance()
	{
		return instance;
	}
}
