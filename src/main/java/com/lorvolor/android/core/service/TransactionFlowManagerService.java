/*
 * Sends two kinds of POST request to paths under the host URL: one posts transaction parameters
 * and returns the response with a partial-payment flag set from the HTTP status, the other posts
 * metadata parameters and returns the decoded response. Both methods start from SDK default
 * timeout and retry values, let a flow rule specification on the parameters override them, and
 * pass the result to RestTemplateFactory before posting. RestTemplate errors are mapped to
 * LorvolorServerException for 5xx responses and to LorvolorClientException for every other caught
 * failure.
 */
package com.lorvolor.android.core.service;

import android.util.Log;

import com.lorvolor.android.config.HostContext;
import com.lorvolor.android.config.LorvolorApplicationConfig;
import com.lorvolor.android.config.LorvolorSDKConfigHandler;
import com.lorvolor.android.core.domain.transactionflow.TransactionFlowRuleSpecification;
import com.lorvolor.android.core.domain.transactionflow.TransactionMetaDataParameters;
import com.lorvolor.android.core.domain.transactionflow.TransactionMetaDataResponse;
import com.lorvolor.android.core.domain.transactionflow.TransactionParameters;
import com.lorvolor.android.core.domain.transactionflow.TransactionResponse;
import com.lorvolor.android.core.exception.LorvolorClientException;
import com.lorvolor.android.core.exception.LorvolorServerException;
import com.lorvolor.android.core.util.RestTemplateFactory;

import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.http.converter.HttpMessageConversionException;
import org.springframework.web.client.HttpClientErrorException;
import org.springframework.web.client.HttpServerErrorException;
import org.springframework.web.client.ResourceAccessException;
import org.springframework.web.client.RestTemplate;

/**
 * Posts transaction updates and metadata requests to the host and turns every transport, HTTP or
 * conversion failure into a LorvolorClientException or LorvolorServerException, so callers see
 * only these two types.
 */
public class TransactionFlowManagerService implements ITransactionFlowManagerService {
	private final String TAG = TransactionManagerService.class.getSimpleName();

	/**
	 * Obtained once per instance from the factory; both methods post through this same template.
	 */
	private RestTemplate restTemplate = RestTemplateFactory.getRestTemplate();
	/**
	 * Fetched once at construction; each request builds its URL from this context's host URL at
	 * call time.
	 */
	private HostContext hostContext = LorvolorApplicationConfig.getLorvolorApplicationConfig().getHostContext();

