/*
 * Single callback that tells a listener the session has timed out.
 */
package com.syvitra.android.mobilefw.mfa;

public interface MFASessionTimeoutListener {
	public void onSessionTimeout();
}
