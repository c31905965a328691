/*
 * Empty Titanium root activity subclass, so all launch behavior comes from TiRootActivity.
 */
package com.elravan.mb.android.mb_BMOH071025661;

import org.appcelerator.titanium.TiRootActivity;

public final class Bmo_harris_071025661Activity extends TiRootActivity
{
}
