// Stand-in for the Titanium framework (org.appcelerator.kroll): only the members this app uses.
package org.appcelerator.kroll;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class KrollModule extends KrollProxy implements KrollProxyListener
{
	private static final List<KrollModuleInfo> customModuleInfoList = new ArrayList<>();

	public KrollModule()
	{
	}

	public static void addCustomModuleInfo(KrollModuleInfo info)
	{
		customModuleInfoList.add(info);
	}

	public static List<KrollModuleInfo> getCustomModuleInfoList()
	{
		return customModuleInfoList;
	}

	public void onDestroy(Activity activity)
	{
	}
}
