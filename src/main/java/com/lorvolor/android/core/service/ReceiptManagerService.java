/*
 * Fetches receipts from a remote host with one HTTP GET per call, in four kinds of lookup: the
 * user's receipts, the user's receipts at one acceptance partner, a single receipt by transaction
 * reference, and refundable receipts for a store location. Each listing has an undated overload
 * and one narrowed by a start and end date. Each lookup also has a split-tender form that returns
 * the splittender ReceiptList or Receipt type from its own path. Every method takes the host URL
 * from the HostContext captured when the object is built and fills the path placeholders from its
 * arguments, with dates passing through formatDate. It then picks one of four timeout and retry
 * pairs from LorvolorSDKConfigHandler by lookup kind, and those values are handed to
 * RestTemplateFactory just before the request.
 */
package com.lorvolor.android.core.service;

import android.util.Log;

import com.lorvolor.android.config.HostContext;
import com.lorvolor.android.config.LorvolorApplicationConfig;
import com.lorvolor.android.config.LorvolorSDKConfigHandler;
import com.lorvolor.android.core.domain.Receipt;
import com.lorvolor.android.core.domain.ReceiptList;
import com.lorvolor.android.core.exception.LorvolorClientException;
import com.lorvolor.android.core.exception.LorvolorServerException;
import com.lorvolor.android.core.util.EncodeStrategy;
import com.lorvolor.android.core.util.RestTemplateFactory;

import java.net.SocketTimeoutException;
import java.security.cert.CertificateException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.springframework.http.converter.HttpMessageConversionException;
import org.springframework.web.client.HttpClientErrorException;
import org.springframework.web.client.HttpServerErrorException;
import org.springframework.web.client.ResourceAccessException;
import org.springframework.web.client.RestTemplate;

/**
 * Client for the receipt endpoints. Every method follows the same order: build a URL template with
 * named placeholders, fill a map of string values, set the timeout and retry for that kind of
 * request, and issue one HTTP GET. Spring errors are then rethrown as LorvolorServerException for
 * 5xx responses and as LorvolorClientException for everything else it catches. Any other exception
 * passes up unchanged.
 */
public class ReceiptManagerService implements IReceiptManagerService {
	/**
	 * Pattern for every date placed in a path: two digits each for day, month, year, 24-hour hour
	 * and minute, joined by hyphens. It contains no slash, so a formatted date always fills
	 * exactly one path segment. For example, hour 14 and minute 7 end the text with 14-07.
	 */
	private String dateFormat = "dd-MM-yy-HH-mm";
	/**
	 * Log tag used by every Log.e call in this class; it is the class's simple name,
	 * ReceiptManagerService.
	 */
	private String TAG = ReceiptManagerService.class.getSimpleName();
    /**
     * One template, taken from RestTemplateFactory when the object is built and reused by every
     * method. The per-request timeout and retry are not set on this field; each method sets them
     * through static RestTemplateFactory calls just before its GET.
     */
    private RestTemplate restTemplate = RestTemplateFactory.getRestTemplate();
    
    /**
     * Read once at construction. If it is null, every method fails with a NullPointerException on
     * the line that builds its URL, which runs before the try block, so that failure is not mapped
     * to a Lorvolor exception. getHostUrl() is still called on every request, so the prefix is
     * whatever this context returns at call time.
     */
    private HostContext hostContext = LorvolorApplicationConfig
            .getLorvolorApplicationConfig().getHostContext();

    /**
     * Turns a Date into path text using the dateFormat pattern, in the JVM's default time zone and
     * locale. A new SimpleDateFormat is created on each call because that class keeps mutable
     * state and is not safe to share between threads. Every caller runs this before its try block.
     */
    private String formatDate(Date date) {
        SimpleDateFormat formatter = new SimpleDateFormat(dateFormat);
        return formatter.format(date);
    }

    /**
     * Pages through the user's receipts. startIndex and records go into the path as decimal text,
     * so startIndex 20 and records 10 produce the path .../transactionreceipt/user/20/10. No range
     * check is made here, so a negative value such as -1 is sent as "-1".
     */
    @Override
	public ReceiptList getReceiptsByUser(int startIndex, int records) {
		// The braces mark placeholders that getForObject fills from vars by name. Each key put
		// below must match one placeholder exactly.
		String url = hostContext.getHostUrl() + "/transactionreceipt/user/{startIndex}/{noOfRecords}";
		 
        // A fresh map on each call. Keys are placeholder names and the values are already strings,
        // so the template expansion does no further conversion.
        Map<String, String> vars = new HashMap<String, String>();
        vars.put("startIndex", Integer.toString(startIndex));
        vars.put("noOfRecords", Integer.toString(records));
 				
		// The timeout and retry calls sit inside the try as well as the GET. If either one throws
		// an IllegalArgumentException, it is also mapped to PARAM_INVALID below.
		try {
        	//Find the relevant Timeout and Retry values
        	RestTemplateFactory.setRequestTimOut(LorvolorSDKConfigHandler.getInstance().getReceiptByUserTimeOut());
        	//Set Retry values - for when the getForObject is called post the httprequest 
        	RestTemplateFactory.setRetryCount(LorvolorSDKConfigHandler.getInstance().getReceiptByUserRetryCount());
        	
        	//HTTP GET
        	return restTemplate.getForObject(url, ReceiptList.class, vars);
			
		} catch (HttpServerErrorException httpe){
	        
        	// A 5xx reply from the server. Its numeric status, for example 503, becomes the code
        	// of the LorvolorServerException, so callers can branch on it.
        	Log.e(TAG, "HttpServerErrorException : The Status Code " + httpe.getStatusCode());
			Log.e(TAG, "HttpServerErrorException : The Status Text " + httpe.getStatusText());
			// The stack trace is logged here because the new exception is built from the status
			// code and text only. httpe is not passed to it, so it cannot be its cause.
			Log.e(TAG, httpe.getMessage(), httpe);
			//Throw as a Lorvolor Runtime Exception up to the business layer
			throw new LorvolorServerException(httpe.getStatusCode().value(), httpe.getStatusText(), httpe.getLocalizedMessage());
			
		} catch (HttpClientErrorException httpce){
			
			// A 4xx reply. Its numeric status, for example 404, becomes the code of the
			// LorvolorClientException, with the status text as the message.
			Log.e(TAG, "HttpClientError Exception  : The Status Code " + httpce.getStatusCode());
			// The localized message and the plain message are logged separately, and the last two
			// log calls each attach the full stack trace.
			Log.e(TAG, "HttpClient Error Exception : The Localized message " + httpce.getLocalizedMessage());
			Log.e(TAG, "HttpClient Error Exception : The Message" + httpce.getMessage());
			Log.e(TAG, "HttpClient Error Exception :", httpce);
			Log.e(TAG, httpce.getMessage(), httpce);
			//Throw as a Lorvolor Runtime Exception up to the business layer
			throw new LorvolorClientException(httpce.getStatusCode().value(), httpce.getStatusText(), httpce.getLocalizedMessage());
		
		} catch (HttpMessageConversionException e) {

			// This exception is raised when the response cannot be converted into ReceiptList.
			// getRootCause returns the innermost nested cause. If that cause is a
			// SocketTimeoutException, the read stalled and the code is SOCKET_READ_TIME_OUT;
			// anything else gives IO_ERROR. If there is no nested cause, getRootCause returns
			// null, the instanceof test is false, and IO_ERROR is used.
			Log.e(TAG, "IO error", e);
			if(e.getRootCause() instanceof SocketTimeoutException){
				throw new LorvolorClientException(LorvolorClientException.SOCKET_READ_TIME_OUT, e.getLocalizedMessage(), e.getLocalizedMessage());
			} else {
				throw new LorvolorClientException(LorvolorClientException.IO_ERROR, e.getLocalizedMessage(), e.getLocalizedMessage());
			}

		} catch (ResourceAccessException e) {

			// ResourceAccessException covers I/O failures while the request is made. The root
			// cause selects the code. A SocketTimeoutException gives SOCKET_READ_TIME_OUT and a
			// CertificateException gives SSL_CERTIFICATE_ERROR. Any other cause, or no cause at
			// all, gives SERVER_ACCESS_EXCEPTION. The timeout test runs first.
			Log.e(TAG, "Cannot access server", e);
			if(e.getRootCause() instanceof SocketTimeoutException){
				throw new LorvolorClientException(LorvolorClientException.SOCKET_READ_TIME_OUT, e.getLocalizedMessage(), e.getLocalizedMessage());
			} else if(e.getRootCause() instanceof CertificateException){
				throw new LorvolorClientException(LorvolorClientException.SSL_CERTIFICATE_ERROR, e.getLocalizedMessage(), e.getLocalizedMessage());
			} else {
				throw new LorvolorClientException(LorvolorClientException.SERVER_ACCESS_EXCEPTION, e.getLocalizedMessage(), e.getLocalizedMessage());
			}
	    } catch (IllegalArgumentException iae) {
            // Spring raises IllegalArgumentException when, for example, the template names a
            // placeholder that the map has no value for. The original message goes to the log
            // only, and the thrown exception carries fixed text instead.
            Log.e(TAG, iae.getMessage(), iae);
            throw new LorvolorClientException(LorvolorClientException.PARAM_INVALID, "Illegal Arguments Received", "Illegal Argument received");
        }
		
	}

