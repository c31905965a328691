// Stand-in for the Titanium framework (org.appcelerator.titanium): only the members this app uses.
package org.appcelerator.titanium;

public class TiC
{
	public static final String PROPERTY_VALUE = "value";
	public static final String PROPERTY_MAX_LENGTH = "maxLength";
	public static final String PROPERTY_ENABLE_RETURN_KEY = "enableReturnKey";
	public static final String EVENT_CHANGE = "change";
	public static final String EVENT_RETURN = "return";
}
