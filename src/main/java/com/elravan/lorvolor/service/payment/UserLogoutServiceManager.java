/*
 * Connects the app to the user logout Android service and runs logout requests against it.
 * bindService starts MFUserLogoutService and binds userLogoutServiceConnection. The connection
 * callbacks store or clear the service reference, update the inherited serviceBound flag under its
 * monitor, and wake any waiting threads. logout calls rebindingService, then gives doService a
 * command that wraps the current service in a UserLogoutOperation, registers it as the logout
 * listener and invokes it. checkService clears the flag once the bound instance reports it was
 * destroyed.
 */
package com.elravan.lorvolor.service.payment;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import com.elravan.lorvolor.operation.authenticate.UserLogoutOperation;
import com.elravan.lorvolor.service.AbstractServiceManager;
import com.elravan.lorvolor.service.ICommand;
import com.elravan.lorvolor.service.IService;
import com.elravan.lorvolor.service.MFUserLogoutService;
import com.lorvolor.android.ui.service.common.LocalBinder;
import com.lorvolor.android.ui.service.security.IUserLogoutService;

import org.appcelerator.kroll.KrollDict;
import org.appcelerator.kroll.KrollModule;
import org.appcelerator.titanium.TiApplication;

public class UserLogoutServiceManager extends AbstractServiceManager implements IService {

	private static final String LCAT = UserLogoutServiceManager.class.getSimpleName();

	private static final String GENERAL_SERVICE_START_ERROR = "Logout service cannot start";
	private IUserLogoutService userLogoutService;
	private Intent serviceIntent;

	/**
	 * The binder is cast to LocalBinder, so the service must run in this process and return its
	 * own instance. notifyAll is called inside synchronized because it requires serviceBound's
	 * monitor.
	 */
	private ServiceConnection userLogoutServiceConnection = new ServiceConnection() {
		@Override
		public void onServiceDisconnected(ComponentName name) {

			UserLogoutServiceManager.this.userLogoutService = null;
			Log.d(LCAT, "UserLogoutService is disconnected.");

			synchronized (serviceBound) {
				serviceBound.set(false);
				serviceBound.notifyAll();
			}
		}

		@Override
		public void onServiceConnected(ComponentName cmpName, IBinder serviceBinder) {
			UserLogoutServiceManager.this.userLogoutService = (IUserLogoutService) ((LocalBinder) serviceBinder)
					.getService();

			Log.d(LCAT, "UserLogoutService is connected.");

			synchronized (serviceBound) {
				serviceBound.set(true);
				serviceBound.notifyAll();
			}

		}
	};

	public UserLogoutServiceManager(TiApplication tiApp) {
		super(tiApp);
		serviceIntent = new Intent(tiApp, MFUserLogoutService.class);
	}

	@Override
	public void bindService() {

		Log.d(LCAT, "start binding user logout service.");
		// The bind below uses flags 0, without BIND_AUTO_CREATE, so the explicit start is what
		// creates the service.
		tiApp.startService(serviceIntent);
		tiApp.bindService(serviceIntent, userLogoutServiceConnection, 0);
		Log.d(LCAT, "End binding user logout service.");

	}

	@Override
	public void unbindService() {

		// Exceptions, such as unbinding a connection that was never bound, are discarded; if
		// stopService throws, the unbind is skipped.
		try {
			stopService();
			tiApp.unbindService(userLogoutServiceConnection);
		} catch (Exception e) {

		}

	}

	public void logout(final KrollDict krollDict, final KrollModule module) {
		this.rebindingService();

		doService(krollDict, module, new ICommand() {

			@Override
			public void execute(KrollDict krollDict, KrollModule module) {
				// userLogoutService is read at execution time, so the operation gets the instance
				// bound then; the listener is set before invoke so callbacks from this request
				// reach this operation.
				UserLogoutOperation operation = new UserLogoutOperation(module,
						userLogoutService);
				userLogoutService.setLogoutListener(operation);
				operation.invoke(krollDict);

			}
		});
	}

	@Override
	public void stopService() {
		tiApp.stopService(serviceIntent);
	}

	@Override
	public void checkService() {
		if (userLogoutService != null) {
			// The cast relies on the local binder returning the MFUserLogoutService instance
			// itself; only the flag is cleared and the reference stays.
			MFUserLogoutService mfService = (MFUserLogoutService) userLogoutService;
			if (mfService.isDestroyed()) {
				// the bound service has been destroyed.
				this.serviceBound.set(false);
			}
		}
	}

	@Override
	protected void onFailure(KrollDict krollDict, KrollModule krollModule) {
		Log.e(LCAT, GENERAL_SERVICE_START_ERROR);
		// Calls the three-argument overload, not itself, with the fixed message.
		onFailure(krollDict, krollModule, GENERAL_SERVICE_START_ERROR);
	}

}
