/*
 * Gives Titanium modules access to the offer operations of a locally bound Android service, using
 * the same pattern as the loyalty manager. offerRetrievalServiceConnection keeps
 * offerRetrievalService and the inherited serviceBound flag in step with the binding and wakes
 * threads waiting on that flag. Each of the six public operations calls rebindingService, then
 * hands doService a command that creates the operation, makes it the service's offer listener and
 * invokes it.
 */
package com.elravan.lorvolor.service.offer;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import com.elravan.lorvolor.operation.offer.ActivateOfferOperation;
import com.elravan.lorvolor.operation.offer.DeactivateOfferOperation;
import com.elravan.lorvolor.operation.offer.RetrieveAvailableOfferDetailsOperation;
import com.elravan.lorvolor.operation.offer.RetrieveAvailableOffersOperation;
import com.elravan.lorvolor.operation.offer.RetrieveMyOfferOperation;
import com.elravan.lorvolor.operation.offer.RetrieveMyOffersOperation;
import com.elravan.lorvolor.service.AbstractServiceManager;
import com.elravan.lorvolor.service.ICommand;
import com.elravan.lorvolor.service.IService;
import com.elravan.lorvolor.service.MFOfferRetrievalService;
import com.lorvolor.android.ui.service.common.LocalBinder;
import com.lorvolor.android.ui.service.offer.IOfferRetrievalService;

import org.appcelerator.kroll.KrollDict;
import org.appcelerator.kroll.KrollModule;
import org.appcelerator.titanium.TiApplication;

