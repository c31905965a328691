/*
 * Exposes payment account requests over a bound MFPaymentAccountManagementService: listing,
 * fetching and refreshing accounts and balances, adding, updating, deleting and verifying
 * accounts, and reading configurations, billing addresses and tender types. The binding lifecycle
 * starts the service, then binds with flags 0; the connection callbacks set or clear the reference
 * and the inherited serviceBound flag and notify waiters. Each public request method calls
 * rebindingService, then gives doService a command that wraps the current service reference in one
 * operation, registers it and invokes it with the caller's dictionary. All thirteen operations
 * register through the same setter, setPaymentAccountRetrieveListener.
 */
package com.elravan.lorvolor.service.payment;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import com.elravan.lorvolor.operation.payment.AddPaymentAccountOperation;
import com.elravan.lorvolor.operation.payment.DeletePaymentAccountOperation;
import com.elravan.lorvolor.operation.payment.RefreshPaymentAccountBalanceOperation;
import com.elravan.lorvolor.operation.payment.RefreshPaymentAccountOperation;
import com.elravan.lorvolor.operation.payment.RetrieveAllPaymentAccountsOperation;
import com.elravan.lorvolor.operation.payment.RetrieveAllTenderTypesOperation;
import com.elravan.lorvolor.operation.payment.RetrievePaymentAccountBillingAdressesOperation;
import com.elravan.lorvolor.operation.payment.RetrievePaymentAccountConfigurationsOperation;
import com.elravan.lorvolor.operation.payment.RetrievePaymentAccountOperation;
import com.elravan.lorvolor.operation.payment.RetrievePaymentAccountWithoutBalanceRefreshOperation;
import com.elravan.lorvolor.operation.payment.RetrieveSpecificTenderTypeOperation;
import com.elravan.lorvolor.operation.payment.UpdatePaymentAccountOperation;
import com.elravan.lorvolor.operation.payment.VerifyPaymentAccountOperation;
import com.elravan.lorvolor.service.AbstractServiceManager;
import com.elravan.lorvolor.service.ICommand;
import com.elravan.lorvolor.service.IService;
import com.elravan.lorvolor.service.MFPaymentAccountManagementService;
import com.lorvolor.android.ui.service.account.IPaymentAccountManagementService;
import com.lorvolor.android.ui.service.common.LocalBinder;

import org.appcelerator.kroll.KrollDict;
import org.appcelerator.kroll.KrollModule;
import org.appcelerator.titanium.TiApplication;

