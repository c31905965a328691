/*
 * Connects the app to the ATM cash Android service and runs the submit-amount request against it.
 * bindService starts MFATMCashService and binds atmCashServiceConnection. The connection callbacks
 * store or clear the service reference, flip the inherited serviceBound flag under its monitor,
 * and wake any thread waiting on it. submitATMCashAccessAmount calls rebindingService, then passes
 * doService a command that builds the operation, registers it as the service's listener and
 * invokes it. checkService clears the flag when the bound instance reports it was destroyed.
 */
package com.elravan.lorvolor.service.payment;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import com.elravan.lorvolor.operation.payment.SubmitATMCashAccessAmountOperation;
import com.elravan.lorvolor.service.AbstractServiceManager;
import com.elravan.lorvolor.service.ICommand;
import com.elravan.lorvolor.service.IService;
import com.elravan.lorvolor.service.MFATMCashService;
import com.lorvolor.android.ui.service.common.LocalBinder;
import com.lorvolor.android.ui.service.mobilecash.IATMCashService;

import org.appcelerator.kroll.KrollDict;
import org.appcelerator.kroll.KrollModule;
import org.appcelerator.titanium.TiApplication;

public class ATMCashServiceManager extends AbstractServiceManager implements IService {
	private static final String LCAT = ATMCashServiceManager.class
			.getSimpleName();

	private static final String GENERAL_SERVICE_START_ERROR = "ATM cash service cannot start";
	private IATMCashService atmCashService;
	private Intent serviceIntent;

	/**
	 * The binder is cast to LocalBinder, so this works only for a service in the same process that
	 * hands back its own instance. Both callbacks change serviceBound inside a synchronized block
	 * because notifyAll needs that object's monitor.
	 */
	private ServiceConnection atmCashServiceConnection = new ServiceConnection() {
		@Override
		public void onServiceDisconnected(ComponentName name) {
			ATMCashServiceManager.this.atmCashService = null;
			Log.d(LCAT, "ATMCashService Disconnected");

			synchronized (serviceBound) {
				serviceBound.set(false);
				serviceBound.notifyAll();
			}
		}

		@Override
		public void onServiceConnected(ComponentName name, IBinder serviceBinder) {
			ATMCashServiceManager.this.atmCashService = (IATMCashService) ((LocalBinder) serviceBinder)
					.getService();
			Log.d(LCAT, "ATMCashService Connected");

			synchronized (serviceBound) {
				serviceBound.set(true);
				serviceBound.notifyAll();
			}

		}
	};

	public ATMCashServiceManager(TiApplication tiApp) {
		super(tiApp);
		serviceIntent = new Intent(tiApp, MFATMCashService.class);
	}

	@Override
	public void bindService() {
		Log.d(LCAT, "start binding ATM cash service.");
		// The bind below passes flags 0, without BIND_AUTO_CREATE, so binding alone would not
		// create the service; starting it first gives the bind something to connect to.
		tiApp.startService(serviceIntent);
		tiApp.bindService(serviceIntent, atmCashServiceConnection, 0);
		Log.d(LCAT, "End binding ATM cash service.");
	}

	@Override
	public void unbindService() {
		// Exceptions, such as unbinding a connection that was never bound, are discarded; if
		// stopService throws, the unbind is skipped.
		try {
			stopService();
			tiApp.unbindService(atmCashServiceConnection);
		} catch (Exception e) {
			// Do nothing.
		}

	}

	public void submitATMCashAccessAmount(final KrollDict krollDict,
			final KrollModule module) {

		this.rebindingService();
		doService(krollDict, module, new ICommand() {
			@Override
			public void execute(KrollDict krollDict, KrollModule module) {
				// atmCashService is read when the command runs, not when it was built, so it is
				// whatever the connection holds then; the listener is set before invoke so
				// callbacks raised by this call reach this operation.
				SubmitATMCashAccessAmountOperation operation = new SubmitATMCashAccessAmountOperation(
						module, atmCashService);
				atmCashService.setATMCashServiceListener(operation);
				operation.invoke(krollDict);

			}
		});
	}

	@Override
	public void checkService() {
		if (atmCashService != null) {
			// The cast relies on the local binder returning the MFATMCashService instance itself;
			// the stale reference stays and only the flag is cleared.
			MFATMCashService mfService = (MFATMCashService) atmCashService;
			if (mfService.isDestroyed()) {
				// the bound service has been destroyed.
				this.serviceBound.set(false);
			}

		}
	}

	@Override
	public void stopService() {
		tiApp.stopService(serviceIntent);
	}

	@Override
	protected void onFailure(KrollDict krollDict, KrollModule module) {

		Log.e(LCAT, GENERAL_SERVICE_START_ERROR);
		// Calls the three-argument overload, not itself, passing the fixed message.
		onFailure(krollDict, module, GENERAL_SERVICE_START_ERROR);
	}
}
