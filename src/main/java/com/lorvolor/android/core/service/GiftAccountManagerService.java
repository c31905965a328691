/*
 * Sends two POST requests to the configured host. One fetches the load configurations for a
 * specification, and the other loads a payment account. Both methods run the same steps: build the
 * URL from the host context, set that operation's timeout and retry count through static
 * RestTemplateFactory calls, post the parameters, then rethrow any caught failure by HTTP status
 * or by root cause. The RestTemplate and HostContext are fetched once, in the constructor, and
 * both methods reuse them.
 */
package com.lorvolor.android.core.service;

import android.util.Log;

import com.lorvolor.android.config.HostContext;
import com.lorvolor.android.config.LorvolorApplicationConfig;
import com.lorvolor.android.config.LorvolorSDKConfigHandler;
import com.lorvolor.android.core.domain.giftaccount.LoadConfiguration;
import com.lorvolor.android.core.domain.giftaccount.LoadConfigurationResponse;
import com.lorvolor.android.core.domain.giftaccount.LoadPaymentAccountParameters;
import com.lorvolor.android.core.domain.giftaccount.LoadPaymentAccountResponse;
import com.lorvolor.android.core.domain.giftaccount.LoadSpecificationParameters;
import com.lorvolor.android.core.exception.LorvolorClientException;
import com.lorvolor.android.core.exception.LorvolorServerException;
import com.lorvolor.android.core.util.RestTemplateFactory;

import java.net.SocketTimeoutException;
import java.security.cert.CertificateException;
import java.util.List;

import org.springframework.http.converter.HttpMessageConversionException;
import org.springframework.web.client.HttpClientErrorException;
import org.springframework.web.client.HttpServerErrorException;
import org.springframework.web.client.ResourceAccessException;
import org.springframework.web.client.RestTemplate;

/**
 * Calls the gift account load endpoints on the configured host. Spring REST failures are turned
 * into Lorvolor exceptions, so callers see only LorvolorServerException or LorvolorClientException
 * for HTTP, transport and argument errors.
 */
public class GiftAccountManagerService implements IGiftAccountManagerService {

    /**
     * An instance field holding the simple class name, used as the Android log tag by every Log.e
     * call below.
     */
    private final String TAG = GiftAccountManagerService.class.getSimpleName();
    private RestTemplate restTemplate;
    private HostContext hostContext;

    /**
     * Both collaborators are captured only once, here. On each call, only the host URL is read
     * again, through hostContext.getHostUrl().
     */
    public GiftAccountManagerService() {
        this.restTemplate = RestTemplateFactory.getRestTemplate();
        hostContext = LorvolorApplicationConfig.getLorvolorApplicationConfig().getHostContext();


    }

    @Override
    public List<LoadConfiguration> retrieveLoadConfiguration(LoadSpecificationParameters loadSpecificationParameters) {

        // The path is appended by plain concatenation, so a host URL ending in a slash would
        // produce a double slash before "tender".
        String retrieveLoadConfigurationUrl = hostContext.getHostUrl() + "/tender/load/configuration";
        LoadConfigurationResponse loadConfigurationResponse;

        // The timeout and retry count are set before every post. Each operation reads its own pair
        // of values from LorvolorSDKConfigHandler.
        try {
            // timeOut
            RestTemplateFactory.setRequestTimOut(LorvolorSDKConfigHandler.getInstance().getRetrieveLoadConfigurationTimeOut());

            // retryCount
            RestTemplateFactory.setRetryCount(LorvolorSDKConfigHandler.getInstance().getRetrieveLoadConfigurationRetryCount());

            // With RestTemplate's default error handling, a 4xx or 5xx reply throws instead of
            // returning, and a reply with no body gives null.
            loadConfigurationResponse = restTemplate.postForObject(retrieveLoadConfigurationUrl, loadSpecificationParameters, LoadConfigurationResponse.class);
            // A null response falls through to the final return, so the caller gets null rather
            // than an empty list. A non-null response returns whatever list it holds, and that
            // list may itself be null.
            if (loadConfigurationResponse != null) {
                return loadConfigurationResponse.getLoadConfigurations();
            }
        } catch (HttpServerErrorException e) {
            // A 5xx response maps to LorvolorServerException and a 4xx to LorvolorClientException,
            // both carrying the HTTP status code and status text.
            Log.e(TAG, e.getMessage(), e);
            throw new LorvolorServerException(e.getStatusCode().value(), e.getStatusText(), e.getLocalizedMessage());
        } catch (HttpClientErrorException e) {
            Log.e(TAG, e.getMessage(), e);
            throw new LorvolorClientException(e.getStatusCode().value(), e.getStatusText(), e.getLocalizedMessage());
        } catch (HttpMessageConversionException e) {
            // Raised when a request or response body cannot be converted. A SocketTimeoutException
            // at the bottom of the cause chain is the only case told apart; everything else
            // becomes IO_ERROR.
            Log.e(TAG, "IO error", e);
            // getRootCause returns the deepest cause, or null if there is none. A null makes the
            // instanceof test false, so the else branch runs.
            if (e.getRootCause() instanceof SocketTimeoutException) {
                throw new LorvolorClientException(LorvolorClientException.SOCKET_READ_TIME_OUT, e.getLocalizedMessage(),
                        e.getLocalizedMessage());
            } else {
                throw new LorvolorClientException(LorvolorClientException.IO_ERROR, e.getLocalizedMessage(), e.getLocalizedMessage());
            }
        } catch (ResourceAccessException e) {
            // Both read and connect timeouts surface as SocketTimeoutException, so both become
            // SOCKET_READ_TIME_OUT. A deepest cause of CertificateException becomes
            // SSL_CERTIFICATE_ERROR. Anything else, such as a refused connection, becomes
            // SERVER_ACCESS_EXCEPTION.
            Log.e(TAG, e.getMessage(), e);
            if (e.getRootCause() instanceof SocketTimeoutException) {
                throw new LorvolorClientException(LorvolorClientException.SOCKET_READ_TIME_OUT, e.getLocalizedMessage(),
                        e.getLocalizedMessage());
            } else if (e.getRootCause() instanceof CertificateException) {
                throw new LorvolorClientException(LorvolorClientException.SSL_CERTIFICATE_ERROR, e.getLocalizedMessage(),
                        e.getLocalizedMessage());
            } else {
                throw new LorvolorClientException(LorvolorClientException.SERVER_ACCESS_EXCEPTION, e.getLocalizedMessage(),
                        e.getLocalizedMessage());
            }
        } catch (IllegalArgumentException e) {
            // The thrown exception carries fixed text, so the original message is kept only in
            // this log entry.
            Log.e(TAG, e.getMessage(), e);
            throw new LorvolorClientException(LorvolorClientException.PARAM_INVALID, "Illegal Arguments Received", "Illegal Argument received");
        }
        return null;
    }

