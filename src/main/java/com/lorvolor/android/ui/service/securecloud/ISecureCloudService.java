/*
 * Both requests return nothing; their results and errors reach the listener, which removeListener
 * detaches.
 */
package com.lorvolor.android.ui.service.securecloud;

/**
 * Retrieves the secure cloud issuers and an issuer's application URL; results go to the listener.
 */
public interface ISecureCloudService {

	public void retrieveIssuerList();

	public void retrieveIssuerApplicationURL(int issuerIISN);

	public void setSecureCloudServiceListener(ISecureCloudServiceListener secureCloudServiceListener);

	public void removeListener();
}
