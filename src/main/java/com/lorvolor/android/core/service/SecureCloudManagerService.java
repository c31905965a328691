/*
 * Calls the secure-cloud endpoints on the configured host to fetch the issuer list and one
 * issuer's enrollment data. Each method first copies its own timeout and retry count from the SDK
 * config into RestTemplateFactory and then issues a GET through the shared RestTemplate field.
 * Each maps Spring's exceptions into Lorvolor client or server exceptions the same way: 5xx
 * responses become server errors, and 4xx responses and I/O or conversion failures become client
 * errors chosen by the root cause.
 */
package com.lorvolor.android.core.service;

import android.util.Log;

import com.lorvolor.android.config.HostContext;
import com.lorvolor.android.config.LorvolorApplicationConfig;
import com.lorvolor.android.config.LorvolorSDKConfigHandler;
import com.lorvolor.android.core.domain.securecloud.EnrollmentData;
import com.lorvolor.android.core.domain.securecloud.Issuer;
import com.lorvolor.android.core.domain.securecloud.IssuerList;
import com.lorvolor.android.core.exception.LorvolorClientException;
import com.lorvolor.android.core.exception.LorvolorServerException;
import com.lorvolor.android.core.util.RestTemplateFactory;

import java.net.SocketTimeoutException;
import java.security.cert.CertificateException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.http.converter.HttpMessageConversionException;
import org.springframework.web.client.HttpClientErrorException;
import org.springframework.web.client.HttpServerErrorException;
import org.springframework.web.client.ResourceAccessException;
import org.springframework.web.client.RestTemplate;

/**
 * Implementation of the <code>ISecureCloudManagerService</code> interface.
 * 
 *
 */
public class SecureCloudManagerService implements ISecureCloudManagerService{

	/**
	 * getClass() is evaluated on the runtime instance, so a subclass would log under its own
	 * simple name.
	 */
	private String TAG = this.getClass().getSimpleName();
	private RestTemplate restTemplate = RestTemplateFactory.getRestTemplate();
	private HostContext hostContext = LorvolorApplicationConfig.getLorvolorApplicationConfig().getHostContext();
	
    /*
     *  (non-Javadoc)
     *  @see com.lorvolor.android.core.service.ISecureCloudManagerService#retrieveIssuerList()
     */
	@Override
	public List<Issuer> retrieveIssuerList() {
		String url = hostContext.getHostUrl() + "/securecloud/issuer";
		try {
            // These settings are applied before the GET is made, so this request uses the
            // issuer-list timeout and retry count.
            RestTemplateFactory.setRequestTimOut(LorvolorSDKConfigHandler.getInstance().getRetrieveIssuerListTimeOut());
            RestTemplateFactory.setRetryCount(LorvolorSDKConfigHandler.getInstance().getRetrieveIssuerListRetryCount());
			// The body is converted into an IssuerList wrapper, and only its issuer list is
			// returned to the caller.
			IssuerList issuerList = this.restTemplate.getForObject(url, IssuerList.class);
			return issuerList.getIssuers();
		} catch (HttpServerErrorException hse) {
			Log.e(TAG, hse.getMessage(), hse);
			throw new LorvolorServerException(hse.getStatusCode().value(), hse.getStatusText(), hse.getLocalizedMessage());
		} catch (HttpClientErrorException hce) {
			Log.e(TAG, hce.getMessage(), hce);
			throw new LorvolorClientException(hce.getStatusCode().value(), hce.getStatusText(), hce.getLocalizedMessage());
		} catch (HttpMessageConversionException hman) {
			Log.e(TAG, "IO error", hman);
			// A read timeout found as the innermost cause of a conversion failure is reported as
			// SOCKET_READ_TIME_OUT. Any other conversion failure is reported as IO_ERROR.
			if(hman.getRootCause() instanceof SocketTimeoutException){
				throw new LorvolorClientException(LorvolorClientException.SOCKET_READ_TIME_OUT, hman.getLocalizedMessage(), hman.getLocalizedMessage());
			} else {
				throw new LorvolorClientException(LorvolorClientException.IO_ERROR, hman.getLocalizedMessage(), hman.getLocalizedMessage());
			}
		} catch (ResourceAccessException rae) {
			Log.e(TAG, rae.getMessage(), rae);
			// The root cause chooses the code: a socket timeout gives SOCKET_READ_TIME_OUT, a
			// certificate problem gives SSL_CERTIFICATE_ERROR, and anything else gives
			// SERVER_ACCESS_EXCEPTION.
			if(rae.getRootCause() instanceof SocketTimeoutException){
				throw new LorvolorClientException(LorvolorClientException.SOCKET_READ_TIME_OUT, rae.getLocalizedMessage(), rae.getLocalizedMessage());
			} else if(rae.getRootCause() instanceof CertificateException){
				throw new LorvolorClientException(LorvolorClientException.SSL_CERTIFICATE_ERROR, rae.getLocalizedMessage(), rae.getLocalizedMessage());
			} else {
				throw new LorvolorClientException(LorvolorClientException.SERVER_ACCESS_EXCEPTION, rae.getLocalizedMessage(), rae.getLocalizedMessage());
			}
		} catch (IllegalArgumentException ie) {
            Log.e(TAG, ie.getMessage(), ie);
            throw new LorvolorClientException(LorvolorClientException.PARAM_INVALID, "Illegal Arguments Received", "Illegal Argument received");
        }
	}

