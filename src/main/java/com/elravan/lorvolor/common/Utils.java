/*
 * Converts between the app's model objects and Titanium KrollDict maps, and adds small helpers for
 * Properties, error responses, Android string resources, dates and JSON. serializeObject and
 * serializeObject2 walk a class's declared fields. For each field they look up a public getter by
 * case-insensitive name through findMethod and store the getter's result under the field name.
 * Lists become arrays and nested ISerialize values become nested dicts. The model classes'
 * serialize methods call one of these two walkers. unserializeKrollDict goes the other way through
 * Jackson, and most failures are printed or logged and end as skipped entries or null results.
 */
package com.elravan.lorvolor.common;

import com.elravan.lorvolor.model.ISerialize;
import com.lorvolor.android.core.exception.LorvolorException;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import org.appcelerator.kroll.KrollDict;
import org.appcelerator.kroll.KrollModule;
import org.appcelerator.kroll.common.Log;
import org.appcelerator.titanium.util.TiRHelper;
import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.map.ObjectMapper;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("rawtypes")
public class Utils {

	/**
	 * Tag passed to Titanium's Log for every message from this class.
	 */
	private static final String LCAT = "Utils";

	/**
	 * Always true, so the serializers put null-valued fields into the dict as null entries instead
	 * of leaving the key out.
	 */
	private static final Boolean DEBUG_LOGGING = true;

	/**
	 * Copies each entry of a KrollDict into a new Properties and skips entries whose value is
	 * null; an empty dict yields an empty Properties.
	 */
	public static final Properties mapToProperties(KrollDict dict) {

		Log.i(LCAT, "Inside mapToProperties.");
		Properties p = new Properties();
		Set<Map.Entry<String, Object>> set = dict.entrySet();
		for (Map.Entry<String, Object> entry : set) {
			// Logs the total size once per entry, not once per call.
			Log.i(LCAT, "Dict size=" + set.size());
			// Properties is a Hashtable, which throws NullPointerException on a null value, so
			// null entries are only logged and dropped.
			if (entry.getValue() != null) {
				Log.i(LCAT, "Entry value=" + entry.getValue());
				p.put(entry.getKey(), entry.getValue());
			} else {
				Log.i(LCAT, "Entry value is null!");
			}
		}
		return p;
	}

	/**
	 * Flattens the exception into statusCode, statusMessage and description keys, taken from its
	 * status code, error message and error description.
	 */
	public static final KrollDict getLorvolorErrorResponse(
			LorvolorException e) {
		KrollDict dictResponse = new KrollDict();
		dictResponse.put("statusCode", e.getStatusCode());
		dictResponse.put("statusMessage", e.getErrorMessage());
		dictResponse.put("description", e.getErrorDescription());
		return dictResponse;
	}

	/**
	 * Looks up a string by short name: "app_name" becomes "string.app_name" before TiRHelper maps
	 * it to an id, and an unknown name reaches the caller as ResourceNotFoundException.
	 */
	public static final String getResourceString(String resourceName,
			KrollModule module) throws TiRHelper.ResourceNotFoundException {
		resourceName = "string." + resourceName;
		int resid = TiRHelper.getResource(resourceName);
		String value = module.getActivity().getResources().getString(resid);
		return value;
	}
	/**
	 * Reads only the fields declared directly on clazz, since inherited fields are not included.
	 * Nested ISerialize values and list elements recurse into this same method with their runtime
	 * class, so any custom serialize() on them is bypassed.
	 */
	public static KrollDict serializeObject(Class<?> clazz, Object object) {
		KrollDict dict = new KrollDict();
		Field[] fields = clazz.getDeclaredFields();
		if (fields != null) {
			for (int i = 0; i < fields.length; i++) {
				try {
					Class<?> fieldType = fields[i].getType();
					String fieldName = fields[i].getName();
					// Example: field balanceAsOfDate gives getbalanceAsOfDate, which findMethod
					// matches to getBalanceAsOfDate because the comparison ignores case.
					String getterMethodName = "get" + fieldName;
					Method getterMethod = findMethod(clazz, getterMethodName);
					if (getterMethod != null) {
						// Whether list elements become dicts is decided from the first element's
						// class alone, and that element is dereferenced, so it must not be null.
						if (List.class.isAssignableFrom(fieldType)) {
							List<?> value = (List) getterMethod.invoke(object);
							if (value != null && value.size() > 0) {
								if (ISerialize.class.isAssignableFrom(value
										.get(0).getClass())) {
									ArrayList<KrollDict> aList = new ArrayList<KrollDict>();
									for (Object obj : value) {
										KrollDict subDict = serializeObject(obj.getClass(), obj);
										aList.add(subDict);
									}
									dict.put(fieldName, aList.toArray());
								} else
									dict.put(fieldName, value.toArray());
							} else if (value != null && value.size() == 0)
								dict.put(fieldName, new Object[] {});
							//if the value is null we'll set it as an empty array
							else dict.put(fieldName, new Object[] {});
						} else if (ISerialize.class.isAssignableFrom(fieldType)) {
							ISerialize value = (ISerialize) getterMethod
									.invoke(object);
							// A null nested object becomes a null entry only because DEBUG_LOGGING
							// is true; otherwise the key would be omitted.
							if(value==null){
								//Will add objects only when DEBUG_LOGGING is enabled
								if(DEBUG_LOGGING){
									dict.put(fieldName, null);
								}
							}else{
								KrollDict subDict = serializeObject(value.getClass(), value);
								dict.put(fieldName, subDict);
							}
						} else {
							// invoke boxes primitive results, so those are never null; null
							// reference values are still put because DEBUG_LOGGING is true.
							Object value = getterMethod.invoke(object);
							if(value!=null||DEBUG_LOGGING){
								dict.put(fieldName, value);
							}
							
						}
					} else {
						// When no getter matches, an is-prefixed accessor is tried, so
						// displayWarning matches isDisplayWarning; a field with neither is left
						// out of the dict.
						String booleanMethodName = "is" + fieldName;
						Method booleanMethod = findMethod(clazz,
								booleanMethodName);
						if (booleanMethod != null) {
							Object value = booleanMethod.invoke(object);
							if(value!=null|| DEBUG_LOGGING){
								dict.put(fieldName, value);
							}
						}
					}
				} catch (IllegalArgumentException e) {
					// A reflection failure is printed and only this field is skipped; the loop
					// goes on with the remaining fields.
					e.printStackTrace();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				} catch (InvocationTargetException e) {
					e.printStackTrace();
				}
			}
		}
		return dict;
	}

