/*
 * Adds to the balance-refresh listener a single callback for provisioning results, whose event
 * code is 19.
 */
package com.lorvolor.android.ui.service.account;

import com.lorvolor.android.core.domain.provisioncard.ProvisionCardResponse;

public interface IProvisionAccountListener extends IPaymentAccountBalanceRefreshListener {
    public static final int PROVISION_ACCOUNT_EVENT = 19;

    public void onProvisionAccountSuccess(ProvisionCardResponse provisionAccountResponse);
}
