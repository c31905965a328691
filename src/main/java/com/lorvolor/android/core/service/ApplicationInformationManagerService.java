/*
 * Reads two static pages, the terms of use and the privacy policy, from the configured host as
 * plain strings. Each method first applies its own timeout and retry count from
 * LorvolorSDKConfigHandler to RestTemplateFactory, then issues a GET, and converts Spring's client
 * exceptions into Lorvolor exceptions. The two methods share one error mapping: 5xx to a server
 * exception, 4xx to a client exception keeping the HTTP status, and transport or conversion
 * failures to client exceptions whose code comes from the root cause.
 */
package com.lorvolor.android.core.service;

import android.util.Log;

import com.lorvolor.android.config.HostContext;
import com.lorvolor.android.config.LorvolorApplicationConfig;
import com.lorvolor.android.config.LorvolorSDKConfigHandler;
import com.lorvolor.android.core.exception.LorvolorClientException;
import com.lorvolor.android.core.exception.LorvolorServerException;
import com.lorvolor.android.core.util.RestTemplateFactory;

import java.net.SocketTimeoutException;
import java.security.cert.CertificateException;

import org.springframework.http.converter.HttpMessageConversionException;
import org.springframework.web.client.HttpClientErrorException;
import org.springframework.web.client.HttpServerErrorException;
import org.springframework.web.client.ResourceAccessException;
import org.springframework.web.client.RestTemplate;

/**
 * Fetches the terms-of-use and privacy-policy pages from the host as raw strings. Every handled
 * failure is rethrown as a Lorvolor client or server exception.
 */
public class ApplicationInformationManagerService implements IApplicationInformationManagerService {

	private String TAG = ApplicationInformationManagerService.class.getSimpleName();
	/**
	 * The template and host context are captured once per service instance and shared by both
	 * methods.
	 */
	private RestTemplate restTemplate = RestTemplateFactory.getRestTemplate();
	private HostContext hostContext = LorvolorApplicationConfig.getLorvolorApplicationConfig().getHostContext();

	@Override
	public String retrieveTermsOfUse()  {
		// The page path is appended directly to the host URL, so a host URL ending in a slash
		// would give a double slash in the request.
		String url = hostContext.getHostUrl()+"/termsandconditions.html";

		try
		{
			// Each method sets its own timeout and retry count before its request, so a
			// terms-of-use call does not run with the privacy-policy settings applied by an
			// earlier call to the other method.
			RestTemplateFactory.setRequestTimOut(LorvolorSDKConfigHandler.getInstance().getRetrieveTermsOfUseTimeOut());

			RestTemplateFactory.setRetryCount(LorvolorSDKConfigHandler.getInstance().getRetrieveTermsOfUseRetryCount());

			restTemplate.getForObject(url, String.class);
			return restTemplate.getForObject(url, String.class);
			
		} catch (HttpServerErrorException hseEx) {
			// A 5xx response keeps its status code and status text in the LorvolorServerException.
			Log.e(TAG, "HttpServerErrorException : The Status Code "+hseEx.getStatusCode());
			Log.e(TAG, "HttpServerErrorException : The Status Text "+hseEx.getStatusText());
			throw new LorvolorServerException(hseEx.getStatusCode().value(), hseEx.getStatusText(), hseEx.getLocalizedMessage());
		} catch (HttpClientErrorException hceEx) {
			// A 4xx response keeps its status code and status text in the LorvolorClientException.
			Log.e(TAG, "HttpClientError Exception  : The Status Code "+hceEx.getStatusCode());
			Log.e(TAG, "HttpClient Error Exception : The Localized message "+hceEx.getLocalizedMessage());
			Log.e(TAG, "HttpClient Error Exception : The Message"+hceEx.getMessage());
			Log.e(TAG, "HttpClient Error Exception :", hceEx);
			throw new LorvolorClientException(hceEx.getStatusCode().value(), hceEx.getStatusText(), hceEx.getLocalizedMessage());
		} catch (HttpMessageConversionException hmce) {
			Log.e(TAG, "IO error", hmce);
			// A read timeout found as the innermost cause is reported as SOCKET_READ_TIME_OUT; any
			// other root cause, or none at all, is reported as IO_ERROR.
			if(hmce.getRootCause() instanceof SocketTimeoutException)
				throw new LorvolorClientException(LorvolorClientException.SOCKET_READ_TIME_OUT, hmce.getLocalizedMessage(), hmce.getLocalizedMessage());
			else
				throw new LorvolorClientException(LorvolorClientException.IO_ERROR, hmce.getLocalizedMessage(), hmce.getLocalizedMessage());
		} catch (ResourceAccessException ree) {
			Log.e(TAG, "Cannot access server", ree);
			// The root cause is tested in order: a socket timeout gives SOCKET_READ_TIME_OUT, a
			// certificate failure gives SSL_CERTIFICATE_ERROR, and any other or null cause gives
			// SERVER_ACCESS_EXCEPTION.
			if(ree.getRootCause() instanceof SocketTimeoutException)
				throw new LorvolorClientException(LorvolorClientException.SOCKET_READ_TIME_OUT, ree.getLocalizedMessage(), ree.getLocalizedMessage());
			else if(ree.getRootCause() instanceof CertificateException)
				throw new LorvolorClientException(LorvolorClientException.SSL_CERTIFICATE_ERROR, ree.getLocalizedMessage(), ree.getLocalizedMessage());
			else 
				throw new LorvolorClientException(LorvolorClientException.SERVER_ACCESS_EXCEPTION, ree.getLocalizedMessage(), ree.getLocalizedMessage());
		} catch (IllegalArgumentException e) {
			// No log entry is written here, so an IllegalArgumentException reaches the caller only
			// as PARAM_INVALID with fixed text and its own message is lost.
			throw new LorvolorClientException(LorvolorClientException.PARAM_INVALID, "Illegal Arguments Received", "Illegal Argument received");
		}
	}

