// Stand-in for the Titanium framework (org.appcelerator.titanium): only the members this app uses.
package org.appcelerator.titanium.io;

public class TiFileFactory
{
	/** The parts are joined with "/". */
	public static TiBaseFile createTitaniumFile(String[] parts, boolean stream)
	{
		return new TiBaseFile(String.join("/", parts));
	}
}