    /**
     * Uses the same request steps and error mapping as retrieveLoadConfiguration, but with its own
     * timeout, retry values and path. The response is returned as received, including null.
     */
    @Override
    public LoadPaymentAccountResponse loadGiftAccount(LoadPaymentAccountParameters loadPaymentAccountParameters) {

        String retrieveLoadPaymentAccountUrl = hostContext.getHostUrl() + "/paymentinstrument/load";
        LoadPaymentAccountResponse loadPaymentAccountResponse;
        try {
            // TimeOut
            RestTemplateFactory.setRequestTimOut(LorvolorSDKConfigHandler.getInstance().getLoadPaymentAccountTimeOut());

            // Retry
            RestTemplateFactory.setRetryCount(LorvolorSDKConfigHandler.getInstance().getLoadPaymentAccountRetryCount());

            loadPaymentAccountResponse = restTemplate.postForObject(retrieveLoadPaymentAccountUrl, loadPaymentAccountParameters, LoadPaymentAccountResponse.class);
            return loadPaymentAccountResponse;
        } catch (HttpServerErrorException e) {
            Log.e(TAG, e.getMessage(), e);
            throw new LorvolorServerException(e.getStatusCode().value(), e.getStatusText(), e.getLocalizedMessage());
        } catch (HttpClientErrorException e) {
            Log.e(TAG, e.getMessage(), e);
            throw new LorvolorClientException(e.getStatusCode().value(), e.getStatusText(), e.getLocalizedMessage());
        } catch (HttpMessageConversionException e) {
            Log.e(TAG, "IO error", e);
            if (e.getRootCause() instanceof SocketTimeoutException) {
                throw new LorvolorClientException(LorvolorClientException.SOCKET_READ_TIME_OUT, e.getLocalizedMessage(),
                        e.getLocalizedMessage());
            } else {
                throw new LorvolorClientException(LorvolorClientException.IO_ERROR, e.getLocalizedMessage(), e.getLocalizedMessage());
            }
        } catch (ResourceAccessException e) {
            Log.e(TAG, e.getMessage(), e);
            if (e.getRootCause() instanceof SocketTimeoutException) {
                throw new LorvolorClientException(LorvolorClientException.SOCKET_READ_TIME_OUT, e.getLocalizedMessage(),
                        e.getLocalizedMessage());
            } else if (e.getRootCause() instanceof CertificateException) {
                throw new LorvolorClientException(LorvolorClientException.SSL_CERTIFICATE_ERROR, e.getLocalizedMessage(),
                        e.getLocalizedMessage());
            } else {
                throw new LorvolorClientException(LorvolorClientException.SERVER_ACCESS_EXCEPTION, e.getLocalizedMessage(),
                        e.getLocalizedMessage());
            }
        } catch (IllegalArgumentException e) {
            Log.e(TAG, e.getMessage(), e);
            throw new LorvolorClientException(LorvolorClientException.PARAM_INVALID, "Illegal Arguments Received", "Illegal Argument received");
        }
    }
}
