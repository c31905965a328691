/*
 * Reads properties of the Android device through DevicePropertyUtil and either stores them on
 * caller-supplied objects or sends them to the host. setDeviceUniqueId copies one property into
 * the profile's Device. processFingerprint joins the values selected by an ordered key list into
 * one dash-separated string. setDeviceDescription posts the device model to the server. The first
 * two need the ContextWrapper passed to the constructor; setDeviceDescription does not use it.
 */
package com.lorvolor.android.core.service;

import android.content.ContextWrapper;
import android.os.Build;
import android.util.Log;

import com.lorvolor.android.config.HostContext;
import com.lorvolor.android.config.LorvolorApplicationConfig;
import com.lorvolor.android.config.LorvolorSDKConfigHandler;
import com.lorvolor.android.core.domain.Device;
import com.lorvolor.android.core.domain.DeviceFingerprint;
import com.lorvolor.android.core.domain.DeviceSecurityProfile;
import com.lorvolor.android.core.exception.LorvolorClientException;
import com.lorvolor.android.core.exception.LorvolorServerException;
import com.lorvolor.android.core.util.AppIdCacheStrategy;
import com.lorvolor.android.core.util.DevicePropertyUtil;
import com.lorvolor.android.core.util.IDevicePropertyCodes;
import com.lorvolor.android.core.util.RestTemplateFactory;

import java.net.SocketTimeoutException;
import java.security.cert.CertificateException;
import java.util.List;
import java.util.Map;

import org.springframework.http.converter.HttpMessageConversionException;
import org.springframework.web.client.HttpClientErrorException;
import org.springframework.web.client.HttpServerErrorException;
import org.springframework.web.client.ResourceAccessException;
import org.springframework.web.client.RestTemplate;

/**
 * @class This class retrieves the device information from the device and
 *        sets it in to the profile object.
 */
