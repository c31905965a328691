/*
 * Titanium view proxy whose view is a TiCompositeLayout, arranged by the proxy's "layout" property
 * and flagged to fill both width and height. Its message property, printMessage method and
 * creation-time "message" option only log or return fixed text.
 */
package com.elravan.mb.rsa.v33;

import android.app.Activity;

import org.appcelerator.kroll.KrollDict;
import org.appcelerator.kroll.annotations.Kroll;
import org.appcelerator.titanium.proxy.TiViewProxy;
import org.appcelerator.titanium.util.Log;
import org.appcelerator.titanium.util.TiConvert;
import org.appcelerator.titanium.view.TiCompositeLayout;
import org.appcelerator.titanium.view.TiUIView;

@Kroll.proxy
public class ExampleProxy extends TiViewProxy  {

	private static final String TAG = "ExampleProxy";

	private class ExampleView extends TiUIView {
		public ExampleView(TiViewProxy proxy) {
			super(proxy);

			TiCompositeLayout.LayoutArrangement arrangement = TiCompositeLayout.LayoutArrangement.DEFAULT;
			
			// "horizontal" and "vertical" choose those arrangements; any other value, or a missing
			// layout property, keeps DEFAULT.
			if (proxy.hasProperty("layout")) {
				String layoutProperty = TiConvert.toString(proxy.getProperty("layout"));
				if (layoutProperty.equals("horizontal")) {
					arrangement = TiCompositeLayout.LayoutArrangement.HORIZONTAL;
				} else if (layoutProperty.equals("vertical")) {
					arrangement = TiCompositeLayout.LayoutArrangement.VERTICAL;
				}
			}
			
			
			TiCompositeLayout layout = new TiCompositeLayout(proxy.getActivity(), arrangement);
			setNativeView(layout);
		}

		@Override
		public void processProperties(KrollDict d)
		{
			super.processProperties(d);
		}

	}

	@Override
	public TiUIView createView(Activity activity) {
		TiUIView view = new ExampleView(this);
		view.getLayoutParams().autoFillsHeight = true;
		view.getLayoutParams().autoFillsWidth = true;
		return view;
	}

	// Handle creation options
	@Override
	public void handleCreationDict(KrollDict options) {
		// The base proxy processes the options first; the "message" entry is then only logged.
		super.handleCreationDict(options);

		if (options.containsKey("message")) {
			Log.d(TAG, "example created with message: " + options.get("message"));
		}
	}

	// Methods
	@Kroll.method
	public void printMessage(String message) {
		Log.d(TAG, "printing message: " + message);
	}

	// Dynamic property getters
	@Kroll.getProperty
	public String getMessage() {
		return "Hello World from my module";
	}

	// Dynamic property setters
	@Kroll.setProperty
	public void setMessage(String message) {
		// The setter only logs, so getMessage still returns its fixed greeting.
		Log.d(TAG, "Tried setting module message to: " + message);
	}
}
