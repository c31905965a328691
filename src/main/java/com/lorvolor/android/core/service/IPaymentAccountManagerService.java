package com.lorvolor.android.core.service;

import com.lorvolor.android.core.domain.BillingAddressList;
import com.lorvolor.android.core.domain.PaymentAccountAdded;
import com.lorvolor.android.core.domain.PaymentAccountComplete;
import com.lorvolor.android.core.domain.PaymentAccountFilters;
import com.lorvolor.android.core.domain.PaymentAccountInfo;
import com.lorvolor.android.core.domain.PaymentAccountSuccess;
import com.lorvolor.android.core.domain.PaymentAccountVerification;
import com.lorvolor.android.core.domain.account.AccountBalance;
import com.lorvolor.android.core.domain.account.DetailedPaymentAccount;
import com.lorvolor.android.core.domain.account.PaymentAccountData;
import com.lorvolor.android.core.domain.account.TenderType;
import com.lorvolor.android.core.domain.account.TenderTypeList;
import com.lorvolor.android.core.domain.provisioncard.ProvisionCard;
import com.lorvolor.android.core.domain.provisioncard.ProvisionCardResponse;

import java.util.List;

public interface IPaymentAccountManagerService {

	/**
	 * This will return list of payment accounts added
	 * 
	 * @deprecated
	 * @return
	 */
	@Deprecated
	public List<PaymentAccountComplete> retrievePaymentAccountList();

	/**
	 * To fetch all the Supported Tender Type from the back-end available in the
	 * system.
	 * 
	 * @return returns {link TenderTypeList} object
	 */
	public TenderTypeList retrieveAllTenderTypes();

	/**
	 * To fetch the Specific Supported Tender Type from the back-end available
	 * in the system. One needs to pass either type or the tender id
	 * 
	 * @param tenderType
	 * @param tenderId
	 * @return return the instance of {@link TenderType}
	 */
	public TenderType retrieveSpecificSupportedTenderType(String tenderType, String tenderId);

	/**
	 * This will return the Payment Account Available for the user
	 * 
	 * @param displayAccountActivity
	 *            get account activity or not
	 * @return returns {@link List<PaymentAccountData>} object
	 */
	public List<PaymentAccountData> retrieveAllPaymentAccounts(boolean displayAccountActivity);

	/**
	 * This will return the list of supported tender types
	 * 
	 * @param forOnlyTaggedPaymentAccounts
	 * @return returns {@link TenderTypeList} object
	 */
	public TenderTypeList retrieveAllTenderTypes(boolean forOnlyTaggedPaymentAccounts);

	/**
	 * This will return the payment account details
	 * 
	 * @param paymentAccountId
	 * @param forOnlyTaggedPaymentAccounts
	 * @return returns {@link PaymentAccountData} object
	 */
	public PaymentAccountData retrievePaymentAccount(String paymentAccountId, boolean forOnlyTaggedPaymentAccounts);

	/**
	 * This will return the payment account details without refreshing the
	 * balance. Latest balance should be fetched using the
	 * refreshPaymentAccountBalance service.
	 * 
	 * @param paymentAccountId
	 * @return
	 */
	public PaymentAccountComplete retrievePaymentAccountWithoutBalanceRefresh(String paymentAccountId);

	/**
	 * This will return list of supported billing addresses
	 * 
	 * @return
	 */
	public BillingAddressList retrievePaymentAccountBillingAddresses();

	/**
	 * This will return the configuration for Payment Account Management
	 * 
	 * @return instance of {@link PaymentAccountFilters}
	 */
	public PaymentAccountFilters retrievePaymentAccountConfigurations();

	/**
	 * To verify payment account provided by the user.
	 * 
	 * @param paymentAccountVerification
	 * @return
	 */
	public PaymentAccountSuccess verifyPaymentAccount(PaymentAccountVerification paymentAccountVerification);

	/**
	 * To validate and add payment account to the LorvoLor Back-end services.
	 * 
	 * @param paymentAccountInfo
	 * @return
	 */
	public PaymentAccountAdded addPaymentAccount(PaymentAccountInfo paymentAccountInfo);

	/**
	 * To add the payment account into LorvoLor System.
	 * 
	 * @param paymentAccountData
	 * @return
	 */
	public DetailedPaymentAccount addPaymentAccount(PaymentAccountData paymentAccountData);

	/**
	 * To update the payment account information for the available payment
	 * account at back-end.
	 * 
	 * @param paymentAccountInfo
	 * @return
	 */
	public Boolean updatePaymentAccount(PaymentAccountInfo paymentAccountInfo);

	/**
	 * To update the payment account in the LorvoLor System.
	 * 
	 * @param paymentAccountData
	 * @return
	 */
	public DetailedPaymentAccount updatePaymentAccount(PaymentAccountData paymentAccountData);

	/**
	 * To delete payment account
	 * 
	 * @param paymentAccountId
	 * @return
	 */
	public Boolean deletePaymentAccount(String paymentAccountId);

	/**
	 * This will return the payment account details
	 * 
	 * @deprecated
	 * @param paymentAccountId
	 * @return returns {@link PaymentAccountComplete} object
	 */
	@Deprecated
	public PaymentAccountComplete retrievePaymentAccount(String paymentAccountId);

	/**
	 * This will return the payment account details
	 * 
	 * @deprecated
	 * @param paymentAccountId
	 * @param retrySequence
	 * @return returns {@link PaymentAccountComplete} object
	 */
	@Deprecated
	PaymentAccountComplete retrievePaymentAccount(String paymentAccountId, Integer retrySequence);

	/**
	 * This will update and return the payment account details
	 * 
	 * @param paymentAccountId
	 * @return returns {@link PaymentAccountComplete} object
	 */

	@Deprecated
	public PaymentAccountComplete refreshPaymentAccount(String paymentAccountId);

	/**
	 * To retrieve the current existing Payment Account, whether its balance has
	 * been checked or not.
	 * 
	 * @deprecated
	 * @param paymentAccountComplete
	 * @return
	 */

	@Deprecated
	public PaymentAccountComplete refreshPaymentAccount(PaymentAccountComplete paymentAccountComplete);

	/**
	 * This will refresh and return the payment account balance
	 * 
	 * @param paymentAccountId
	 * @return
	 */

	public AccountBalance refreshPaymentAccountBalance(String paymentAccountId);

	/**
	 * To invoke the account provisioning API method.
	 * 
	 * @param provisionCard
	 * @return
	 */
	public ProvisionCardResponse provisionAccount(ProvisionCard provisionCard);

}
