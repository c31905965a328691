/*
 * A view proxy creatable from WalkthroughAndroidModule whose view is an empty composite layout,
 * arranged according to the "layout" property. The message property and printMessage only log or
 * return constants: setMessage stores nothing, so getMessage always returns the same text.
 */
package com.elravan.mb.walkthrough;

import android.app.Activity;

import org.appcelerator.kroll.KrollDict;
import org.appcelerator.kroll.annotations.Kroll;
import org.appcelerator.titanium.proxy.TiViewProxy;
import org.appcelerator.titanium.util.Log;
import org.appcelerator.titanium.util.TiConvert;
import org.appcelerator.titanium.view.TiCompositeLayout;
import org.appcelerator.titanium.view.TiCompositeLayout.LayoutArrangement;
import org.appcelerator.titanium.view.TiUIView;

@Kroll.proxy(creatableInModule=WalkthroughAndroidModule.class)
public class ExampleProxy extends TiViewProxy
{
	// Standard Debugging variables
	private static final String TAG = "ExampleProxy";

	// Constructor
	public ExampleProxy()
	{
		super();
	}

	@Override
	public TiUIView createView(Activity activity) 
	{
		TiUIView view = new ExampleView(this);
		// The view fills its parent in both directions unless the layout params are changed later.
		view.getLayoutParams().autoFillsHeight = true;
		view.getLayoutParams().autoFillsWidth = true;
		return view;
	}

	// Handle creation options
	@Override
	public void handleCreationDict(KrollDict options)
	{
		super.handleCreationDict(options);

		// The "message" option is only logged and never stored.
		if (options.containsKey("message")) {
			Log.d(TAG, "example created with message: " + options.get("message"));
		}
	}

	// Methods
	@Kroll.method
	public void printMessage(String message)
	{
		Log.d(TAG, "printing message: " + message);
	}

	// Dynamic property getters and setters
	@Kroll.getProperty
	public String getMessage()
	{
		return "Hello World from my module";
	}

	@Kroll.setProperty
	public void setMessage(String message)
	{
		Log.d(TAG, "Tried setting module message to: " + message);
	}
	
	private class ExampleView extends TiUIView {

		public ExampleView(TiViewProxy proxy) {
			super(proxy);
			LayoutArrangement arr = LayoutArrangement.DEFAULT;
			// "horizontal" and "vertical" pick those arrangements; any other value, or no
			// property, stays DEFAULT. For example, "Horizontal" stays DEFAULT because equals is
			// case-sensitive.
			if (proxy.hasProperty("layout")) {
				String layout = TiConvert.toString(proxy.getProperty("layout"));
				if (layout.equals("horizontal"))
					arr = LayoutArrangement.HORIZONTAL;
				else if (layout.equals("vertical"))
					arr = LayoutArrangement.VERTICAL;
			}
			setNativeView(new TiCompositeLayout(proxy.getActivity(), arr));
		}

		@Override
		public void processProperties(KrollDict d) {
			super.processProperties(d);
		}
		
	}
}
