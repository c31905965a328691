// Stand-in for the app's JavaScript, which is not in this tree: it starts the program as Android
// does and calls the LorvolorAndroid module as the JavaScript does, with a dictionary that holds
// the request's keys and the onSuccess / onFailure / onCancel callbacks.
package androidhost;

import com.mf.lorvolor.sdk.LorvolorAndroidModule;

import java.util.function.Consumer;

import org.appcelerator.kroll.KrollDict;

public final class Program {
    private Program() {
    }

    /** The app installed and started, and its wallet module pointed at the wallet server on this machine. */
    public static LorvolorAndroidModule start(int walletPort) throws Exception {
        AndroidHost.install();
        AndroidHost.launch();
        LorvolorAndroidModule module = new LorvolorAndroidModule();
        module.initializeModule(dict("ipAddress", "127.0.0.1", "hostPort", String.valueOf(walletPort),
                "hostProtocol", "http"));
        return module;
    }

    public static KrollDict dict(Object... keysAndValues) {
        KrollDict dict = new KrollDict();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            dict.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return dict;
    }

    /** Calls a module method and waits for the callback it answers with. */
    public static Reply call(Consumer<KrollDict> method, Object... keysAndValues) throws Exception {
        KrollDict request = dict(keysAndValues);
        String[] names = {"onSuccess", "onFailure", "onCancel"};
        JsCallback[] callbacks = new JsCallback[names.length];
        for (int i = 0; i < names.length; i++) {
            callbacks[i] = new JsCallback();
            request.put(names[i], callbacks[i]);
        }
        method.accept(request);
        AndroidHost.await(() -> callbacks[0].called() || callbacks[1].called() || callbacks[2].called());
        for (int i = 0; i < names.length; i++) {
            if (callbacks[i].called()) {
                return new Reply(names[i], callbacks[i].last());
            }
        }
        return new Reply("none", null);
    }

    /** The callback that a call reached and what it got. */
    public static final class Reply {
        public final String callback;
        public final Object data;

        Reply(String callback, Object data) {
            this.callback = callback;
            this.data = data;
        }

        @SuppressWarnings("unchecked")
        public <T> T get(String key) {
            return (T) ((java.util.Map<String, Object>) data).get(key);
        }

        @Override
        public String toString() {
            return callback + " " + data;
        }
    }
}
