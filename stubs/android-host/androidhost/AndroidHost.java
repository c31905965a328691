// Stand-in for the Android system's part of running this app under Robolectric: Robolectric
// creates the Application from the manifest, but it signs no package, runs no service's lifecycle
// and delivers nothing posted to the main thread unless it is told to. This class does that part.
package androidhost;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.content.pm.Signature;
import android.os.IBinder;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

public final class AndroidHost {
    private AndroidHost() {
    }

    private static Application app;
    private static final Map<ComponentName, ServiceController<? extends Service>> prepared = new HashMap<>();
    private static final Map<ComponentName, ServiceController<? extends Service>> running = new HashMap<>();

    /**
     * Installs the app as Android does: signed with a certificate, and each service of its manifest
     * ready to be started, its binder known to the app's bindService calls.
     */
    public static Application install() throws Exception {
        app = RuntimeEnvironment.getApplication();
        prepared.clear();
        running.clear();
        PackageManager pm = app.getPackageManager();
        // Every app gets the same fixed signature here, where Android holds the certificate the
        // package was actually signed with.
        shadowOf(pm).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[] {new Signature("0a1b2c3d")};
        for (ServiceInfo info : pm.getPackageInfo(app.getPackageName(), PackageManager.GET_SERVICES).services) {
            prepare(new ComponentName(app, info.name));
        }
        return app;
    }

    /**
     * The binder is taken before onCreate, since Robolectric hands it out when bindService is
     * called (this app's services build it without onCreate); onCreate runs when the app starts
     * or binds the service.
     */
    private static void prepare(ComponentName component) throws ClassNotFoundException {
        Class<? extends Service> type = Class.forName(component.getClassName()).asSubclass(Service.class);
        Intent intent = new Intent().setComponent(component);
        ServiceController<? extends Service> service = Robolectric.buildService(type, intent);
        IBinder binder = service.get().onBind(intent);
        if (binder != null) {
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, component, binder);
        }
        prepared.put(component, service);
    }

    /**
     * Creates and starts each service that the app started or bound since the last call, and
     * destroys each service that it stopped.
     */
    public static void runServices() throws ClassNotFoundException {
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            ServiceController<? extends Service> service = prepared.remove(intent.getComponent());
            if (service != null) {
                running.put(intent.getComponent(), service.create());
            }
            // startCommand always gets flags 0 and start id 1, where Android gives each start of a
            // service its own increasing start id.
            running.get(intent.getComponent()).withIntent(intent).startCommand(0, 1);
        }
        while ((intent = shadowOf(app).getNextStoppedService()) != null) {
            ServiceController<? extends Service> service = running.remove(intent.getComponent());
            if (service != null) {
                // A stopped service is destroyed here even while the app still holds a binding to
                // it, where Android keeps a bound service alive until it is unbound as well.
                service.destroy();
                prepare(intent.getComponent());
            }
        }
    }

    /** Starts the launcher activity of the manifest and brings it to the resumed state. */
    public static Activity launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> type = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, launcher).setup().get();
    }

    /** Runs what is due on the main thread. */
    public static void idle() throws ClassNotFoundException {
        runServices();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main thread until done holds, or ten seconds have passed; answers done. */
    public static boolean await(BooleanSupplier done) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            idle();
            Thread.sleep(10);
        }
        idle();
        return done.getAsBoolean();
    }
}
