// Stand-in for the Titanium framework (org.appcelerator.kroll): only the members this app uses.
package org.appcelerator.kroll;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class KrollDict extends HashMap<String, Object>
{
	public KrollDict()
	{
	}

	public KrollDict(Map<? extends String, ? extends Object> map)
	{
		super(map);
	}

	public Integer getInt(String key)
	{
		Object value = get(key);
		return value == null ? null : value instanceof Number ? ((Number) value).intValue() : Integer.parseInt(value.toString());
	}

	/** As Titanium's: the dictionary as JSON. */
	@Override
	public String toString()
	{
		return new JSONObject(this).toString();
	}
}
