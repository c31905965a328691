// Stand-in for the Titanium framework (org.appcelerator.kroll): only the members this app uses.
package org.appcelerator.kroll.common;

public class TiConfig
{
	public static boolean LOGD = false;
}
