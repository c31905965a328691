/*
 * Starts and binds a local Android service, keeps the service object its binder hands back, and
 * runs terms-of-use and privacy-policy retrieval operations against it for a Kroll module. The
 * connection callbacks store or drop that object and set or clear the inherited serviceBound flag
 * under its lock, waking any thread waiting on it. Each retrieval call first calls
 * rebindingService, then passes doService a command that builds the operation, registers it as the
 * service listener and invokes it. checkService clears the flag when the held service reports
 * itself destroyed.
 */
package com.elravan.lorvolor.service.profile;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.elravan.lorvolor.operation.registration.RetrievePrivacyPolicyOperation;
import com.elravan.lorvolor.operation.registration.RetrieveTermsOfUseOperation;
import com.elravan.lorvolor.service.AbstractServiceManager;
import com.elravan.lorvolor.service.ICommand;
import com.elravan.lorvolor.service.IService;
import com.elravan.lorvolor.service.MFApplicationInfoRetrievalService;
import com.lorvolor.android.ui.service.applicationinfo.IApplicationInfoRetrievalService;
import com.lorvolor.android.ui.service.common.LocalBinder;

import org.appcelerator.kroll.KrollDict;
import org.appcelerator.kroll.KrollModule;
import org.appcelerator.kroll.common.Log;
import org.appcelerator.titanium.TiApplication;

public class ApplicationInfoRetrievalServiceManager extends AbstractServiceManager implements
        IService {
    private static final String LCAT = ApplicationInfoRetrievalServiceManager
            .class.getSimpleName();

    /**
     * Used both in the error log and as the message handed to the base class failure handler.
     */
    private static final String GENERAL_SERVICE_START_ERROR = "Application info management service cannot start";

    /**
     * application info retrieval service.
     */

    private IApplicationInfoRetrievalService applicationInfoManagementService;
    /**
     * Explicit intent for the concrete service class, built once in the constructor; start, bind
     * and stop all reuse it, so they address the same service.
     */
    private Intent serviceIntent;

    /**
     * to bind app info retrieval service
     */
    public ServiceConnection applicationInfoManagementServiceConnection = new ServiceConnection() {
        // Android delivers this callback when the connection to the service is lost; dropping the
        // reference and clearing the flag under the lock, then notifying, makes waiting threads
        // see the service as unusable.
        public void onServiceDisconnected(ComponentName cname) {
            applicationInfoManagementService = null;
            Log.d(LCAT, "APPLICATION INFO MANAGEMENT SERVICE DISCONNECTED");
            synchronized (serviceBound) {
                serviceBound.set(false);
                serviceBound.notifyAll();
            }
        }

        public void onServiceConnected(ComponentName cname, IBinder service) {
            Log.d(LCAT, "APPLICATION INFO MANAGEMENT SERVICE CONNECTED");
            // The cast requires the binder to be a LocalBinder; any other binder type throws
            // ClassCastException here.
            applicationInfoManagementService = (IApplicationInfoRetrievalService) ((LocalBinder) service)
                    .getService();
            synchronized (serviceBound) {
                serviceBound.set(true);
                serviceBound.notifyAll();
            }
        }
    };

    public ApplicationInfoRetrievalServiceManager(TiApplication tiApp) {
        super(tiApp);
        serviceIntent = new Intent(tiApp, MFApplicationInfoRetrievalService.class);
    }

    @Override
    public void bindService() {
        Log.d(LCAT, "Start binding application info management service.");
        // The bind below passes flag 0, without BIND_AUTO_CREATE, so binding alone would not
        // create the service; starting it first is what lets the connection arrive.
        tiApp.startService(serviceIntent);
        tiApp.bindService(serviceIntent,
                applicationInfoManagementServiceConnection, 0);
        Log.debug(LCAT, "Finish binding application info management service");
    }

    @Override
    public void unbindService() {
        // A started service that is still bound keeps running until it is also unbound. Any
        // exception, such as unbinding a connection that was never registered, is swallowed so
        // teardown does not propagate errors.
        try {
            stopService();
            tiApp.unbindService(applicationInfoManagementServiceConnection);
        } catch (Exception e) {
            // ignore failures while stopping or unbinding
        }
    }

    /**
     * Retrieve Terms of Use
     */
    public void retrieveTermsOfUse(KrollDict options, KrollModule module) {
        rebindingService();
        doService(options, module, new ICommand() {

            @Override
            public void execute(KrollDict options, KrollModule module) {
                // The operation gets the module and options that doService passes to execute, not
                // this method's parameters, and reads the service field at the moment execute
                // runs, so the field must be set by then.
                RetrieveTermsOfUseOperation op = new RetrieveTermsOfUseOperation(
                        module, applicationInfoManagementService);
                // The listener is set before invoke so a result reported during the call reaches
                // this operation; each retrieval replaces the listener registered by the previous
                // one.
                applicationInfoManagementService.setApplicationInfoRetrievalListener(op);
                op.invoke(options);
            }
        });
    }  
    
    /**
     * Retrieve Privacy Policy
     */
    public void retrievePrivacyPolicy(KrollDict options, KrollModule module) {
        rebindingService();
        doService(options, module, new ICommand() {

            @Override
            public void execute(KrollDict options, KrollModule module) {
                RetrievePrivacyPolicyOperation op = new RetrievePrivacyPolicyOperation(
                        module, applicationInfoManagementService);
                applicationInfoManagementService.setApplicationInfoRetrievalListener(op);
                op.invoke(options);
            }
        });
    }  
    
    @Override
    public void stopService() {
        tiApp.stopService(serviceIntent);
    }

    @Override
    public void checkService() {
        // mark the service as unbound if it has been destroyed
        if (applicationInfoManagementService != null) {
            // Assumes the held interface is implemented by the concrete service class; any other
            // implementation throws ClassCastException. The flag is cleared here without
            // notifyAll.
            MFApplicationInfoRetrievalService localService = (MFApplicationInfoRetrievalService) applicationInfoManagementService;
            if (localService.isDestroyed()) {
                serviceBound.set(false);
            }
        }
    }
    
    @Override
    protected void onFailure(KrollDict options, KrollModule module) {
        // Logs the fixed message, then delegates to the base class three-argument overload with
        // it.
        Log.e(LCAT, GENERAL_SERVICE_START_ERROR);
        onFailure(options, module, GENERAL_SERVICE_START_ERROR);
    }

}
