/*
 * Connects the Titanium app to the in-process receipt retrieval service and runs receipt lookups
 * on it for JavaScript callers. bindService starts and binds the service, and the
 * ServiceConnection stores the bound instance and flips the inherited serviceBound flag, waking
 * any threads waiting on it. Each public retrieve method calls rebindingService and then passes
 * doService a command. That command builds the matching operation, registers it as the service's
 * listener and invokes it with the caller's arguments. checkService clears the flag when the bound
 * service reports itself destroyed, and onFailure sends the caller a fixed start-error message.
 */
package com.elravan.lorvolor.service.receipt;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import com.elravan.lorvolor.operation.receipt.RetrieveReceiptByIdOperation;
import com.elravan.lorvolor.operation.receipt.RetrieveReceiptByIdWithSplitTenderInfoOperation;
import com.elravan.lorvolor.operation.receipt.RetrieveReceiptByMerchantOperation;
import com.elravan.lorvolor.operation.receipt.RetrieveReceiptByUserOperation;
import com.elravan.lorvolor.operation.receipt.RetrieveReceiptsByMerchantWithSplitTenderInfoOperation;
import com.elravan.lorvolor.operation.receipt.RetrieveReceiptsByUserWithSplitTenderInfoOperation;
import com.elravan.lorvolor.operation.receipt.RetrieveRefundableReceiptsOperation;
import com.elravan.lorvolor.operation.receipt.RetrieveRefundableReceiptsWithSplitTenderInfoOperation;
import com.elravan.lorvolor.service.AbstractServiceManager;
import com.elravan.lorvolor.service.ICommand;
import com.elravan.lorvolor.service.IService;
import com.elravan.lorvolor.service.MFReceiptRetrievalService;
import com.lorvolor.android.ui.service.common.LocalBinder;
import com.lorvolor.android.ui.service.receipt.IReceiptRetrievalService;

import org.appcelerator.kroll.KrollDict;
import org.appcelerator.kroll.KrollModule;
import org.appcelerator.titanium.TiApplication;

public class ReceiptRetrievalServiceManager extends AbstractServiceManager implements IService {

    private static final String LCAT = ReceiptRetrievalServiceManager.class.getSimpleName();
    /**
     * The same text is written to the error log and passed to the caller's failure callback.
     */
    private static final String GENERAL_SERVICE_START_ERROR ="Receipt retrieval service cannot start";

    /**
     * Built once in the constructor and reused by start, bind and stop, so all three act on the
     * same service component.
     */
    private Intent serviceIntent;
    /**
     * Stays null until onServiceConnected runs and is set back to null on disconnect. The command
     * bodies dereference it without a null check, so they must only run while the service is
     * bound.
     */
    private IReceiptRetrievalService receiptRetrievalService;

    /**
     * This exact instance must be handed to unbindService later, because Android matches the
     * binding by connection object.
     */
    private ServiceConnection receiptRetrievalServiceConnection =
            new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {

            // The binder is the in-process LocalBinder, so getService returns the service object
            // itself rather than a remote proxy. That object is cast to the interface the
            // operations use.
            receiptRetrievalService = (IReceiptRetrievalService) ((LocalBinder) service).getService();
            Log.d(LCAT, "ReceiptRetrievalService is connected.");

            // notifyAll may only be called while holding the object's monitor, so the synchronized
            // block is required; without it Java throws IllegalMonitorStateException.
            synchronized (serviceBound) {
                serviceBound.set(true);
                serviceBound.notifyAll();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName className) {

            // This is called when the connection with the service has been
            // unexpectedly disconnected -- that is, its process crashed.
            receiptRetrievalService = null;
            Log.d(LCAT, "ReceiptRetrievalService is disconnected.");

            // Waiters are woken here too, so anything blocked on the flag sees that the service is
            // gone instead of waiting on.
            synchronized (serviceBound) {
                serviceBound.set(false);
                serviceBound.notifyAll();
            }
        }
    };

    public ReceiptRetrievalServiceManager(TiApplication tiApp) {
        super(tiApp);
        // Explicit intent naming MFReceiptRetrievalService, which is also the class checkService
        // casts the bound object to.
        serviceIntent = new Intent(tiApp, MFReceiptRetrievalService.class);
    }


    @Override
    public void bindService() {
        Log.d(LCAT, "Start binding receipt retrieval service.");
        // bindService is called with flags 0, not BIND_AUTO_CREATE, so binding alone would not
        // create the service. Starting it first makes the service exist so the bind can connect.
        tiApp.startService(serviceIntent);
        // This returns before the connection exists; receiptRetrievalService is filled in later by
        // the onServiceConnected callback.
        tiApp.bindService(serviceIntent, receiptRetrievalServiceConnection, 0);
        Log.d(LCAT, "End binding receipt retrieval service.");
    }

    @Override
    public void unbindService() {
        try {
            // The service is stopped before unbinding. Any exception from either call is
            // swallowed, including the IllegalArgumentException Android throws for a connection
            // that was never bound.
            stopService();
            tiApp.unbindService(receiptRetrievalServiceConnection);
        } catch (Exception ex) {
            // no-op
        }
    }

    public void retrieveReceiptByUser(KrollDict arguments, KrollModule callbackModule) {
        // Called before doService on every request so that a lost or destroyed binding is
        // re-established before the command needs the service.
        rebindingService();
        doService(arguments, callbackModule, new ICommand() {
            @Override
            public void execute(KrollDict arguments, KrollModule callbackModule) {
                RetrieveReceiptByUserOperation operation = new RetrieveReceiptByUserOperation(callbackModule,receiptRetrievalService);
                // The operation is registered as the listener before invoke, so results the
                // service reports for this request go to this operation and its callback module.
                receiptRetrievalService.setReceiptRetrievalListener(operation);
                operation.invoke(arguments);
            }
        });
    }

