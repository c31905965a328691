/*
 * Exposes the loyalty operations of a locally bound Android service to Titanium modules. The
 * ServiceConnection callbacks keep loyaltyService and the inherited serviceBound flag in step with
 * the binding, and wake any thread waiting on that flag. Each public operation first calls
 * rebindingService, then gives doService a command that builds one operation object, makes it the
 * service's listener and invokes it with the caller's parameters. checkService, stopService and
 * unbindService handle teardown and the case where the service has been destroyed.
 */
package com.elravan.lorvolor.service.loyalty;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import com.elravan.lorvolor.operation.loyalty.IsRegisterForLoyaltyOperation;
import com.elravan.lorvolor.operation.loyalty.OptoutLoyaltyProgramOperation;
import com.elravan.lorvolor.operation.loyalty.RecordExternalActivityOperation;
import com.elravan.lorvolor.operation.loyalty.RefreshPointsBalanceOperation;
import com.elravan.lorvolor.operation.loyalty.RegisterCustomerForLoyaltyOperation;
import com.elravan.lorvolor.operation.loyalty.RetrieveAvailableLoyaltyProgramsOperation;
import com.elravan.lorvolor.operation.loyalty.RetrieveLoyaltyPointsForTransactionOperation;
import com.elravan.lorvolor.operation.loyalty.RetrieveLoyaltyProfileOperation;
import com.elravan.lorvolor.operation.loyalty.RetrieveLoyaltyProgramOperation;
import com.elravan.lorvolor.operation.loyalty.RetrieveMyLoyaltyProgramsOperation;
import com.elravan.lorvolor.service.AbstractServiceManager;
import com.elravan.lorvolor.service.ICommand;
import com.elravan.lorvolor.service.IService;
import com.elravan.lorvolor.service.MFLoyaltyManagementService;
import com.lorvolor.android.ui.service.common.LocalBinder;
import com.lorvolor.android.ui.service.loyalty.ILoyaltyManagementService;

import org.appcelerator.kroll.KrollDict;
import org.appcelerator.kroll.KrollModule;
import org.appcelerator.titanium.TiApplication;

public class LoyaltyManagementServiceManger extends AbstractServiceManager implements IService {

	private static final String LCAT = LoyaltyManagementServiceManger.class.getSimpleName();
	private static final String GENERAL_SERVICE_START_ERROR = "Loyality management service cannot start";
	/**
	 * Null until onServiceConnected runs, and null again after a disconnect; every command below
	 * reads this field when it executes, not when the command is created.
	 */
	private ILoyaltyManagementService loyaltyService;
	private Intent serviceIntent;
	/**
	 * Each callback updates loyaltyService first, then sets the flag under serviceBound's monitor
	 * and calls notifyAll, so a woken waiter already sees the new service value.
	 */
	private ServiceConnection loyaltyServiceConnection = new ServiceConnection() {

		public void onServiceDisconnected(ComponentName arg0) {
			loyaltyService = null;
			Log.d(LCAT, "LoyaltyManagementService Disconnected");

			synchronized (serviceBound) {
				serviceBound.set(false);
				serviceBound.notifyAll();
			}
		}

		public void onServiceConnected(ComponentName arg0, IBinder binder) {
			// The binder is cast to LocalBinder, so the service must run in this process; a remote
			// binder would throw ClassCastException here.
			loyaltyService = (ILoyaltyManagementService) ((LocalBinder) binder).getService();
			Log.d(LCAT, "LoyaltyManagementService Connected");

			synchronized (serviceBound) {
				serviceBound.set(true);
				serviceBound.notifyAll();
			}
		}
	};

	public LoyaltyManagementServiceManger(TiApplication tiApp) {
		super(tiApp);
		// One explicit intent naming the concrete service class is reused for start, bind and
		// stop, so all three target the same component.
		this.serviceIntent = new Intent(tiApp, MFLoyaltyManagementService.class);
	}

	public void bindService() {
		Log.d(LCAT, "Start binding loyalty management service.");

		// Flags of 0 omit BIND_AUTO_CREATE, so the bind alone would not create the service;
		// starting it first makes it exist, and it then stays alive after unbinding until
		// stopService is called.
		this.tiApp.startService(serviceIntent);
		this.tiApp.bindService(serviceIntent, loyaltyServiceConnection, 0);

		Log.d(LCAT, "End binding loyalty management service.");
	}

	public void unbindService() {
		// A service that is both started and bound is destroyed only once it is stopped and no
		// client stays bound, so both calls are made; any exception, such as Android's
		// IllegalArgumentException for a connection that is not registered, is dropped.
		try {
			this.stopService();
			this.tiApp.unbindService(loyaltyServiceConnection);
		} catch (Exception e) {
			// Ignore exception.
		}
	}

	public void checkService() {
		// The cast assumes the bound object is the MFLoyaltyManagementService instance itself, as
		// it is with an in-process LocalBinder. Only the flag is cleared; the field still points
		// at the destroyed instance.
		if (this.loyaltyService != null
				&& ((MFLoyaltyManagementService) this.loyaltyService).isDestroyed()) {
			serviceBound.set(false);
		}
	}