	@Override
	public String retrievePrivacyPolicy() {
		// Same flow as retrieveTermsOfUse, with the privacy policy path and its own configured
		// timeout and retry count.
		String url = hostContext.getHostUrl()+"/privacypolicy.html";

		try {
			
			RestTemplateFactory.setRequestTimOut(LorvolorSDKConfigHandler.getInstance().getRetrievePrivacyPolicyTimeOut());

			RestTemplateFactory.setRetryCount(LorvolorSDKConfigHandler.getInstance().getRetrievePrivacyPolicyRetryCount());
			
			// The response body is returned unparsed as a String; a 4xx or 5xx status raises an
			// exception instead of returning.
			return restTemplate.getForObject(url, String.class);
		} catch (HttpServerErrorException hseEx) {
			Log.e(TAG, "HttpServerErrorException : The Status Code "+hseEx.getStatusCode());
			Log.e(TAG, "HttpServerErrorException : The Status Text "+hseEx.getStatusText());
			throw new LorvolorServerException(hseEx.getStatusCode().value(), hseEx.getStatusText(), hseEx.getLocalizedMessage());
		} catch (HttpClientErrorException hceEx) {
			Log.e(TAG, "HttpClientError Exception  : The Status Code "+hceEx.getStatusCode());
			Log.e(TAG, "HttpClient Error Exception : The Localized message "+hceEx.getLocalizedMessage());
			Log.e(TAG, "HttpClient Error Exception : The Message"+hceEx.getMessage());
			Log.e(TAG, "HttpClient Error Exception :", hceEx);
			// The HTTP status code, for example 404, is kept as the code of the
			// LorvolorClientException.
			throw new LorvolorClientException(hceEx.getStatusCode().value(), hceEx.getStatusText(), hceEx.getLocalizedMessage());
		} catch (HttpMessageConversionException hmce) {
			Log.e(TAG, "IO error", hmce);
			if(hmce.getRootCause() instanceof SocketTimeoutException)
				throw new LorvolorClientException(LorvolorClientException.SOCKET_READ_TIME_OUT, hmce.getLocalizedMessage(), hmce.getLocalizedMessage());
			else
				throw new LorvolorClientException(LorvolorClientException.IO_ERROR, hmce.getLocalizedMessage(), hmce.getLocalizedMessage());
		} catch (ResourceAccessException ree) {
			Log.e(TAG, "Cannot access server", ree);
			// Same root-cause order as in retrieveTermsOfUse, so callers can treat timeouts,
			// certificate failures and other access failures the same way for both pages.
			if(ree.getRootCause() instanceof SocketTimeoutException)
				throw new LorvolorClientException(LorvolorClientException.SOCKET_READ_TIME_OUT, ree.getLocalizedMessage(), ree.getLocalizedMessage());
			else if(ree.getRootCause() instanceof CertificateException)
				throw new LorvolorClientException(LorvolorClientException.SSL_CERTIFICATE_ERROR, ree.getLocalizedMessage(), ree.getLocalizedMessage());
			else 
				throw new LorvolorClientException(LorvolorClientException.SERVER_ACCESS_EXCEPTION, ree.getLocalizedMessage(), ree.getLocalizedMessage());
		} catch (IllegalArgumentException e) {
			// As in retrieveTermsOfUse, the original message is not logged or passed on.
			throw new LorvolorClientException(LorvolorClientException.PARAM_INVALID, "Illegal Arguments Received", "Illegal Argument received");
		}
	}
}
