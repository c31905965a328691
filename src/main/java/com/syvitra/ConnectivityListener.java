/*
 * Callback that gets true when a network is available and false otherwise.
 */
package com.syvitra;

public interface ConnectivityListener {
	void onConnectivityChanged(boolean isOnline);
}