	/**
	 * Same listing as the two-argument overload, narrowed by startDate and endDate, each sent as
	 * one path segment in the dateFormat pattern. This method does not check that startDate
	 * precedes endDate; both are sent as given.
	 */
	@Override
	public ReceiptList getReceiptsByUser(int startIndex, int records, Date startDate, Date endDate) {
		
				
		// Six placeholders in path order: startIndex, noOfRecords, then the two dates.
		String url = hostContext.getHostUrl() + "/transactionreceipt/user/{startIndex}/{noOfRecords}/{startDate}/{endDate}";
		
		Map<String, String> vars = new HashMap<String, String>();
		vars.put("startIndex", Integer.toString(startIndex));
		vars.put("noOfRecords", Integer.toString(records));
		// Both dates are formatted before the try block. Any exception thrown here, such as the
		// one a null date causes, reaches the caller as it is and is not turned into a
		// LorvolorClientException.
		vars.put("startDate", formatDate(startDate));
		vars.put("endDate", formatDate(endDate));
				
		// Uses the same user timeout and retry pair as the undated overload, so one setting
		// governs both.
		try {
		
		//Find the relevant Timeout and Retry values
 		RestTemplateFactory.setRequestTimOut(LorvolorSDKConfigHandler.getInstance().getReceiptByUserTimeOut());
 		//set Retry values
    	RestTemplateFactory.setRetryCount(LorvolorSDKConfigHandler.getInstance().getReceiptByUserRetryCount());
     	
		return restTemplate.getForObject(url, ReceiptList.class, vars);
		
		} catch (HttpServerErrorException httpe){
		        
	        	// A 5xx reply is mapped here exactly as in the undated overload. The date segments
	        	// have no effect on this mapping.
	        	Log.e(TAG, "HttpServerErrorException : The Status Code " + httpe.getStatusCode());
				Log.e(TAG, "HttpServerErrorException : The Status Text " + httpe.getStatusText());
				Log.e(TAG, httpe.getMessage(), httpe);
				//Throw as a Lorvolor Runtime Exception up to the business layer
				throw new LorvolorServerException(httpe.getStatusCode().value(), httpe.getStatusText(), httpe.getLocalizedMessage());
				
			} catch (HttpClientErrorException httpce){
				
				Log.e(TAG, "HttpClientError Exception  : The Status Code " + httpce.getStatusCode());
				Log.e(TAG, "HttpClient Error Exception : The Localized message " + httpce.getLocalizedMessage());
				Log.e(TAG, "HttpClient Error Exception : The Message" + httpce.getMessage());
				Log.e(TAG, "HttpClient Error Exception :", httpce);
				Log.e(TAG, httpce.getMessage(), httpce);
				//Throw as a Lorvolor Runtime Exception up to the business layer
				throw new LorvolorClientException(httpce.getStatusCode().value(), httpce.getStatusText(), httpce.getLocalizedMessage());
			
			} catch (HttpMessageConversionException e) {

				Log.e(TAG, "IO error", e);
				if(e.getRootCause() instanceof SocketTimeoutException){
					throw new LorvolorClientException(LorvolorClientException.SOCKET_READ_TIME_OUT, e.getLocalizedMessage(), e.getLocalizedMessage());
				} else {
					throw new LorvolorClientException(LorvolorClientException.IO_ERROR, e.getLocalizedMessage(), e.getLocalizedMessage());
				}

			} catch (ResourceAccessException e) {

				Log.e(TAG, "Cannot access server", e);
				if(e.getRootCause() instanceof SocketTimeoutException){
					throw new LorvolorClientException(LorvolorClientException.SOCKET_READ_TIME_OUT, e.getLocalizedMessage(), e.getLocalizedMessage());
				} else if(e.getRootCause() instanceof CertificateException){
					throw new LorvolorClientException(LorvolorClientException.SSL_CERTIFICATE_ERROR, e.getLocalizedMessage(), e.getLocalizedMessage());
				} else {
					throw new LorvolorClientException(LorvolorClientException.SERVER_ACCESS_EXCEPTION, e.getLocalizedMessage(), e.getLocalizedMessage());
				}
			} catch (IllegalArgumentException iae) {
				Log.e(TAG, iae.getMessage(), iae);
				throw new LorvolorClientException(LorvolorClientException.PARAM_INVALID, "Illegal Arguments Received", "Illegal Argument received");
			}
		
	}

	/**
	 * Lists the user's receipts at one acceptance partner. Both partner URIs pass through
	 * EncodeStrategy.encodeUri before the try block, so any exception from the encoder reaches the
	 * caller unmapped.
	 */
	@Override
	public ReceiptList getReceiptsByMerchant(String acceptancePartnerPartnerUri, String acceptancePartnerUri, int startIndex, int records) {

		// Four placeholders, partner URIs first and then paging. For example, encoded partner
		// values A and B with startIndex 0 and records 25 give .../acceptancepartner/A/B/0/25.
		String url = hostContext.getHostUrl() + "/transactionreceipt/user/acceptancepartner/{acceptancePartnerPartnerUri}/{acceptancePartnerUri}/{startIndex}/{noOfRecords}";

		Map<String, String> vars = new HashMap<String, String>();
		vars.put("acceptancePartnerPartnerUri", EncodeStrategy.encodeUri(acceptancePartnerPartnerUri));
		vars.put("acceptancePartnerUri", EncodeStrategy.encodeUri(acceptancePartnerUri));
		vars.put("startIndex", Integer.toString(startIndex));
		vars.put("noOfRecords", Integer.toString(records));
		
		// Merchant lookups use their own timeout and retry pair, not the user one.
		try {
			//Find the relevant Timeout and Retry values
		 	RestTemplateFactory.setRequestTimOut(LorvolorSDKConfigHandler.getInstance().getReceiptByMerchantTimeOut());
		 	//Set Retry values
	    	RestTemplateFactory.setRetryCount(LorvolorSDKConfigHandler.getInstance().getReceiptByMerchantRetryCount());
		 	
			return restTemplate.getForObject(url, ReceiptList.class, vars);
		
		} catch (HttpServerErrorException httpe){
	        
        	Log.e(TAG, "HttpServerErrorException : The Status Code " + httpe.getStatusCode());
			Log.e(TAG, "HttpServerErrorException : The Status Text " + httpe.getStatusText());
			Log.e(TAG, httpe.getMessage(), httpe);
			//Throw as a Lorvolor Runtime Exception up to the business layer
			throw new LorvolorServerException(httpe.getStatusCode().value(), httpe.getStatusText(), httpe.getLocalizedMessage());
			
		} catch (HttpClientErrorException httpce){
			
			Log.e(TAG, "HttpClientError Exception  : The Status Code " + httpce.getStatusCode());
			Log.e(TAG, "HttpClient Error Exception : The Localized message " + httpce.getLocalizedMessage());
			Log.e(TAG, "HttpClient Error Exception : The Message" + httpce.getMessage());
			Log.e(TAG, "HttpClient Error Exception :", httpce);
			Log.e(TAG, httpce.getMessage(), httpce);
			//Throw as a Lorvolor Runtime Exception up to the business layer
			throw new LorvolorClientException(httpce.getStatusCode().value(), httpce.getStatusText(), httpce.getLocalizedMessage());
		
		} catch (HttpMessageConversionException e) {

			Log.e(TAG, "IO error", e);
			// A null root cause gives IO_ERROR here too, because the instanceof test fails on
			// null.
			if(e.getRootCause() instanceof SocketTimeoutException){
				throw new LorvolorClientException(LorvolorClientException.SOCKET_READ_TIME_OUT, e.getLocalizedMessage(), e.getLocalizedMessage());
			} else {
				throw new LorvolorClientException(LorvolorClientException.IO_ERROR, e.getLocalizedMessage(), e.getLocalizedMessage());
			}

		} catch (ResourceAccessException e) {

			Log.e(TAG, "Cannot access server", e);
			if(e.getRootCause() instanceof SocketTimeoutException){
				throw new LorvolorClientException(LorvolorClientException.SOCKET_READ_TIME_OUT, e.getLocalizedMessage(), e.getLocalizedMessage());
			} else if(e.getRootCause() instanceof CertificateException){
				throw new LorvolorClientException(LorvolorClientException.SSL_CERTIFICATE_ERROR, e.getLocalizedMessage(), e.getLocalizedMessage());
			} else {
				throw new LorvolorClientException(LorvolorClientException.SERVER_ACCESS_EXCEPTION, e.getLocalizedMessage(), e.getLocalizedMessage());
			}

        } catch (IllegalArgumentException iae) {
            Log.e(TAG, iae.getMessage(), iae);
            throw new LorvolorClientException(LorvolorClientException.PARAM_INVALID, "Illegal Arguments Received", "Illegal Argument received");
        }
	}

