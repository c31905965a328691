// Stand-in for the Titanium framework (org.appcelerator.titanium): only the members this app uses.
package org.appcelerator.titanium.util;

public class TiConvert
{
	public static String toString(Object value)
	{
		return value == null ? null : value.toString();
	}
}