	/**
	 * Walks the fields the same way as serializeObject, but nested values and list elements are
	 * turned into dicts by calling their own serialize(), so class-specific output such as
	 * AdditionalData's merged dict is kept.
	 */
	public static KrollDict serializeObject2(Class<?> clazz, Object object) {
		KrollDict dict = new KrollDict();
		Field[] fields = clazz.getDeclaredFields();
		if (fields != null) {
			for (int i = 0; i < fields.length; i++) {
				try {
					Class<?> fieldType = fields[i].getType();
					String fieldName = fields[i].getName();
					String getterMethodName = "get" + fieldName;
					Method getterMethod = findMethod(clazz, getterMethodName);
					if (getterMethod != null) {
						if (List.class.isAssignableFrom(fieldType)) {
							List<?> value = (List) getterMethod.invoke(object);
							if (value != null && value.size() > 0) {
								if (ISerialize.class.isAssignableFrom(value.get(0).getClass())) {
									ArrayList<KrollDict> aList = new ArrayList<KrollDict>();
									for (Object obj : value) {
										ISerialize serializeObj = (ISerialize) obj;
										KrollDict subDict = serializeObj.serialize();
										aList.add(subDict);
									}
									dict.put(fieldName, aList.toArray());
								} else {
									dict.put(fieldName, value.toArray());
								}
							} else if (value != null && value.size() == 0) {
								dict.put(fieldName, new Object[] {});
							}
							// if the value is null we'll set it as an empty array
							else
								dict.put(fieldName, new Object[] {});
						} else if (ISerialize.class.isAssignableFrom(fieldType)) {
							ISerialize value = (ISerialize) getterMethod.invoke(object);
							if (value == null) {
								// Will add objects only when DEBUG_LOGGING is enabled
								if (DEBUG_LOGGING) {
									dict.put(fieldName, null);
								}
							} else {
								KrollDict subDict = value.serialize();
								dict.put(fieldName, subDict);
							}
						} else {
							Object value = getterMethod.invoke(object);
							if (value != null || DEBUG_LOGGING) {
								dict.put(fieldName, value);
							}
						}
					} else {
						String booleanMethodName = "is" + fieldName;
						Method booleanMethod = findMethod(clazz, booleanMethodName);
						if (booleanMethod != null) {
							Object value = booleanMethod.invoke(object);
							if (value != null || DEBUG_LOGGING) {
								dict.put(fieldName, value);
							}
						}
					}
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				} catch (InvocationTargetException e) {
					e.printStackTrace();
				}
			}
		}
		return dict;
	}
	
	/**
	 * Parses the dict's string form with Jackson into a new instance of clazz; any parse, mapping
	 * or I/O error is printed and null is returned.
	 */
	public static Object unserializeKrollDict(KrollDict dict, Class<?> clazz) {
		Object converted = null;
		try {
			ObjectMapper mapper = new ObjectMapper();
			converted = mapper.readValue(dict.toString(), clazz);

		} catch (JsonParseException e) {
			e.printStackTrace();
		} catch (JsonMappingException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return converted;
	}

	// Finds the first public method whose name matches, ignoring case
	private static Method findMethod(Class<?> clazz, String name) {
		Method foundMethod = null;
		// getMethods covers public methods, inherited ones included. When names collide, whichever
		// method getMethods lists first wins, and null comes back when nothing matches.
		Method[] methods = clazz.getMethods();
		if (methods != null) {
			String methodName;
			for (int i = 0; i < methods.length; i++) {
				methodName = methods[i].getName();
				if (methodName.equalsIgnoreCase(name)) {
					foundMethod = methods[i];
					break;
				}
			}
		}
		return foundMethod;
	}

	public static void main(String[] args) {
	}

	/**
	 * Uses a SimpleDateFormat with the default pattern and locale; text that does not fit is
	 * logged and null is returned.
	 */
	public static Date parseDate(String stringDate) {
		SimpleDateFormat formatter = new SimpleDateFormat();
		Date date = null;
		try {
			date = formatter.parse(stringDate);
		} catch (ParseException e) {
			Log.e(LCAT, "Error occured while parsing date,",e);
		}
		return date;
	}
	
	/**
	 * Round-trips obj through Jackson's writer and org.json's parser. If obj does not serialize to
	 * a JSON object (a list or a plain string, for example), or writing fails, null is returned
	 * without any log.
	 */
	public static JSONObject getJSONObject(Object obj){
		JSONObject jsonObject = null;
		ObjectMapper mapper = new ObjectMapper();
		try {
			jsonObject = new JSONObject(mapper.writeValueAsString(obj));
		} catch (JSONException e) {
		} catch (IOException e) {
		}
		return jsonObject;
	}

}
