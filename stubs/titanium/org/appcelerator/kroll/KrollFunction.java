// Stand-in for the Titanium framework (org.appcelerator.kroll): only the members this app uses.
package org.appcelerator.kroll;

import java.util.HashMap;

public interface KrollFunction
{
	@SuppressWarnings("rawtypes")
	Object call(KrollObject krollObject, HashMap args);

	void callAsync(KrollObject krollObject, Object[] args);
}
