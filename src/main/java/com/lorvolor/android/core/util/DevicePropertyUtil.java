/*
 * Gathers device and network facts from Android system services into read-only string maps keyed
 * by fixed names. retrieveDeviceProperties picks a device identifier through a chain of fallbacks
 * and adds build and operator details. The network methods report either mobile or Wi-Fi details,
 * and return null instead of a map when the Wi-Fi path is taken but Wi-Fi is switched off. Each
 * call queries the services afresh and keeps no state between calls.
 */
package com.lorvolor.android.core.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DevicePropertyUtil implements IDevicePropertyCodes {
		
	public static Map<String, String> retrieveDeviceProperties(ContextWrapper deviceContext) {
		Map<String, String> propertiesMap = new HashMap<String, String>();
		TelephonyManager telephonyManager = (TelephonyManager)deviceContext.getSystemService(Context.TELEPHONY_SERVICE);
		// Fallback order is the telephony device id, then Build.SERIAL on API 9 and up, then
		// ANDROID_ID only if the value is still null. On API 8 neither fallback applies, so a null
		// or empty telephony id is kept as it is.
		String deviceId= telephonyManager.getDeviceId();
		if (deviceId == null || deviceId.equals("")) {
		    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
			deviceId = android.os.Build.SERIAL;
		    }
		    if (deviceId == null) {
			// use the android_id
			if (Build.VERSION.SDK_INT > 8) {
			    deviceId = Settings.Secure.getString(deviceContext.getContentResolver(),
				    Settings.Secure.ANDROID_ID);
			}
		    }
		}
		// The identifier may still be null or empty here, and HashMap stores null values.
		propertiesMap.put("MQE8N54N", deviceId);
		propertiesMap.put("MQE8N54N", deviceId);
		propertiesMap.put("GH91REHH", Build.MANUFACTURER); 
		propertiesMap.put("36GHMK9N", Build.BRAND);
		propertiesMap.put("IKL409WQ",Build.MODEL);
		propertiesMap.put("HR744BBR",Build.CPU_ABI);
		propertiesMap.put("NETWORK_OPERATOR_NAME",telephonyManager.getNetworkOperatorName());
		propertiesMap.put("VERSION",Build.VERSION.RELEASE);
		// The returned map is read-only, so callers must copy it to add entries.
		return Collections.unmodifiableMap(propertiesMap);
	}
	
	@Deprecated
	public static Map<String, String> retrieveActiveWifiInfo(ContextWrapper deviceContext) { 
		Map<String, String> wifiInfoMap = new HashMap<String, String>();
		WifiManager wifiManager = (WifiManager)deviceContext.getSystemService(Context.WIFI_SERVICE);
		// A disabled Wi-Fi radio yields null, while an enabled one without connection info yields
		// an empty map.
		if(!wifiManager.isWifiEnabled()) {
			return null;
		}
		WifiInfo wifiInfo=wifiManager.getConnectionInfo();
		if(wifiInfo!=null){
			wifiInfoMap.put("SSID",wifiInfo.getSSID());
			wifiInfoMap.put("MAC_ADDRESS", wifiInfo.getMacAddress());
		}
		return Collections.unmodifiableMap(wifiInfoMap);
	}
	
	public static Map<String, String>  retrieveCurrentSystemInfo(ContextWrapper deviceContext){
		Map<String, String> infoMap = new HashMap<String, String>();
		ActivityManager activityManager = (ActivityManager) deviceContext.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = activityManager.getRunningAppProcesses();
		infoMap.put("NO_OF_RUNNING_PROCESSES", String.valueOf(runningAppProcesses.size()));
		
		ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
		activityManager.getMemoryInfo(memoryInfo);
		// availMem is a byte count, stored as its decimal string.
		infoMap.put("AVAILABLE_MEMORY",String.valueOf(memoryInfo.availMem));
		
		return Collections.unmodifiableMap(infoMap);
	}
	
	public static Map<String, String> retrieveActiveNetworkInfo(ContextWrapper deviceContext){
		Map<String, String> activeNetworkInfoMap = new HashMap<String, String>();
		ConnectivityManager connectivityManager = (ConnectivityManager)deviceContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		TelephonyManager telephonyManager = (TelephonyManager)deviceContext.getSystemService(Context.TELEPHONY_SERVICE);
		
		boolean isPhoneNetworkOn;
		// An active mobile network counts as phone, and an active network of any other type goes
		// to the Wi-Fi branch. With no active network, the telephony data state decides, and any
		// state other than DATA_DISCONNECTED counts as phone.
		NetworkInfo networkInfo=connectivityManager.getActiveNetworkInfo();
		if(networkInfo!=null){
			if(networkInfo.getType()==ConnectivityManager.TYPE_MOBILE){
				isPhoneNetworkOn=true;
			} else {
				isPhoneNetworkOn=false;
			}
		} else {
			if(telephonyManager.getDataState()!=TelephonyManager.DATA_DISCONNECTED){
				isPhoneNetworkOn=true;
			} else {
				isPhoneNetworkOn=false;
			}
		}
		if(isPhoneNetworkOn){
			activeNetworkInfoMap.put("ACTIVE_NETWORK_TYPE","ACTIVE_NETWORK_TYPE_MOBILE");
			activeNetworkInfoMap.put("NETWORK_OPERATOR_NAME", telephonyManager.getNetworkOperatorName());
		} else {
			WifiManager wifiManager = (WifiManager)deviceContext.getSystemService(Context.WIFI_SERVICE);
			// In the Wi-Fi branch a disabled radio makes the whole result null, for example when
			// no network is active, data is disconnected and Wi-Fi is off.
			if(!wifiManager.isWifiEnabled()) {
				return null;
			}
			activeNetworkInfoMap.put("ACTIVE_NETWORK_TYPE","ACTIVE_NETWORK_TYPE_WIFI");			
			WifiInfo wifiInfo=wifiManager.getConnectionInfo();
			if(wifiInfo!=null){
				activeNetworkInfoMap.put("SSID",wifiInfo.getSSID());
				activeNetworkInfoMap.put("MAC_ADDRESS", wifiInfo.getMacAddress());
			}
		}
		return Collections.unmodifiableMap(activeNetworkInfoMap);
	}
		
	public static boolean isAirplaneModeOn(Context context) {
        // A missing setting reads as the default 0, which reports airplane mode as off.
        return Settings.System.getInt(context.getContentResolver(),
                Settings.System.AIRPLANE_MODE_ON, 0) != 0;
    }

}
