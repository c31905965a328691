/*
 * Sets up a device under Robolectric with a carrier code, a Bluetooth name, a Wi-Fi connection and
 * a GSM cell. It then checks that doProfile reports each one as a string under its
 * ExtendedAttribute key.
 */
package com.elravan.mb.rsa.v33;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;

import com.elravan.mb.android.mb_BMOH071025661.Bmo_harris_071025661Activity;

import org.appcelerator.kroll.KrollDict;
import org.appcelerator.titanium.TiApplication;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWifiInfo;

/** The RSA device profile as the JavaScript asks for it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "mcc310-mnc260")
public class AndroidRsaModuleTest {

    @Test
    public void profileDescribesTheDeviceAndItsNetworks() {
        TiApplication app = TiApplication.getInstance();
        // Location and Bluetooth-connect permissions are granted first, so the profile may read
        // the network, cell and Bluetooth data.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH_CONNECT);
        Robolectric.buildActivity(Bmo_harris_071025661Activity.class).setup();
        BluetoothAdapter.getDefaultAdapter().setName("Alice's phone");
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        // Android reports an SSID wrapped in double quotes, and the profile gives it without them.
        shadowOf(wifi).setSSID("\"HomeNet\"");
        shadowOf(wifi).setBSSID("00:11:22:33:44:55");
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
        GsmCellLocation cell = new GsmCellLocation();
        // LAC 7033 and cell id 42 come back as the strings "7033" and "42".
        cell.setLacAndCid(7033, 42);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setCellLocation(cell);

        // doProfile is called on a new module instance with no further setup.
        KrollDict profile = new AndroidRsaModule().doProfile();

        // The 310 and 260 come from the mcc310-mnc260 qualifiers in @Config, not from the
        // telephony shadow.
        assertEquals("310", profile.get("ExtendedAttribute:MCC"));
        assertEquals("260", profile.get("ExtendedAttribute:MNC"));
        // The device name is the Bluetooth adapter's name.
        assertEquals("Alice's phone", profile.get("ExtendedAttribute:DeviceName"));
        assertEquals("HomeNet", profile.get("ExtendedAttribute:WiFiNetworksData:SSID"));
        assertEquals("00:11:22:33:44:55", profile.get("ExtendedAttribute:WiFiNetworksData:BSSID"));
        assertEquals("42", profile.get("ExtendedAttribute:CellTowerId"));
        assertEquals("7033", profile.get("ExtendedAttribute:LocationAreaCode"));
    }
}
