// Stand-in for the Titanium framework (org.appcelerator.kroll): only the members this app uses.
package org.appcelerator.kroll;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.Map;

import org.appcelerator.kroll.common.Log;
import org.appcelerator.titanium.TiApplication;

public class KrollProxy implements Handler.Callback
{
	protected KrollDict defaultValues = new KrollDict();
	protected KrollDict properties = new KrollDict();
	private final KrollObject krollObject = new KrollObject();
	private KrollProxyListener modelListener;
	private Handler mainHandler;

	/** Takes the first argument, when it is a dictionary, as the creation dictionary. */
	@SuppressWarnings("unchecked")
	public void handleCreationArgs(KrollModule createdInModule, Object[] args)
	{
		KrollDict dict = new KrollDict();
		if (args != null && args.length > 0 && args[0] instanceof Map) {
			dict.putAll((Map<String, Object>) args[0]);
		}
		handleCreationDict(dict);
	}

	/** The default values first, then the given dictionary over them. */
	public void handleCreationDict(KrollDict dict)
	{
		properties.putAll(defaultValues);
		if (dict != null) {
			properties.putAll(dict);
		}
	}

	public Handler getMainHandler()
	{
		if (mainHandler == null) {
			mainHandler = new Handler(Looper.getMainLooper(), this);
		}
		return mainHandler;
	}

	@Override
	public boolean handleMessage(Message msg)
	{
		// Always reports the message as not handled, where Titanium's KrollProxy handles its own
		// messages here, such as firing events and setting properties on the main thread.
		return false;
	}

	public Activity getActivity()
	{
		return TiApplication.getAppCurrentActivity();
	}

	public KrollObject getKrollObject()
	{
		return krollObject;
	}

	public void setModelListener(KrollProxyListener listener)
	{
		modelListener = listener;
	}

	/** A path without a scheme is taken as relative to the app's resources ("app://"). */
	public String resolveUrl(String scheme, String path)
	{
		if (path == null || path.contains("://")) {
			return path;
		}
		return "app://" + (path.startsWith("/") ? path.substring(1) : path);
	}

	public Object getProperty(String name)
	{
		return properties.get(name);
	}

	public void setProperty(String name, Object value)
	{
		properties.put(name, value);
	}

	public boolean hasProperty(String name)
	{
		return properties.containsKey(name);
	}

	public boolean shouldFireChange(Object oldValue, Object newValue)
	{
		return oldValue == null ? newValue != null : !oldValue.equals(newValue);
	}

	/** No JavaScript listens in this host: the event is logged and reported as not handled. */
	public boolean fireEvent(String event, Object data)
	{
		Log.d("KrollProxy", getClass().getSimpleName() + " fired " + event + ": " + data);
		return false;
	}
}
