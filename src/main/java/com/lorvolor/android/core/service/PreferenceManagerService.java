/*
 * The request uses the preference timeout and retry count, and the result is returned unchanged,
 * null included. Status errors keep their numeric code. Transport and conversion failures get a
 * fixed error code chosen by their innermost cause. An IllegalArgumentException raised anywhere in
 * the try becomes PARAM_INVALID.
 */
package com.lorvolor.android.core.service;

import android.util.Log;

import com.lorvolor.android.config.HostContext;
import com.lorvolor.android.config.LorvolorApplicationConfig;
import com.lorvolor.android.config.LorvolorSDKConfigHandler;
import com.lorvolor.android.core.domain.Preference;
import com.lorvolor.android.core.exception.LorvolorClientException;
import com.lorvolor.android.core.exception.LorvolorServerException;
import com.lorvolor.android.core.util.RestTemplateFactory;

import java.net.SocketTimeoutException;

import org.springframework.http.converter.HttpMessageConversionException;
import org.springframework.web.client.HttpClientErrorException;
import org.springframework.web.client.HttpServerErrorException;
import org.springframework.web.client.ResourceAccessException;
import org.springframework.web.client.RestTemplate;

/**
 * Fetches the preference profile from the host and maps Spring errors onto Lorvolor exceptions.
 */
public class PreferenceManagerService implements IPreferenceManagerService {

    /**
     * Log tag for this service.
     */
    private String TAG = PreferenceManagerService.class.getSimpleName();

    /**
     * Taken once from RestTemplateFactory when the service is built.
     */
    private RestTemplate restTemplate;

    /**
     * Supplies the base URL, read again on each request.
     */
    private HostContext hostContext;

    public PreferenceManagerService() {
        restTemplate = RestTemplateFactory.getRestTemplate();
        hostContext = LorvolorApplicationConfig.getLorvolorApplicationConfig().getHostContext();
    }

    @Override
    public Preference getPreferenceProfile() {

        String preferenceURL = hostContext.getHostUrl() + "/preferenceprofile";

        try {
            // Both settings are applied inside the try, so an IllegalArgumentException from either
            // setter is also caught below.
            RestTemplateFactory.setRequestTimOut(LorvolorSDKConfigHandler.getInstance().getPreferenceTimeOut());
            RestTemplateFactory.setRetryCount(LorvolorSDKConfigHandler.getInstance().getPreferenceRetryCount());
            Preference preference = restTemplate.getForObject(preferenceURL, Preference.class);
            // No null check, so callers must handle a null preference.
            return preference;

        } catch (HttpServerErrorException hse) {
            // Only the status code and text are logged for a 5xx, not the stack trace.
            Log.e(TAG, "HttpServerErrorException : The Status Code " + hse.getStatusCode());
            Log.e(TAG, "HttpServerErrorException : The Status Text " + hse.getStatusText());

            // A 5xx becomes LorvolorServerException, while a 4xx below becomes
            // LorvolorClientException. Both keep the status code, e.g. 401 or 503.
            throw new LorvolorServerException(hse.getStatusCode().value(),hse.getStatusText(), hse.getLocalizedMessage());
        } catch (HttpClientErrorException hce) {
            Log.e(TAG, "HttpClientError Exception  : The Status Code " + hce.getStatusCode());
            // The order history service reports a 4xx as a server exception, but this one throws
            // LorvolorClientException.
            Log.e(TAG, "HttpClient Error Exception : The Localized message " + hce.getLocalizedMessage());
            Log.e(TAG, "HttpClient Error Exception : The Message" + hce.getMessage());
            Log.e(TAG, "HttpClient Error Exception :", hce);
            throw new LorvolorClientException(hce.getStatusCode().value(), hce.getStatusText(), hce.getLocalizedMessage());
        } catch (HttpMessageConversionException e) {
            Log.e(TAG, "IO error", e);
            // A deepest cause of SocketTimeoutException gives SOCKET_READ_TIME_OUT; anything else,
            // or no cause, gives IO_ERROR.
            if (e.getRootCause() instanceof SocketTimeoutException) {
                throw new LorvolorClientException(
                        LorvolorClientException.SOCKET_READ_TIME_OUT,
                        e.getLocalizedMessage(), e.getLocalizedMessage());
            }
            throw new LorvolorClientException(
                    LorvolorClientException.IO_ERROR, e.getLocalizedMessage(),
                    e.getLocalizedMessage());
        } catch (ResourceAccessException e) {
            Log.e(TAG, "Cannot access server", e);
            // A read timeout is checked first, then a certificate failure; any other access
            // failure becomes SERVER_ACCESS_EXCEPTION.
            if (e.getRootCause() instanceof SocketTimeoutException) {
                throw new LorvolorClientException(
                        LorvolorClientException.SOCKET_READ_TIME_OUT,
                        e.getLocalizedMessage(), e.getLocalizedMessage());
            } else if (e.getRootCause() instanceof java.security.cert.CertificateException) {
                throw new LorvolorClientException(
                        LorvolorClientException.SSL_CERTIFICATE_ERROR,
                        e.getLocalizedMessage(), e.getLocalizedMessage());
            }
            throw new LorvolorClientException(
                    LorvolorClientException.SERVER_ACCESS_EXCEPTION,
                    e.getLocalizedMessage(), e.getLocalizedMessage());
        } catch (IllegalArgumentException iae) {
            // The new exception carries fixed texts and not the caught one, so this log line is
            // the only record of which argument was rejected.
            Log.e(TAG, "CAUGHT EXCEPTION" + iae);
            throw new LorvolorClientException(
                    LorvolorClientException.PARAM_INVALID,
                    "Illegal Arguments Received", "Illegal Argument received : retrieve timeout");


        }


    }
}