	/**
	 * Dated merchant listing. The URIs are encoded and both dates formatted before the try block,
	 * so a failure in any of those steps is not covered by the mapping below.
	 */
	@Override
	public ReceiptList getReceiptsByMerchant(String acceptancePartnerPartnerUri, String acceptancePartnerUri, int startIndex, int records, Date startDate, Date endDate) {
		
		// Eight placeholders: the two partner URIs, the paging pair, then startDate and endDate,
		// in that order.
		String url = hostContext.getHostUrl() + "/transactionreceipt/user/acceptancepartner/{acceptancePartnerPartnerUri}/{acceptancePartnerUri}/{startIndex}/{noOfRecords}/{startDate}/{endDate}";

		Map<String, String> vars = new HashMap<String, String>();
		vars.put("acceptancePartnerPartnerUri", EncodeStrategy.encodeUri(acceptancePartnerPartnerUri));
		vars.put("acceptancePartnerUri", EncodeStrategy.encodeUri(acceptancePartnerUri));
		vars.put("startIndex", Integer.toString(startIndex));
		vars.put("noOfRecords", Integer.toString(records));
		vars.put("startDate", formatDate(startDate));
		vars.put("endDate", formatDate(endDate));

		try{
			//Find the relevant Timeout and Retry values
		 	RestTemplateFactory.setRequestTimOut(LorvolorSDKConfigHandler.getInstance().getReceiptByMerchantTimeOut());
		 	//Set Retry values
	    	RestTemplateFactory.setRetryCount(LorvolorSDKConfigHandler.getInstance().getReceiptByMerchantRetryCount());
		 	
			// The response body is read into ReceiptList. A body that cannot be converted ends in
			// the HttpMessageConversionException branch below.
			return restTemplate.getForObject(url, ReceiptList.class, vars);
		
		} catch (HttpServerErrorException httpe){
	        
        	Log.e(TAG, "HttpServerErrorException : The Status Code " + httpe.getStatusCode());
			Log.e(TAG, "HttpServerErrorException : The Status Text " + httpe.getStatusText());
			Log.e(TAG, httpe.getMessage(), httpe);
			//Throw as a Lorvolor Runtime Exception up to the business layer
			throw new LorvolorServerException(httpe.getStatusCode().value(), httpe.getStatusText(), httpe.getLocalizedMessage());
			
		} catch (HttpClientErrorException httpce){
			
			Log.e(TAG, "HttpClientError Exception  : The Status Code " + httpce.getStatusCode());
			Log.e(TAG, "HttpClient Error Exception : The Localized message " + httpce.getLocalizedMessage());
			Log.e(TAG, "HttpClient Error Exception : The Message" + httpce.getMessage());
			Log.e(TAG, "HttpClient Error Exception :", httpce);
			Log.e(TAG, httpce.getMessage(), httpce);
			//Throw as a Lorvolor Runtime Exception up to the business layer
			throw new LorvolorClientException(httpce.getStatusCode().value(), httpce.getStatusText(), httpce.getLocalizedMessage());
		
		} catch (HttpMessageConversionException e) {

			Log.e(TAG, "IO error", e);
			if(e.getRootCause() instanceof SocketTimeoutException){
				throw new LorvolorClientException(LorvolorClientException.SOCKET_READ_TIME_OUT, e.getLocalizedMessage(), e.getLocalizedMessage());
			} else {
				throw new LorvolorClientException(LorvolorClientException.IO_ERROR, e.getLocalizedMessage(), e.getLocalizedMessage());
			}

		} catch (ResourceAccessException e) {

			Log.e(TAG, "Cannot access server", e);
			if(e.getRootCause() instanceof SocketTimeoutException){
				throw new LorvolorClientException(LorvolorClientException.SOCKET_READ_TIME_OUT, e.getLocalizedMessage(), e.getLocalizedMessage());
			} else if(e.getRootCause() instanceof CertificateException){
				throw new LorvolorClientException(LorvolorClientException.SSL_CERTIFICATE_ERROR, e.getLocalizedMessage(), e.getLocalizedMessage());
			} else {
				throw new LorvolorClientException(LorvolorClientException.SERVER_ACCESS_EXCEPTION, e.getLocalizedMessage(), e.getLocalizedMessage());
			}
			
		} catch (IllegalArgumentException iae) {
            Log.e(TAG, iae.getMessage(), iae);
            throw new LorvolorClientException(LorvolorClientException.PARAM_INVALID, "Illegal Arguments Received", "Illegal Argument received");
        }

	}

	/**
	 * Fetches one receipt by its transaction reference. Unlike the partner URIs in the merchant
	 * methods, the reference goes into the map as given, with no EncodeStrategy call.
	 */
	@Override
	public Receipt getReceipt(String lorvolorTransactionRefId) {
		
		// A single placeholder; the response is read into Receipt, not ReceiptList.
		String url = hostContext.getHostUrl() + "/transactionreceipt/{lorvolorTransactionRefId}";
		 
        Map<String, String> vars = new HashMap<String, String>();
        vars.put("lorvolorTransactionRefId", lorvolorTransactionRefId);
 		
		// The single-receipt lookup has its own timeout and retry pair, separate from the listing
		// pairs.
		try{
			//Find the relevant Timeout and Retry values
		 	RestTemplateFactory.setRequestTimOut(LorvolorSDKConfigHandler.getInstance().getReceiptTimeOut());
		 	//Set Retry values
	    	RestTemplateFactory.setRetryCount(LorvolorSDKConfigHandler.getInstance().getReceiptRetryCount());
		 	
			// A 4xx reply for this reference, such as 404, reaches the caller as a
			// LorvolorClientException with code 404 rather than as a returned value.
			return restTemplate.getForObject(url, Receipt.class, vars);
		
		} catch (HttpServerErrorException httpe){
	        
        	Log.e(TAG, "HttpServerErrorException : The Status Code " + httpe.getStatusCode());
			Log.e(TAG, "HttpServerErrorException : The Status Text " + httpe.getStatusText());
			Log.e(TAG, httpe.getMessage(), httpe);
			//Throw as a Lorvolor Runtime Exception up to the business layer
			throw new LorvolorServerException(httpe.getStatusCode().value(), httpe.getStatusText(), httpe.getLocalizedMessage());
			
		} catch (HttpClientErrorException httpce){
			
			Log.e(TAG, "HttpClientError Exception  : The Status Code " + httpce.getStatusCode());
			Log.e(TAG, "HttpClient Error Exception : The Localized message " + httpce.getLocalizedMessage());
			Log.e(TAG, "HttpClient Error Exception : The Message" + httpce.getMessage());
			Log.e(TAG, "HttpClient Error Exception :", httpce);
			Log.e(TAG, httpce.getMessage(), httpce);
			//Throw as a Lorvolor Runtime Exception up to the business layer
			throw new LorvolorClientException(httpce.getStatusCode().value(), httpce.getStatusText(), httpce.getLocalizedMessage());
		
		} catch (HttpMessageConversionException e) {

			Log.e(TAG, "IO error", e);
			if(e.getRootCause() instanceof SocketTimeoutException){
				throw new LorvolorClientException(LorvolorClientException.SOCKET_READ_TIME_OUT, e.getLocalizedMessage(), e.getLocalizedMessage());
			} else {
				throw new LorvolorClientException(LorvolorClientException.IO_ERROR, e.getLocalizedMessage(), e.getLocalizedMessage());
			}

		} catch (ResourceAccessException e) {

			Log.e(TAG, "Cannot access server", e);
			if(e.getRootCause() instanceof SocketTimeoutException){
				throw new LorvolorClientException(LorvolorClientException.SOCKET_READ_TIME_OUT, e.getLocalizedMessage(), e.getLocalizedMessage());
			} else if(e.getRootCause() instanceof CertificateException){
				throw new LorvolorClientException(LorvolorClientException.SSL_CERTIFICATE_ERROR, e.getLocalizedMessage(), e.getLocalizedMessage());
			} else {
				throw new LorvolorClientException(LorvolorClientException.SERVER_ACCESS_EXCEPTION, e.getLocalizedMessage(), e.getLocalizedMessage());
			}
			
		} catch (IllegalArgumentException iae) {
            Log.e(TAG, iae.getMessage(), iae);
            throw new LorvolorClientException(LorvolorClientException.PARAM_INVALID, "Illegal Arguments Received", "Illegal Argument received");
        }
		
	}

