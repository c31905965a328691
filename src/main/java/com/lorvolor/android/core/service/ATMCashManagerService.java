/*
 * Posts a CashTransaction to the host's ATM cash amount endpoint and returns the server's
 * CashTransactionResult. Before the post, the method applies the timeout and retry count
 * configured for this operation, then turns each caught Spring client failure into a
 * LorvolorServerException or LorvolorClientException carrying a code.
 */
package com.lorvolor.android.core.service;

import android.util.Log;

import com.lorvolor.android.config.HostContext;
import com.lorvolor.android.config.LorvolorApplicationConfig;
import com.lorvolor.android.config.LorvolorSDKConfigHandler;
import com.lorvolor.android.core.domain.mobilecash.CashTransaction;
import com.lorvolor.android.core.domain.mobilecash.CashTransactionResult;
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
 * @class This class implements IATMCashManagerService.This class used to submit
 *        ATM Cash Amount to the server.
 */
public class ATMCashManagerService implements IATMCashManagerService {

	private String TAG = this.getClass().getSimpleName();
	/**
	 * Both are looked up once, when the service is constructed; only the host URL is read again
	 * from hostContext on each call.
	 */
	private RestTemplate restTemplate = RestTemplateFactory.getRestTemplate();
	private HostContext hostContext = LorvolorApplicationConfig.getLorvolorApplicationConfig().getHostContext();

	@Override
    public CashTransactionResult submitATMCashAmount (CashTransaction cashTransaction)
	{
		String url = hostContext.getHostUrl()+"/atmcashaccessamount";

		try
		{
			// The settings are pushed to RestTemplateFactory before postForObject so that this
			// request runs with the cash-submission values; setting them after the call could not
			// affect it.
			RestTemplateFactory.setRequestTimOut(LorvolorSDKConfigHandler.getInstance().getSubmitATMCashAmountTimeout());

			RestTemplateFactory.setRetryCount(LorvolorSDKConfigHandler.getInstance().getSubmitATMCashAmountRetryCount());

			// The cashTransaction becomes the request body and the response is converted to
			// CashTransactionResult; a 4xx or 5xx status raises one of the exceptions below
			// instead of returning.
			return restTemplate.postForObject(url, cashTransaction, CashTransactionResult.class);
			
		} catch (HttpServerErrorException hseEx) {
			Log.e(TAG, hseEx.getMessage(), hseEx);
			throw new LorvolorServerException(hseEx.getStatusCode().value(), hseEx.getStatusText(), hseEx.getLocalizedMessage());
		} catch (HttpClientErrorException hceEx) {
			Log.e(TAG, hceEx.getMessage(), hceEx);
			throw new LorvolorClientException(hceEx.getStatusCode().value(), hceEx.getStatusText(), hceEx.getLocalizedMessage());
		} catch (HttpMessageConversionException hmce) {
			Log.e(TAG, "IO error", hmce);
			// getRootCause gives the innermost cause, so a read timeout wrapped in the conversion
			// failure is reported as SOCKET_READ_TIME_OUT; any other cause, or none, becomes
			// IO_ERROR.
			if(hmce.getRootCause() instanceof SocketTimeoutException)
				throw new LorvolorClientException(LorvolorClientException.SOCKET_READ_TIME_OUT, hmce.getLocalizedMessage(), hmce.getLocalizedMessage());
			else
				throw new LorvolorClientException(LorvolorClientException.IO_ERROR, hmce.getLocalizedMessage(), hmce.getLocalizedMessage());
		} catch (ResourceAccessException ree) {
			Log.e(TAG, ree.getMessage(), ree);
			// A socket timeout, then a certificate failure, is checked; anything else, including a
			// null root cause, falls to SERVER_ACCESS_EXCEPTION.
			if(ree.getRootCause() instanceof SocketTimeoutException)
				throw new LorvolorClientException(LorvolorClientException.SOCKET_READ_TIME_OUT, ree.getLocalizedMessage(), ree.getLocalizedMessage());
			else if(ree.getRootCause() instanceof CertificateException)
				throw new LorvolorClientException(LorvolorClientException.SSL_CERTIFICATE_ERROR, ree.getLocalizedMessage(), ree.getLocalizedMessage());
			else 
				throw new LorvolorClientException(LorvolorClientException.SERVER_ACCESS_EXCEPTION, ree.getLocalizedMessage(), ree.getLocalizedMessage());
		} catch (IllegalArgumentException e) {
			Log.e(TAG, e.getMessage(), e);
			// The caller gets code PARAM_INVALID with fixed messages; the original exception text
			// survives only in the log line above.
			throw new LorvolorClientException(LorvolorClientException.PARAM_INVALID, "Illegal Arguments Received", "Illegal Argument received");
		}
	}
}