    /*
     *  (non-Javadoc)
     *  @see com.lorvolor.android.core.service.ISecureCloudManagerService#retrieveIssuerApplicationUrl(int)
     */
	@Override
	public EnrollmentData retrieveIssuerApplicationUrl(int issuerIISN){
		// The {issuerIISN} placeholder is filled from the vars map by RestTemplate. For example,
		// issuer 42 produces hostUrl + "/securecloud/issuer/42/enrollmenturl".
		String url = hostContext.getHostUrl() + "/securecloud/issuer/{issuerIISN}/enrollmenturl";
		Map<String,Integer> vars = new HashMap<String,Integer>();
		// The map key has to match the placeholder name exactly. A missing key makes RestTemplate
		// throw IllegalArgumentException, which is reported below as PARAM_INVALID.
		vars.put("issuerIISN", issuerIISN);
		try {
            RestTemplateFactory.setRequestTimOut(LorvolorSDKConfigHandler.getInstance().getRetrieveIssuerApplicationURLTimeOut());
            RestTemplateFactory.setRetryCount(LorvolorSDKConfigHandler.getInstance().getRetrieveIssuerApplicationURLRetryCount());
			// The response body is converted into EnrollmentData and returned unchanged.
			EnrollmentData enrollmentData = this.restTemplate.getForObject(url, EnrollmentData.class, vars);
			return enrollmentData;
		}catch (HttpServerErrorException hse) {
			Log.e(TAG, hse.getMessage(), hse);
			throw new LorvolorServerException(hse.getStatusCode().value(), hse.getStatusText(), hse.getLocalizedMessage());
		} catch (HttpClientErrorException hce) {
			Log.e(TAG, hce.getMessage(), hce);
			throw new LorvolorClientException(hce.getStatusCode().value(), hce.getStatusText(), hce.getLocalizedMessage());
		} catch (HttpMessageConversionException hman) {
			Log.e(TAG, "IO error", hman);
			if(hman.getRootCause() instanceof SocketTimeoutException){
				throw new LorvolorClientException(LorvolorClientException.SOCKET_READ_TIME_OUT, hman.getLocalizedMessage(), hman.getLocalizedMessage());
			} else {
				throw new LorvolorClientException(LorvolorClientException.IO_ERROR, hman.getLocalizedMessage(), hman.getLocalizedMessage());
			}
		} catch (ResourceAccessException rae) {
			Log.e(TAG, rae.getMessage(), rae);
			if(rae.getRootCause() instanceof SocketTimeoutException){
				throw new LorvolorClientException(LorvolorClientException.SOCKET_READ_TIME_OUT, rae.getLocalizedMessage(), rae.getLocalizedMessage());
			} else if(rae.getRootCause() instanceof CertificateException){
				throw new LorvolorClientException(LorvolorClientException.SSL_CERTIFICATE_ERROR, rae.getLocalizedMessage(), rae.getLocalizedMessage());
			} else {
				throw new LorvolorClientException(LorvolorClientException.SERVER_ACCESS_EXCEPTION, rae.getLocalizedMessage(), rae.getLocalizedMessage());
			}
		} catch (IllegalArgumentException ie) {
            Log.e(TAG, ie.getMessage(), ie);
            throw new LorvolorClientException(LorvolorClientException.PARAM_INVALID, "Illegal Arguments Received", "Illegal Argument received");
        }
	}

}
