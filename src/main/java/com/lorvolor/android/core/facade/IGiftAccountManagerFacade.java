/*
 * Declares the gift account operations: listing load configurations for a payment account type and
 * network given as URI strings, and loading a gift account from prepared parameters.
 */
package com.lorvolor.android.core.facade;

import com.lorvolor.android.core.domain.giftaccount.LoadConfiguration;
import com.lorvolor.android.core.domain.giftaccount.LoadPaymentAccountParameters;
import com.lorvolor.android.core.domain.giftaccount.LoadPaymentAccountResponse;

import java.util.List;

public interface IGiftAccountManagerFacade {
    
    List<LoadConfiguration> retrieveLoadConfiguration(String paymentAccountTypeUri, String paymentAccountNetworkTypeUri);
    
    LoadPaymentAccountResponse loadGiftAccount(LoadPaymentAccountParameters loadPaymentAccountParameters);
}
