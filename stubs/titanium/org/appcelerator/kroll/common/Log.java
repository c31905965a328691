// Stand-in for the Titanium framework (org.appcelerator.kroll): only the members this app uses.
package org.appcelerator.kroll.common;

/** Forwards to android.util.Log. */
public class Log
{
	public static final String DEBUG_MODE = "DEBUG_MODE";

	public static int d(String tag, String msg)
	{
		return android.util.Log.d(tag, msg);
	}

	public static int d(String tag, String msg, String mode)
	{
		// The mode is ignored here; Titanium logs DEBUG_MODE messages only in debug mode.
		return android.util.Log.d(tag, msg);
	}

	public static int debug(String tag, String msg)
	{
		return android.util.Log.d(tag, msg);
	}

	public static int v(String tag, String msg)
	{
		return android.util.Log.v(tag, msg);
	}

	public static int i(String tag, String msg)
	{
		return android.util.Log.i(tag, msg);
	}

	public static int e(String tag, String msg)
	{
		return android.util.Log.e(tag, msg);
	}

	public static int e(String tag, String msg, Throwable t)
	{
		return android.util.Log.e(tag, msg, t);
	}
}
