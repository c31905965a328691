/*
 * Posts a map of log entries to the host's "/logentries" endpoint and turns every failure into
 * LorvolorClientException. The constructor takes the RestTemplate and host context once. Each
 * sendLogMessage call then sets a timeout and retry count on RestTemplateFactory before the POST.
 * Failures are sorted by innermost cause into read timeout, certificate error, other access
 * failure or conversion failure. Any other RestClientException, including HTTP error statuses,
 * falls into a generic case.
 */
package com.lorvolor.android.core.service;

import android.util.Log;

import com.lorvolor.android.config.HostContext;
import com.lorvolor.android.config.LorvolorApplicationConfig;
import com.lorvolor.android.config.LorvolorSDKConfigHandler;
import com.lorvolor.android.core.domain.LoggingRequest;
import com.lorvolor.android.core.exception.LorvolorClientException;
import com.lorvolor.android.core.util.RestTemplateFactory;

import java.net.SocketTimeoutException;
import java.util.Map;

import org.springframework.http.converter.HttpMessageConversionException;
import org.springframework.web.client.ResourceAccessException;
import org.springframework.web.client.RestClientException;
import org.springframework.web.client.RestTemplate;

public class LorvolorLoggingManagerService implements
		ILorvolorLoggingManagerService {

	private final String TAG = LorvolorLoggingManagerService.class
			.getSimpleName();

	private RestTemplate restTemplate;

	private HostContext hostContext;

	public LorvolorLoggingManagerService() {
		restTemplate = RestTemplateFactory.getRestTemplate();
		hostContext = LorvolorApplicationConfig.getLorvolorApplicationConfig()
				.getHostContext();
	}


	@Override
	public void sendLogMessage(Map<String, String> logEntries) {
		// The host URL is read on every call rather than kept from the constructor, so the
		// endpoint follows whatever the held host context returns at send time.
		String logURL = hostContext.getHostUrl() + "/logentries";

		LoggingRequest loggingRequest = new LoggingRequest();
		loggingRequest.setLogEntries(logEntries);

		try {
            RestTemplateFactory.setRequestTimOut(LorvolorSDKConfigHandler.getInstance().getLoggingTimeOut());
            RestTemplateFactory.setRetryCount(LorvolorSDKConfigHandler.getInstance().getLoginRetryCount());
			// The Location URI returned by the POST is discarded, so success means only that no
			// exception was thrown.
			restTemplate.postForLocation(logURL, loggingRequest);

		} catch (HttpMessageConversionException e) {
			Log.e(TAG, "IO error", e);

			// getRootCause returns the deepest nested cause, or null when there is none; null
			// fails the instanceof check and the IO_ERROR branch is taken.
			if (e.getRootCause() instanceof SocketTimeoutException) {
				throw new LorvolorClientException(
						LorvolorClientException.SOCKET_READ_TIME_OUT,
						e.getLocalizedMessage(), e.getLocalizedMessage());
			}
			throw new LorvolorClientException(
					LorvolorClientException.IO_ERROR, e.getLocalizedMessage(),
					e.getLocalizedMessage());
		} catch (ResourceAccessException e) {
			Log.e(TAG, e.getMessage(), e);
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
		} catch (RestClientException ex) {
			Log.e(TAG, ex.getMessage(), ex);
			throw new LorvolorClientException(ex.getLocalizedMessage(),
					ex.getLocalizedMessage());

		}
	}
}