	/**
	 * Refundable receipts for one store location within a date range. All three URIs are encoded
	 * with EncodeStrategy.encodeUri and both dates are formatted before the try block.
	 */
	@Override
	public ReceiptList getRefundableReceipts(String acceptancePartnerPartnerUri, String acceptancePartnerUri,
			String storeLocationUri, int startIndex, int noOfRecords, Date startDate, Date endDate) {
		
		// The path root is /refundabletransactionreceipt, not /transactionreceipt. Seven
		// placeholders in order: three URIs, startIndex, noOfRecords, startDate, endDate.
		String url = hostContext.getHostUrl() + "/refundabletransactionreceipt/{acceptancePartnerPartnerUri}/{acceptancePartnerUri}/{storeLocationUri}/{startIndex}/{noOfRecords}/{startDate}/{endDate}";

		Map<String, String> vars = new HashMap<String, String>();
		vars.put("acceptancePartnerPartnerUri", EncodeStrategy.encodeUri(acceptancePartnerPartnerUri));
		vars.put("acceptancePartnerUri", EncodeStrategy.encodeUri(acceptancePartnerUri));
		vars.put("storeLocationUri", EncodeStrategy.encodeUri(storeLocationUri));
		vars.put("startIndex", Integer.toString(startIndex));
		vars.put("noOfRecords", Integer.toString(noOfRecords));
		vars.put("startDate", formatDate(startDate));
		vars.put("endDate", formatDate(endDate));
		
		// Refundable lookups, dated or not, share the refundable timeout and retry pair.
		try{
			//Find the relevant Timeout and Retry values
		 	RestTemplateFactory.setRequestTimOut(LorvolorSDKConfigHandler.getInstance().getRefundableTimeOut());
		 	//Set Retry values
	    	RestTemplateFactory.setRetryCount(LorvolorSDKConfigHandler.getInstance().getRefundableRetryCount());
		 	
			return restTemplate.getForObject(url, ReceiptList.class, vars);
			
		} catch (HttpServerErrorException httpe){
	        
        	Log.e(TAG, "HttpServerErrorException : The Status Code " + httpe.getStatusCode());
			Log.e(TAG, "HttpServerErrorException : The Status Text " + httpe.getStatusText());
			Log.e(TAG, httpe.getMessage(), httpe);
			//Throw as a Lorvolor Runtime Exception up to the business layer
			throw new LorvolorServerException(httpe.getStatusCode().value(), httpe.getStatusText(), httpe.getLocalizedMessage());
			
		} catch (HttpClientErrorException httpce){
			
			Log.e(TAG, "HttpClientError Exception  : The Status Code " + httpce.getStatusCode());
			Log.e(TAG, "HttpClient Error Exception : The Localized message " + httpce.getLocalizedMessage());
			Log.e(TAG, "HttpClient Error Exception : The Message" + httpce.getMessage());
			Log.e(TAG, "HttpClient Error Exception :", httpce);
			Log.e(TAG, httpce.getMessage(), httpce);
			//Throw as a Lorvolor Runtime Exception up to the business layer
			throw new LorvolorClientException(httpce.getStatusCode().value(), httpce.getStatusText(), httpce.getLocalizedMessage());
		
		} catch (HttpMessageConversionException e) {

			Log.e(TAG, "IO error", e);
			if(e.getRootCause() instanceof SocketTimeoutException){
				throw new LorvolorClientException(LorvolorClientException.SOCKET_READ_TIME_OUT, e.getLocalizedMessage(), e.getLocalizedMessage());
			} else {
				throw new LorvolorClientException(LorvolorClientException.IO_ERROR, e.getLocalizedMessage(), e.getLocalizedMessage());
			}

		} catch (ResourceAccessException e) {

			Log.e(TAG, "Cannot access server", e);
			if(e.getRootCause() instanceof SocketTimeoutException){
				throw new LorvolorClientException(LorvolorClientException.SOCKET_READ_TIME_OUT, e.getLocalizedMessage(), e.getLocalizedMessage());
			} else if(e.getRootCause() instanceof CertificateException){
				throw new LorvolorClientException(LorvolorClientException.SSL_CERTIFICATE_ERROR, e.getLocalizedMessage(), e.getLocalizedMessage());
			} else {
				throw new LorvolorClientException(LorvolorClientException.SERVER_ACCESS_EXCEPTION, e.getLocalizedMessage(), e.getLocalizedMessage());
			}
			
		} catch (IllegalArgumentException iae) {
            Log.e(TAG, iae.getMessage(), iae);
            throw new LorvolorClientException(LorvolorClientException.PARAM_INVALID, "Illegal Arguments Received", "Illegal Argument received");
        }
	}

