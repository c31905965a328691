/*
 * Connects the app to a local transaction retrieval service and runs discount and
 * transaction-detail operations against it for Kroll callers. bindService starts the service and
 * then binds to it; the connection callbacks store the service object in
 * transactionRetrievalService and update serviceBound, waking any thread waiting on it. Each
 * public operation first calls rebindingService, then gives doService an ICommand whose execute
 * builds the operation from the callback module and the stored service. checkService clears
 * serviceBound when the bound service reports it was destroyed, and onFailure reports one general
 * start error.
 */
package com.elravan.lorvolor.service.transaction;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import com.elravan.lorvolor.operation.transaction.ApplyDiscountsForPaymentAccountsOperation;
import com.elravan.lorvolor.operation.transaction.ClearDiscountsForPaymentAccountsOperation;
import com.elravan.lorvolor.operation.transaction.RetrieveTransactionDetailsWithSplitTenderInfoOperation;
import com.elravan.lorvolor.service.AbstractServiceManager;
import com.elravan.lorvolor.service.ICommand;
import com.elravan.lorvolor.service.IService;
import com.elravan.lorvolor.service.MFTransactionRetrievalService;
import com.lorvolor.android.ui.service.common.LocalBinder;
import com.lorvolor.android.ui.service.transaction.ITransactionRetrievalService;

import org.appcelerator.kroll.KrollDict;
import org.appcelerator.kroll.KrollModule;
import org.appcelerator.titanium.TiApplication;

public class TransactionRetrievalServiceManager extends AbstractServiceManager
		implements IService {

	public TransactionRetrievalServiceManager(TiApplication tiApp) {
		super(tiApp);
		// Field initializers run after super(tiApp) and before this line, so this intent is not
		// overwritten; bindService, unbindService and stopService all reuse it.
		serviceIntent = new Intent(tiApp, MFTransactionRetrievalService.class);
	}

	private static final String LCAT = TransactionRetrievalServiceManager.class
			.getSimpleName();
	private static final String GENERAL_SERVICE_START_ERROR = "transaction retrieval service cannot start";
	private ITransactionRetrievalService transactionRetrievalService;
	private Intent serviceIntent;

	/**
	 * The service reference is written before serviceBound changes inside the synchronized block,
	 * so a thread woken by notifyAll already sees the new reference.
	 */
	private ServiceConnection transactionRetrievalServiceConnection = new ServiceConnection() {

		@Override
		public void onServiceDisconnected(ComponentName name) {
			transactionRetrievalService = null;
			Log.d(LCAT, "TransactionRetrievalService is disconnected.");
			synchronized (serviceBound) {
				serviceBound.set(false);
				serviceBound.notifyAll();
			}
		}

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			// The binder is cast to LocalBinder and its getService result is used directly as the
			// interface; a binder of any other type would throw ClassCastException here.
			transactionRetrievalService = (ITransactionRetrievalService) ((LocalBinder) service)
					.getService();
			Log.d(LCAT, "TransactionRetrievalService is connected.");
			synchronized (serviceBound) {
				serviceBound.set(true);
				serviceBound.notifyAll();
			}
		}
	};

	@Override
	public void bindService() {
		Log.d(LCAT, "start binding transaction retrieval service.");
		// Binding with flags 0 does not create the service, so it is started first; a started
		// service keeps running until stopService is called.
		this.tiApp.startService(serviceIntent);
		this.tiApp.bindService(serviceIntent,
				transactionRetrievalServiceConnection, 0);
		Log.d(LCAT, "End binding transaction retrieval service.");
	}

	@Override
	public void unbindService() {
		try {
			// Stops the started service before dropping the binding; Android throws when unbinding
			// a connection that is not registered, and that exception is swallowed so repeated
			// calls do not fail.
			stopService();
			this.tiApp.unbindService(transactionRetrievalServiceConnection);
		} catch (Exception e) {
			// DO NOT RAISE EXCEPTION
		}
	}

	public void applyDiscountsForPaymentAccounts(KrollDict options,
			final KrollModule callbackModule) {
		rebindingService();
		super.doService(options, callbackModule, new ICommand() {

			@Override
			public void execute(KrollDict options, KrollModule callbackModule) {
				ApplyDiscountsForPaymentAccountsOperation operation = new ApplyDiscountsForPaymentAccountsOperation(
						callbackModule, transactionRetrievalService);
				operation.invoke(options);
			}
		});
	}

	public void clearDiscountsForPaymentAccounts(KrollDict options,
			final KrollModule callbackModule) {
		rebindingService();
		super.doService(options, callbackModule, new ICommand() {

			@Override
			public void execute(KrollDict options, KrollModule callbackModule) {
				ClearDiscountsForPaymentAccountsOperation operation = new ClearDiscountsForPaymentAccountsOperation(
						callbackModule, transactionRetrievalService);
				operation.invoke(options);
			}
		});
	}

	public void retrieveTransactionDetailsWithSplitTenderInfo(
			KrollDict options, final KrollModule callbackModule) {
		rebindingService();
		super.doService(options, callbackModule, new ICommand() {

			@Override
			public void execute(KrollDict options, KrollModule callbackModule) {
				RetrieveTransactionDetailsWithSplitTenderInfoOperation operation = new RetrieveTransactionDetailsWithSplitTenderInfoOperation(
						callbackModule, transactionRetrievalService);
				// The operation is registered as the service's listener before invoke, so results
				// the service reports back reach this operation; transactionRetrievalService must
				// already be connected here or this line throws.
				transactionRetrievalService
						.setTransactionRetrievalListener(operation);
				operation.invoke(options);
			}
		});
	}

	@Override
	public void stopService() {
		this.tiApp.stopService(serviceIntent);
	}

	@Override
	public void checkService() {
		if (transactionRetrievalService != null) {

			// Relies on the connected service being the MFTransactionRetrievalService instance
			// started from serviceIntent; serviceBound is changed here without notifyAll, so
			// waiting threads are not woken by it.
			MFTransactionRetrievalService mfTransactionRetrievalService = ((MFTransactionRetrievalService) transactionRetrievalService);
			if (mfTransactionRetrievalService.isDestroyed()) {
				serviceBound.set(false);
			}
		}
	}

	@Override
	protected void onFailure(KrollDict options, KrollModule callbackModule) {
		Log.e(LCAT, GENERAL_SERVICE_START_ERROR);
		// Every failed request gets the same fixed error text, logged and then passed to the base
		// class.
		super.onFailure(options, callbackModule, GENERAL_SERVICE_START_ERROR);
	}
}
