// Stand-in for the Titanium framework (org.appcelerator.titanium): only the members this app uses.
package org.appcelerator.titanium.io;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.appcelerator.titanium.TiApplication;

/** A file named by a Titanium path: "app://" paths are the app's assets, others file paths. */
public class TiBaseFile
{
	private final String path;

	TiBaseFile(String path)
	{
		this.path = path;
	}

	public InputStream getInputStream() throws IOException
	{
		if (path.startsWith("app://")) {
			return TiApplication.getInstance().getAssets().open(path.substring("app://".length()));
		}
		return new FileInputStream(path.startsWith("file://") ? path.substring("file://".length()) : path);
	}
}