public class OfferRetrievalServiceManager extends AbstractServiceManager
		implements IService {
	private static final String LCAT = OfferRetrievalServiceManager.class
			.getSimpleName();
	private static final String GENERAL_SERVICE_START_ERROR = "Offer retrieval service cannot start";
	/**
	 * Set from the LocalBinder on connect and nulled on disconnect; the commands read it when they
	 * execute.
	 */
	private IOfferRetrievalService offerRetrievalService;
	private Intent serviceIntent;
	private ServiceConnection offerRetrievalServiceConnection = new ServiceConnection() {
		public void onServiceDisconnected(ComponentName arg0) {
			offerRetrievalService = null;
			Log.d(LCAT, "OfferRetrievalService is disconnected.");

			// The field is cleared before the flag changes under the monitor, so a thread woken by
			// notifyAll never sees the flag false while the old service is still set.
			synchronized (serviceBound) {
				serviceBound.set(false);
				serviceBound.notifyAll();
			}
		}

		public void onServiceConnected(ComponentName arg0, IBinder binder) {
			// Requires an in-process LocalBinder whose getService returns an
			// IOfferRetrievalService; anything else throws ClassCastException.
			offerRetrievalService = (IOfferRetrievalService) (((LocalBinder) binder)
					.getService());
			Log.d(LCAT, "OfferRetrievalService is connected.");

			synchronized (serviceBound) {
				serviceBound.set(true);
				serviceBound.notifyAll();
			}
		}
	};

	public OfferRetrievalServiceManager(TiApplication tiApp) {
		super(tiApp);
		this.serviceIntent = new Intent(tiApp, MFOfferRetrievalService.class);
	}

	public void bindService() {
		Log.d(LCAT, "Start binding offer retrieval service.");

		// The bind flags are 0, which leaves out BIND_AUTO_CREATE, so the explicit startService
		// call is what creates the service before the bind can connect.
		this.tiApp.startService(serviceIntent);
		this.tiApp.bindService(serviceIntent, offerRetrievalServiceConnection,
				0);

		Log.d(LCAT, "End binding offer retrieval service.");
	}

	public void unbindService() {
		try {
			// Stopping alone does not destroy a service that is still bound, and unbinding alone
			// leaves a started service running, so both calls run. Failures, including unbinding a
			// connection that was never bound, are swallowed.
			this.stopService();
			this.tiApp.unbindService(offerRetrievalServiceConnection);
		} catch (Exception e) {
			// Ignore exception.
		}
	}

	public void checkService() {
		// Clears serviceBound when the service was destroyed while this reference is still held;
		// the cast assumes the bound object is the MFOfferRetrievalService instance.
		if (this.offerRetrievalService != null
				&& ((MFOfferRetrievalService) this.offerRetrievalService)
						.isDestroyed()) {
			serviceBound.set(false);
		}
	}

	public void retrieveAvailableOffers(final KrollDict parmas,
			final KrollModule krollModule) {

		this.rebindingService();
		this.doService(parmas, krollModule, new ICommand() {
			public void execute(KrollDict params, KrollModule krollModule) {
				// offerRetrievalService is read when execute runs, so it is null if the connection
				// dropped after rebindingService.
				RetrieveAvailableOffersOperation op = new RetrieveAvailableOffersOperation(
						krollModule, offerRetrievalService);
				// The listener is set before invoke, so the operation is registered by the time
				// its request is issued.
				offerRetrievalService.setOfferRetrievalListener(op);
				op.invoke(params);
			}
		});
	}

	public void retrieveMyOffers(final KrollDict parmas,
			final KrollModule krollModule) {

		this.rebindingService();
		this.doService(parmas, krollModule, new ICommand() {
			public void execute(KrollDict params, KrollModule krollModule) {
				RetrieveMyOffersOperation op = new RetrieveMyOffersOperation(
						krollModule, offerRetrievalService);
				offerRetrievalService.setOfferRetrievalListener(op);
				op.invoke(params);
			}
		});
	}

	public void activateOffer(final KrollDict parmas,
			final KrollModule krollModule) {

		this.rebindingService();
		this.doService(parmas, krollModule, new ICommand() {
			public void execute(KrollDict params, KrollModule krollModule) {
				ActivateOfferOperation op = new ActivateOfferOperation(
						krollModule, offerRetrievalService);
				offerRetrievalService.setOfferRetrievalListener(op);
				op.invoke(params);
			}
		});
	}

	public void deactivateOffer(final KrollDict parmas,
			final KrollModule krollModule) {

		this.rebindingService();
		this.doService(parmas, krollModule, new ICommand() {
			public void execute(KrollDict params, KrollModule krollModule) {
				DeactivateOfferOperation op = new DeactivateOfferOperation(
						krollModule, offerRetrievalService);
				offerRetrievalService.setOfferRetrievalListener(op);
				op.invoke(params);
			}
		});
	}

	public void retrieveAvailableOfferDetails(final KrollDict parmas,
			final KrollModule krollModule) {

		this.rebindingService();
		this.doService(parmas, krollModule, new ICommand() {
			public void execute(KrollDict params, KrollModule krollModule) {
				RetrieveAvailableOfferDetailsOperation op = new RetrieveAvailableOfferDetailsOperation(
						krollModule, offerRetrievalService);
				offerRetrievalService.setOfferRetrievalListener(op);
				op.invoke(params);
			}
		});
	}

	public void retrieveMyOffer(final KrollDict parmas,
			final KrollModule krollModule) {

		this.rebindingService();
		this.doService(parmas, krollModule, new ICommand() {
			public void execute(KrollDict params, KrollModule krollModule) {
				RetrieveMyOfferOperation op = new RetrieveMyOfferOperation(
						krollModule, offerRetrievalService);
				offerRetrievalService.setOfferRetrievalListener(op);
				op.invoke(params);
			}
		});
	}

	/**
	 * Ends only the started state; the bound connection keeps the service alive until
	 * unbindService runs.
	 */
	public void stopService() {
		this.tiApp.stopService(serviceIntent);
	}

	@Override
	protected void onFailure(KrollDict props, KrollModule krollModule) {
		Log.e(LCAT, GENERAL_SERVICE_START_ERROR);
		onFailure(props, krollModule, GENERAL_SERVICE_START_ERROR);
	}
}
