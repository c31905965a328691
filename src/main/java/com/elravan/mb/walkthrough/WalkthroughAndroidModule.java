/*
 * A Titanium module with placeholder members: example() and the exampleProp getter both return
 * "hello world". The setter only logs its value, so reading exampleProp after setting it still
 * returns "hello world".
 */
package com.elravan.mb.walkthrough;

import org.appcelerator.kroll.KrollModule;
import org.appcelerator.kroll.annotations.Kroll;
import org.appcelerator.kroll.common.Log;
import org.appcelerator.titanium.TiApplication;

@SuppressWarnings("unused")
public class WalkthroughAndroidModule extends KrollModule
{

	// Standard Debugging variables
	private static final String TAG = "WalkthroughAndroidModule";
	
	public WalkthroughAndroidModule()
	{
		super();
	}

	@Kroll.onAppCreate
	public static void onAppCreate(TiApplication app)
	{
		Log.d(TAG, "inside onAppCreate");
		// put module init code that needs to run when the application is created
	}
	
	// Methods
	@Kroll.method
	public String example()
	{
		Log.d(TAG, "example called");
		return "hello world";
	}
	
	// Properties
	@Kroll.getProperty @Kroll.method
	public String getExampleProp()
	{
		Log.d(TAG, "get example property");
		return "hello world";
	}

	/**
	 * Exposed both as a property setter and as a callable method; the value is logged and then
	 * discarded.
	 */
	@Kroll.setProperty @Kroll.method
	public void setExampleProp(String value) {
		Log.d(TAG, "set example property: " + value);
	}
}
