/*
 * Connects the Titanium app to the in-process transaction cancel service and runs cancellations on
 * it. bindService starts and binds the service, and the ServiceConnection stores the instance and
 * updates the inherited serviceBound flag, waking any threads waiting on it. cancelTransaction
 * rebinds if needed, then hands doService a command that registers a CancelTransactionOperation as
 * the cancel listener and invokes it with the caller's arguments.
 */
package com.elravan.lorvolor.service.transaction;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import com.elravan.lorvolor.operation.transaction.CancelTransactionOperation;
import com.elravan.lorvolor.service.AbstractServiceManager;
import com.elravan.lorvolor.service.ICommand;
import com.elravan.lorvolor.service.IService;
import com.elravan.lorvolor.service.MFCancelTransactionService;
import com.lorvolor.android.ui.service.common.LocalBinder;
import com.lorvolor.android.ui.service.transaction.ICancelTransactionService;

import org.appcelerator.kroll.KrollDict;
import org.appcelerator.kroll.KrollModule;
import org.appcelerator.titanium.TiApplication;

public class TransactionCancelServiceManager extends AbstractServiceManager implements IService {

	private static final String LCAT = TransactionCancelServiceManager.class.getSimpleName();
	private static final String GENERAL_SERVICE_START_ERROR ="Transaction cancel service cannot start";

	private Intent serviceIntent;
	/**
	 * Set by onServiceConnected and cleared on disconnect; the cancel command dereferences it
	 * without a null check.
	 */
	private ICancelTransactionService cancelTransactionService;

	private ServiceConnection cancelTransactionServiceConnection =
	new ServiceConnection() {

		@Override
		public void onServiceConnected(ComponentName className, IBinder service) {

			cancelTransactionService = (ICancelTransactionService) ((LocalBinder) service).getService();
			Log.d(LCAT, "CancelTransactionService is connected.");

			// notifyAll requires holding serviceBound's monitor, which this block provides.
			synchronized (serviceBound) {
				serviceBound.set(true);
				serviceBound.notifyAll();
			}
		}

		@Override
		public void onServiceDisconnected(ComponentName className) {

			// This is called when the connection with the service has been
			// unexpectedly disconnected -- that is, its process crashed.
			cancelTransactionService = null;
			Log.d(LCAT, "CancelTransactionService is disconnected.");

			synchronized (serviceBound) {
				serviceBound.set(false);
				serviceBound.notifyAll();
			}
		}
	};

	public TransactionCancelServiceManager(TiApplication tiApp) {
		super(tiApp);
		serviceIntent = new Intent(tiApp, MFCancelTransactionService.class);
	}

	@Override
	public void bindService() {
		Log.d(LCAT, "start binding transaction cancel service.");
		// The service is started first because flags 0 on bindService would not create it.
		tiApp.startService(serviceIntent);
		tiApp.bindService(serviceIntent, cancelTransactionServiceConnection, 0);
		Log.d(LCAT, "End binding transaction cancel service.");
	}

	@Override
	public void unbindService() {
		try {
			// Errors from stopping or from unbinding an unregistered connection are ignored.
			stopService();
			tiApp.unbindService(cancelTransactionServiceConnection);
		} catch (Exception ex) {
			// no-op
		}

	}

	public void cancelTransaction(KrollDict arguments, KrollModule callbackModule) {
		rebindingService();
		doService(arguments, callbackModule, new ICommand() {
			@Override
			public void execute(KrollDict arguments, KrollModule callbackModule) {
				CancelTransactionOperation operation = new CancelTransactionOperation(callbackModule,cancelTransactionService);
				// The listener is set before invoke so the cancel result is routed to this
				// operation's callback module.
				cancelTransactionService.setCancelTransactionListener(operation);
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
		if (cancelTransactionService != null) {
			// The cast holds because the intent always targets MFCancelTransactionService.
			MFCancelTransactionService mfService = (MFCancelTransactionService) cancelTransactionService;
			if (mfService.isDestroyed()) {
				// Only the flag drops to false, with no notification and a stale field, so the
				// next rebindingService call treats the service as unbound.
				serviceBound.set(false);
			}
		}
	}

	@Override
	protected void onFailure(KrollDict arguments, KrollModule callbackModule) {
		Log.e(LCAT, GENERAL_SERVICE_START_ERROR);
		// Reports the fixed start-error message to the caller through the base overload after
		// logging it.
		onFailure(arguments, callbackModule, GENERAL_SERVICE_START_ERROR);
	}

}