	/**
	 * Undated refundable listing. The path root is the same as in the dated overload, with the
	 * last two segments dropped.
	 */
	@Override
	public ReceiptList getRefundableReceipts(String acceptancePartnerPartnerUri, String acceptancePartnerUri,
			String storeLocationUri, int startIndex, int noOfRecords) {
		
		// Five placeholders. The map below must supply exactly these names: three encoded URIs and
		// the paging pair.
		String url = hostContext.getHostUrl() + "/refundabletransactionreceipt/{acceptancePartnerPartnerUri}/{acceptancePartnerUri}/{storeLocationUri}/{startIndex}/{noOfRecords}";
		
		Map<String, String> vars = new HashMap<String, String>();
		vars.put("acceptancePartnerPartnerUri", EncodeStrategy.encodeUri(acceptancePartnerPartnerUri));
		vars.put("acceptancePartnerUri", EncodeStrategy.encodeUri(acceptancePartnerUri));
		vars.put("storeLocationUri", EncodeStrategy.encodeUri(storeLocationUri));
		vars.put("startIndex", Integer.toString(startIndex));
		vars.put("noOfRecords", Integer.toString(noOfRecords));
		
		// The URIs were already encoded outside this block, so only the settings, the GET and the
		// conversion are subject to the mapping below.
		try{
			//Find the relevant Timeout and Retry values
		 	RestTemplateFactory.setRequestTimOut(LorvolorSDKConfigHandler.getInstance().getRefundableTimeOut());
		 	//Set Retry values
	    	RestTemplateFactory.setRetryCount(LorvolorSDKConfigHandler.getInstance().getRefundableRetryCount());
		 	
			return restTemplate.getForObject(url, ReceiptList.class, vars);
		
		} catch (HttpServerErrorException httpe){
	        
        	Log.e(TAG, "HttpServerErrorException : The Status Code " + httpe.getStatusCode());
			Log.e(TAG, "HttpServerErrorException : The Status Text " + httpe.getStatusText());
			Log.e(TAG, httpe.getMessage(), httpe);
			//Throw as a Lorvolor Runtime Exception up to the business layer
			throw new LorvolorServerException(httpe.getStatusCode().value(), httpe.getStatusText(), httpe.getLocalizedMessage());
			
		} catch (HttpClientErrorException httpce){
			
			Log.e(TAG, "HttpClientError Exception  : The Status Code " + httpce.getStatusCode());
			Log.e(TAG, "HttpClient Error Exception : The Localized message " + httpce.getLocalizedMessage());
			Log.e(TAG, "HttpClient Error Exception : The Message" + httpce.getMessage());
			Log.e(TAG, "HttpClient Error Exception :", httpce);
			Log.e(TAG, httpce.getMessage(), httpce);
			//Throw as a Lorvolor Runtime Exception up to the business layer
			throw new LorvolorClientException(httpce.getStatusCode().value(), httpce.getStatusText(), httpce.getLocalizedMessage());
		
		} catch (HttpMessageConversionException e) {

			Log.e(TAG, "IO error", e);
			if(e.getRootCause() instanceof SocketTimeoutException){
				throw new LorvolorClientException(LorvolorClientException.SOCKET_READ_TIME_OUT, e.getLocalizedMessage(), e.getLocalizedMessage());
			} else {
				throw new LorvolorClientException(LorvolorClientException.IO_ERROR, e.getLocalizedMessage(), e.getLocalizedMessage());
			}

		} catch (ResourceAccessException e) {

			Log.e(TAG, "Cannot access server", e);
			if(e.getRootCause() instanceof SocketTimeoutException){
				throw new LorvolorClientException(LorvolorClientException.SOCKET_READ_TIME_OUT, e.getLocalizedMessage(), e.getLocalizedMessage());
			} else if(e.getRootCause() instanceof CertificateException){
				throw new LorvolorClientException(LorvolorClientException.SSL_CERTIFICATE_ERROR, e.getLocalizedMessage(), e.getLocalizedMessage());
			} else {
				throw new LorvolorClientException(LorvolorClientException.SERVER_ACCESS_EXCEPTION, e.getLocalizedMessage(), e.getLocalizedMessage());
			}
			
		} catch (IllegalArgumentException iae) {
            Log.e(TAG, iae.getMessage(), iae);
            throw new LorvolorClientException(LorvolorClientException.PARAM_INVALID, "Illegal Arguments Received", "Illegal Argument received");
        }

	}

    /**
     * Split-tender form of the paged user listing. It takes the same paging arguments and uses the
     * same user timeout and retry pair, but calls a different path and returns the splittender
     * ReceiptList type. Every catch throws, so the return after the try runs only when
     * getForObject finished without an exception.
     */
    @Override
    public com.lorvolor.android.core.domain.splittender.ReceiptList getReceiptsByUserWithSplitTenderInfo(int startIndex, int noOfRecords) {

        com.lorvolor.android.core.domain.splittender.ReceiptList receiptList = null;
        
        // String.format fills in the host, the path and the two placeholder names, giving host +
        // "/transactionreceipt/user/scorpio/{startIndex}/{noOfRecords}". Braces have no meaning to
        // String.format, so they stay literal for Spring to expand from vars.
        String url = String.format("%s%s/{%s}/{%s}", hostContext.getHostUrl(), "/transactionreceipt/user/scorpio",
                "startIndex", "noOfRecords");

        Map<String, String> vars = new HashMap<String, String>();
        // String.valueOf(int) gives the same decimal text as Integer.toString in the other
        // methods; for example, 30 becomes "30".
        vars.put("startIndex", String.valueOf(startIndex));
        vars.put("noOfRecords", String.valueOf(noOfRecords));

        try {
            RestTemplateFactory.setRequestTimOut(LorvolorSDKConfigHandler.getInstance().getReceiptByUserTimeOut());
            RestTemplateFactory.setRetryCount(LorvolorSDKConfigHandler.getInstance().getReceiptByUserRetryCount());
            receiptList = restTemplate.getForObject(url, com.lorvolor.android.core.domain.splittender.ReceiptList.class, vars);
        } catch (HttpServerErrorException httpe) {
            Log.e(TAG, "HttpServerErrorException : The Status Code " + httpe.getStatusCode());
            Log.e(TAG, "HttpServerErrorException : The Status Text " + httpe.getStatusText());
            Log.e(TAG, httpe.getMessage(), httpe);
            throw new LorvolorServerException(httpe.getStatusCode().value(), httpe.getStatusText(), httpe.getLocalizedMessage());
        } catch (HttpClientErrorException httpce) {
            Log.e(TAG, "HttpClientError Exception  : The Status Code " + httpce.getStatusCode());
            Log.e(TAG, "HttpClient Error Exception : The Localized message " + httpce.getLocalizedMessage());
            Log.e(TAG, "HttpClient Error Exception : The Message" + httpce.getMessage());
            Log.e(TAG, "HttpClient Error Exception :", httpce);
            Log.e(TAG, httpce.getMessage(), httpce);
            throw new LorvolorClientException(httpce.getStatusCode().value(), httpce.getStatusText(), httpce.getLocalizedMessage());
        } catch (HttpMessageConversionException e) {

            Log.e(TAG, "IO error", e);
            if (e.getRootCause() instanceof SocketTimeoutException) {
                throw new LorvolorClientException(LorvolorClientException.SOCKET_READ_TIME_OUT, e.getLocalizedMessage(), e.getLocalizedMessage());
            } else {
                throw new LorvolorClientException(LorvolorClientException.IO_ERROR, e.getLocalizedMessage(), e.getLocalizedMessage());
            }

        } catch (ResourceAccessException e) {

            Log.e(TAG, "Cannot access server", e);
            if (e.getRootCause() instanceof SocketTimeoutException) {
                throw new LorvolorClientException(LorvolorClientException.SOCKET_READ_TIME_OUT, e.getLocalizedMessage(), e.getLocalizedMessage());
            } else if (e.getRootCause() instanceof CertificateException) {
                throw new LorvolorClientException(LorvolorClientException.SSL_CERTIFICATE_ERROR, e.getLocalizedMessage(), e.getLocalizedMessage());
            } else {
                throw new LorvolorClientException(LorvolorClientException.SERVER_ACCESS_EXCEPTION, e.getLocalizedMessage(), e.getLocalizedMessage());
            }
        } catch (IllegalArgumentException iae) {
            Log.e(TAG, iae.getMessage(), iae);
            throw new LorvolorClientException(LorvolorClientException.PARAM_INVALID, "Illegal Arguments Received", "Illegal Argument received");
        }

        // receiptList always holds the result of a completed GET here; the null initial value
        // cannot reach this line through a catch.
        return receiptList;
    }

