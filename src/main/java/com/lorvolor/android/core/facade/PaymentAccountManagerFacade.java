/*
 * Passes payment account requests from callers to a single IPaymentAccountManagerService, which is
 * either created by the no-argument constructor or supplied by the caller, and is the only state
 * the class holds. Most methods make one service call and return its result or exception
 * unchanged. Two methods add logic of their own. retrievePaymentAccountList can sort the returned
 * list in place. refreshSelectedPaymentAccountList downloads accounts in parallel on a five-thread
 * pool and gathers the results in input order. It marks a failed account with code 903, and it
 * rethrows a server maintenance-mode error to the caller.
 */
package com.lorvolor.android.core.facade;

import android.util.Log;

import com.lorvolor.android.config.LorvolorApplicationConfig;
import com.lorvolor.android.core.domain.BillingAddressList;
import com.lorvolor.android.core.domain.PaymentAccount;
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
import com.lorvolor.android.core.exception.LorvolorServerException;
import com.lorvolor.android.core.exception.LorvolorServerMaintenaceModeException;
import com.lorvolor.android.core.service.IPaymentAccountManagerService;
import com.lorvolor.android.core.service.PaymentAccountManagerService;
import com.lorvolor.android.core.util.threads.PaymentAccountDownloadWorker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;

/**
 * PaymentAccountManagerFacade includes methods to manage all payment accounts associated with a user.
 * This Facade class allows the management of user's payment instruments referred to
 * as payment accounts. It provides CRUD (Create/Retrieve/Update/Delete) methods to add/remove payment accounts
 * from user's Lorvolor Wallet.
 */
public class PaymentAccountManagerFacade implements IPaymentAccountManagerFacade
{
	/**
	 * Every method goes through this service reference, so a mock passed to the second constructor
	 * replaces all server calls.
	 */
	private IPaymentAccountManagerService paymentAccountManagerService;
	
	
	/**
	 * Builds its own PaymentAccountManagerService, so callers of this constructor cannot
	 * substitute the service.
	 */
	public PaymentAccountManagerFacade()
	{
		paymentAccountManagerService = new PaymentAccountManagerService();
	}