	public void isRegisteredForLoyalty(final KrollDict parmas,
			final KrollModule krollModule) {

		// The same two steps repeat in every public method below; only the operation class that is
		// built changes.
		this.rebindingService();
		this.doService(parmas, krollModule, new ICommand() {
			public void execute(KrollDict params, KrollModule krollModule) {
				// params is the dictionary that doService passes to execute. loyaltyService is
				// read at this point, so a disconnect since binding leaves it null here.
				IsRegisterForLoyaltyOperation op = new IsRegisterForLoyaltyOperation(
						krollModule, loyaltyService);
				// The operation becomes the service's listener before invoke issues the request,
				// so it is already in place for the reply.
				loyaltyService.setLoyaltyManagementListener(op);
				op.invoke(params);
			}
		});
	}

	public void retrieveLoyaltyProfileData(final KrollDict parmas,
			final KrollModule krollModule) {

		this.rebindingService();
		this.doService(parmas, krollModule, new ICommand() {
			public void execute(KrollDict params, KrollModule krollModule) {
				RetrieveLoyaltyProfileOperation op = new RetrieveLoyaltyProfileOperation(
						krollModule, loyaltyService);
				loyaltyService.setLoyaltyManagementListener(op);
				op.invoke(params);
			}
		});
	}

	public void registerCustomerForLoyalty(final KrollDict parmas,
			final KrollModule krollModule) {

		this.rebindingService();
		this.doService(parmas, krollModule, new ICommand() {
			public void execute(KrollDict params, KrollModule krollModule) {
				RegisterCustomerForLoyaltyOperation op = new RegisterCustomerForLoyaltyOperation(
						krollModule, loyaltyService);
				loyaltyService.setLoyaltyManagementListener(op);
				op.invoke(params);
			}
		});
	}

	public void retrieveAvailableLoyaltyPrograms(final KrollDict parmas,
			final KrollModule krollModule) {

		this.rebindingService();
		this.doService(parmas, krollModule, new ICommand() {
			public void execute(KrollDict params, KrollModule krollModule) {
				RetrieveAvailableLoyaltyProgramsOperation op = new RetrieveAvailableLoyaltyProgramsOperation(
						krollModule, loyaltyService);
				loyaltyService.setLoyaltyManagementListener(op);
				op.invoke(params);
			}
		});
	}

	public void retrieveMyLoyaltyPrograms(final KrollDict parmas,
			final KrollModule krollModule) {

		this.rebindingService();
		this.doService(parmas, krollModule, new ICommand() {
			public void execute(KrollDict params, KrollModule krollModule) {
				RetrieveMyLoyaltyProgramsOperation op = new RetrieveMyLoyaltyProgramsOperation(
						krollModule, loyaltyService);
				loyaltyService.setLoyaltyManagementListener(op);
				op.invoke(params);
			}
		});
	}

	public void retrieveLoyaltyProgram(final KrollDict parmas,
			final KrollModule krollModule) {

		this.rebindingService();
		this.doService(parmas, krollModule, new ICommand() {
			public void execute(KrollDict params, KrollModule krollModule) {
				RetrieveLoyaltyProgramOperation op = new RetrieveLoyaltyProgramOperation(
						krollModule, loyaltyService);
				loyaltyService.setLoyaltyManagementListener(op);
				op.invoke(params);
			}
		});
	}

	public void refreshPointsBalance(final KrollDict parmas,
			final KrollModule krollModule) {

		this.rebindingService();
		this.doService(parmas, krollModule, new ICommand() {
			public void execute(KrollDict params, KrollModule krollModule) {
				RefreshPointsBalanceOperation op = new RefreshPointsBalanceOperation(
						krollModule, loyaltyService);
				loyaltyService.setLoyaltyManagementListener(op);
				op.invoke(params);
			}
		});
	}

	public void retrieveLoyaltyPointsForTransaction(final KrollDict parmas,
			final KrollModule krollModule) {

		this.rebindingService();
		this.doService(parmas, krollModule, new ICommand() {
			public void execute(KrollDict params, KrollModule krollModule) {
				RetrieveLoyaltyPointsForTransactionOperation op = new RetrieveLoyaltyPointsForTransactionOperation(
						krollModule, loyaltyService);
				loyaltyService.setLoyaltyManagementListener(op);
				op.invoke(params);
			}
		});
	}

	public void recordExternalActivity(final KrollDict parmas,
			final KrollModule krollModule) {

		this.rebindingService();
		this.doService(parmas, krollModule, new ICommand() {
			public void execute(KrollDict params, KrollModule krollModule) {
				RecordExternalActivityOperation op = new RecordExternalActivityOperation(
						krollModule, loyaltyService);
				loyaltyService.setLoyaltyManagementListener(op);
				op.invoke(params);
			}
		});
	}

	public void optoutLoyaltyProgram(final KrollDict parmas,
			final KrollModule krollModule) {

		this.rebindingService();
		this.doService(parmas, krollModule, new ICommand() {
			public void execute(KrollDict params, KrollModule krollModule) {
				OptoutLoyaltyProgramOperation op = new OptoutLoyaltyProgramOperation(
						krollModule, loyaltyService);
				loyaltyService.setLoyaltyManagementListener(op);
				op.invoke(params);
			}
		});
	}

	/**
	 * Only ends the started state; while loyaltyServiceConnection is still bound, the service
	 * keeps running.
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
