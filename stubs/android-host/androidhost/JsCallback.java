// Stand-in for a JavaScript function handed to a Titanium module (the app's JavaScript is absent):
// it records each call the module makes to it.
package androidhost;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.appcelerator.kroll.KrollFunction;
import org.appcelerator.kroll.KrollObject;

public class JsCallback implements KrollFunction {
    public final List<Object> calls = new ArrayList<>();

    @Override
    public synchronized Object call(KrollObject thisObject, HashMap args) {
        calls.add(args);
        // Always answers null, where calling a JavaScript function through Titanium answers what
        // the function returned.
        return null;
    }

    @Override
    public synchronized void callAsync(KrollObject thisObject, Object[] args) {
        calls.add(args);
    }

    public synchronized boolean called() {
        return !calls.isEmpty();
    }

    /** What the last call was handed (its dictionary, or its arguments), or null when there was none. */
    public synchronized Object last() {
        return calls.isEmpty() ? null : calls.get(calls.size() - 1);
    }
}
