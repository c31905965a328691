/*
 * Wraps the remote transaction-history endpoints as blocking calls that return parsed domain
 * objects. Each public method builds a URL template under the host URL's /transactiondata path and
 * fills a map of URI variables from its arguments. It then sets a per-endpoint timeout and retry
 * count on RestTemplateFactory, runs one GET through the shared RestTemplate, and returns the
 * deserialized body. Spring client failures are logged and turned into LorvolorServerException or
 * LorvolorClientException carrying a status code or an SDK error constant. The constructor reads
 * the template and host context once, so every method depends on both being set.
 */
package com.lorvolor.android.core.service;

import android.util.Log;

import com.lorvolor.android.config.HostContext;
import com.lorvolor.android.config.LorvolorApplicationConfig;
import com.lorvolor.android.config.LorvolorSDKConfigHandler;
import com.lorvolor.android.core.domain.Transaction;
import com.lorvolor.android.core.domain.TransactionList;
import com.lorvolor.android.core.exception.LorvolorClientException;
import com.lorvolor.android.core.exception.LorvolorServerException;
import com.lorvolor.android.core.util.RestTemplateFactory;

import java.net.SocketTimeoutException;
import java.security.cert.CertificateException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.springframework.http.converter.HttpMessageConversionException;
import org.springframework.web.client.HttpClientErrorException;
import org.springframework.web.client.HttpServerErrorException;
import org.springframework.web.client.ResourceAccessException;
import org.springframework.web.client.RestTemplate;

/**
 * TransactionHistoryManagerService.java - Service layer for Transaction History Manager
 * 
 */
