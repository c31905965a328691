/*
 * Shared base for managers that need a service bound before running a command. doService calls
 * rebindingService, which runs checkService and then binds if serviceBound is still false. If the
 * service is bound, the command runs on the calling thread. Otherwise a new thread waits up to 20
 * seconds on serviceBound, then runs the command or calls the two-argument onFailure.
 */
package com.elravan.lorvolor.service;

import com.elravan.lorvolor.model.response.GeneralResponse;

import java.util.concurrent.atomic.AtomicBoolean;

import org.appcelerator.kroll.KrollDict;
import org.appcelerator.kroll.KrollFunction;
import org.appcelerator.kroll.KrollModule;
import org.appcelerator.kroll.common.Log;
import org.appcelerator.titanium.TiApplication;

public abstract class AbstractServiceManager implements IServiceManager {
    private static final String LCAT = AbstractServiceManager.class.getName();

    /**
     * Bound flag shared across threads. It is also the monitor the waiting thread locks and waits
     * on, so binding code can notify it.
     */
    protected AtomicBoolean serviceBound = new AtomicBoolean(false);
    protected TiApplication tiApp;

    public AbstractServiceManager(TiApplication tiApp) {
        this.tiApp = tiApp;
    }

    /**
     * checkService runs first, so any change it makes to serviceBound decides whether bindService
     * is called.
     */
    protected void rebindingService() {
        checkService();
        if (!serviceBound.get()) {
            bindService();
        }
    }

    protected abstract void onFailure(final KrollDict request,
            final KrollModule module);

    /**
     * The request must hold a KrollFunction under onFailure; it is called with a serialized
     * GeneralResponse carrying errMsg.
     */
    protected void onFailure(final KrollDict request,
            final KrollModule module, String errMsg) {

        KrollFunction onFailure = (KrollFunction) request.get("onFailure");

        onFailure.call(module.getKrollObject(),
                (new GeneralResponse(errMsg)).serialize());
    }

    protected void doService(final KrollDict request,
            final KrollModule module, final ICommand command) {
        rebindingService();

        if (serviceBound.get()) {
            command.execute(request, module);
        } else {
            // Wait in the background for the service to get bound, then run or fail
            Thread t = new Thread(new Runnable() {

                @Override
                public void run() {
                    // The flag is checked again under the lock, so a bind that finished before
                    // this thread started skips the wait.
                    synchronized(serviceBound) {
                        try {
                            Log.debug(LCAT, "before wait time: " + System.currentTimeMillis() + ", and current thread id: " + Thread.currentThread().getId());
                            if (!serviceBound.get()) {
                                // wait may return on notify, on timeout or spuriously, so the flag
                                // is read again below instead of assuming success.
                                serviceBound.wait(20000L);
                            }
                            Log.debug(LCAT, "After wait time: " + System.currentTimeMillis() + ", and current thread id: " + Thread.currentThread().getId());
                        } catch (InterruptedException e) { }
                    }
                
                    if (serviceBound.get()) {
                        command.execute(request, module);
                    } else {
                        onFailure(request, module);
                    }

                }
            });
            t.start();
        }
    }

}