public class PaymentAccountServiceManager extends AbstractServiceManager
		implements IService {
	private static final String LCAT = PaymentAccountServiceManager.class
			.getSimpleName();

	private static final String GENERAL_SERVICE_START_ERROR = "payment accounts service cannot start";
	/**
	 * Set by onServiceConnected and cleared by onServiceDisconnected; null until the first
	 * connection arrives.
	 */
	private IPaymentAccountManagementService paymentAccountManagementService;
	/**
	 * Built once in the constructor and reused for start, bind and stop, so all three address the
	 * same component.
	 */
	private Intent serviceIntent;

	/**
	 * The binder is cast to LocalBinder, so the service must run in this process and return its
	 * own instance. Flag changes happen inside synchronized blocks because notifyAll requires
	 * holding serviceBound's monitor.
	 */
	private ServiceConnection paymentAccountManagementServiceConnection = new ServiceConnection() {
		@Override
		public void onServiceDisconnected(ComponentName name) {
			PaymentAccountServiceManager.this.paymentAccountManagementService = null;
			Log.d(LCAT, "paymentAccountManagementService Disconnected");

			synchronized (serviceBound) {
				serviceBound.set(false);
				serviceBound.notifyAll();
			}
		}

		@Override
		public void onServiceConnected(ComponentName name, IBinder serviceBinder) {
			PaymentAccountServiceManager.this.paymentAccountManagementService = (IPaymentAccountManagementService) ((LocalBinder) serviceBinder)
					.getService();
			Log.d(LCAT, "paymentAccountManagementService Connected");

			synchronized (serviceBound) {
				serviceBound.set(true);
				serviceBound.notifyAll();
			}

		}
	};

	public PaymentAccountServiceManager(TiApplication tiApp) {
		super(tiApp);
		serviceIntent = new Intent(tiApp, MFPaymentAccountManagementService.class);
	}

	@Override
	public void bindService() {
		Log.d(LCAT, "start binding payment accounts service.");
		// The bind passes flags 0, without BIND_AUTO_CREATE, so the explicit start is what creates
		// the service for the bind to reach.
		tiApp.startService(serviceIntent);
		tiApp.bindService(serviceIntent,
				paymentAccountManagementServiceConnection, 0);
		Log.d(LCAT, "End binding payment accounts service.");
	}

	@Override
	public void unbindService() {
		// Any exception, such as unbinding a connection that was never bound, is discarded; a
		// throw from stopService skips the unbind.
		try {
			stopService();
			tiApp.unbindService(paymentAccountManagementServiceConnection);
		} catch (Exception e) {
			// Do nothing.
		}

	}

	@Override
	public void checkService() {
		if (paymentAccountManagementService != null) {
			// The cast relies on the local binder handing back the
			// MFPaymentAccountManagementService itself. Only the flag is cleared; the reference
			// stays until the disconnect callback nulls it.
			MFPaymentAccountManagementService mfAccountService = (MFPaymentAccountManagementService) paymentAccountManagementService;
			if (mfAccountService.isDestroyed()) {
				// the bound service has been destroyed.
				this.serviceBound.set(false);
			}
		}
	}

	/**
	 * Lists all accounts through RetrieveAllPaymentAccountsOperation.
	 */
	public void retrieveAllPaymentAccounts(final KrollDict krollDict,
			final KrollModule module) {
		// Re-bind the service if necessary.
		this.rebindingService();

		doService(krollDict, module, new ICommand() {
			@Override
			public void execute(KrollDict krollDict, KrollModule module) {
				// The field is read when the command executes, so the operation gets the instance
				// bound at that moment. The listener is registered before invoke so callbacks from
				// this request reach this operation.
				RetrieveAllPaymentAccountsOperation operation = new RetrieveAllPaymentAccountsOperation(
						module, paymentAccountManagementService);
				paymentAccountManagementService
						.setPaymentAccountRetrieveListener(operation);
				operation.invoke(krollDict);
			}
		});
	}

	/**
	 * Fetches a single account; reading which account from krollDict is left to
	 * RetrievePaymentAccountOperation.
	 */
	public void retrievePaymentAccount(final KrollDict krollDict,
			final KrollModule module) {

		this.rebindingService();
		doService(krollDict, module, new ICommand() {
			@Override
			public void execute(KrollDict krollDict, KrollModule module) {
				RetrievePaymentAccountOperation operation = new RetrievePaymentAccountOperation(
						module, paymentAccountManagementService);
				paymentAccountManagementService
						.setPaymentAccountRetrieveListener(operation);
				operation.invoke(krollDict);
			}
		});
	}

	/**
	 * Same flow, wrapping RefreshPaymentAccountOperation.
	 */
	public void refreshPaymentAccounts(final KrollDict krollDict,
			final KrollModule module) {
		this.rebindingService();
		doService(krollDict, module, new ICommand() {
			@Override
			public void execute(KrollDict krollDict, KrollModule module) {
				RefreshPaymentAccountOperation operation = new RefreshPaymentAccountOperation(
						module, paymentAccountManagementService);
				paymentAccountManagementService
						.setPaymentAccountRetrieveListener(operation);
				operation.invoke(krollDict);
			}
		});

	}

	/**
	 * Same flow, wrapping RetrievePaymentAccountConfigurationsOperation.
	 */
	public void retrievePaymentAccountConfigurations(
			final KrollDict krollDict, final KrollModule module) {
		this.rebindingService();
		doService(krollDict, module, new ICommand() {
			@Override
			public void execute(KrollDict krollDict, KrollModule module) {
				RetrievePaymentAccountConfigurationsOperation operation = new RetrievePaymentAccountConfigurationsOperation(
						module, paymentAccountManagementService);
				paymentAccountManagementService
						.setPaymentAccountRetrieveListener(operation);
				operation.invoke(krollDict);

			}
		});
	}

	/**
	 * Same flow, wrapping the billing-addresses retrieve operation.
	 */
	public void retrievePaymentAccountBillingAddresses(
			final KrollDict krollDict, final KrollModule module) {
		this.rebindingService();
		doService(krollDict, module, new ICommand() {
			@Override
			public void execute(KrollDict krollDict, KrollModule module) {
				RetrievePaymentAccountBillingAdressesOperation operation = new RetrievePaymentAccountBillingAdressesOperation(
						module, paymentAccountManagementService);
				paymentAccountManagementService
						.setPaymentAccountRetrieveListener(operation);
				operation.invoke(krollDict);

			}
		});
	}

	/**
	 * Same flow, wrapping RetrieveAllTenderTypesOperation.
	 */
	public void retrieveAllTenderTypes(final KrollDict krollDict,
			final KrollModule module) {
		this.rebindingService();
		doService(krollDict, module, new ICommand() {
			@Override
			public void execute(KrollDict krollDict, KrollModule module) {
				RetrieveAllTenderTypesOperation operation = new RetrieveAllTenderTypesOperation(
						module, paymentAccountManagementService);
				paymentAccountManagementService
						.setPaymentAccountRetrieveListener(operation);
				operation.invoke(krollDict);
			}
		});
	}

	/**
	 * Same flow, wrapping RetrieveSpecificTenderTypeOperation.
	 */
	public void retrieveSpecificTenderType(final KrollDict krollDict,
			final KrollModule module) {
		this.rebindingService();
		doService(krollDict, module, new ICommand() {
			@Override
			public void execute(KrollDict krollDict, KrollModule module) {
				RetrieveSpecificTenderTypeOperation operation = new RetrieveSpecificTenderTypeOperation(
						module, paymentAccountManagementService);
				paymentAccountManagementService
						.setPaymentAccountRetrieveListener(operation);
				operation.invoke(krollDict);
			}
		});
	}

	/**
	 * Adding an account also registers through setPaymentAccountRetrieveListener, like every
	 * request in this class.
	 */
	public void addPaymentAccount(final KrollDict krollDict,
			final KrollModule module) {
		this.rebindingService();
		doService(krollDict, module, new ICommand() {
			@Override
			public void execute(KrollDict krollDict, KrollModule module) {

				AddPaymentAccountOperation operation = new AddPaymentAccountOperation(
						module, paymentAccountManagementService);
				paymentAccountManagementService
						.setPaymentAccountRetrieveListener(operation);
				operation.invoke(krollDict);

			}
		});
	}

	/**
	 * Same flow, wrapping DeletePaymentAccountOperation.
	 */
	public void deletePaymentAccount(final KrollDict krollDict,
			final KrollModule module) {
		this.rebindingService();
		doService(krollDict, module, new ICommand() {
			@Override
			public void execute(KrollDict krollDict, KrollModule module) {
				DeletePaymentAccountOperation operation = new DeletePaymentAccountOperation(
						module, paymentAccountManagementService);
				paymentAccountManagementService
						.setPaymentAccountRetrieveListener(operation);
				operation.invoke(krollDict);

			}
		});
	}

	/**
	 * The parameters are not final here, which compiles because the command uses only its own
	 * execute parameters and captures nothing from this method.
	 */
	public void verifyPaymentAccount(KrollDict krollDict, KrollModule module) {
		this.rebindingService();
		doService(krollDict, module, new ICommand() {
			@Override
			public void execute(KrollDict krollDict, KrollModule module) {
				VerifyPaymentAccountOperation operation = new VerifyPaymentAccountOperation(
						module, paymentAccountManagementService);
				paymentAccountManagementService
						.setPaymentAccountRetrieveListener(operation);
				operation.invoke(krollDict);
			}
		});
	}

	/**
	 * Same flow, wrapping UpdatePaymentAccountOperation.
	 */
	public void updatePaymentAccount(final KrollDict krollDict,
			final KrollModule module) {
		this.rebindingService();
		doService(krollDict, module, new ICommand() {
			@Override
			public void execute(KrollDict krollDict, KrollModule module) {
				UpdatePaymentAccountOperation operation = new UpdatePaymentAccountOperation(
						module, paymentAccountManagementService);
				paymentAccountManagementService
						.setPaymentAccountRetrieveListener(operation);
				operation.invoke(krollDict);
			}
		});
	}

	/**
	 * Same flow, wrapping RefreshPaymentAccountBalanceOperation.
	 */
	public void refreshAccountBalance(final KrollDict krollDict,
			final KrollModule module) {
		this.rebindingService();
		doService(krollDict, module, new ICommand() {
			@Override
			public void execute(KrollDict krollDict, KrollModule module) {
				RefreshPaymentAccountBalanceOperation operation = new RefreshPaymentAccountBalanceOperation(
						module, paymentAccountManagementService);
				paymentAccountManagementService
						.setPaymentAccountRetrieveListener(operation);
				operation.invoke(krollDict);
			}
		});
	}

	/**
	 * Same flow, wrapping RetrievePaymentAccountWithoutBalanceRefreshOperation.
	 */
	public void retrievePaymentAccountWithoutBalanceRefresh(
			final KrollDict krollDict, final KrollModule module) {
		this.rebindingService();
		doService(krollDict, module, new ICommand() {
			@Override
			public void execute(KrollDict krollDict, KrollModule module) {
				RetrievePaymentAccountWithoutBalanceRefreshOperation operation = new RetrievePaymentAccountWithoutBalanceRefreshOperation(
						module, paymentAccountManagementService);
				paymentAccountManagementService
						.setPaymentAccountRetrieveListener(operation);
				operation.invoke(krollDict);
			}
		});
	}

	@Override
	public void stopService() {
		// Uses the same intent as bindService; unbindService calls this before unbinding.
		tiApp.stopService(serviceIntent);
	}

	@Override
	protected void onFailure(KrollDict krollDict, KrollModule module) {

		Log.e(LCAT, GENERAL_SERVICE_START_ERROR);
		// Delegates to the three-argument overload, not to itself, with the fixed message.
		onFailure(krollDict, module, GENERAL_SERVICE_START_ERROR);

	}

}