    public void retrieveReceiptByMerchant(KrollDict arguments, KrollModule callbackModule) {
        rebindingService();
        doService(arguments, callbackModule, new ICommand() {
            @Override
            public void execute(KrollDict arguments, KrollModule callbackModule) {
                RetrieveReceiptByMerchantOperation operation = new RetrieveReceiptByMerchantOperation(callbackModule,receiptRetrievalService);
                receiptRetrievalService.setReceiptRetrievalListener(operation);
                operation.invoke(arguments);
            }
        });
    }

    public void retrieveReceiptById(KrollDict arguments, KrollModule callbackModule) {
        rebindingService();
        doService(arguments, callbackModule, new ICommand() {
            @Override
            public void execute(KrollDict arguments, KrollModule callbackModule) {
                RetrieveReceiptByIdOperation operation = new RetrieveReceiptByIdOperation(callbackModule,receiptRetrievalService);
                receiptRetrievalService.setReceiptRetrievalListener(operation);
                operation.invoke(arguments);
            }
        });
    }

    public void retrieveRefundableReceipts(KrollDict arguments, KrollModule callbackModule) {
        rebindingService();
        doService(arguments, callbackModule, new ICommand() {
            @Override
            public void execute(KrollDict arguments, KrollModule callbackModule) {
                RetrieveRefundableReceiptsOperation operation = new RetrieveRefundableReceiptsOperation(callbackModule,receiptRetrievalService);
                receiptRetrievalService.setReceiptRetrievalListener(operation);
                operation.invoke(arguments);
            }
        });
    }

    /**
     * Looks up one receipt by id together with split tender details, using
     * RetrieveReceiptByIdWithSplitTenderInfoOperation.
     */
    public void retrieveReceiptWithSplitTenderInfo(KrollDict arguments, KrollModule callbackModule) {
        rebindingService();
        doService(arguments, callbackModule, new ICommand() {
            @Override
            public void execute(KrollDict arguments, KrollModule callbackModule) {
                RetrieveReceiptByIdWithSplitTenderInfoOperation operation = 
                    new RetrieveReceiptByIdWithSplitTenderInfoOperation(callbackModule,receiptRetrievalService);
                receiptRetrievalService.setReceiptRetrievalListener(operation);
                operation.invoke(arguments);
            }
        });
    }

    public void retrieveRefundableReceiptsWithSplitTenderInfo(KrollDict arguments, KrollModule callbackModule) {
        rebindingService();
        doService(arguments, callbackModule, new ICommand() {
            @Override
            public void execute(KrollDict arguments, KrollModule callbackModule) {
                RetrieveRefundableReceiptsWithSplitTenderInfoOperation operation = 
                    new RetrieveRefundableReceiptsWithSplitTenderInfoOperation(callbackModule,receiptRetrievalService);
                receiptRetrievalService.setReceiptRetrievalListener(operation);
                operation.invoke(arguments);
            }
        });
    }

    public void retrieveReceiptsByUserWithSplitTenderInfo(KrollDict arguments, KrollModule callbackModule) {
        rebindingService();
        doService(arguments, callbackModule, new ICommand() {
            @Override
            public void execute(KrollDict arguments, KrollModule callbackModule) {
                RetrieveReceiptsByUserWithSplitTenderInfoOperation operation = 
                    new RetrieveReceiptsByUserWithSplitTenderInfoOperation(callbackModule,receiptRetrievalService);
                receiptRetrievalService.setReceiptRetrievalListener(operation);
                operation.invoke(arguments);
            }
        });
    }

    public void retrieveReceiptsByMerchantWithSplitTenderInfo(KrollDict arguments, KrollModule callbackModule) {
        rebindingService();
        doService(arguments, callbackModule, new ICommand() {
            @Override
            public void execute(KrollDict arguments, KrollModule callbackModule) {
                RetrieveReceiptsByMerchantWithSplitTenderInfoOperation operation = 
                    new RetrieveReceiptsByMerchantWithSplitTenderInfoOperation(callbackModule,receiptRetrievalService);
                receiptRetrievalService.setReceiptRetrievalListener(operation);
                operation.invoke(arguments);
            }
        });
    }

    @Override
    public void stopService() {
        // Only stops the started service; an existing binding is left to unbindService.
        tiApp.stopService(serviceIntent);

    }

    @Override
    public void checkService() {
        // The null check skips the case where no connection has been made yet or the service has
        // already disconnected.
        if (receiptRetrievalService != null) {
            // The cast works only because the intent always binds MFReceiptRetrievalService, whose
            // isDestroyed state the interface does not expose.
            MFReceiptRetrievalService mfService = (MFReceiptRetrievalService) receiptRetrievalService;
            if (mfService.isDestroyed()) {
                // Only the flag is cleared, with no notifyAll and no reset of the field, so the
                // next rebindingService call sees the service as unbound.
                serviceBound.set(false);
            }
        }
    }

    @Override
    protected void onFailure(KrollDict arguments, KrollModule callbackModule) {
        // Logs the fixed start error, then passes it to the three-argument onFailure overload that
        // reports it to the caller.
        Log.e(LCAT, GENERAL_SERVICE_START_ERROR);
        onFailure(arguments, callbackModule, GENERAL_SERVICE_START_ERROR);
    }


}