public class DeviceManagerService implements IDeviceManagerService,
		IDevicePropertyCodes {

	private final String TAG = "DeviceManagerService";
	/**
	 * Set only by the constructor; processFingerprint rejects a null context with CONTEXT_NOT_SET,
	 * while setDeviceUniqueId passes it on without a check.
	 */
	private ContextWrapper context = null;
	
	public DeviceManagerService(ContextWrapper context) {
		this.context = context;
	}
	
	/**
	 * This method will retrieve the device id and set it in to the
	 * profile object.
	 * 
	 * @param deviceSecurityProfile
	 * 
	 */
	@Override
	public void setDeviceUniqueId(DeviceSecurityProfile deviceSecurityProfile) {		
		// The property map is read again on every call, and only the "MQE8N54N" entry is copied
		// into the profile's Device, which must already be set on deviceSecurityProfile.
		Map<String,String> devicePropertyMap = DevicePropertyUtil.retrieveDeviceProperties(context);
		deviceSecurityProfile.getDevice().setDeviceId(devicePropertyMap.get("MQE8N54N"));
	}

	/**
	 * This method will generate a unique fingerprint of the device.
	 * 
	 * @param deviceFingerprint
	 */
	@Override
	public void processFingerprint(DeviceFingerprint deviceFingerprint) {
		List<String> fingerprintKeys = deviceFingerprint.getFingerPrintKeyList();
				
		// A null or empty key list is rejected with PARAM_REQUIRED before the context check, so no
		// device properties are read in that case.
		if(fingerprintKeys == null || fingerprintKeys.isEmpty() )
		{
			throw new LorvolorClientException(LorvolorClientException.PARAM_REQUIRED, "Fingerprint keys list empty or null", "Fingerprint key list empty or null");
		}		
		
		if(context == null)
		{
			throw new LorvolorClientException(LorvolorClientException.CONTEXT_NOT_SET, "Context not set", "Context not set");
		}
		
		int listSize = fingerprintKeys.size();
		
		StringBuffer fingerPrintBuffer = new StringBuffer();
		
		// The map is read once before the loop and shared by every key, so each property is looked
		// up once per fingerprint.
		Map<String,String> devicePropertyMap = DevicePropertyUtil.retrieveDeviceProperties(context);
			
		// Keys are handled in list order, and that order fixes the order of values in the result;
		// the same keys in a different order give a different fingerprint.
		for (int i = 0; i < listSize; i++)
		{
			String fingerprintKey = fingerprintKeys.get(i);
			if(fingerprintKey.equals("PBN56493"))
			{
				// This key is the one case that does not use the property map: its value comes
				// from AppIdCacheStrategy, using the fingerprint template and the context.
				fingerPrintBuffer.append(AppIdCacheStrategy.retrieveAndDecryptId(deviceFingerprint.getFingerprintTemplate(), context));
			}
			else if (fingerprintKey.equals("MQE8N54N"))
			{
				fingerPrintBuffer.append(devicePropertyMap.get("MQE8N54N"));
			}
			else if (fingerprintKey.equals("GH91REHH"))
			{
				fingerPrintBuffer.append(devicePropertyMap.get("GH91REHH"));
			}
			else if (fingerprintKey.equals("36GHMK9N"))
			{
				fingerPrintBuffer.append(devicePropertyMap.get("36GHMK9N"));
			}
			else if (fingerprintKey.equals("IKL409WQ"))
			{
				fingerPrintBuffer.append(devicePropertyMap.get("IKL409WQ"));				 
			}
			else if (fingerprintKey.equals("HR744BBR"))
			{
				fingerPrintBuffer.append(devicePropertyMap.get("HR744BBR"));				 
			}
			else
			{
				// An unknown key aborts the whole call with INVALID_FINGER_PRINT_KEY, so
				// setFingerprint is never reached and any partly built value is dropped.
				Log.d(TAG, "Invalid Finger print key ="+fingerprintKey);
				throw new LorvolorClientException(LorvolorClientException.INVALID_FINGER_PRINT_KEY, "Invalid Finger print key", "Invalid Finger print key ="+fingerprintKey);
			}
			// The dash goes after every value but the last, so keys [A, B, C] with values a, b and
			// c give "a-b-c", and a single key gives just its value.
			if(i != listSize -1)
				fingerPrintBuffer.append("-");
		}
		
		deviceFingerprint.setFingerprint(fingerPrintBuffer.toString());
	}

	/**
	 * This method sends the device model to the server as the device
	 * description.
	 */
	@Override
	public void setDeviceDescription() {
		// Unlike the other service classes, this one gets the template and host context on each
		// call rather than keeping them as fields.
		RestTemplate restTemplate = RestTemplateFactory.getRestTemplate();

		HostContext hostContext =  LorvolorApplicationConfig.getLorvolorApplicationConfig().getHostContext();


		String serverURL = hostContext.getHostUrl()	+ "/device/update";

		try {
			
			// The timeout and retry count are set before the post so that this request uses the
			// device-description values.
			RestTemplateFactory.setRequestTimOut(LorvolorSDKConfigHandler.getInstance().getDeviceDesciptionUpdateTimeOut());
			
			RestTemplateFactory.setRetryCount(LorvolorSDKConfigHandler.getInstance().getDeviceDesciptionUpdateRetryCount());
			
			Device device = new Device();
			// Only the model string is filled in on the new Device before it is posted as the
			// request body.
			device.setDeviceDescription(Build.MODEL);
			// The server's reply is read as a String and discarded; success is shown only by the
			// method returning without an exception.
			restTemplate.postForObject(serverURL, device, String.class);
		} catch (HttpServerErrorException hseEx) {
			Log.e(TAG, hseEx.getMessage(), hseEx);
			throw new LorvolorServerException(hseEx.getStatusCode().value(), hseEx.getStatusText(), hseEx.getLocalizedMessage());
		} catch (HttpClientErrorException hceEx) {
			Log.e(TAG, hceEx.getMessage(), hceEx);
			// Both 4xx and 5xx statuses become a LorvolorServerException holding the HTTP status
			// code and text.
			throw new LorvolorServerException(hceEx.getStatusCode().value(), hceEx.getStatusText(), hceEx.getLocalizedMessage());
		} catch (HttpMessageConversionException hmce) {
			Log.e(TAG, "IO error", hmce);
			if(hmce.getRootCause() instanceof SocketTimeoutException)
				throw new LorvolorClientException(LorvolorClientException.SOCKET_READ_TIME_OUT, hmce.getLocalizedMessage(), hmce.getLocalizedMessage());
			else 
				throw new LorvolorClientException(LorvolorClientException.IO_ERROR, hmce.getLocalizedMessage(), hmce.getLocalizedMessage());
		} catch (ResourceAccessException ree) {
			Log.e(TAG, ree.getMessage(), ree);
			// Checked in order: a socket timeout gives SOCKET_READ_TIME_OUT, a certificate failure
			// gives SSL_CERTIFICATE_ERROR, and anything else, including no root cause, gives
			// SERVER_ACCESS_EXCEPTION.
			if(ree.getRootCause() instanceof SocketTimeoutException)
				throw new LorvolorClientException(LorvolorClientException.SOCKET_READ_TIME_OUT, ree.getLocalizedMessage(), ree.getLocalizedMessage());
			else if(ree.getRootCause() instanceof CertificateException)
				throw new LorvolorClientException(LorvolorClientException.SSL_CERTIFICATE_ERROR, ree.getLocalizedMessage(), ree.getLocalizedMessage());
			else 
				throw new LorvolorClientException(LorvolorClientException.SERVER_ACCESS_EXCEPTION, ree.getLocalizedMessage(), ree.getLocalizedMessage());
		}
	}
}
