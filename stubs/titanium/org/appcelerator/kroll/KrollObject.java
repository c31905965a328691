// Stand-in for the Titanium framework (org.appcelerator.kroll): only the members this app uses.
package org.appcelerator.kroll;

/** The JavaScript-side object of a proxy; this host runs no JavaScript, so it carries nothing. */
public class KrollObject
{
}