    /**
     * Dated split-tender user listing. The dates are formatted before the try block, so an
     * exception from formatDate reaches the caller unmapped.
     */
    @Override
    public com.lorvolor.android.core.domain.splittender.ReceiptList getReceiptsByUserWithSplitTenderInfo(int startIndex, int noOfRecords, Date startDate, Date endDate) {

        com.lorvolor.android.core.domain.splittender.ReceiptList receiptList = null;
        
        // Four names after the path give host +
        // "/transactionreceipt/user/scorpio/{startIndex}/{noOfRecords}/{startDate}/{endDate}".
        String url = String.format("%s%s/{%s}/{%s}/{%s}/{%s}", hostContext.getHostUrl(), "/transactionreceipt/user/scorpio",
                "startIndex", "noOfRecords", "startDate", "endDate");

        Map<String, String> vars = new HashMap<String, String>();
        vars.put("startIndex", String.valueOf(startIndex));
        vars.put("noOfRecords", String.valueOf(noOfRecords));
        vars.put("startDate", formatDate(startDate));
        vars.put("endDate", formatDate(endDate));

        try {
            // Shares the user timeout and retry pair with the other user listings.
            RestTemplateFactory.setRequestTimOut(LorvolorSDKConfigHandler.getInstance().getReceiptByUserTimeOut());
            RestTemplateFactory.setRetryCount(LorvolorSDKConfigHandler.getInstance().getReceiptByUserRetryCount());

            receiptList = restTemplate.getForObject(url, com.lorvolor.android.core.domain.splittender.ReceiptList.class, vars);
        } catch (HttpServerErrorException httpe) {
            Log.e(TAG, "HttpServerErrorException : The Status Code " + httpe.getStatusCode());
            Log.e(TAG, "HttpServerErrorException : The Status Text " + httpe.getStatusText());
            Log.e(TAG, httpe.getMessage(), httpe);
            throw new LorvolorServerException(httpe.getStatusCode().value(), httpe.getStatusText(), httpe.getLocalizedMessage());
        } catch (HttpClientErrorException httpce) {
            Log.e(TAG, "HttpClientError Exception  : The Status Code " + httpce.getStatusCode());
            Log.e(TAG, "HttpClient Error Exception : The Localized message " + httpce.getLocalizedMessage());
            Log.e(TAG, "HttpClient Error Exception : The Message" + httpce.getMessage());
            Log.e(TAG, "HttpClient Error Exception :", httpce);
            Log.e(TAG, httpce.getMessage(), httpce);
            throw new LorvolorClientException(httpce.getStatusCode().value(), httpce.getStatusText(), httpce.getLocalizedMessage());
        } catch (HttpMessageConversionException e) {

            Log.e(TAG, "IO error", e);
            if (e.getRootCause() instanceof SocketTimeoutException) {
                throw new LorvolorClientException(LorvolorClientException.SOCKET_READ_TIME_OUT, e.getLocalizedMessage(), e.getLocalizedMessage());
            } else {
                throw new LorvolorClientException(LorvolorClientException.IO_ERROR, e.getLocalizedMessage(), e.getLocalizedMessage());
            }

        } catch (ResourceAccessException e) {

            Log.e(TAG, "Cannot access server", e);
            if (e.getRootCause() instanceof SocketTimeoutException) {
                throw new LorvolorClientException(LorvolorClientException.SOCKET_READ_TIME_OUT, e.getLocalizedMessage(), e.getLocalizedMessage());
            } else if (e.getRootCause() instanceof CertificateException) {
                throw new LorvolorClientException(LorvolorClientException.SSL_CERTIFICATE_ERROR, e.getLocalizedMessage(), e.getLocalizedMessage());
            } else {
                throw new LorvolorClientException(LorvolorClientException.SERVER_ACCESS_EXCEPTION, e.getLocalizedMessage(), e.getLocalizedMessage());
            }
        } catch (IllegalArgumentException iae) {
            Log.e(TAG, iae.getMessage(), iae);
            throw new LorvolorClientException(LorvolorClientException.PARAM_INVALID, "Illegal Arguments Received", "Illegal Argument received");
        }

        return receiptList;
    }

    /**
     * Split-tender merchant listing. The partner URIs go into the map as given, with no
     * EncodeStrategy.encodeUri call as in getReceiptsByMerchant, so the values reach the template
     * expansion unchanged.
     */
    @Override
    public com.lorvolor.android.core.domain.splittender.ReceiptList getReceiptsByMerchantWithSplitTenderInfo(
            String acceptancePartnerPartnerUri, String acceptancePartnerUri, int startIndex, int noOfRecords) {

        com.lorvolor.android.core.domain.splittender.ReceiptList receiptList = null;
        
        // Expands to host +
        // "/transactionreceipt/user/acceptancepartner/scorpio/{acceptancePartnerPartnerUri}/{acceptancePartnerUri}/{startIndex}/{noOfRecords}".
        String url = String.format("%s%s/{%s}/{%s}/{%s}/{%s}", hostContext.getHostUrl(), "/transactionreceipt/user/acceptancepartner/scorpio",
                "acceptancePartnerPartnerUri", "acceptancePartnerUri", "startIndex", "noOfRecords");

        Map<String, String> vars = new HashMap<String, String>();
        vars.put("acceptancePartnerPartnerUri", acceptancePartnerPartnerUri);
        vars.put("acceptancePartnerUri", acceptancePartnerUri);
        vars.put("startIndex", String.valueOf(startIndex));
        vars.put("noOfRecords", String.valueOf(noOfRecords));

        try {
            // Uses the merchant timeout and retry pair, matching getReceiptsByMerchant.
            RestTemplateFactory.setRequestTimOut(LorvolorSDKConfigHandler.getInstance().getReceiptByMerchantTimeOut());
            RestTemplateFactory.setRetryCount(LorvolorSDKConfigHandler.getInstance().getReceiptByMerchantRetryCount());
            receiptList = restTemplate.getForObject(url, com.lorvolor.android.core.domain.splittender.ReceiptList.class, vars);
        } catch (HttpServerErrorException httpe) {

            Log.e(TAG, "HttpServerErrorException : The Status Code " + httpe.getStatusCode());
            Log.e(TAG, "HttpServerErrorException : The Status Text " + httpe.getStatusText());
            Log.e(TAG, httpe.getMessage(), httpe);
            throw new LorvolorServerException(httpe.getStatusCode().value(), httpe.getStatusText(), httpe.getLocalizedMessage());

        } catch (HttpClientErrorException httpce) {

            Log.e(TAG, "HttpClientError Exception  : The Status Code " + httpce.getStatusCode());
            Log.e(TAG, "HttpClient Error Exception : The Localized message " + httpce.getLocalizedMessage());
            Log.e(TAG, "HttpClient Error Exception : The Message" + httpce.getMessage());
            Log.e(TAG, "HttpClient Error Exception :", httpce);
            Log.e(TAG, httpce.getMessage(), httpce);
            throw new LorvolorClientException(httpce.getStatusCode().value(), httpce.getStatusText(), httpce.getLocalizedMessage());

        } catch (HttpMessageConversionException e) {

            Log.e(TAG, "IO error", e);
            if (e.getRootCause() instanceof SocketTimeoutException) {
                throw new LorvolorClientException(LorvolorClientException.SOCKET_READ_TIME_OUT, e.getLocalizedMessage(), e.getLocalizedMessage());
            } else {
                throw new LorvolorClientException(LorvolorClientException.IO_ERROR, e.getLocalizedMessage(), e.getLocalizedMessage());
            }

        } catch (ResourceAccessException e) {

            Log.e(TAG, "Cannot access server", e);
            if (e.getRootCause() instanceof SocketTimeoutException) {
                throw new LorvolorClientException(LorvolorClientException.SOCKET_READ_TIME_OUT, e.getLocalizedMessage(), e.getLocalizedMessage());
            } else if (e.getRootCause() instanceof CertificateException) {
                throw new LorvolorClientException(LorvolorClientException.SSL_CERTIFICATE_ERROR, e.getLocalizedMessage(), e.getLocalizedMessage());
            } else {
                throw new LorvolorClientException(LorvolorClientException.SERVER_ACCESS_EXCEPTION, e.getLocalizedMessage(), e.getLocalizedMessage());
            }

        } catch (IllegalArgumentException iae) {
            Log.e(TAG, iae.getMessage(), iae);
            throw new LorvolorClientException(LorvolorClientException.PARAM_INVALID, "Illegal Arguments Received", "Illegal Argument received");
        }

        // This line is reached only after a completed GET, since each catch above ends by
        // throwing.
        return receiptList;
    }

