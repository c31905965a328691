/*
 * Fetches the current customer's profile from the host with a GET and returns it converted to a
 * Customer. The method applies the customer-information timeout and retry count to
 * RestTemplateFactory before the request, then converts Spring's client exceptions into Lorvolor
 * exceptions. An HTTP error status of either class becomes a LorvolorServerException that keeps
 * the status code, while transport and conversion failures become LorvolorClientException codes
 * chosen from the root cause.
 */
package com.lorvolor.android.core.service;

import android.util.Log;

import com.lorvolor.android.config.HostContext;
import com.lorvolor.android.config.LorvolorApplicationConfig;
import com.lorvolor.android.config.LorvolorSDKConfigHandler;
import com.lorvolor.android.core.domain.Customer;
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
 * @class This class implements ICustomerManagerService.This class used to retrieve the customer information.
 */
public class CustomerManagerService implements ICustomerManagerService {

	private String TAG = CustomerManagerService.class.getSimpleName();
	/**
	 * The template and host context are fixed at construction; the URL is rebuilt from hostContext
	 * on every call.
	 */
	private RestTemplate restTemplate = RestTemplateFactory.getRestTemplate();
	private HostContext hostContext = LorvolorApplicationConfig.getLorvolorApplicationConfig().getHostContext();

	@Override
	public Customer retrieveCustomerInformation() {
		String url = hostContext.getHostUrl()+"/customerprofile/retrieve";

		try
		{
			// The timeout and retry count must be set before getForObject for this request to use
			// them.
			RestTemplateFactory.setRequestTimOut(LorvolorSDKConfigHandler.getInstance().getCustomerInformationTimeOut());

			RestTemplateFactory.setRetryCount(LorvolorSDKConfigHandler.getInstance().getCustomerInformationRetryCount());

			// The response body is converted to Customer; an error status raises an exception here
			// instead of returning.
			return restTemplate.getForObject(url, Customer.class);
			
		} catch (HttpServerErrorException hseEx) {
			Log.e(TAG, "HttpServerErrorException : The Status Code "+hseEx.getStatusCode());
			Log.e(TAG, "HttpServerErrorException : The Status Text "+hseEx.getStatusText());
			Log.e(TAG, "HttpServerErrorException : The Localized message "+hseEx.getLocalizedMessage());
			Log.e(TAG, "HttpServerErrorException : The message "+hseEx.getMessage());
			Log.e(TAG, "HttpServerErrorException : The stacktrace ", hseEx);
			Log.e(TAG, "HttpServerErrorException : ", hseEx);
			// The numeric status, for example 500, and the status text are passed to the
			// LorvolorServerException.
			throw new LorvolorServerException(hseEx.getStatusCode().value(), hseEx.getStatusText(), hseEx.getLocalizedMessage());
		} catch (HttpClientErrorException hceEx) {
			Log.e(TAG, "HttpClientError Exception  : The Status Code "+hceEx.getStatusCode());
			Log.e(TAG, "HttpClient Error Exception : The Localized message "+hceEx.getLocalizedMessage());
			Log.e(TAG, "HttpClient Error Exception : The Message"+hceEx.getMessage());
			Log.e(TAG, "HttpClient Error Exception :", hceEx);
			// A 4xx status is also rethrown as a LorvolorServerException, so callers catching only
			// LorvolorClientException will not see it.
			throw new LorvolorServerException(hceEx.getStatusCode().value(), hceEx.getStatusText(), hceEx.getLocalizedMessage());
		} catch (HttpMessageConversionException hmce) {
			Log.e(TAG, "IO error", hmce);
			// A socket timeout as the innermost cause gives SOCKET_READ_TIME_OUT; any other or
			// missing root cause gives IO_ERROR.
			if(hmce.getRootCause() instanceof SocketTimeoutException)
				throw new LorvolorClientException(LorvolorClientException.SOCKET_READ_TIME_OUT, hmce.getLocalizedMessage(), hmce.getLocalizedMessage());
			else
				throw new LorvolorClientException(LorvolorClientException.IO_ERROR, hmce.getLocalizedMessage(), hmce.getLocalizedMessage());
		} catch (ResourceAccessException ree) {
			Log.e(TAG, "Cannot access server", ree);
			// Checked in order: a socket timeout, then a certificate failure, and otherwise
			// SERVER_ACCESS_EXCEPTION. An IllegalArgumentException is not caught in this method
			// and reaches the caller unchanged.
			if(ree.getRootCause() instanceof SocketTimeoutException)
				throw new LorvolorClientException(LorvolorClientException.SOCKET_READ_TIME_OUT, ree.getLocalizedMessage(), ree.getLocalizedMessage());
			else if(ree.getRootCause() instanceof CertificateException)
				throw new LorvolorClientException(LorvolorClientException.SSL_CERTIFICATE_ERROR, ree.getLocalizedMessage(), ree.getLocalizedMessage());
			else 
				throw new LorvolorClientException(LorvolorClientException.SERVER_ACCESS_EXCEPTION, ree.getLocalizedMessage(), ree.getLocalizedMessage());
		}
	}
}