	@Override
	public TransactionResponse updateTransaction(TransactionParameters transactionParameters) {

		String url = hostContext.getHostUrl() + "/payment/transaction";
		try {

			// Apply TransactionFlowRuleSpecification
			int reqTimeout = LorvolorSDKConfigHandler.getInstance().getUpdateTransactionTimeOut();
			int reqRetries = LorvolorSDKConfigHandler.getInstance().getUpdateTransactionRetryCount();

			// The rule specification may be null, in which case the SDK defaults read above stay
			// in force.
			TransactionFlowRuleSpecification transactionFlowRuleSpecification = transactionParameters
					.getTransactionFlowRuleSpecification();

			if (transactionFlowRuleSpecification != null) {
				int timeout = transactionFlowRuleSpecification.getRequestProcessingTimeInSeconds();
				int retries = transactionFlowRuleSpecification.getNumberOfTimesToRetryRequest();

				// The rule gives seconds and the factory takes milliseconds, so a rule of 30 gives
				// 30000; zero or a negative value keeps the default.
				if (timeout > 0) {
					// transform to milisec
					reqTimeout = timeout * 1000;
				}

				// Only a positive count overrides the default, so a rule value of 0 cannot turn
				// retries off.
				if (retries > 0) {
					reqRetries = retries;
				}
			}

			// Both values go to RestTemplateFactory through static setters right before the post,
			// so each call sets both and replaces whatever the previous request left.
			RestTemplateFactory.setRequestTimOut(reqTimeout);
			RestTemplateFactory.setRetryCount(reqRetries);

			// RestTemplate's default handling raises HttpClientErrorException for 4xx and
			// HttpServerErrorException for 5xx, so reaching the next line means neither occurred.
			ResponseEntity<TransactionResponse> transactionResponseEntity = restTemplate.postForEntity(url,
					transactionParameters, TransactionResponse.class);
			TransactionResponse transactionResponse = transactionResponseEntity.getBody();
			// Only 201 Created marks the payment as complete; any other status that gets here,
			// such as 200 OK, sets the partial-payment flag to true.
			if (transactionResponseEntity.getStatusCode() == HttpStatus.CREATED) {
				transactionResponse.setPaymentTransactionPartialPayment(false);
			} else {
				transactionResponse.setPaymentTransactionPartialPayment(true);
			}
			Log.d(TAG, "update transaction completed with status code: "
					+ transactionResponseEntity.getStatusCode().value());
			return transactionResponse;
		} catch (HttpServerErrorException hse) {
			// A 5xx response becomes LorvolorServerException carrying the HTTP status code and
			// status text.
			Log.e(TAG, "HttpServerErrorException : The Status Code " + hse.getStatusCode());

			Log.e(TAG, "HttpServerErrorException : The Status Text " + hse.getStatusText());
			Log.e(TAG, hse.getMessage(), hse);
			throw new LorvolorServerException(hse.getStatusCode().value(), hse.getStatusText(),
					hse.getLocalizedMessage());

		} catch (HttpClientErrorException hcee) {
			// A 4xx response becomes LorvolorClientException whose code is the HTTP status itself,
			// unlike the branches below, which use the exception's own constants.
			Log.e(TAG, "HttpClientError Exception  : The Status Code " + hcee.getStatusCode());
			Log.e(TAG, "HttpClient Error Exception : The Localized message " + hcee.getLocalizedMessage());
			Log.e(TAG, "HttpClient Error Exception : The Message" + hcee.getMessage());
			Log.e(TAG, "HttpClient Error Exception :", hcee);
			Log.e(TAG, hcee.getMessage(), hcee);
			throw new LorvolorClientException(hcee.getStatusCode().value(), hcee.getStatusText(),
					hcee.getLocalizedMessage());

		} catch (HttpMessageConversionException httpE) {
			// Body conversion failed; getRootCause returns the innermost cause, so a read timeout
			// buried in the stream is reported as SOCKET_READ_TIME_OUT and anything else as
			// IO_ERROR.
			Log.e(TAG, "IO error", httpE);
			if (httpE.getRootCause() instanceof java.net.SocketTimeoutException) {
				throw new LorvolorClientException(LorvolorClientException.SOCKET_READ_TIME_OUT,
						httpE.getLocalizedMessage(), httpE.getLocalizedMessage());
			} else {
				throw new LorvolorClientException(LorvolorClientException.IO_ERROR, httpE.getLocalizedMessage(),
						httpE.getLocalizedMessage());
			}
		} catch (ResourceAccessException rae) {
			// An I/O failure with no usable response: a root-cause timeout or certificate failure
			// gets its own code, and every other cause falls through to SERVER_ACCESS_EXCEPTION.
			Log.e(TAG, "Cannot access server", rae);
			if (rae.getRootCause() instanceof java.net.SocketTimeoutException) {
				throw new LorvolorClientException(LorvolorClientException.SOCKET_READ_TIME_OUT,
						rae.getLocalizedMessage(), rae.getLocalizedMessage());
			} else if (rae.getRootCause() instanceof java.security.cert.CertificateException) {
				throw new LorvolorClientException(LorvolorClientException.SSL_CERTIFICATE_ERROR,
						rae.getLocalizedMessage(), rae.getLocalizedMessage());
			} else {
				Log.e(TAG, rae.getMessage(), rae);
				throw new LorvolorClientException(LorvolorClientException.SERVER_ACCESS_EXCEPTION,
						rae.getLocalizedMessage(), rae.getLocalizedMessage());
			}
		} catch (IllegalArgumentException hcee) {
			// Arguments rejected during the request map to PARAM_INVALID with a fixed message
			// naming this operation; the original message is only logged.
			Log.e(TAG, hcee.getMessage(), hcee);
			throw new LorvolorClientException(LorvolorClientException.PARAM_INVALID, "Illegal Arguments Received",
					"Illegal Argument received : Update Transaction");
		}
	}

