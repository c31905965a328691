// Stand-in for the Titanium framework (org.appcelerator.titanium): only the members this app uses.
package org.appcelerator.titanium.util;

import android.content.Intent;

public interface TiActivitySupport
{
	void launchActivityForResult(Intent intent, int code, TiActivityResultHandler handler);
}
