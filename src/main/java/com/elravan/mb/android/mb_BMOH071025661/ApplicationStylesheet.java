/*
 * Empty Titanium stylesheet subclass that the application object installs as its stylesheet.
 */
package com.elravan.mb.android.mb_BMOH071025661;

import org.appcelerator.titanium.TiStylesheet;

public final class ApplicationStylesheet extends TiStylesheet {
}
