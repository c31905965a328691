/*
 * Turns plain payment account type and network URI strings into the specification object the gift
 * account service expects, and forwards load requests to that service unchanged. The service is
 * created by the class itself rather than passed in, so each facade instance gets its own
 * GiftAccountManagerService and callers cannot substitute another.
 */
package com.lorvolor.android.core.facade;

import com.lorvolor.android.core.domain.giftaccount.LoadConfiguration;
import com.lorvolor.android.core.domain.giftaccount.LoadPaymentAccountParameters;
import com.lorvolor.android.core.domain.giftaccount.LoadPaymentAccountResponse;
import com.lorvolor.android.core.domain.giftaccount.LoadSpecificationParameters;
import com.lorvolor.android.core.domain.transactionflow.PaymentAccountNetworkType;
import com.lorvolor.android.core.domain.transactionflow.PaymentAccountType;
import com.lorvolor.android.core.service.GiftAccountManagerService;
import com.lorvolor.android.core.service.IGiftAccountManagerService;

import java.util.List;

public class GiftAccountManagerFacade implements IGiftAccountManagerFacade {
    /**
     * Built during field initialisation, before the empty constructor body runs; nothing is
     * injected here.
     */
    private IGiftAccountManagerService giftAccountManager = new GiftAccountManagerService(); 

    public GiftAccountManagerFacade() {
        
    }

    @Override
    public List<LoadConfiguration> retrieveLoadConfiguration(String paymentAccountTypeUri, String paymentAccountNetworkTypeUri) {
        // Each URI is wrapped in a fresh object with only its URI set; null strings are stored as
        // given, with no check at this level.
        PaymentAccountNetworkType paymentAccountNetworkType = new PaymentAccountNetworkType();
        paymentAccountNetworkType.setPaymentAccountNetworkTypeUri(paymentAccountNetworkTypeUri);
        
        PaymentAccountType paymentAccountType = new PaymentAccountType();
        paymentAccountType.setPaymentAccountTypeUri(paymentAccountTypeUri);
        
        // Both wrapped values go into one specification object, which is the single argument the
        // service lookup takes.
        LoadSpecificationParameters loadSpecificationParameters = new LoadSpecificationParameters();
        loadSpecificationParameters.setPaymentAccountNetworkType(paymentAccountNetworkType);
        loadSpecificationParameters.setPaymentAccountType(paymentAccountType);
        
        return giftAccountManager.retrieveLoadConfiguration(loadSpecificationParameters);
    }

    @Override
    public LoadPaymentAccountResponse loadGiftAccount(LoadPaymentAccountParameters loadPaymentAccountParameters) {
        return giftAccountManager.loadGiftAccount(loadPaymentAccountParameters);
    }

}