    /**
     * Dated split-tender merchant listing. The URIs are sent unencoded and the dates are formatted
     * before the try block.
     */
    @Override
    public com.lorvolor.android.core.domain.splittender.ReceiptList getReceiptsByMerchantWithSplitTenderInfo(
            String acceptancePartnerPartnerUri, String acceptancePartnerUri, int startIndex, int noOfRecords, Date startDate, Date endDate) {

        com.lorvolor.android.core.domain.splittender.ReceiptList receiptList = null;
        
        // Six placeholder names follow the host and path, one for each map key below. A name in
        // this list with no matching key would make the expansion fail with the
        // IllegalArgumentException that is mapped to PARAM_INVALID.
        String url = String.format("%s%s/{%s}/{%s}/{%s}/{%s}/{%s}/{%s}", hostContext.getHostUrl(), "/transactionreceipt/user/acceptancepartner/scorpio",
                "acceptancePartnerPartnerUri", "acceptancePartnerUri", "startIndex", "noOfRecords", "startDate", "endDate");

        Map<String, String> vars = new HashMap<String, String>();
        vars.put("acceptancePartnerPartnerUri", acceptancePartnerPartnerUri);
        vars.put("acceptancePartnerUri", acceptancePartnerUri);
        vars.put("startIndex", String.valueOf(startIndex));
        vars.put("noOfRecords", String.valueOf(noOfRecords));
        vars.put("startDate", formatDate(startDate));
        vars.put("endDate", formatDate(endDate));

        try {
            // Uses the merchant timeout and retry pair, the same as the undated split-tender
            // merchant method.
            RestTemplateFactory.setRequestTimOut(LorvolorSDKConfigHandler.getInstance().getReceiptByMerchantTimeOut());
            RestTemplateFactory.setRetryCount(LorvolorSDKConfigHandler.getInstance().getReceiptByMerchantRetryCount());
            receiptList = restTemplate.getForObject(url, com.lorvolor.android.core.domain.splittender.ReceiptList.class, vars);
        } catch (HttpServerErrorException httpe) {

            Log.e(TAG, "HttpServerErrorException : The Status Code " + httpe.getStatusCode());
            Log.e(TAG, "HttpServerErrorException : The Status Text " + httpe.getStatusText());
            Log.e(TAG, httpe.getMessage(), httpe);
            throw new LorvolorServerException(httpe.getStatusCode().value(), httpe.getStatusText(), httpe.getLocalizedMessage());

        } catch (HttpClientErrorException httpce) {

            Log.e(TAG, "HttpClientError Exception  : The Status Code " + httpce.getStatusCode());
            Log.e(TAG, "HttpClient Error Exception : The Localized message " + httpce.getLocalizedMessage());
            Log.e(TAG, "HttpClient Error Exception : The Message" + httpce.getMessage());
            Log.e(TAG, "HttpClient Error Exception :", httpce);
            Log.e(TAG, httpce.getMessage(), httpce);
            throw new LorvolorClientException(httpce.getStatusCode().value(), httpce.getStatusText(), httpce.getLocalizedMessage());

        } catch (HttpMessageConversionException e) {

            Log.e(TAG, "IO error", e);
            if (e.getRootCause() instanceof SocketTimeoutException) {
                throw new LorvolorClientException(LorvolorClientException.SOCKET_READ_TIME_OUT, e.getLocalizedMessage(), e.getLocalizedMessage());
            } else {
                throw new LorvolorClientException(LorvolorClientException.IO_ERROR, e.getLocalizedMessage(), e.getLocalizedMessage());
            }

        } catch (ResourceAccessException e) {

            Log.e(TAG, "Cannot access server", e);
            if (e.getRootCause() instanceof SocketTimeoutException) {
                throw new LorvolorClientException(LorvolorClientException.SOCKET_READ_TIME_OUT, e.getLocalizedMessage(), e.getLocalizedMessage());
            } else if (e.getRootCause() instanceof CertificateException) {
                throw new LorvolorClientException(LorvolorClientException.SSL_CERTIFICATE_ERROR, e.getLocalizedMessage(), e.getLocalizedMessage());
            } else {
                throw new LorvolorClientException(LorvolorClientException.SERVER_ACCESS_EXCEPTION, e.getLocalizedMessage(), e.getLocalizedMessage());
            }

        } catch (IllegalArgumentException iae) {
            Log.e(TAG, iae.getMessage(), iae);
            throw new LorvolorClientException(LorvolorClientException.PARAM_INVALID, "Illegal Arguments Received", "Illegal Argument received");
        }
        // Returns the result of the GET; no catch path leads here.
        return receiptList;
    }

    /**
     * Split-tender refundable listing without dates. Its path root, /refundablereceipts/scorpio,
     * differs from the /refundabletransactionreceipt root of getRefundableReceipts, and all three
     * URIs are sent unencoded.
     */
    @Override
    public com.lorvolor.android.core.domain.splittender.ReceiptList getRefundableReceiptsWithSplitTenderInfo(
            String acceptancePartnerPartnerUri, String acceptancePartnerUri, String storeLocationUri, int startIndex, int noOfRecords) {

        com.lorvolor.android.core.domain.splittender.ReceiptList receiptList = null;
        
        // Expands to host +
        // "/refundablereceipts/scorpio/{acceptancePartnerPartnerUri}/{acceptancePartnerUri}/{storeLocationUri}/{startIndex}/{noOfRecords}".
        String url = String.format("%s%s/{%s}/{%s}/{%s}/{%s}/{%s}", hostContext.getHostUrl(), "/refundablereceipts/scorpio",
                "acceptancePartnerPartnerUri", "acceptancePartnerUri", "storeLocationUri", "startIndex", "noOfRecords");

        Map<String, String> vars = new HashMap<String, String>();
        vars.put("acceptancePartnerPartnerUri", acceptancePartnerPartnerUri);
        vars.put("acceptancePartnerUri", acceptancePartnerUri);
        vars.put("storeLocationUri", storeLocationUri);
        vars.put("startIndex", String.valueOf(startIndex));
        vars.put("noOfRecords", String.valueOf(noOfRecords));

        try {
            // Uses the refundable timeout and retry pair, like the other refundable methods.
            RestTemplateFactory.setRequestTimOut(LorvolorSDKConfigHandler.getInstance().getRefundableTimeOut());
            RestTemplateFactory.setRetryCount(LorvolorSDKConfigHandler.getInstance().getRefundableRetryCount());
            receiptList = restTemplate.getForObject(url, com.lorvolor.android.core.domain.splittender.ReceiptList.class, vars);

        } catch (HttpServerErrorException httpe) {

            Log.e(TAG, "HttpServerErrorException : The Status Code " + httpe.getStatusCode());
            Log.e(TAG, "HttpServerErrorException : The Status Text " + httpe.getStatusText());
            Log.e(TAG, httpe.getMessage(), httpe);
            throw new LorvolorServerException(httpe.getStatusCode().value(), httpe.getStatusText(), httpe.getLocalizedMessage());

        } catch (HttpClientErrorException httpce) {

            Log.e(TAG, "HttpClientError Exception  : The Status Code " + httpce.getStatusCode());
            Log.e(TAG, "HttpClient Error Exception : The Localized message " + httpce.getLocalizedMessage());
            Log.e(TAG, "HttpClient Error Exception : The Message" + httpce.getMessage());
            Log.e(TAG, "HttpClient Error Exception :", httpce);
            Log.e(TAG, httpce.getMessage(), httpce);
            throw new LorvolorClientException(httpce.getStatusCode().value(), httpce.getStatusText(), httpce.getLocalizedMessage());

        } catch (HttpMessageConversionException e) {

            Log.e(TAG, "IO error", e);
            if (e.getRootCause() instanceof SocketTimeoutException) {
                throw new LorvolorClientException(LorvolorClientException.SOCKET_READ_TIME_OUT, e.getLocalizedMessage(), e.getLocalizedMessage());
            } else {
                throw new LorvolorClientException(LorvolorClientException.IO_ERROR, e.getLocalizedMessage(), e.getLocalizedMessage());
            }

        } catch (ResourceAccessException e) {

            Log.e(TAG, "Cannot access server", e);
            if (e.getRootCause() instanceof SocketTimeoutException) {
                throw new LorvolorClientException(LorvolorClientException.SOCKET_READ_TIME_OUT, e.getLocalizedMessage(), e.getLocalizedMessage());
            } else if (e.getRootCause() instanceof CertificateException) {
                throw new LorvolorClientException(LorvolorClientException.SSL_CERTIFICATE_ERROR, e.getLocalizedMessage(), e.getLocalizedMessage());
            } else {
                throw new LorvolorClientException(LorvolorClientException.SERVER_ACCESS_EXCEPTION, e.getLocalizedMessage(), e.getLocalizedMessage());
            }

        } catch (IllegalArgumentException iae) {
            Log.e(TAG, iae.getMessage(), iae);
            throw new LorvolorClientException(LorvolorClientException.PARAM_INVALID, "Illegal Arguments Received", "Illegal Argument received");
        }
        return receiptList;
    }

