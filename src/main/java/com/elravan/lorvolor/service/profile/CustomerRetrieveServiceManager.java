/*
 * Keeps a local Android service for customer retrieval started and bound, and runs one retrieval
 * operation against it for a Kroll module. The connection callbacks store or drop the service
 * object and flip the inherited serviceBound flag under its lock, waking waiting threads; the
 * logged thread id shows which thread delivered each callback. retrieveCustomer calls
 * rebindingService, then gives doService a command that registers a new operation as the service
 * listener and invokes it.
 */
package com.elravan.lorvolor.service.profile;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.elravan.lorvolor.operation.profile.RetrieveCustomerInfoOperation;
import com.elravan.lorvolor.service.AbstractServiceManager;
import com.elravan.lorvolor.service.ICommand;
import com.elravan.lorvolor.service.IService;
import com.elravan.lorvolor.service.MFCustomerRetrieveService;
import com.lorvolor.android.ui.service.common.LocalBinder;
import com.lorvolor.android.ui.service.customer.ICustomerRetrieveService;

import org.appcelerator.kroll.KrollDict;
import org.appcelerator.kroll.KrollModule;
import org.appcelerator.kroll.common.Log;
import org.appcelerator.titanium.TiApplication;

public class CustomerRetrieveServiceManager extends AbstractServiceManager
        implements IService {
    private static final String LCAT = CustomerRetrieveServiceManager.class
            .getSimpleName();

    private static final String GENERAL_SERVICE_START_ERROR = "Customer retrieve service cannot start";

    /**
     * customer retrieve service.
     */
    private ICustomerRetrieveService customerRetrieveService;
    /**
     * Created in the constructor and reused by startService, bindService and stopService, so all
     * of them target the same service.
     */
    private Intent serviceIntent;

    /**
     * to bind customer retrieve service
     */
    public ServiceConnection customerRetrieveServiceConnection = new ServiceConnection() {
        // Clearing the reference before the flag means a woken waiter sees a null service together
        // with the false flag.
        public void onServiceDisconnected(ComponentName cname) {
            customerRetrieveService = null;
            Log.d(LCAT, "CUSTOMER RETRIEVE SERVICE DISCONNECTED, thread id: "
                    + Thread.currentThread().getId());
            synchronized (serviceBound) {
                serviceBound.set(false);
                serviceBound.notifyAll();
            }
        }

        public void onServiceConnected(ComponentName cname, IBinder service) {
            Log.d(LCAT, "CUSTOMER RETRIEVE SERVICE CONNECTED, thread id: "
                    + Thread.currentThread().getId());
            // Fails with ClassCastException unless the binder is a LocalBinder whose service
            // implements ICustomerRetrieveService.
            customerRetrieveService = (ICustomerRetrieveService) ((LocalBinder) service).getService();
            synchronized (serviceBound) {
                serviceBound.set(true);
                serviceBound.notifyAll();
            }
        }
    };

    public CustomerRetrieveServiceManager(TiApplication tiApp) {
        super(tiApp);
        serviceIntent = new Intent(tiApp, MFCustomerRetrieveService.class);
    }

    @Override
    public void bindService() {
        Log.d(LCAT, "start binding customer retrieve service");
        // Starting first matters because the bind below uses flag 0, which does not create the
        // service on its own.
        tiApp.startService(serviceIntent);
        tiApp.bindService(serviceIntent, customerRetrieveServiceConnection, 0);
        Log.d(LCAT, "End binding customer retrieve service.");
    }

    @Override
    public void unbindService() {
        // Stops before unbinding; both steps are wrapped so an unregistered connection or a
        // stopped service never raises out of teardown.
        try {
            stopService();
            tiApp.unbindService(customerRetrieveServiceConnection);
        } catch (Exception e) {
            // ignore failures while stopping or unbinding
        }
    }

    @Override
    public void checkService() {
        if (customerRetrieveService != null) {
            // Requires the held object to be the concrete service class; the flag is set false
            // without waking waiters.
            MFCustomerRetrieveService localService = (MFCustomerRetrieveService) customerRetrieveService;
            if (localService.isDestroyed()) {
                serviceBound.set(false);
            }
        }
    }

    /**
     * Retrieves customer.
     */
    public void retrieveCustomer(KrollDict options, KrollModule module) {
        rebindingService();
        doService(options, module, new ICommand() {

            @Override
            public void execute(KrollDict options, KrollModule module) {
                // The execute parameters come from doService; the field read here must already
                // hold the connected service, otherwise the listener call below throws
                // NullPointerException.
                RetrieveCustomerInfoOperation op = new RetrieveCustomerInfoOperation(
                        module, customerRetrieveService);
                // Registering before invoke ensures a result reported during the call goes to this
                // operation; a later retrieval replaces it.
                customerRetrieveService.setCustomerRetrieveListener(op);
                op.invoke(options);
            }
        });
    }

    @Override
    public void stopService() {
        tiApp.stopService(serviceIntent);
    }

    @Override
    protected void onFailure(KrollDict options, KrollModule module) {
        // Logs the fixed message and forwards it to the base class overload.
        Log.e(LCAT, GENERAL_SERVICE_START_ERROR);
        onFailure(options, module, GENERAL_SERVICE_START_ERROR);
    }
}
