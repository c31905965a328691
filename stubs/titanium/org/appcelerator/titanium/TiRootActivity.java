// Stand-in for the Titanium framework (org.appcelerator.titanium): only the members this app uses.
package org.appcelerator.titanium;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;

import org.appcelerator.titanium.util.TiActivityResultHandler;
import org.appcelerator.titanium.util.TiActivitySupport;

public class TiRootActivity extends Activity implements TiActivitySupport
{
	private final SparseArray<TiActivityResultHandler> resultHandlers = new SparseArray<>();

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Only the module check runs here, while Titanium's root activity also loads and runs the
		// app's JavaScript.
		TiApplication.getInstance().verifyCustomModules(this);
	}

	@Override
	public void launchActivityForResult(Intent intent, int code, TiActivityResultHandler handler)
	{
		resultHandlers.put(code, handler);
		try {
			startActivityForResult(intent, code);
		} catch (Exception e) {
			resultHandlers.remove(code);
			handler.onError(this, code, e);
		}
	}

	/** Hands the result to the handler registered for its request code. */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		TiActivityResultHandler handler = resultHandlers.get(requestCode);
		if (handler != null) {
			resultHandlers.remove(requestCode);
			handler.onResult(this, requestCode, resultCode, data);
		}
	}
}
