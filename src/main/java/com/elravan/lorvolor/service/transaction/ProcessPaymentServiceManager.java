/*
 * Connects the Titanium app to the in-process payment service and runs payments on it. bindService
 * starts and binds the service, and the ServiceConnection stores the instance and sets the
 * inherited serviceBound flag, waking any threads waiting on it. doPayment rebinds if needed, then
 * passes doService a command that registers a DoPaymentOperation as the payment listener and
 * invokes it with the caller's arguments.
 */
package com.elravan.lorvolor.service.transaction;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import com.elravan.lorvolor.operation.transaction.DoPaymentOperation;
import com.elravan.lorvolor.service.AbstractServiceManager;
import com.elravan.lorvolor.service.ICommand;
import com.elravan.lorvolor.service.IService;
import com.elravan.lorvolor.service.MFProcessPaymentService;
import com.lorvolor.android.ui.service.common.LocalBinder;
import com.lorvolor.android.ui.service.transaction.IProcessPaymentService;

import org.appcelerator.kroll.KrollDict;
import org.appcelerator.kroll.KrollModule;
import org.appcelerator.titanium.TiApplication;

public class ProcessPaymentServiceManager extends AbstractServiceManager implements IService {

	private static final String LCAT = ProcessPaymentServiceManager.class.getSimpleName();
	private static final String GENERAL_SERVICE_START_ERROR ="Process payment service cannot start";

	private Intent serviceIntent;
	/**
	 * Null until onServiceConnected runs and reset to null on disconnect; the doPayment command
	 * dereferences it without a check.
	 */
	private IProcessPaymentService processPaymentService;

	private ServiceConnection processPaymentServiceConnection =
	new ServiceConnection() {

		@Override
		public void onServiceConnected(ComponentName className, IBinder service) {

			processPaymentService = (IProcessPaymentService) ((LocalBinder) service).getService();
			Log.d(LCAT, "ProcessPaymentService is connected.");

			// Holding the monitor is required for notifyAll; waiting threads then see the new flag
			// value.
			synchronized (serviceBound) {
				serviceBound.set(true);
				serviceBound.notifyAll();
			}
		}

		@Override
		public void onServiceDisconnected(ComponentName className) {

			// This is called when the connection with the service has been
			// unexpectedly disconnected -- that is, its process crashed.
			processPaymentService = null;
			Log.d(LCAT, "ProcessPaymentService is disconnected.");

			synchronized (serviceBound) {
				serviceBound.set(false);
				serviceBound.notifyAll();
			}
		}
	};

	public ProcessPaymentServiceManager(TiApplication tiApp) {
		super(tiApp);
		serviceIntent = new Intent(tiApp, MFProcessPaymentService.class);
	}

	@Override
	public void bindService() {
		Log.d(LCAT, "start binding process payment service.");
		// The service is started before binding because bindService uses flags 0, which would not
		// create it.
		tiApp.startService(serviceIntent);
		tiApp.bindService(serviceIntent, processPaymentServiceConnection, 0);
		Log.d(LCAT, "End binding process payment service.");
	}

	@Override
	public void unbindService() {
		try {
			// Any exception from stopping or unbinding, such as an unknown connection, is ignored.
			stopService();
			tiApp.unbindService(processPaymentServiceConnection);
		} catch (Exception ex) {
			// no-op
		}

	}

	public void doPayment(KrollDict arguments, KrollModule callbackModule) {
		rebindingService();
		doService(arguments, callbackModule, new ICommand() {
			@Override
			public void execute(KrollDict arguments, KrollModule callbackModule) {
				DoPaymentOperation operation = new DoPaymentOperation(callbackModule,processPaymentService);
				// The listener is registered before invoke, so the payment result reaches this
				// operation's callback module.
				processPaymentService.setProcessPaymentListener(operation);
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
		if (processPaymentService != null) {
			// The cast relies on the intent always binding MFProcessPaymentService.
			MFProcessPaymentService mfService = (MFProcessPaymentService) processPaymentService;
			if (mfService.isDestroyed()) {
				// Clears the flag only, without notifying and without nulling the field, so the
				// next rebindingService call treats the service as unbound.
				serviceBound.set(false);
			}
		}

	}

	@Override
	protected void onFailure(KrollDict arguments, KrollModule callbackModule) {
		Log.e(LCAT, GENERAL_SERVICE_START_ERROR);
		// Delegates to the base overload with the fixed start-error message after logging it.
		onFailure(arguments, callbackModule, GENERAL_SERVICE_START_ERROR);
	}

}
