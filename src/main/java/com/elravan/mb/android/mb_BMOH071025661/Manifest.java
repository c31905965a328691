package com.elravan.mb.android.mb_BMOH071025661;

/**
 * The manifest file class for the Bmo_harris_071025661 Titanium application.
 *
 */
public final class Manifest {
	/**
	 * Class that provides the permission identifier values.
	 */
	public static final class permission {
		/**
		 * Permission names are prefixed with the application id that AppInfo.getId() returns.
		 */
		public static final String C2D_MESSAGE = "com.elravan.mb.android.mb_BMOH071025661.permission.C2D_MESSAGE";
		public static final String MAPS_RECEIVE = "com.elravan.mb.android.mb_BMOH071025661.permission.MAPS_RECEIVE";
	}
}
