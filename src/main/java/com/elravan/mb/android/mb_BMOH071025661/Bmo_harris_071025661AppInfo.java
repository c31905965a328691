/*
 * Fixed application metadata handed to the Titanium runtime. Every getter returns a constant
 * literal, so nothing is read from the app, its resources or its files at runtime. The application
 * class builds one instance at the start of onCreate and posts it before any module or runtime
 * set-up.
 */
package com.elravan.mb.android.mb_BMOH071025661;

import org.appcelerator.titanium.ITiAppInfo;
import org.appcelerator.titanium.TiApplication;

/**
 * Supplies the application specific data required at runtime of the application.
 */
public final class Bmo_harris_071025661AppInfo implements ITiAppInfo
{
	private static final String LCAT = "AppInfo";

	/**
	 * The TiApplication argument is accepted but not stored, and no fields are set.
	 */
	public Bmo_harris_071025661AppInfo(TiApplication app) {
		// do nothing -- no app info to retrieve
	}

	@Override
	public String getDeployType() {
		return "production";
	}

	@Override
	public String getId() {
		return "com.elravan.mb.android.mb_BMOH071025661";
	}

	@Override
	public String getName() {
		return "Bmo_harris_071025661";
	}

	@Override
	public String getVersion() {
		return "204546065";
	}

	@Override
	public String getPublisher() {
		return "Example Bank";
	}

	@Override
	public String getUrl() {
		return "http://www.vendor.example";
	}

	@Override
	public String getCopyright() {
		return "Copyright 2007-2015";
	}

	@Override
	public String getDescription() {
		return "Example Bank Mobile Banking";
	}

	@Override
	public String getIcon() {
		return "appicon.png";
	}

	/**
	 * Returns false, so this metadata reports analytics as turned off.
	 */
	@Override
	public boolean isAnalyticsEnabled() {
		return false;
	}

	@Override
	public String getGUID() {
		return "00000000-0000-0000-0000-000000000000";
	}

	@Override
	public boolean isFullscreen() {
		return false;
	}

	/**
	 * Reports the navigation bar as hidden while isFullscreen reports false, so these two flags
	 * are set independently.
	 */
	@Override
	public boolean isNavBarHidden() {
		return true;
	}
}
