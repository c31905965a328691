/*
 * Keeps a local Android service started and bound, and uses it to run a device-unlink operation
 * for a Kroll module. The connection callbacks hold or drop the service object and update the
 * inherited serviceBound flag under its lock, notifying waiters. unlinkDevice calls
 * rebindingService, then gives doService a command that adds a device id and a fixed type name to
 * the options, registers the operation as the service listener and invokes it. checkService marks
 * the service unbound once it reports itself destroyed.
 */
package com.elravan.lorvolor.service.profile;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.elravan.lorvolor.operation.authenticate.UnlinkDeviceOperation;
import com.elravan.lorvolor.service.AbstractServiceManager;
import com.elravan.lorvolor.service.ICommand;
import com.elravan.lorvolor.service.IService;
import com.elravan.lorvolor.service.MFUnlinkDeviceService;
import com.lorvolor.android.core.util.DevicePropertyUtil;
import com.lorvolor.android.ui.service.common.LocalBinder;
import com.lorvolor.android.ui.service.security.IUnlinkDeviceService;

import org.appcelerator.kroll.KrollDict;
import org.appcelerator.kroll.KrollModule;
import org.appcelerator.kroll.common.Log;
import org.appcelerator.titanium.TiApplication;

/**
 * The manager to start/stop unlink device service.
 * 
 */
public class UnlinkDeviceServiceManager extends AbstractServiceManager
        implements IService {
    private static final String LCAT = UnlinkDeviceServiceManager.class
            .getSimpleName();

    private static final String GENERAL_SERVICE_START_ERROR = "Unlink device service cannot start";

    /**
     * unlink device service.
     */
    private IUnlinkDeviceService unlinkDeviceService;
    /**
     * Single intent for the concrete service class, reused for start, bind and stop.
     */
    private Intent serviceIntent;

    /**
     * to bind unlink device service
     */
    public ServiceConnection unlinkDeviceServiceConnection = new ServiceConnection() {
        // Lost connection: the reference is cleared and waiters are woken with the flag false.
        public void onServiceDisconnected(ComponentName compName) {
            unlinkDeviceService = null;
            Log.d(LCAT, "UNLINK DEVICE SERVICE DISCONNECTED");
            synchronized (serviceBound) {
                serviceBound.set(false);
                serviceBound.notifyAll();
            }
        }

        public void onServiceConnected(ComponentName compName, IBinder service) {
            Log.d(LCAT, "UNLINK DEVICE SERVICE CONNECTED");
            // Throws ClassCastException unless the binder is a LocalBinder wrapping an
            // IUnlinkDeviceService.
            unlinkDeviceService = (IUnlinkDeviceService) ((LocalBinder) service).getService();
            synchronized (serviceBound) {
                serviceBound.set(true);
                serviceBound.notifyAll();
            }
        }
    };

    public UnlinkDeviceServiceManager(TiApplication tiApp) {
        super(tiApp);
        serviceIntent = new Intent(tiApp, MFUnlinkDeviceService.class);
    }

    @Override
    public void bindService() {
        Log.d(LCAT, "start binding unlink device service");
        // Needed before the bind because flag 0 does not create the service.
        tiApp.startService(serviceIntent);
        tiApp.bindService(serviceIntent, unlinkDeviceServiceConnection, 0);
        Log.d(LCAT, "End binding unlink device service.");
    }

    @Override
    public void unbindService() {
        // Stopping then unbinding lets the started service end; exceptions from either step are
        // ignored.
        try {
            stopService();
            tiApp.unbindService(unlinkDeviceServiceConnection);
        } catch (Exception e) {
            // ignore failures while stopping or unbinding
        }
    }

    /**
     * Unlinks device.
     */
    public void unlinkDevice(KrollDict options, final KrollModule module) {
        rebindingService();
        doService(options, module, new ICommand() {

            @Override
            public void execute(KrollDict options, KrollModule module) {
                // Uses the module passed to execute by doService and the service field as it
                // stands when execute runs.
                UnlinkDeviceOperation unlinkOp = new UnlinkDeviceOperation(
                        module, unlinkDeviceService);

                // Writes into the options map that doService passed in, so the operation receives
                // the device id looked up from the device properties under the key shown; the
                // lookup result is stored as is.
                options.put("deviceId", DevicePropertyUtil
                        .retrieveDeviceProperties(tiApp).get("MQE8N54N"));
                // Fixed platform value sent alongside the device id.
                options.put("deviceTypeName", "android");
                // Registered before invoke so a result reported during the call reaches this
                // operation.
                unlinkDeviceService.setUnlinkDeviceListener(unlinkOp);
                unlinkOp.invoke(options);
            }
        });
    }

    @Override
    public void stopService() {
        tiApp.stopService(serviceIntent);
    }

    @Override
    public void checkService() {
        if (unlinkDeviceService != null) {
            // Assumes the concrete service class; the flag is cleared without notifying waiters.
            MFUnlinkDeviceService localService = (MFUnlinkDeviceService) unlinkDeviceService;
            if (localService.isDestroyed()) {
                serviceBound.set(false);
            }
        }
    }

    @Override
    protected void onFailure(KrollDict options, KrollModule module) {
        // Logs the fixed message and forwards it to the base class overload.
        Log.e(LCAT, GENERAL_SERVICE_START_ERROR);
        onFailure(options, module, GENERAL_SERVICE_START_ERROR);
    }

}
