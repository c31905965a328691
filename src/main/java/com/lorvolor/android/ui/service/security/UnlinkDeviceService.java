/*
 * Unlinks a device by passing a DeleteDevice request to the security manager facade on a
 * background task and reporting the outcome to a listener. unlinkDevice requires a listener, then
 * gives UnlinkDeviceTask the listener set at that moment, so later setUnlinkDeviceListener or
 * removeListener calls do not change where that task reports.
 */
package com.lorvolor.android.ui.service.security;

import android.os.AsyncTask;
import android.util.Log;

import com.lorvolor.android.core.domain.DeleteDevice;
import com.lorvolor.android.core.exception.LorvolorClientException;
import com.lorvolor.android.core.exception.LorvolorException;
import com.lorvolor.android.core.facade.SecurityManagerFacade;
import com.lorvolor.android.core.service.SecurityManagerService;
import com.lorvolor.android.ui.service.AbstractUIService;

/**
 * This is the UnlinkDeviceService class
 * 
 */

public class UnlinkDeviceService extends AbstractUIService implements
		IUnlinkDeviceService {

	private SecurityManagerFacade securityManagerFacade;
	private IUnlinkDeviceListener unlinkDeviceListener;
	@Override
	public void onCreate() {
		super.onCreate();

		// Nulled by doCleanup, after which doInBackground skips the facade call.
		securityManagerFacade = new SecurityManagerFacade(
				new SecurityManagerService());

		Log.d(TAG, "SERVICE CREATED: " + TAG);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.lorvolor.android.ui.service.AbstractUIService#doCleanup()
	 */
	@Override
	protected void doCleanup() {
		securityManagerFacade = null;
		unlinkDeviceListener = null;
		Log.d(TAG, "Service Cleaning up");
	}

	@Override
	public void unlinkDevice(DeleteDevice deviceInputParams) throws LorvolorClientException {
		if (unlinkDeviceListener == null) {
			// Thrown before a task exists, so no request is sent and runningTaskCount is
			// unchanged.
			throw new LorvolorClientException(
					LorvolorClientException.LISTENER_NOT_FOUND,
					"Listener null", "unlink device Listener not set");
		}
		operationInProgress = true;
		new UnlinkDeviceTask(unlinkDeviceListener)
				.execute(deviceInputParams);

	}

	@Override
	public void setUnlinkDeviceListener(
			IUnlinkDeviceListener unlinkDeviceListener) {
		this.unlinkDeviceListener = unlinkDeviceListener;

	}

	@Override
	public void removeListener() {
		this.unlinkDeviceListener = null;
	}

	class UnlinkDeviceTask extends AsyncTask<DeleteDevice, Void, Boolean> {

		IUnlinkDeviceListener unlinkDeviceListener;
		LorvolorException lorvolorException;

		public UnlinkDeviceTask(IUnlinkDeviceListener unlinkDeviceListener) {
			runningTaskCount++;

			this.unlinkDeviceListener = unlinkDeviceListener;
		}

		@Override
		protected Boolean doInBackground(DeleteDevice... params) {

			// Stays null when the facade is gone or the call throws; a stored exception tells the
			// two cases apart.
			Boolean unlinkDeviceResult = null;
			if (securityManagerFacade != null) {
				try {
					unlinkDeviceResult = securityManagerFacade
							.deleteDevice(params[0]);
				} catch (LorvolorException e) {
					Log.e(TAG, "Lorvolor Exception thrown : " + e.getStatusCode());
					lorvolorException = e;
				}

			}

			return unlinkDeviceResult;

		}

		protected void onProgressUpdate(Void unused) {

		}

		@Override
		protected void onPostExecute(Boolean result) {

			super.onPostExecute(result);
			if (unlinkDeviceListener != null) {
				// Outcomes: null with an exception calls onUnlinkDeviceError, true calls
				// onUnlinkDeviceSuccess, and false or null without an exception calls neither.
				if (result == null && lorvolorException != null) {

					unlinkDeviceListener.onUnlinkDeviceError(lorvolorException);

				} else if (result != null && result == true) {
					unlinkDeviceListener.onUnlinkDeviceSuccess();

				}

			}

			// doCleanup runs only when this decrement brings the count to 0 while the service is
			// being destroyed, clearing the facade and the service's listener field.
			operationInProgress = --runningTaskCount > 0;
			if (serviceDestroying && !operationInProgress) {
				doCleanup();
			}

		}

	}

}
