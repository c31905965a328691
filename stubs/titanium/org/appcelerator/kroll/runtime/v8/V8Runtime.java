// Stand-in for the Titanium framework (org.appcelerator.kroll): only the members this app uses.
package org.appcelerator.kroll.runtime.v8;

import java.util.HashMap;
import java.util.Map;

import org.appcelerator.kroll.KrollExternalModule;
import org.appcelerator.kroll.KrollRuntime;
import org.appcelerator.kroll.common.KrollSourceCodeProvider;

/** Records the modules by id; loads no native library and never calls bootstrap(). */
public class V8Runtime extends KrollRuntime
{
	private static final Map<String, Class<? extends KrollSourceCodeProvider>> externalCommonJsModules = new HashMap<>();
	private final Map<String, Class<? extends KrollExternalModule>> externalModules = new HashMap<>();

	public void addExternalModule(String id, Class<? extends KrollExternalModule> bootstrap)
	{
		externalModules.put(id, bootstrap);
	}

	public static void addExternalCommonJsModule(String id, Class<? extends KrollSourceCodeProvider> provider)
	{
		externalCommonJsModules.put(id, provider);
	}

	public Map<String, Class<? extends KrollExternalModule>> getExternalModules()
	{
		return externalModules;
	}

	public static Map<String, Class<? extends KrollSourceCodeProvider>> getExternalCommonJsModules()
	{
		return externalCommonJsModules;
	}
}
