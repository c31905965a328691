package com.lorvolor.android.core.service;

import com.lorvolor.android.core.domain.giftaccount.LoadConfiguration;
import com.lorvolor.android.core.domain.giftaccount.LoadPaymentAccountParameters;
import com.lorvolor.android.core.domain.giftaccount.LoadPaymentAccountResponse;
import com.lorvolor.android.core.domain.giftaccount.LoadSpecificationParameters;

import java.util.List;

/**
 * Both operations post to the host. The shown implementation returns null when the server sends no
 * body, and throws Lorvolor exceptions for HTTP and transport failures.
 */
public interface IGiftAccountManagerService {

    /**
     * It will fetch the loadConfiguration values with specified parameters
     *
     * @param loadSpecificationParameters
     * @return Returns instance of {@link java.util.List<LoadConfiguration>}
     */
    public List<LoadConfiguration> retrieveLoadConfiguration(LoadSpecificationParameters loadSpecificationParameters);

    /**
     * It will load the payment account with specified input parameters
     *
     * @param loadPaymentAccountParameters
     * @return Returns instance of {@link LoadPaymentAccountResponse}
     */
    public LoadPaymentAccountResponse loadGiftAccount(LoadPaymentAccountParameters loadPaymentAccountParameters);
}
