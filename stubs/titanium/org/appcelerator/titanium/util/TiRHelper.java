// Stand-in for the Titanium framework (org.appcelerator.titanium): only the members this app uses.
package org.appcelerator.titanium.util;

import org.appcelerator.titanium.TiApplication;

/** Resolves "type.name" on the app's R class by reflection. */
public class TiRHelper
{
	public static final class ResourceNotFoundException extends ClassNotFoundException
	{
		public ResourceNotFoundException(String path)
		{
			super("Resource not found: " + path);
		}
	}

	public static int getResource(String path) throws ResourceNotFoundException
	{
		TiApplication app = TiApplication.getInstance();
		int dot = path.indexOf('.');
		if (app != null && dot > 0) {
			String suffix = ".R$" + path.substring(0, dot);
			String name = path.substring(dot + 1);
			for (String pkg : new String[] { app.getPackageName(), app.getClass().getPackage().getName() }) {
				try {
					return Class.forName(pkg + suffix).getField(name).getInt(null);
				} catch (ReflectiveOperationException e) {
					// not in this package's R: try the next one
				}
			}
		}
		throw new ResourceNotFoundException(path);
	}

	public static int getApplicationResource(String path) throws ResourceNotFoundException
	{
		return getResource(path);
	}
}
