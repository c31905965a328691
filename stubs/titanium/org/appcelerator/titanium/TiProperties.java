// Stand-in for the Titanium framework (org.appcelerator.titanium): only the members this app uses.
package org.appcelerator.titanium;

import android.content.Context;
import android.content.SharedPreferences;

/** The app properties, kept in SharedPreferences. */
public class TiProperties
{
	private final SharedPreferences preferences;

	public TiProperties(Context context)
	{
		preferences = context.getSharedPreferences("titanium", Context.MODE_PRIVATE);
	}

	public String getString(String key, String def)
	{
		return preferences.getString(key, def);
	}

	public void setString(String key, String value)
	{
		preferences.edit().putString(key, value).apply();
	}

	public void setBool(String key, boolean value)
	{
		preferences.edit().putBoolean(key, value).apply();
	}
}
