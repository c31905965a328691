package com.lorvolor.android.ui.service.giftaccount;

import com.lorvolor.android.core.domain.giftaccount.LoadConfiguration;
import com.lorvolor.android.core.domain.giftaccount.LoadPaymentAccountResponse;
import com.lorvolor.android.core.exception.LorvolorException;

import java.util.List;

/**
 * This is the listener adapter implementation of IGiftAccountManagementListener interface.
 * This adapter class will provide empty implementation for all the methods.
 * 
 *
 */
public class GiftAccountManagementListenerAdapter implements IGiftAccountManagementListener{


        /* (non-Javadoc)
         * @see com.lorvolor.android.ui.service.giftaccount.IGiftAccountManagementListener#onRetrieveLoadConfigurationSuccess(java.util.List)
         */
    @Override
    public void onRetrieveLoadConfigurationSuccess(List<LoadConfiguration> loadConfiguration) {
    }

        /* (non-Javadoc)
         * @see com.lorvolor.android.ui.service.giftaccount.IGiftAccountManagementListener#onLoadGiftAccountSuccess(com.lorvolor.android.core.domain.giftaccount.LoadPaymentAccountResponse)
         */
    @Override
    public void onLoadGiftAccountSuccess(LoadPaymentAccountResponse loadPaymentAccountResponse) {
    }

        /* (non-Javadoc)
         * @see com.lorvolor.android.ui.service.giftaccount.IGiftAccountManagementListener#onGiftAccountManagementError(com.lorvolor.android.core.exception.LorvolorException)
         */
    @Override
    public void onGiftAccountManagementError(LorvolorException lorvolorException) {
    }
    
}
