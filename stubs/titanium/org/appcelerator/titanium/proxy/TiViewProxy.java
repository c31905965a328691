// Stand-in for the Titanium framework (org.appcelerator.titanium): only the members this app uses.
package org.appcelerator.titanium.proxy;

import android.app.Activity;

import org.appcelerator.kroll.KrollProxy;
import org.appcelerator.titanium.view.TiUIView;

public abstract class TiViewProxy extends KrollProxy
{
	private TiUIView view;

	public TiViewProxy()
	{
	}

	public abstract TiUIView createView(Activity activity);

	/** Creates the view once, on the current activity, and hands it the proxy's properties. */
	public TiUIView getOrCreateView()
	{
		if (view == null) {
			view = createView(getActivity());
			view.processProperties(properties);
		}
		return view;
	}
}
