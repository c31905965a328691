/*
 * Keeps a local Android login service started and bound, and runs three kinds of operation against
 * it for a Kroll module: PIN login, username and password login, and registration with
 * multi-factor authentication. The connection callbacks store or drop the service object and flip
 * the inherited serviceBound flag under its lock, waking any waiting thread. Each public call
 * first calls rebindingService, then hands doService a command that creates its operation, makes
 * it the single login listener on the service and invokes it. All three operation kinds share that
 * one listener slot, so the most recent call's operation is the one registered. checkService
 * clears the flag once the held service reports itself destroyed.
 */
package com.elravan.lorvolor.service.profile;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.elravan.lorvolor.operation.authenticate.LoginByUsernamePasswordOperation;
import com.elravan.lorvolor.operation.authenticate.LoginWithPinOperation;
import com.elravan.lorvolor.operation.authenticate.RegisterWithMFAOperation;
import com.elravan.lorvolor.service.AbstractServiceManager;
import com.elravan.lorvolor.service.ICommand;
import com.elravan.lorvolor.service.IService;
import com.elravan.lorvolor.service.MFUserLoginService;
import com.lorvolor.android.ui.service.common.LocalBinder;
import com.lorvolor.android.ui.service.security.IUserLoginService;

import org.appcelerator.kroll.KrollDict;
import org.appcelerator.kroll.KrollModule;
import org.appcelerator.kroll.common.Log;
import org.appcelerator.titanium.TiApplication;

/**
 * The manager to handle the login service.
 * 
 */
public class UserLoginServiceManager extends AbstractServiceManager implements
        IService {
    private static final String LCAT = UserLoginServiceManager.class
            .getSimpleName();

    /**
     * Both logged and passed as the message to the base class failure handler.
     */
    private static final String GENERAL_SERVICE_START_ERROR = "User Login Service cannot start";

    /**
     * login service.
     */
    private IUserLoginService userLoginService;
    /**
     * Explicit intent for the concrete service class; the same instance is used to start, bind and
     * stop.
     */
    private Intent serviceIntent;

    /**
     * The constructor which is used to initialize the login service manager.
     * 
     * @param tiApp
     *            - The TiApplication instance.
     */
    public UserLoginServiceManager(TiApplication tiApp) {
        super(tiApp);
        // The connection field below is declared after this constructor but, as an instance
        // initializer, is assigned before this line runs.
        serviceIntent = new Intent(tiApp, MFUserLoginService.class);
    }

    /**
     * to bind user login service
     */
    public ServiceConnection loginServiceConnection = new ServiceConnection() {
        // Lost connection: the reference is cleared, then the flag is set false under its lock and
        // waiters are woken.
        public void onServiceDisconnected(ComponentName compName) {
            userLoginService = null;
            Log.d(LCAT, "USER LOGIN SERVICE DISCONNECTED, thread id: "
                    + Thread.currentThread().getId());
            synchronized (serviceBound) {
                serviceBound.set(false);
                serviceBound.notifyAll();
            }
        }

        @Override
        public void onServiceConnected(ComponentName compName, IBinder service) {
            Log.d(LCAT, "USER LOGIN SERVICE CONNECTED, thread id: "
                    + Thread.currentThread().getId());
            // Throws ClassCastException unless the binder is a LocalBinder wrapping an
            // IUserLoginService.
            userLoginService = (IUserLoginService) ((LocalBinder) service).getService();
            synchronized (serviceBound) {
                serviceBound.set(true);
                serviceBound.notifyAll();
            }
        }

    };

    @Override
    public void bindService() {
        Log.d(LCAT, "start binding login service");
        // The bind below passes flag 0, without BIND_AUTO_CREATE, so the service must already be
        // started for the connection to arrive.
        tiApp.startService(serviceIntent);
        tiApp.bindService(serviceIntent, loginServiceConnection, 0);
        Log.d(LCAT, "End binding login service.");
    }

    @Override
    public void unbindService() {
        try {
            // Stop then unbind lets the started service end; failures of either call are
            // swallowed.
            stopService();
            tiApp.unbindService(loginServiceConnection);
        } catch (Exception e) {
            // ignore failures while stopping or unbinding
        }
    }

    /**
     * Performs a pin-based login to the Lorvolor Wallet Account System.
     * 
     * @param options
     *            - The parameters for pin-based login.
     * @param module
     *            - The source module which send the request.
     */
    public void loginWithPin(KrollDict options, final KrollModule module) {
        rebindingService();
        doService(options, module, new ICommand() {

            @Override
            public void execute(KrollDict options, KrollModule module) {
                // Uses the module and options that doService passes to execute, and the service
                // field at the moment execute runs; if that field is still null the listener call
                // throws NullPointerException.
                LoginWithPinOperation op = new LoginWithPinOperation(module,
                        userLoginService);
                // Set before invoke so a result reported during the call reaches this operation;
                // it replaces any operation registered by an earlier call.
                userLoginService.setUserLoginListener(op);
                op.invoke(options);
            }
        });
    }

    public void loginByUsernamePassword(KrollDict options,
            final KrollModule module) {
        Log.d(LCAT, "Login By username and password!");
        rebindingService();
        doService(options, module, new ICommand() {

            @Override
            public void execute(KrollDict options, KrollModule module) {
                // Same ordering as the PIN login: build, register as listener, then invoke.
                LoginByUsernamePasswordOperation op = new LoginByUsernamePasswordOperation(
                        module, userLoginService);
                userLoginService.setUserLoginListener(op);
                op.invoke(options);
            }
        });
    }

    /**
     * Performs an Register with MFA to the Lorvolor Wallet Account System.
     * 
     * @param options
     *            - The parameters for registration with MFA.
     * @param module
     *            - The source module which send the request.
     */
    public void registerWithMFA(KrollDict options, final KrollModule module) {
        Log.d(LCAT, "Register with MFA.");
        rebindingService();
        doService(options, module, new ICommand() {

            @Override
            public void execute(KrollDict options, KrollModule module) {
                // Shares the login listener slot with the two login operations, so a registration
                // call replaces whichever login operation was registered.
                RegisterWithMFAOperation op = new RegisterWithMFAOperation(
                        module, userLoginService);
                userLoginService.setUserLoginListener(op);
                op.invoke(options);
            }
        });
    }

    @Override
    public void stopService() {
        // A started service that is still bound keeps running; unbindService pairs this with the
        // unbind.
        tiApp.stopService(serviceIntent);
    }

    @Override
    public void checkService() {
        // mark the service as unbound if it has been destroyed
        if (userLoginService != null) {
            // Requires the held object to be the concrete service class; the flag is cleared
            // without notifyAll, so waiters are not woken here.
            MFUserLoginService localService = (MFUserLoginService) userLoginService;
            if (localService.isDestroyed()) {
                serviceBound.set(false);
            }
        }
    }

    /**
     * @see AbstractServiceManager#onFailure(KrollDict, KrollModule)
     */
    @Override
    protected void onFailure(KrollDict options, KrollModule module) {
        // Logs the fixed message, then delegates to the base class three-argument overload with
        // it.
        Log.e(LCAT, GENERAL_SERVICE_START_ERROR);
        onFailure(options, module, GENERAL_SERVICE_START_ERROR);
    }
}