public class TransactionHistoryManagerService implements
		ITransactionHistoryManagerService {

	/**
	 * Log tag shared by every error log line in this class.
	 */
	private static final String TAG = "TransactionHistoryManagerService";
	/**
	 * Obtained once from RestTemplateFactory in the constructor and reused by every request this
	 * instance makes.
	 */
	private RestTemplate restTemplate;
	/**
	 * Supplies the base URL that each method puts in front of its endpoint path; it is read again
	 * on every call, not cached as a string.
	 */
	private HostContext hostContext;

	/**
	 * Initializes the Transaction History Manager's REST template from the
	 * REST template factory and the host context from the SDK application
	 * configuration.
	 */
	public TransactionHistoryManagerService() {
		// Both fields are set only here, so the application config must already hold a host
		// context when this service is built, or later calls fail on a null field.
		restTemplate = RestTemplateFactory.getRestTemplate();
		hostContext = LorvolorApplicationConfig.getLorvolorApplicationConfig()
				.getHostContext();
	}

	/**
	 * This API retrieves information for the Lorvolor transactions made by
	 * user. The endpoint is the transactiondata API.
	 * 
	 * @param startIndex
	 *            - Start index of payment history list.
	 * @param records
	 *            - No of records needed.
	 * @return TransactionList Object.
	 */
	@Override
	public TransactionList getTransactionHistoryByUser(int startIndex, int records) {

		// The host URL is fetched on each call, so a change to the host context applies to the
		// next request.
		String host_url = hostContext.getHostUrl();

		// For startIndex 20 and records 10 the template expands to host_url +
		// "/transactiondata/20/10"; the placeholder names must match the map keys below exactly.
		String urlTemplate = host_url + "/transactiondata/{startIndex}/{noOfRecords}";

		// URI Variables
		Map<String, String> uriVariables = new HashMap<String, String>();
		// Spring expands each placeholder from the map by name and URI-encodes the value, so the
		// ints are passed as decimal strings.
		uriVariables.put("startIndex", Integer.toString(startIndex));
		uriVariables.put("noOfRecords", Integer.toString(records));

		TransactionList transactionList;

		// The config setters sit inside the try, so an IllegalArgumentException they raise is also
		// reported as PARAM_INVALID.
		try {
			// These are static calls on the factory, so the values are set at factory level just
			// before this request rather than on this instance. They must run before getForObject
			// to apply to it.
			RestTemplateFactory
					.setRequestTimOut(LorvolorSDKConfigHandler.getInstance()
							.getTransactionHistoryByUserTimeOut());
			RestTemplateFactory.setRetryCount(LorvolorSDKConfigHandler
					.getInstance().getTransactionHistoryByUserRetryCount());
			// Issues a GET, deserializes the response body into TransactionList through the
			// template's message converters, and returns it unchecked.
			transactionList = restTemplate.getForObject(urlTemplate,
					TransactionList.class, uriVariables);
		} catch (HttpServerErrorException exception) {
			// Spring raises HttpServerErrorException for 5xx responses. Status code and text are
			// logged before the exception is translated.
			Log.e(TAG,
					"HttpServerErrorException : The Status Code "
							+ exception.getStatusCode());
			Log.e(TAG, "HttpServerErrorException : The Status Text "
					+ exception.getStatusText());
			// Carries the numeric HTTP status, the status text and Spring's message into the SDK
			// server exception, so callers never see Spring types.
			throw new LorvolorServerException(exception.getStatusCode()
					.value(), exception.getStatusText(),
					exception.getLocalizedMessage());
		} catch (HttpClientErrorException exception) {
			// HttpClientErrorException covers 4xx responses. The full stack trace is logged as
			// well as the individual fields.
			Log.e(TAG, "HttpClientError Exception  : The Status Code "
					+ exception.getStatusCode());
			Log.e(TAG, "HttpClient Error Exception : The Localized message "
					+ exception.getLocalizedMessage());
			Log.e(TAG, "HttpClient Error Exception : The Message"
					+ exception.getMessage());
			Log.e(TAG, "HttpClient Error Exception :", exception);

			// A 4xx becomes a LorvolorClientException keyed by the real HTTP status, for example
			// 404, not by one of the SDK constants used in the later branches.
			throw new LorvolorClientException(exception.getStatusCode()
					.value(), exception.getStatusText(),
					exception.getLocalizedMessage());

		} catch (HttpMessageConversionException m) {
			// A response that arrives but cannot be converted into the target class lands here, as
			// can a read failure while the body is being parsed.
			Log.e(TAG, "IO error", m);
			// getRootCause returns the innermost cause, so a timeout wrapped several levels deep
			// is still reported as SOCKET_READ_TIME_OUT and not as a generic IO_ERROR.
			if (m.getRootCause() instanceof SocketTimeoutException) {
				throw new LorvolorClientException(
						LorvolorClientException.SOCKET_READ_TIME_OUT,
						m.getLocalizedMessage(), m.getLocalizedMessage());
			}
			// Any other conversion failure is reported as IO_ERROR, with Spring's localized
			// message as both text fields.
			throw new LorvolorClientException(LorvolorClientException.IO_ERROR,
					m.getLocalizedMessage(), m.getLocalizedMessage());
		} catch (ResourceAccessException m) {
			// ResourceAccessException wraps I/O failures on the connection itself, such as refused
			// connections, timeouts and TLS handshake errors.
			Log.e(TAG, "Cannot access server", m);
			// The root cause is tested in order: timeout first, then certificate failure. Anything
			// else falls through to SERVER_ACCESS_EXCEPTION.
			if (m.getRootCause() instanceof SocketTimeoutException) {
				throw new LorvolorClientException(
						LorvolorClientException.SOCKET_READ_TIME_OUT,
						m.getLocalizedMessage(), m.getLocalizedMessage());
			} else if (m.getRootCause() instanceof CertificateException) {
				// A CertificateException at the root means the TLS handshake rejected the server's
				// certificate chain.
				throw new LorvolorClientException(
						LorvolorClientException.SSL_CERTIFICATE_ERROR,
						m.getLocalizedMessage(), m.getLocalizedMessage());
			} else {
				// Catch-all for connection failures that are neither timeouts nor certificate
				// errors.
				throw new LorvolorClientException(
						LorvolorClientException.SERVER_ACCESS_EXCEPTION,
						m.getLocalizedMessage(), m.getLocalizedMessage());
			}
		}

		catch (IllegalArgumentException e) {
			// Raised for example when URI expansion cannot resolve a placeholder. The original
			// exception is not chained or logged, so only the fixed text reaches the caller.
			throw new LorvolorClientException(
					LorvolorClientException.PARAM_INVALID,
					"Illegal Arguments Received",
					"Illegal Argument received");
		}

		// Reached only if getForObject returned without throwing. The value may be whatever the
		// converter produced, including null for an empty body.
		return transactionList;
	}

	/**
	 * This API retrieves detailed information for a single Lorvolor
	 * transaction. The endpoint is the transactiondata API.
	 * 
	 * @param transactionRefId
	 *            - Transaction ID for which detailed info is needed
	 * @return Transaction Object.
	 */
	@Override
	public Transaction getTransaction(String transactionRefId) {

		// Same flow as getTransactionHistoryByUser; only the path, the single URI variable and the
		// config entries differ.
		String host_url = hostContext.getHostUrl();

		// The path has one segment after /transactiondata, while the paged list paths have two or
		// more, so the server can tell the requests apart by segment count.
		String urlTemplate = host_url + "/transactiondata/{lorvolorTransactionRefId}";

		// URI Variables
		Map<String, String> uriVariables = new HashMap<String, String>();
		// The reference id is URI-encoded during template expansion, so a value with a slash stays
		// one path segment.
		uriVariables.put("lorvolorTransactionRefId", transactionRefId);

		Transaction transaction;

		try {
			// Timeout and retry values come from the single-transaction config entries, not from
			// the history ones.
			RestTemplateFactory
					.setRequestTimOut(LorvolorSDKConfigHandler.getInstance()
							.getTransactionTimeOut());
			RestTemplateFactory.setRetryCount(LorvolorSDKConfigHandler
					.getInstance().getTransactionRetryCount());
			// The body is mapped onto one Transaction rather than a list.
			transaction = restTemplate.getForObject(urlTemplate,
					Transaction.class, uriVariables);
		} catch (HttpServerErrorException exception) {
			Log.e(TAG,
					"HttpServerErrorException : The Status Code "
							+ exception.getStatusCode());
			Log.e(TAG, "HttpServerErrorException : The Status Text "
					+ exception.getStatusText());
			// Error translation is identical in every method: 5xx to the server exception; 4xx,
			// conversion, access and argument failures to client exceptions.
			throw new LorvolorServerException(exception.getStatusCode()
					.value(), exception.getStatusText(),
					exception.getLocalizedMessage());
		} catch (HttpClientErrorException exception) {
			Log.e(TAG, "HttpClientError Exception  : The Status Code "
					+ exception.getStatusCode());
			Log.e(TAG, "HttpClient Error Exception : The Localized message "
					+ exception.getLocalizedMessage());
			Log.e(TAG, "HttpClient Error Exception : The Message"
					+ exception.getMessage());
			Log.e(TAG, "HttpClient Error Exception :", exception);

			throw new LorvolorClientException(exception.getStatusCode()
					.value(), exception.getStatusText(),
					exception.getLocalizedMessage());

		} catch (HttpMessageConversionException m) {
			Log.e(TAG, "IO error", m);
			if (m.getRootCause() instanceof SocketTimeoutException) {
				throw new LorvolorClientException(
						LorvolorClientException.SOCKET_READ_TIME_OUT,
						m.getLocalizedMessage(), m.getLocalizedMessage());
			}
			throw new LorvolorClientException(LorvolorClientException.IO_ERROR,
					m.getLocalizedMessage(), m.getLocalizedMessage());
		} catch (ResourceAccessException m) {
			Log.e(TAG, "Cannot access server", m);
			if (m.getRootCause() instanceof SocketTimeoutException) {
				throw new LorvolorClientException(
						LorvolorClientException.SOCKET_READ_TIME_OUT,
						m.getLocalizedMessage(), m.getLocalizedMessage());
			} else if (m.getRootCause() instanceof CertificateException) {
				throw new LorvolorClientException(
						LorvolorClientException.SSL_CERTIFICATE_ERROR,
						m.getLocalizedMessage(), m.getLocalizedMessage());
			} else {
				throw new LorvolorClientException(
						LorvolorClientException.SERVER_ACCESS_EXCEPTION,
						m.getLocalizedMessage(), m.getLocalizedMessage());
			}
		}

		catch (IllegalArgumentException e) {
			throw new LorvolorClientException(
					LorvolorClientException.PARAM_INVALID,
					"Illegal Arguments Received",
					"Illegal Argument received");
		}

		// Returns the deserialized Transaction exactly as the converter produced it.
		return transaction;
	}

	/**
	 * This API retrieves information for the Lorvolor transactions made by user
	 * in the queried date range. The endpoint is the transactiondata API.
	 * 
	 * @param startIndex
	 *            - Start index of payment history list.
	 * @param records
	 *            - No of records needed.
	 * @param startDate
	 *            - Start date.
	 * @param endDate
	 *            - End date.
	 * @return TransactionList Object.
	 */
	@Override
	public TransactionList getTransactionHistoryByUser(int startIndex,
			int records, Date startDate, Date endDate) {

		// Date-range variant of getTransactionHistoryByUser; it shares that method's timeout and
		// retry config entries.
		String host_url = hostContext.getHostUrl();

		// Adds two trailing path segments, giving host_url +
		// "/transactiondata/{startIndex}/{noOfRecords}/{startDate}/{endDate}".
		String urlTemplate = host_url + "/transactiondata/{startIndex}/{noOfRecords}"
				+ "/{startDate}/{endDate}";

		// URI Variables
		Map<String, String> uriVariables = new HashMap<String, String>();
		uriVariables.put("startIndex", Integer.toString(startIndex));
		uriVariables.put("noOfRecords", Integer.toString(records));
		// Date.toString gives the JVM's default text form, which includes spaces and a time-zone
		// name, and template expansion URI-encodes it. A null date throws NullPointerException
		// here, before the try, so it is not turned into PARAM_INVALID.
		uriVariables.put("startDate", startDate.toString());
		uriVariables.put("endDate", endDate.toString());

		TransactionList transactionList;

		// The timeout and retry values are the same ones the unfiltered history call uses, so
		// tuning one affects both.
		try {
			RestTemplateFactory
					.setRequestTimOut(LorvolorSDKConfigHandler.getInstance()
							.getTransactionHistoryByUserTimeOut());
			RestTemplateFactory.setRetryCount(LorvolorSDKConfigHandler
					.getInstance().getTransactionHistoryByUserRetryCount());
			transactionList = restTemplate.getForObject(urlTemplate,
					TransactionList.class, uriVariables);
		} catch (HttpServerErrorException exception) {
			Log.e(TAG,
					"HttpServerErrorException : The Status Code "
							+ exception.getStatusCode());
			Log.e(TAG, "HttpServerErrorException : The Status Text "
					+ exception.getStatusText());
			throw new LorvolorServerException(exception.getStatusCode()
					.value(), exception.getStatusText(),
					exception.getLocalizedMessage());
		} catch (HttpClientErrorException exception) {
			Log.e(TAG, "HttpClientError Exception  : The Status Code "
					+ exception.getStatusCode());
			Log.e(TAG, "HttpClient Error Exception : The Localized message "
					+ exception.getLocalizedMessage());
			Log.e(TAG, "HttpClient Error Exception : The Message"
					+ exception.getMessage());
			Log.e(TAG, "HttpClient Error Exception :", exception);

			throw new LorvolorClientException(exception.getStatusCode()
					.value(), exception.getStatusText(),
					exception.getLocalizedMessage());

		} catch (HttpMessageConversionException m) {
			Log.e(TAG, "IO error", m);
			if (m.getRootCause() instanceof SocketTimeoutException) {
				throw new LorvolorClientException(
						LorvolorClientException.SOCKET_READ_TIME_OUT,
						m.getLocalizedMessage(), m.getLocalizedMessage());
			}
			throw new LorvolorClientException(LorvolorClientException.IO_ERROR,
					m.getLocalizedMessage(), m.getLocalizedMessage());
		} catch (ResourceAccessException m) {
			Log.e(TAG, "Cannot access server", m);
			if (m.getRootCause() instanceof SocketTimeoutException) {
				throw new LorvolorClientException(
						LorvolorClientException.SOCKET_READ_TIME_OUT,
						m.getLocalizedMessage(), m.getLocalizedMessage());
			} else if (m.getRootCause() instanceof CertificateException) {
				throw new LorvolorClientException(
						LorvolorClientException.SSL_CERTIFICATE_ERROR,
						m.getLocalizedMessage(), m.getLocalizedMessage());
			} else {
				throw new LorvolorClientException(
						LorvolorClientException.SERVER_ACCESS_EXCEPTION,
						m.getLocalizedMessage(), m.getLocalizedMessage());
			}
		}

		catch (IllegalArgumentException e) {
			throw new LorvolorClientException(
					LorvolorClientException.PARAM_INVALID,
					"Illegal Arguments Received",
					"Illegal Argument received");
		}

		// Returns the filtered page as deserialized; the range filtering is left entirely to the
		// server.
		return transactionList;
	}

	/**
	 * This API retrieves information for the Lorvolor transactions made by user
	 * with a specific merchant. The endpoint is the transactiondata API.
	 * 
	 * @param merchantUri
	 *            - Merchant URI.
	 * @param startIndex
	 *            - Start index of payment history list.
	 * @param records
	 *            - No of records needed.
	 * @return TransactionList Object.
	 */
	@Override
	public TransactionList getTransactionHistoryByMerchantAndUser(
			String merchantUri, int startIndex, int records) {

		// Merchant-scoped paging; the merchant URI becomes the first path segment after
		// /transactiondata.
		String host_url = hostContext.getHostUrl();

		// Three segments follow /transactiondata, for example host_url +
		// "/transactiondata/{merchant}/0/25" for startIndex 0 and records 25.
		String urlTemplate = host_url
				+ "/transactiondata/{acceptancePartnerPartnerUri}/{startIndex}/{noOfRecords}";

		// URI Variables
		Map<String, String> uriVariables = new HashMap<String, String>();
		// The merchant URI is inserted as a single encoded path segment, so characters such as ':'
		// or '/' inside it are escaped, not read as path structure.
		uriVariables.put("acceptancePartnerPartnerUri", merchantUri);
		uriVariables.put("startIndex", Integer.toString(startIndex));
		uriVariables.put("noOfRecords", Integer.toString(records));

		TransactionList transactionList;

		try {
			// Uses the merchant-and-user timeout and retry entries, which the date-range merchant
			// variant below shares.
			RestTemplateFactory
					.setRequestTimOut(LorvolorSDKConfigHandler.getInstance()
							.getTransactionHistoryByMerchantAndUserTimeOut());
			RestTemplateFactory.setRetryCount(LorvolorSDKConfigHandler
					.getInstance().getTransactionHistoryByMerchantAndUserRetryCount());
			transactionList = restTemplate.getForObject(urlTemplate,
					TransactionList.class, uriVariables);
		} catch (HttpServerErrorException exception) {
			Log.e(TAG,
					"HttpServerErrorException : The Status Code "
							+ exception.getStatusCode());
			Log.e(TAG, "HttpServerErrorException : The Status Text "
					+ exception.getStatusText());
			throw new LorvolorServerException(exception.getStatusCode()
					.value(), exception.getStatusText(),
					exception.getLocalizedMessage());
		} catch (HttpClientErrorException exception) {
			Log.e(TAG, "HttpClientError Exception  : The Status Code "
					+ exception.getStatusCode());
			Log.e(TAG, "HttpClient Error Exception : The Localized message "
					+ exception.getLocalizedMessage());
			Log.e(TAG, "HttpClient Error Exception : The Message"
					+ exception.getMessage());
			Log.e(TAG, "HttpClient Error Exception :", exception);

			throw new LorvolorClientException(exception.getStatusCode()
					.value(), exception.getStatusText(),
					exception.getLocalizedMessage());

		} catch (HttpMessageConversionException m) {
			Log.e(TAG, "IO error", m);
			if (m.getRootCause() instanceof SocketTimeoutException) {
				throw new LorvolorClientException(
						LorvolorClientException.SOCKET_READ_TIME_OUT,
						m.getLocalizedMessage(), m.getLocalizedMessage());
			}
			throw new LorvolorClientException(LorvolorClientException.IO_ERROR,
					m.getLocalizedMessage(), m.getLocalizedMessage());
		} catch (ResourceAccessException m) {
			Log.e(TAG, "Cannot access server", m);
			if (m.getRootCause() instanceof SocketTimeoutException) {
				throw new LorvolorClientException(
						LorvolorClientException.SOCKET_READ_TIME_OUT,
						m.getLocalizedMessage(), m.getLocalizedMessage());
			} else if (m.getRootCause() instanceof CertificateException) {
				throw new LorvolorClientException(
						LorvolorClientException.SSL_CERTIFICATE_ERROR,
						m.getLocalizedMessage(), m.getLocalizedMessage());
			} else {
				throw new LorvolorClientException(
						LorvolorClientException.SERVER_ACCESS_EXCEPTION,
						m.getLocalizedMessage(), m.getLocalizedMessage());
			}
		}

		catch (IllegalArgumentException e) {
			throw new LorvolorClientException(
					LorvolorClientException.PARAM_INVALID,
					"Illegal Arguments Received",
					"Illegal Argument received");
		}

		// Returns the merchant-filtered page with no further checks.
		return transactionList;
	}

	/**
	 * This API retrieves information for the Lorvolor transactions made by user
	 * with a specific merchant in queried date range. The endpoint is the
	 * transactiondata API.
	 * 
	 * @param merchantUri
	 *            - Merchant URI.
	 * @param startIndex
	 *            - Start index of payment history list.
	 * @param records
	 *            - No of records needed.
	 * @param startDate
	 *            - Start date.
	 * @param endDate
	 *            - End date.
	 * @return TransactionList Object.
	 */
	@Override
	public TransactionList getTransactionHistoryByMerchantAndUser(
			String merchantUri, int startIndex, int records, Date startDate,
			Date endDate) {

		// Combines the merchant filter with the date range; argument handling matches the two
		// methods above.
		String host_url = hostContext.getHostUrl();

		// Five segments follow /transactiondata: merchant, start index, record count, start date,
		// end date.
		String urlTemplate = host_url + "/transactiondata/{acceptancePartnerPartnerUri}"
				+ "/{startIndex}/{noOfRecords}/{startDate}/{endDate}";

		// URI Variables
		Map<String, String> uriVariables = new HashMap<String, String>();
		uriVariables.put("acceptancePartnerPartnerUri", merchantUri);
		uriVariables.put("startIndex", Integer.toString(startIndex));
		uriVariables.put("noOfRecords", Integer.toString(records));
		// As in the user date-range method, a null date fails here with NullPointerException,
		// outside the translated error handling.
		uriVariables.put("startDate", startDate.toString());
		uriVariables.put("endDate", endDate.toString());

		TransactionList transactionList;

		try {
			// The config entries are shared with the undated merchant query.
			RestTemplateFactory
					.setRequestTimOut(LorvolorSDKConfigHandler.getInstance()
							.getTransactionHistoryByMerchantAndUserTimeOut());
			RestTemplateFactory.setRetryCount(LorvolorSDKConfigHandler
					.getInstance().getTransactionHistoryByMerchantAndUserRetryCount());
			transactionList = restTemplate.getForObject(urlTemplate,
					TransactionList.class, uriVariables);
		} catch (HttpServerErrorException exception) {
			Log.e(TAG,
					"HttpServerErrorException : The Status Code "
							+ exception.getStatusCode());
			Log.e(TAG, "HttpServerErrorException : The Status Text "
					+ exception.getStatusText());
			throw new LorvolorServerException(exception.getStatusCode()
					.value(), exception.getStatusText(),
					exception.getLocalizedMessage());
		} catch (HttpClientErrorException exception) {
			Log.e(TAG, "HttpClientError Exception  : The Status Code "
					+ exception.getStatusCode());
			Log.e(TAG, "HttpClient Error Exception : The Localized message "
					+ exception.getLocalizedMessage());
			Log.e(TAG, "HttpClient Error Exception : The Message"
					+ exception.getMessage());
			Log.e(TAG, "HttpClient Error Exception :", exception);

			throw new LorvolorClientException(exception.getStatusCode()
					.value(), exception.getStatusText(),
					exception.getLocalizedMessage());

		} catch (HttpMessageConversionException m) {
			Log.e(TAG, "IO error", m);
			if (m.getRootCause() instanceof SocketTimeoutException) {
				throw new LorvolorClientException(
						LorvolorClientException.SOCKET_READ_TIME_OUT,
						m.getLocalizedMessage(), m.getLocalizedMessage());
			}
			throw new LorvolorClientException(LorvolorClientException.IO_ERROR,
					m.getLocalizedMessage(), m.getLocalizedMessage());
		} catch (ResourceAccessException m) {
			Log.e(TAG, "Cannot access server", m);
			if (m.getRootCause() instanceof SocketTimeoutException) {
				throw new LorvolorClientException(
						LorvolorClientException.SOCKET_READ_TIME_OUT,
						m.getLocalizedMessage(), m.getLocalizedMessage());
			} else if (m.getRootCause() instanceof CertificateException) {
				throw new LorvolorClientException(
						LorvolorClientException.SSL_CERTIFICATE_ERROR,
						m.getLocalizedMessage(), m.getLocalizedMessage());
			} else {
				throw new LorvolorClientException(
						LorvolorClientException.SERVER_ACCESS_EXCEPTION,
						m.getLocalizedMessage(), m.getLocalizedMessage());
			}
		}

		catch (IllegalArgumentException e) {
			throw new LorvolorClientException(
					LorvolorClientException.PARAM_INVALID,
					"Illegal Arguments Received",
					"Illegal Argument received");
		}

		// Returns the deserialized page as the converter produced it.
		return transactionList;
	}

}