	@Override
	public TransactionMetaDataResponse retrieveTransactionMetaData(
			TransactionMetaDataParameters transactionMetaDataParameters) {

		// Same override logic as updateTransaction, but starting from the metadata defaults; the
		// response is returned with no status check and no flag set.
		String url = hostContext.getHostUrl() + "/payment/transaction/metadata";

		try {

			// Apply TransactionFlowRuleSpecification
			int reqTimeout = LorvolorSDKConfigHandler.getInstance().getRetrieveTransactionMetaDataTimeOut();
			int reqRetries = LorvolorSDKConfigHandler.getInstance().getRetrieveTransactionMetaDataRetryCount();

			TransactionFlowRuleSpecification transactionFlowRuleSpecification = transactionMetaDataParameters
					.getTransactionFlowRuleSpecification();

			if (transactionFlowRuleSpecification != null) {
				int timeout = transactionFlowRuleSpecification.getRequestProcessingTimeInSeconds();
				int retries = transactionFlowRuleSpecification.getNumberOfTimesToRetryRequest();

				if (timeout > 0) {
					// transform to milisec
					reqTimeout = timeout * 1000;
				}

				if (retries > 0) {
					reqRetries = retries;
				}
			}

			RestTemplateFactory.setRequestTimOut(reqTimeout);
			RestTemplateFactory.setRetryCount(reqRetries);

			// postForObject yields only the body, so the status code is not seen here, and a
			// successful response with an empty body comes back as null.
			TransactionMetaDataResponse transactionMetaDataResponse = restTemplate.postForObject(url,
					transactionMetaDataParameters, TransactionMetaDataResponse.class);

			return transactionMetaDataResponse;
		} catch (HttpServerErrorException hse) {
			// The error mapping from here down matches updateTransaction; only the fixed text of
			// the invalid-argument message differs.
			Log.e(TAG, "HttpServerErrorException : The Status Code " + hse.getStatusCode());

			Log.e(TAG, "HttpServerErrorException : The Status Text " + hse.getStatusText());
			Log.e(TAG, hse.getMessage(), hse);
			throw new LorvolorServerException(hse.getStatusCode().value(), hse.getStatusText(),
					hse.getLocalizedMessage());

		} catch (HttpClientErrorException hcee) {
			Log.e(TAG, "HttpClientError Exception  : The Status Code " + hcee.getStatusCode());
			Log.e(TAG, "HttpClient Error Exception : The Localized message " + hcee.getLocalizedMessage());
			Log.e(TAG, "HttpClient Error Exception : The Message" + hcee.getMessage());
			Log.e(TAG, "HttpClient Error Exception :", hcee);
			Log.e(TAG, hcee.getMessage(), hcee);
			throw new LorvolorClientException(hcee.getStatusCode().value(), hcee.getStatusText(),
					hcee.getLocalizedMessage());

		} catch (HttpMessageConversionException httpE) {
			Log.e(TAG, "IO error", httpE);
			if (httpE.getRootCause() instanceof java.net.SocketTimeoutException) {
				throw new LorvolorClientException(LorvolorClientException.SOCKET_READ_TIME_OUT,
						httpE.getLocalizedMessage(), httpE.getLocalizedMessage());
			} else {
				throw new LorvolorClientException(LorvolorClientException.IO_ERROR, httpE.getLocalizedMessage(),
						httpE.getLocalizedMessage());
			}
		} catch (ResourceAccessException rae) {
			Log.e(TAG, "Cannot access server", rae);
			if (rae.getRootCause() instanceof java.net.SocketTimeoutException) {
				throw new LorvolorClientException(LorvolorClientException.SOCKET_READ_TIME_OUT,
						rae.getLocalizedMessage(), rae.getLocalizedMessage());
			} else if (rae.getRootCause() instanceof java.security.cert.CertificateException) {
				throw new LorvolorClientException(LorvolorClientException.SSL_CERTIFICATE_ERROR,
						rae.getLocalizedMessage(), rae.getLocalizedMessage());
			} else {
				Log.e(TAG, rae.getMessage(), rae);
				throw new LorvolorClientException(LorvolorClientException.SERVER_ACCESS_EXCEPTION,
						rae.getLocalizedMessage(), rae.getLocalizedMessage());
			}
		} catch (IllegalArgumentException hcee) {
			Log.e(TAG, hcee.getMessage(), hcee);
			throw new LorvolorClientException(LorvolorClientException.PARAM_INVALID, "Illegal Arguments Received",
					"Illegal Argument received : Retrieve Transaction Meta Data");
		}

	}

}
