package com.lorvolor.android.ui.service.giftaccount;

import com.lorvolor.android.core.domain.giftaccount.LoadConfiguration;
import com.lorvolor.android.core.domain.giftaccount.LoadPaymentAccountResponse;
import com.lorvolor.android.core.exception.LorvolorException;

import java.util.List;

/**
 * Gift Account Management Listener Interface
 *
 */
public interface IGiftAccountManagementListener
{

        /** RETRIEVE LOAD CONFIGURATION EVENT. */
        public static final int RETRIEVE_LOAD_CONFIGURATION_EVENT = 1;

        /** LOAD GIFT ACCOUNT EVENT. */
        public static final int LOAD_GIFT_ACCOUNT_EVENT = 2;

        /**
         * Callback method to notify listener on retrieve load configuration success.
         * 
         * @param loadConfiguration List<LoadConfiguration>
         */
        void onRetrieveLoadConfigurationSuccess(List<LoadConfiguration> loadConfiguration);

        /**
         * Callback method to notify listener on load gift account success.
         * 
         * @param loadPaymentAccountResponse LoadPaymentAccountResponse
         */
        void onLoadGiftAccountSuccess(LoadPaymentAccountResponse loadPaymentAccountResponse);

        /**
         * Callback method to notify listener on gift account management error.
         * 
         * @param lorvolorException for any exception
         */
        void onGiftAccountManagementError(LorvolorException lorvolorException);

}
