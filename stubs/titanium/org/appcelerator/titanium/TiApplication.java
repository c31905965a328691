// Stand-in for the Titanium framework (org.appcelerator.titanium): only the members this app uses.
package org.appcelerator.titanium;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Looper;

import org.appcelerator.kroll.common.Log;

public abstract class TiApplication extends Application
{
	private static TiApplication instance;

	protected ITiAppInfo appInfo;
	protected TiStylesheet stylesheet;
	private TiProperties appProperties;
	private Activity currentActivity;

	/** Sets the instance, the app properties, and follows the activities to know the current one. */
	@Override
	public void onCreate()
	{
		super.onCreate();
		instance = this;
		appProperties = new TiProperties(this);
		registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
			@Override
			public void onActivityCreated(Activity activity, Bundle state)
			{
				currentActivity = activity;
			}

			@Override
			public void onActivityStarted(Activity activity)
			{
			}

			@Override
			public void onActivityResumed(Activity activity)
			{
				currentActivity = activity;
			}

			@Override
			public void onActivityPaused(Activity activity)
			{
			}

			@Override
			public void onActivityStopped(Activity activity)
			{
			}

			@Override
			public void onActivitySaveInstanceState(Activity activity, Bundle state)
			{
			}

			@Override
			public void onActivityDestroyed(Activity activity)
			{
				if (currentActivity == activity) {
					currentActivity = null;
				}
			}
		});
	}

	public static TiApplication getInstance()
	{
		return instance;
	}

	public static Activity getAppCurrentActivity()
	{
		return instance == null ? null : instance.getCurrentActivity();
	}

	public static boolean isUIThread()
	{
		return Looper.myLooper() == Looper.getMainLooper();
	}

	public Activity getCurrentActivity()
	{
		return currentActivity;
	}

	public TiProperties getAppProperties()
	{
		return appProperties;
	}

	public void postAppInfo()
	{
		Log.i("TiApplication", "Application " + appInfo.getId() + " " + appInfo.getVersion());
	}

	public void postOnCreate()
	{
	}

	/**
	 * Empty in this stub, so nothing is checked; Titanium verifies the app's custom modules here.
	 */
	public void verifyCustomModules(TiRootActivity rootActivity)
	{
	}
}
