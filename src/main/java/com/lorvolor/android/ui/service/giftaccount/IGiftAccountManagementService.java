package com.lorvolor.android.ui.service.giftaccount;

import com.lorvolor.android.core.domain.giftaccount.LoadPaymentAccountParameters;

/**
 * The Interface IGiftAccountManagementService.
 * 
 *
 */
public interface IGiftAccountManagementService
{

    /**
     * Retrieve load configuration.
     * 
     * @param paymentAccountTypeUri the payment account type uri
     * @param paymentAccountNetworkTypeUri the payment account network type uri
     */
    public void retrieveLoadConfiguration(String paymentAccountTypeUri, String paymentAccountNetworkTypeUri);

    /**
     * Load gift account.
     * 
     * @param loadPaymentAccountParameters the load payment account parameters
     */
    public void loadGiftAccount(LoadPaymentAccountParameters loadPaymentAccountParameters);

    /**
     * Set gift account management listener to receive retrieve load request response.
     * 
     * @param loadGiftAccountListener the load gift account listener
     */
    public void setGiftAccountManagementListener(IGiftAccountManagementListener loadGiftAccountListener);

    /**
     * Remove load gift account listner set using method
     * setGiftAccountManagementListener(loadGiftAccountListener).
     */
    public void removeListener();
}
