package com.lorvolor.android.core.facade;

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
import com.lorvolor.android.core.enums.PaymentAccountSortField;

import java.util.List;

/**
 * 
 * Payment Account manager facade interface 
 * 
 */
public interface IPaymentAccountManagerFacade {
	/**
	 * Add a new Payment Account
	 * @param paymentAccount
	 * @return
	 */
	public PaymentAccountAdded addPaymentAccount(PaymentAccountInfo paymentAccount);

	/**
	 * Delete a payment account 
	 * @param paymentAccountURI
	 * @return
	 */
	public Boolean deletePaymentAccount(String paymentAccountURI);


	/**
	 * Get list of payment accounts
	 * @param sortedField
	 * @param descending
	 * @return
	 */
	@Deprecated
	public List<PaymentAccountComplete> retrievePaymentAccountList(PaymentAccountSortField sortedField, boolean descending);

	/**
	 * Retrieve specific payment account  
	 * @param paymentAccountURI
	 * @return PaymentAccount:partial view
	 */
	@Deprecated
	public PaymentAccountComplete retrievePaymentAccount(String paymentAccountURI);

	/**
	 * Deprecated overload that adds an Integer cache strategy; this interface does not define
	 * which values are accepted.
	 */
	@Deprecated
	public PaymentAccountComplete retrievePaymentAccount(String paymentAccountURI, Integer cacheStrategy);


	/**
	 * Update payment account
	 * @param paymentAccount
	 * @return
	 */
	public Boolean updatePaymentAccount(PaymentAccountInfo paymentAccount);

	/**
	 * Update payment account
	 * @param paymentAccount
	 * @return
	 */
	public DetailedPaymentAccount updatePaymentAccount(PaymentAccountData paymentAccount);
	
	
	/**
	 * Retrieve all tender type supported by payment service provider
	 * list of tender types supported by payment service provider
	 * @return TenderTypeList : provider supported tender type list 
	 */

	public TenderTypeList retrieveAllTenderTypes();

	/**
	 * Lets the caller choose whether tender type details are fetched; the no-argument overload
	 * above does not take that choice.
	 */
	public TenderTypeList retrieveAllTenderTypes(boolean isFetchingTenderTypeDetails);
	
	/**
	 * Retrieve detail of a tender type based on the provided payment account type and network type
	 * @param paymentAccountType
	 * @param paymentNetworkType
	 * @return TenderType
	 */

	public TenderType retrieveSpecificSupportedTenderType(String paymentAccountType, String paymentNetworkType);
	
	/**
	 * Retrieve refreshed payment account balance 
	 * @param paymentAccountURI
	 * @return PaymentAccount balance
	 */
	public AccountBalance refreshPaymentAccountBalance(String paymentAccountURI);

	/**
	 * Request provider to verify authenticity of payment account
	 * user name
	 * user password
	 * @return PaymentAccountVerification
	 */
	public PaymentAccountSuccess verifyPaymentAccount(PaymentAccountVerification paymentAccountVerification);
	
	/**
	 * Retrieve payment cccounts associated with specific customer provided by service provider
	 * customer token
	 * @return PaymentAccountList
	 */
	public List<PaymentAccountData> retrieveAllPaymentAccounts(boolean refreshBalance);
	
	/**
	 * Retrieve specific payment accounts associated with specific customer provided by service provider
	 * Payment account ID
	 * customer token
	 * @return PaymentAccountList
	 */
	public PaymentAccountData retrievePaymentAccount(String paymentAccountUri,boolean refreshBalance);
	
	/**
	 * Configuration used for filtering payment accounts, returned as PaymentAccountFilters.
	 */
	public PaymentAccountFilters retrievePaymentAccountConfigurations();

	public BillingAddressList retrievePaymentAccountBillingAddresses();
	
	/**
	 * Returns the account without refreshing its balance first, unlike retrievePaymentAccount with
	 * refreshBalance set to true.
	 */
	public PaymentAccountComplete retrievePaymentAccountWithoutBalanceRefresh(String paymentAccountUri);
	
	
	/**
	 * Deprecated refresh of a single account, returning the older PaymentAccountComplete type.
	 */
	@Deprecated
	public PaymentAccountComplete refreshPaymentAccount(String paymentAccountUri);


	/**
	 * Deprecated; takes the accounts to refresh and returns a list of the same
	 * PaymentAccountComplete type.
	 */
	@Deprecated
	public List<PaymentAccountComplete> refreshSelectedPaymentAccountList(
			List<PaymentAccountComplete> paymentAccountList);

	/**
	 * The overload is chosen by argument type: PaymentAccountData returns DetailedPaymentAccount,
	 * and PaymentAccountInfo returns PaymentAccountAdded.
	 */
	public DetailedPaymentAccount addPaymentAccount(PaymentAccountData paymentAccountInfo);
	
	/**
	 * Provisions an account from a ProvisionCard request and returns the provider's
	 * ProvisionCardResponse.
	 */
	public ProvisionCardResponse provisionAccount(ProvisionCard paymentAccountDataProvision);
}
