/*
 * Connects the Titanium app to the in-process refund service and runs refunds on it. bindService
 * starts and binds the service, and the ServiceConnection keeps the instance and toggles the
 * inherited serviceBound flag, waking any threads waiting on it. refundTransaction rebinds if
 * needed, then gives doService a command that registers a RefundTransactionOperation as the refund
 * listener and invokes it with the caller's arguments.
 */
package com.elravan.lorvolor.service.transaction;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import com.elravan.lorvolor.operation.transaction.RefundTransactionOperation;
import com.elravan.lorvolor.service.AbstractServiceManager;
import com.elravan.lorvolor.service.ICommand;
import com.elravan.lorvolor.service.IService;
import com.elravan.lorvolor.service.MFRefundTransactionService;
import com.lorvolor.android.ui.service.common.LocalBinder;
import com.lorvolor.android.ui.service.transaction.IRefundTransactionService;

import org.appcelerator.kroll.KrollDict;
import org.appcelerator.kroll.KrollModule;
import org.appcelerator.titanium.TiApplication;

public class RefundTransactionServiceManager extends AbstractServiceManager implements IService {

	private static final String LCAT = RefundTransactionServiceManager.class.getSimpleName();
	private static final String GENERAL_SERVICE_START_ERROR ="Refund transaction service cannot start";

	private Intent serviceIntent;
	/**
	 * Null until onServiceConnected and after a disconnect; the refund command uses it unchecked,
	 * so it relies on a live binding.
	 */
	private IRefundTransactionService refundTransactionService;

	private ServiceConnection refundTransactionServiceConnection =
	new ServiceConnection() {

		@Override
		public void onServiceConnected(ComponentName className, IBinder service) {

			refundTransactionService = (IRefundTransactionService) ((LocalBinder) service).getService();
			Log.d(LCAT, "RefundTransactionService is connected.");

			// The synchronized block is needed because notifyAll throws unless the caller holds
			// the monitor.
			synchronized (serviceBound) {
				serviceBound.set(true);
				serviceBound.notifyAll();
			}
		}

		@Override
		public void onServiceDisconnected(ComponentName className) {

			// This is called when the connection with the service has been
			// unexpectedly disconnected -- that is, its process crashed.
			refundTransactionService = null;
			Log.d(LCAT, "RefundTransactionService is disconnected.");

			synchronized (serviceBound) {
				serviceBound.set(false);
				serviceBound.notifyAll();
			}
		}
	};

	public RefundTransactionServiceManager(TiApplication tiApp) {
		super(tiApp);
		serviceIntent = new Intent(tiApp, MFRefundTransactionService.class);
	}

	@Override
	public void bindService() {
		Log.d(LCAT, "Start binding process refund transaction service.");
		// Starting first matters: with flags 0, bindService does not create a service that is not
		// already running.
		tiApp.startService(serviceIntent);
		tiApp.bindService(serviceIntent, refundTransactionServiceConnection, 0);
		Log.d(LCAT, "End binding process refund transaction service.");
	}

	@Override
	public void unbindService() {
		try {
			// Failures from stopping or unbinding are swallowed, so calling this when nothing is
			// bound has no visible effect.
			stopService();
			tiApp.unbindService(refundTransactionServiceConnection);
		} catch (Exception ex) {
			// no-op
		}

	}

	public void refundTransaction(KrollDict arguments, KrollModule callbackModule) {
		rebindingService();
		doService(arguments, callbackModule, new ICommand() {
			@Override
			public void execute(KrollDict arguments, KrollModule callbackModule) {
				RefundTransactionOperation operation = new RefundTransactionOperation(callbackModule,refundTransactionService);
				// Registered before invoke so the refund outcome is delivered to this operation
				// and its callback module.
				refundTransactionService.setRefundTransactionListener(operation);
				operation.invoke(arguments);
			}
		});
	}

	@Override
	public void stopService() {
		tiApp.stopService(serviceIntent);
	}

	@Override
	public void checkService() {
		if (refundTransactionService != null) {
			// Safe only because the bound object is always an MFRefundTransactionService, the
			// class the intent names.
			MFRefundTransactionService mfService = (MFRefundTransactionService) refundTransactionService;
			if (mfService.isDestroyed()) {
				// Marks the binding lost without notifying waiters or clearing the field;
				// rebindingService picks this up on the next request.
				serviceBound.set(false);
			}
		}

	}

	@Override
	protected void onFailure(KrollDict arguments, KrollModule callbackModule) {
		Log.e(LCAT, GENERAL_SERVICE_START_ERROR);
		// Logs and then forwards the fixed start-error text to the base three-argument onFailure.
		onFailure(arguments, callbackModule, GENERAL_SERVICE_START_ERROR);
	}

}