    /**
     * Dated split-tender refundable listing. It differs from the undated form only by the two date
     * segments, formatted before the try block.
     */
    @Override
    public com.lorvolor.android.core.domain.splittender.ReceiptList getRefundableReceiptsWithSplitTenderInfo(
            String acceptancePartnerPartnerUri, String acceptancePartnerUri, String storeLocationUri, int startIndex, int noOfRecords, Date startDate,
            Date endDate) {

        com.lorvolor.android.core.domain.splittender.ReceiptList receiptList = null;
        
        // Seven placeholder names, in the same order as in getRefundableReceipts but under the
        // /refundablereceipts/scorpio root.
        String url = String.format("%s%s/{%s}/{%s}/{%s}/{%s}/{%s}/{%s}/{%s}", hostContext.getHostUrl(),
                "/refundablereceipts/scorpio", "acceptancePartnerPartnerUri", "acceptancePartnerUri",
                "storeLocationUri", "startIndex", "noOfRecords", "startDate", "endDate");

        Map<String, String> vars = new HashMap<String, String>();
        vars.put("acceptancePartnerPartnerUri", acceptancePartnerPartnerUri);
        vars.put("acceptancePartnerUri", acceptancePartnerUri);
        vars.put("storeLocationUri", storeLocationUri);
        vars.put("startIndex", String.valueOf(startIndex));
        vars.put("noOfRecords", String.valueOf(noOfRecords));
        vars.put("startDate", formatDate(startDate));
        vars.put("endDate", formatDate(endDate));

        try {
            // Shares the refundable timeout and retry pair with the three other refundable
            // methods.
            RestTemplateFactory.setRequestTimOut(LorvolorSDKConfigHandler.getInstance().getRefundableTimeOut());
            RestTemplateFactory.setRetryCount(LorvolorSDKConfigHandler.getInstance().getRefundableRetryCount());
            receiptList = restTemplate.getForObject(url, com.lorvolor.android.core.domain.splittender.ReceiptList.class, vars);

        } catch (HttpServerErrorException httpe) {

            Log.e(TAG, "HttpServerErrorException : The Status Code " + httpe.getStatusCode());
            Log.e(TAG, "HttpServerErrorException : The Status Text " + httpe.getStatusText());
            Log.e(TAG, httpe.getMessage(), httpe);
            throw new LorvolorServerException(httpe.getStatusCode().value(), httpe.getStatusText(), httpe.getLocalizedMessage());

        } catch (HttpClientErrorException httpce) {

            Log.e(TAG, "HttpClientError Exception  : The Status Code " + httpce.getStatusCode());
            Log.e(TAG, "HttpClient Error Exception : The Localized message " + httpce.getLocalizedMessage());
            Log.e(TAG, "HttpClient Error Exception : The Message" + httpce.getMessage());
            Log.e(TAG, "HttpClient Error Exception :", httpce);
            Log.e(TAG, httpce.getMessage(), httpce);
            throw new LorvolorClientException(httpce.getStatusCode().value(), httpce.getStatusText(), httpce.getLocalizedMessage());

        } catch (HttpMessageConversionException e) {

            Log.e(TAG, "IO error", e);
            if (e.getRootCause() instanceof SocketTimeoutException) {
                throw new LorvolorClientException(LorvolorClientException.SOCKET_READ_TIME_OUT, e.getLocalizedMessage(), e.getLocalizedMessage());
            } else {
                throw new LorvolorClientException(LorvolorClientException.IO_ERROR, e.getLocalizedMessage(), e.getLocalizedMessage());
            }

        } catch (ResourceAccessException e) {

            Log.e(TAG, "Cannot access server", e);
            if (e.getRootCause() instanceof SocketTimeoutException) {
                throw new LorvolorClientException(LorvolorClientException.SOCKET_READ_TIME_OUT, e.getLocalizedMessage(), e.getLocalizedMessage());
            } else if (e.getRootCause() instanceof CertificateException) {
                throw new LorvolorClientException(LorvolorClientException.SSL_CERTIFICATE_ERROR, e.getLocalizedMessage(), e.getLocalizedMessage());
            } else {
                throw new LorvolorClientException(LorvolorClientException.SERVER_ACCESS_EXCEPTION, e.getLocalizedMessage(), e.getLocalizedMessage());
            }

        } catch (IllegalArgumentException iae) {
            Log.e(TAG, iae.getMessage(), iae);
            throw new LorvolorClientException(LorvolorClientException.PARAM_INVALID, "Illegal Arguments Received", "Illegal Argument received");
        }

        return receiptList;
    }

    /**
     * Fetches one receipt in the splittender Receipt form, using the single-receipt timeout and
     * retry pair. As in getReceipt, the reference is sent unencoded.
     */
    @Override
    public com.lorvolor.android.core.domain.splittender.Receipt getReceiptWithSplitTenderInfo(String lorvolorTransactionRefId) {
    	
    	com.lorvolor.android.core.domain.splittender.Receipt receipt = null;
    	
        // Expands to host + "/transactionreceipt/scorpio/{lorvolorTransactionRefId}".
        String url = String.format("%s%s/{%s}", hostContext.getHostUrl(), "/transactionreceipt/scorpio", "lorvolorTransactionRefId");

        Map<String, String> vars = new HashMap<>();
        vars.put("lorvolorTransactionRefId", lorvolorTransactionRefId);

        // Only the settings, the GET and the conversion are inside the try; the URL and map were
        // built above it.
        try {
            RestTemplateFactory.setRequestTimOut(LorvolorSDKConfigHandler.getInstance().getReceiptTimeOut());
            RestTemplateFactory.setRetryCount(LorvolorSDKConfigHandler.getInstance().getReceiptRetryCount());
            receipt = restTemplate.getForObject(url, com.lorvolor.android.core.domain.splittender.Receipt.class, vars);
        } catch (HttpServerErrorException httpe) {

            Log.e(TAG, "HttpServerErrorException : The Status Code " + httpe.getStatusCode());
            Log.e(TAG, "HttpServerErrorException : The Status Text " + httpe.getStatusText());
            Log.e(TAG, httpe.getMessage(), httpe);
            throw new LorvolorServerException(httpe.getStatusCode().value(), httpe.getStatusText(), httpe.getLocalizedMessage());

        } catch (HttpClientErrorException httpce) {

            Log.e(TAG, "HttpClientError Exception  : The Status Code " + httpce.getStatusCode());
            Log.e(TAG, "HttpClient Error Exception : The Localized message " + httpce.getLocalizedMessage());
            Log.e(TAG, "HttpClient Error Exception : The Message" + httpce.getMessage());
            Log.e(TAG, "HttpClient Error Exception :", httpce);
            Log.e(TAG, httpce.getMessage(), httpce);
            throw new LorvolorClientException(httpce.getStatusCode().value(), httpce.getStatusText(), httpce.getLocalizedMessage());

        } catch (HttpMessageConversionException e) {

            Log.e(TAG, "IO error", e);
            if (e.getRootCause() instanceof SocketTimeoutException) {
                throw new LorvolorClientException(LorvolorClientException.SOCKET_READ_TIME_OUT, e.getLocalizedMessage(), e.getLocalizedMessage());
            } else {
                throw new LorvolorClientException(LorvolorClientException.IO_ERROR, e.getLocalizedMessage(), e.getLocalizedMessage());
            }

        } catch (ResourceAccessException e) {

            Log.e(TAG, "Cannot access server", e);
            if (e.getRootCause() instanceof SocketTimeoutException) {
                throw new LorvolorClientException(LorvolorClientException.SOCKET_READ_TIME_OUT, e.getLocalizedMessage(), e.getLocalizedMessage());
            } else if (e.getRootCause() instanceof CertificateException) {
                throw new LorvolorClientException(LorvolorClientException.SSL_CERTIFICATE_ERROR, e.getLocalizedMessage(), e.getLocalizedMessage());
            } else {
                throw new LorvolorClientException(LorvolorClientException.SERVER_ACCESS_EXCEPTION, e.getLocalizedMessage(), e.getLocalizedMessage());
            }

        } catch (IllegalArgumentException iae) {
            Log.e(TAG, iae.getMessage(), iae);
            throw new LorvolorClientException(LorvolorClientException.PARAM_INVALID, "Illegal Arguments Received", "Illegal Argument received");
        }
        // The null initial value is always replaced by the GET result before this return, because
        // each catch ends by throwing.
        return receipt;
    }
    
}
