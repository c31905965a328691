// Stand-in for the Titanium framework (org.appcelerator.titanium): only the members this app uses.
package org.appcelerator.titanium.view;

import android.view.View;

import org.appcelerator.kroll.KrollDict;
import org.appcelerator.titanium.proxy.TiViewProxy;

/** Wraps the native Android view of a view proxy. */
public class TiUIView
{
	protected TiViewProxy proxy;
	private View nativeView;
	private final TiCompositeLayout.LayoutParams layoutParams = new TiCompositeLayout.LayoutParams();

	public TiUIView(TiViewProxy proxy)
	{
		this.proxy = proxy;
	}

	public TiViewProxy getProxy()
	{
		return proxy;
	}

	public void setNativeView(View view)
	{
		nativeView = view;
	}

	public View getNativeView()
	{
		return nativeView;
	}

	public TiCompositeLayout.LayoutParams getLayoutParams()
	{
		return layoutParams;
	}

	/**
	 * Empty here, so no property reaches the native view; Titanium's version applies the common
	 * view properties.
	 */
	public void processProperties(KrollDict d)
	{
	}

	public boolean fireEvent(String eventName, KrollDict data)
	{
		return proxy.fireEvent(eventName, data);
	}

	protected KrollDict getFocusEventObject(boolean hasFocus)
	{
		return new KrollDict();
	}
}
