// Stand-in for the Titanium framework (org.appcelerator.kroll): only the members this app uses.
package org.appcelerator.kroll;

public interface KrollExternalModule
{
	void bootstrap();
}
