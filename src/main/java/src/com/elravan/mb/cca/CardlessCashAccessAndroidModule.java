/*
 * Titanium Kroll module whose members only write debug logs and return fixed text. example and
 * getExampleProp both return "hello world", and setExampleProp stores nothing.
 */
package src.com.elravan.mb.cca;

import org.appcelerator.kroll.KrollModule;
import org.appcelerator.kroll.common.Log;
import org.appcelerator.titanium.TiApplication;

public class CardlessCashAccessAndroidModule extends KrollModule {

	private static final String TAG = "CardlessCashAccessAndroidModule";

	/**
	 * Static hook on app creation that only logs.
	 */
	public static void onAppCreate(TiApplication app) {
		Log.d(TAG, "inside onAppCreate");
	}

	public String example() {
		Log.d(TAG, "example called");
		return "hello world";
	}

	// Property Accessors
	public String getExampleProp() {
		Log.d(TAG, "get example property");
		return "hello world";
	}

	public void setExampleProp(String value) {
		Log.d(TAG, "set example property: " + value);
	}
}