	/**
	 * Lets the caller choose the service implementation; a null argument is stored as is and fails
	 * at the first call.
	 */
	public PaymentAccountManagerFacade(IPaymentAccountManagerService paymentAccountManagerService)
	{
		this.paymentAccountManagerService = paymentAccountManagerService;
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.lorvolor.android.core.facade.IPaymentAccountManagerFacade#retrievePaymentAccountList(com.lorvolor.android.core.enums.PaymentAccountSortField, boolean)
	 */
	@Override
    @Deprecated
	public List<PaymentAccountComplete> retrievePaymentAccountList(PaymentAccountSortField sortField, boolean isAsending)
	{
		// Sorting happens after the service returns, on the list object it returned, so the
		// service's list itself is reordered.
		List<PaymentAccountComplete> paymentAccountList = paymentAccountManagerService.retrievePaymentAccountList();
		
		// With a null sortField, or a null or empty list, the list comes back in service order
		// with no sorting done.
		if (paymentAccountList != null && paymentAccountList.size() > 0 && sortField != null)
		{
			// The comparator comes from PaymentAccount and takes the field plus the ascending
			// flag; for example, isAsending false reverses the order for the same field.
			Collections.sort(paymentAccountList, PaymentAccount.getPaymentAccountComparator(sortField, isAsending));
		}		
		return paymentAccountList;
	}

	/*
     * (non-Javadoc)
     * @see com.lorvolor.android.core.facade.IPaymentAccountManagerFacade#retrievePaymentAccount(java.lang.String, java.lang.Integer)
     */
    @Override
    @Deprecated
    public PaymentAccountComplete retrievePaymentAccount(String accountUri, Integer paymentType)
    {
        // Overload keyed by uri plus an Integer paymentType; both arguments are passed through
        // without checks.
        return paymentAccountManagerService.retrievePaymentAccount(accountUri, paymentType);
    }

	/*
	 * (non-Javadoc)
	 * @see com.lorvolor.android.core.facade.IPaymentAccountManagerFacade#retrievePaymentAccount(java.lang.String)
	 */
	@Override
    @Deprecated
	public PaymentAccountComplete retrievePaymentAccount(String accountUri)
	{		
		// Single-argument overload; the service alone decides how the account is located.
		return paymentAccountManagerService.retrievePaymentAccount(accountUri);
	}

	/*
     * (non-Javadoc)
     * @see com.lorvolor.android.core.facade.IPaymentAccountManagerFacade#refreshSelectedPaymentAccountList(java.util.List)
     */
    @Override
    public List<PaymentAccountComplete> refreshSelectedPaymentAccountList(List<PaymentAccountComplete> paymentAccountsList)
    {
        // singleton instance
        LorvolorApplicationConfig.getLorvolorApplicationConfig();
        
        // A new pool is made on each call, so at most five downloads run at once; with 12
        // accounts, 7 wait in the pool queue.
        ExecutorService executionPool = Executors.newFixedThreadPool(5);
        List<FutureTask<PaymentAccountComplete>> listOfPaymentAccountFuture = new ArrayList<FutureTask<PaymentAccountComplete>>();
        
        // An empty input list submits no tasks, and the method returns an empty list.
        for (PaymentAccountComplete account : paymentAccountsList)
        {
            // build the accounts workers
            FutureTask<PaymentAccountComplete> paymentAccountFutureTask = new FutureTask<PaymentAccountComplete>(new PaymentAccountDownloadWorker(paymentAccountManagerService, account));

            // execute
            executionPool.execute(paymentAccountFutureTask);
            // Futures are kept in the same order as the input list, which the collection loop
            // below depends on to map a failure back to its account.
            listOfPaymentAccountFuture.add(paymentAccountFutureTask);
        }
        // already submitted tasks still run; the pool threads end afterwards
        executionPool.shutdown();
        
        // get and verify all the payment account's balance from all the running threads
        int paymentAccountIdx = 0;
        // A fresh list is built rather than updating the input list in place, except that a failed
        // account's own object is reused.
        List<PaymentAccountComplete> refreshedPaymentAccounts = new ArrayList<PaymentAccountComplete>();
        // Results are read in input order, so a slow first account delays reading the rest, though
        // their downloads keep running.
        for (FutureTask<PaymentAccountComplete> paymentAccountFuture : listOfPaymentAccountFuture)
        {
            try
            {
                PaymentAccountComplete detailPaymentAccount;
                // get blocks until this account's worker finishes, or rethrows its failure wrapped
                // in ExecutionException.
                detailPaymentAccount = paymentAccountFuture.get();

                refreshedPaymentAccounts.add(detailPaymentAccount);
                
                // The index advances on every path so that
                // paymentAccountsList.get(paymentAccountIdx) always points at the account whose
                // future is being read.
                paymentAccountIdx++;
                
            }
            // the wait was interrupted: this account is skipped
            catch (InterruptedException e)
            {
                // An interrupted wait adds nothing, so the result is shorter than the input; with
                // three accounts and the second interrupted, two come back.
                Log.d("", "Paymenrt account download error occurred");
                paymentAccountIdx++;
            }
            // a non critical error occurred async (handles this specific account and move the the next)
            catch (ExecutionException e)
            {
                // if we get server maintenance mode exception, need to populate it up and block all the app
                if ( e.getCause() instanceof LorvolorServerException)
                {
                    // The cause is checked before the cast, so only server exceptions reach the
                    // status-code test.
                    LorvolorServerException lorvolorServerException = (LorvolorServerException)e.getCause();
            
                    // A maintenance-mode status ends the method at once. Futures not yet read are
                    // dropped, although their tasks still finish on the pool that was already shut
                    // down.
                    if ( lorvolorServerException.getStatusCode() == LorvolorServerMaintenaceModeException.SERVER_MAINTENANCE_STATUS_CODE.value() )
                        // throw this exception to be caught by whoever caller wants to catch it
                        throw lorvolorServerException;
                }

                // mark this specific account as "not synched" and keep going with the rest of the accounts
                PaymentAccountComplete paymentAccountComplete = paymentAccountsList.get(paymentAccountIdx);
                // Any other failure keeps the input object for that account, marks it with 903 and
                // puts it in the failed account's place. For inputs A, B and C where only B fails,
                // the result is refreshed A, B with 903, then refreshed C.
                paymentAccountComplete.setBalanceUpdateStatusCode(903);
                refreshedPaymentAccounts.add(paymentAccountComplete);
                paymentAccountIdx++;
            }
        }
            
        // Order matches the input except where an interrupted account was left out.
        return refreshedPaymentAccounts;
    }
	
	/*
	 * (non-Javadoc)
	 * @see com.lorvolor.android.core.facade.IPaymentAccountManagerFacade#retrievePaymentAccountConfigurations()
	 */
	@Override
	public PaymentAccountFilters retrievePaymentAccountConfigurations() 
	{		
		// Returned unchanged from the service; nothing is cached, so each call reaches the service
		// again.
		return paymentAccountManagerService.retrievePaymentAccountConfigurations();
	}
	
	
	/*
	 * (non-Javadoc)
	 * @see com.lorvolor.android.core.facade.IPaymentAccountManagerFacade#retrievePaymentAccountBillingAddresses()
	 */
	@Override
	public BillingAddressList retrievePaymentAccountBillingAddresses() 
	{		
		// Same pass-through pattern; a null from the service reaches the caller as null.
		return paymentAccountManagerService.retrievePaymentAccountBillingAddresses();		
	}
	
	
	/*
	 * (non-Javadoc)
	 * @see com.lorvolor.android.core.facade.IPaymentAccountManagerFacade#addPaymentAccount(com.lorvolor.android.core.domain.PaymentAccountInfo)
	 */
	@Override
	public PaymentAccountAdded addPaymentAccount(PaymentAccountInfo paymentAccountInfo) 
	{		
		// The PaymentAccountInfo overload returns PaymentAccountAdded, unlike the
		// PaymentAccountData overload below.
		return paymentAccountManagerService.addPaymentAccount(paymentAccountInfo);		
	}

	/*
	 * (non-Javadoc)
     * @see com.lorvolor.android.core.facade.IPaymentAccountManagerFacade#addPaymentAccount(com.lorvolor.android.core.domain.account.PaymentAccountData)
	 */
	@Override
    public DetailedPaymentAccount addPaymentAccount(PaymentAccountData paymentAccountData)
	{
		// The PaymentAccountData overload returns a DetailedPaymentAccount from the service.
		return paymentAccountManagerService.addPaymentAccount(paymentAccountData);
	}

	/*
	 * (non-Javadoc)
	 * @see com.lorvolor.android.core.facade.IPaymentAccountManagerFacade#deletePaymentAccount(java.lang.String)
	 */
	@Override
    public Boolean deletePaymentAccount(String paymentAccountUri)
	{
		// The Boolean result is returned boxed as the service gave it, so callers should not
		// assume it is non-null.
		return paymentAccountManagerService.deletePaymentAccount(paymentAccountUri);
	}	
	
	
	/*
	 * (non-Javadoc)
	 * @see com.lorvolor.android.core.facade.IPaymentAccountManagerFacade#verifyPaymentAccount(com.lorvolor.android.core.domain.PaymentAccountVerification)
	 */
	@Override
    public PaymentAccountSuccess verifyPaymentAccount(PaymentAccountVerification paymentAccountVerification) 
	{		
		// The verification object goes to the service untouched; success or failure is reported
		// only by the returned value or an exception.
		return paymentAccountManagerService.verifyPaymentAccount(paymentAccountVerification);		
	}

	/*
	 * (non-Javadoc)
	 * @see com.lorvolor.android.core.facade.IPaymentAccountManagerFacade#updatePaymentAccount(com.lorvolor.android.core.domain.PaymentAccountInfo)
	 */
	@Override
    public Boolean updatePaymentAccount(PaymentAccountInfo paymentAccountInfo)
	{
		// The PaymentAccountInfo form reports only a Boolean, while the PaymentAccountData form
		// below returns the updated account.
		return paymentAccountManagerService.updatePaymentAccount(paymentAccountInfo);
	}

	/*
     * (non-Javadoc)
     * @see com.lorvolor.android.core.facade.IPaymentAccountManagerFacade#updatePaymentAccount(com.lorvolor.android.core.domain.account.PaymentAccountData)
	 */
	@Override
    public DetailedPaymentAccount updatePaymentAccount(PaymentAccountData paymentAccountData)
	{
		// Companion to the add overload taking PaymentAccountData; both return
		// DetailedPaymentAccount.
		return paymentAccountManagerService.updatePaymentAccount(paymentAccountData);
	}

	/*
	 * (non-Javadoc)
	 * @see com.lorvolor.android.core.facade.IPaymentAccountManagerFacade#retrieveAllTenderTypes(boolean)
	 */
	@Override
    public TenderTypeList retrieveAllTenderTypes(boolean provisioningSupported)
	{
		// The provisioningSupported flag is forwarded as given; this class does no filtering of
		// its own.
		return paymentAccountManagerService.retrieveAllTenderTypes(provisioningSupported);
	}

    /**
     * The no-argument form calls a separate service method rather than supplying a default flag
     * here.
     */
    @Override
    public TenderTypeList retrieveAllTenderTypes()
    {
        return paymentAccountManagerService.retrieveAllTenderTypes();
    }

    /*
	 * (non-Javadoc)
	 * @see com.lorvolor.android.core.facade.IPaymentAccountManagerFacade#retrieveSpecificSupportedTenderType(java.lang.String, java.lang.String)
	 */
	@Override
    public TenderType retrieveSpecificSupportedTenderType(String paymentAccountTypeUri, String paymentAccountNetworkTypeUri)
	{
		// Both uris are forwarded in the same order; the lookup is done entirely by the service.
		return paymentAccountManagerService.retrieveSpecificSupportedTenderType(paymentAccountTypeUri, paymentAccountNetworkTypeUri);
	}

    /**
     * includeMetaData is passed straight to the service, which decides what extra data comes back.
     */
    @Override
    public List<PaymentAccountData> retrieveAllPaymentAccounts(boolean includeMetaData)
    {
        return paymentAccountManagerService.retrieveAllPaymentAccounts(includeMetaData);
    }

    /**
     * Overload distinguished from the deprecated ones by its boolean second argument and its
     * PaymentAccountData return type.
     */
    @Override
    public PaymentAccountData retrievePaymentAccount(String paymentAccountUri, boolean includeMetaData)
    {
        return paymentAccountManagerService.retrievePaymentAccount(paymentAccountUri, includeMetaData);
    }

    /*
	 * (non-Javadoc)
     * @see com.lorvolor.android.core.facade.IPaymentAccountManagerFacade#refreshPaymentAccount(java.lang.String)
	 */
	@Override
    @Deprecated
    public PaymentAccountComplete refreshPaymentAccount(String paymentAccountUri)
	{
		// Deprecated single-account call that still goes to the service on each use.
		return paymentAccountManagerService.refreshPaymentAccount(paymentAccountUri);
	}

	/**
	 * Uses a different service method from refreshPaymentAccount, with the same uri argument.
	 */
	@Override
    public PaymentAccountComplete retrievePaymentAccountWithoutBalanceRefresh(String paymentAccountUri)
	{
	    return paymentAccountManagerService.retrievePaymentAccountWithoutBalanceRefresh(paymentAccountUri);
	}

    /*
     * (non-Javadoc)
     * @see com.lorvolor.android.core.facade.IPaymentAccountManagerFacade#refreshPaymentAccountBalance(java.lang.String)
     */
	@Override
	public AccountBalance refreshPaymentAccountBalance(String paymentAccountUri)
	{
	    // Returns only an AccountBalance, not the whole account object.
	    return paymentAccountManagerService.refreshPaymentAccountBalance(paymentAccountUri);
	}

    /**
     * The ProvisionCard request passes through; the response type comes from the service.
     */
    @Override
    public ProvisionCardResponse provisionAccount(ProvisionCard provisionCard)
    {

        return paymentAccountManagerService.provisionAccount(provisionCard);
    }  
}
