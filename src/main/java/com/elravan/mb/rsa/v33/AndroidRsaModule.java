/*
 * Titanium module that gathers a device profile for its JavaScript caller. doProfile fills a
 * KrollDict with "ExtendedAttribute:" entries for the country and operator codes, a device name,
 * the connected Wi-Fi BSSID and SSID, and the serving cell's id and area code. Unavailable Wi-Fi
 * values become RSA_Wifi_Error and unknown cell values RSA_Error. getNativeProperties returns an
 * empty dictionary, and the example members return fixed text.
 */
package com.elravan.mb.rsa.v33;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.res.Configuration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.CellLocation;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;

import org.appcelerator.kroll.KrollDict;
import org.appcelerator.kroll.KrollModule;
import org.appcelerator.kroll.annotations.Kroll;
import org.appcelerator.kroll.common.Log;
import org.appcelerator.kroll.common.TiConfig;
import org.appcelerator.titanium.TiApplication;

@SuppressWarnings("unused")
public class AndroidRsaModule extends KrollModule
{
	private static final String LCAT = "RSANativeAndroidModule";
	private static final String TAG = "AndroidRsaModule";
	private static final boolean DBG = TiConfig.LOGD;
	
	private static final String STATUS_GENERAL_ERROR = "RSA_Error";
	private static final String NETWORKS_ERROR = "RSA_Wifi_Error";

    public static void onAppCreate(TiApplication app)
    {
        Log.d(TAG, "inside onAppCreate");
    }

    /**
     * This should simply return an "empty" properties list
     */
    public KrollDict getNativeProperties() {
    	Log.d(LCAT, "Native Android RSA properties requested - about to retrieve");
    	return new KrollDict();
    	
    }

    /**
     * This should return the entire device profile information
     */
    public KrollDict doProfile() {

		Log.d(LCAT, "Beginning RSA profiling of the native properties");
		
		KrollDict profile = new KrollDict();
		
		Configuration configuration = TiApplication.getAppCurrentActivity().getResources().getConfiguration();
		// Configuration.mcc and mnc are 0 when undefined, which stringify renders as "0".
		profile.put("ExtendedAttribute:MCC",AndroidRsaModule.stringify(configuration.mcc));
		profile.put("ExtendedAttribute:MNC",AndroidRsaModule.stringify(configuration.mnc));

		// The device name comes from the Bluetooth adapter. A null name falls back to Build.MODEL
		// and then to "android-nodevicename". An empty Bluetooth name goes straight to that
		// fallback text, skipping the model.
		String deviceName = "";
		BluetoothAdapter ba = BluetoothAdapter.getDefaultAdapter();
		if (ba != null) {
			deviceName = ba.getName();
			if (deviceName == null) {
				Log.d(LCAT, "No device name found by the bluetooth adapter; using model instead");
				deviceName = Build.MODEL;
				if(deviceName == null ||deviceName.equals("")) deviceName ="android-nodevicename";
				Log.d(LCAT, "No device name found by the bluetooth adapter; using model instead"+deviceName);
			} else {
				if(deviceName.equals("")) deviceName ="android-nodevicename";
				Log.d(LCAT, "Device name found by bluetooth adapter: " + deviceName);
			}
		} else {
			deviceName ="android-nodevicename";
			Log.d(LCAT, "No bluetooth adapter: " + deviceName);
			
		}
		profile.put("ExtendedAttribute:DeviceName", deviceName);
		
		
		WifiManager wifiManager = (WifiManager) TiApplication.getInstance()
				.getSystemService(Context.WIFI_SERVICE);

		WifiInfo wifiInfo = wifiManager.getConnectionInfo();

		if (wifiInfo == null) {
			profile.put("ExtendedAttribute:WiFiNetworksData:BSSID", NETWORKS_ERROR);
			profile.put("ExtendedAttribute:WiFiNetworksData:SSID", NETWORKS_ERROR);
		} else {
			String bssid = wifiInfo.getBSSID();
			if (bssid != null && ! bssid.isEmpty() ) {
				// Quotes and angle brackets are stripped, so a quoted SSID such as "HomeNet"
				// becomes HomeNet and the platform's "<unknown ssid>" becomes unknown ssid.
				bssid = bssid.replaceAll("\"", "").replaceAll("<", "").replaceAll(">", "");
			} else {
				bssid = NETWORKS_ERROR;
			}
			String ssid = wifiInfo.getSSID();
			if (ssid != null && ! ssid.isEmpty() ) {
				ssid = ssid.replaceAll("\"", "").replaceAll("<", "").replaceAll(">", "");
			} else {
				ssid = NETWORKS_ERROR;
			}
			profile.put("ExtendedAttribute:WiFiNetworksData:BSSID", bssid);
			profile.put("ExtendedAttribute:WiFiNetworksData:SSID", ssid);
		}

		//android.permission.ACCESS_COARSE_LOCATION

		String cellId = STATUS_GENERAL_ERROR;
		String locationAreaCode = STATUS_GENERAL_ERROR;
		TelephonyManager manager = (TelephonyManager) TiApplication
				.getInstance().getSystemService(Context.TELEPHONY_SERVICE);

		CellLocation location = manager.getCellLocation();

		if (location instanceof GsmCellLocation) {
			// GSM gives the cell id and location area code; for CDMA, the base station id and
			// network id fill the same two keys.
			cellId = AndroidRsaModule.stringify(((GsmCellLocation) location).getCid());
			locationAreaCode = AndroidRsaModule.stringify(((GsmCellLocation) location).getLac());			

		} else if (location instanceof CdmaCellLocation) {
			cellId = AndroidRsaModule.stringify(((CdmaCellLocation) location).getBaseStationId());
			locationAreaCode = AndroidRsaModule.stringify(((CdmaCellLocation) location).getNetworkId());	
		}

		if (cellId != null || !cellId.isEmpty()) {

			profile.put("ExtendedAttribute:CellTowerId", cellId);
		}
		if (locationAreaCode != null || !locationAreaCode.isEmpty()) {

			profile.put("ExtendedAttribute:LocationAreaCode", locationAreaCode);
		}

		Log.d(LCAT, "Finished native profiling: " + profile.toString());
		return profile;
	}
    

	/**
	 * Renders an int as decimal text, e.g. 310 becomes "310" and -1 becomes "-1".
	 */
	public static String stringify(int intProp) {
		return (intProp + "");
	}


	/**
	 * Exposed to JavaScript as a method that returns fixed text.
	 */
	@Kroll.method
	public String  example()
	{
		Log.d(TAG, "example called");
	    return "hello world";
	}

	@Kroll.getProperty 
	public String getExampleProp()
	{
		Log.d(TAG, "get example property");
	    return "hello world"; 
	}

	/**
	 * The value is only logged, not stored, so getExampleProp keeps returning "hello world".
	 */
	@Kroll.setProperty 
	public void setExampleProp(String value) 
	{
		Log.d(TAG, "set example property: " + value);
	}


}
