/*
 * Three GET calls read order data from the host. The full history is converted to the older Order
 * type, while one order's details and the summary list use the v2 Order type. Every method builds
 * its URL from the held host context, sets its own timeout and retry values, issues the request
 * and translates failures with the same catch chain. The two list methods turn a null body into an
 * empty list, but retrieveOrder returns null as is. Both 4xx and 5xx responses become
 * LorvolorServerException here, keeping the numeric status.
 */
package com.lorvolor.android.core.service;

import android.util.Log;

import com.lorvolor.android.config.HostContext;
import com.lorvolor.android.config.LorvolorApplicationConfig;
import com.lorvolor.android.config.LorvolorSDKConfigHandler;
import com.lorvolor.android.core.domain.orderhistory.Order;
import com.lorvolor.android.core.exception.LorvolorClientException;
import com.lorvolor.android.core.exception.LorvolorServerException;
import com.lorvolor.android.core.util.RestTemplateFactory;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.http.converter.HttpMessageConversionException;
import org.springframework.web.client.HttpClientErrorException;
import org.springframework.web.client.HttpServerErrorException;
import org.springframework.web.client.ResourceAccessException;
import org.springframework.web.client.RestTemplate;

/**
 * Fetches order history, a single order and order summaries from the host. Each call first pushes
 * its own timeout and retry count into RestTemplateFactory, then maps Spring client errors onto
 * LorvolorServerException or LorvolorClientException.
 */
public class OrderHistoryManagerService implements IOrderHistoryManagerService {

    /**
     * Log tag shared by all three methods.
     */
    private String TAG = OrderHistoryManagerService.class.getSimpleName();

    /**
     * Taken once from RestTemplateFactory in the constructor and used for every request of this
     * instance.
     */
    private RestTemplate restTemplate;

    /**
     * Held for the life of the instance; only its host URL is read per request.
     */
    private HostContext hostContext;



    public OrderHistoryManagerService() {
        restTemplate = RestTemplateFactory.getRestTemplate();
        hostContext = LorvolorApplicationConfig.getLorvolorApplicationConfig().getHostContext();
    }

    /**
     * Only this method is synchronized, so two threads calling it on one instance run one at a
     * time. The other two methods can still run alongside it, each setting RestTemplateFactory's
     * timeout and retry count.
     */
    @Override
    public synchronized List<Order> retrieveOrderHistory() {

        String orderHistoryURL = hostContext.getHostUrl() + "/orderhistory";

        try {
            RestTemplateFactory.setRequestTimOut(LorvolorSDKConfigHandler.getInstance().getRetrieveOrderHistoryTimeOut());
            RestTemplateFactory.setRetryCount(LorvolorSDKConfigHandler.getInstance().getRetrieveOrderHistoryRetryCount());
            // The body is converted into an Order array; a body that cannot be converted surfaces
            // as HttpMessageConversionException below.
            Order[] orders = restTemplate.getForObject(orderHistoryURL, Order[].class);
            // A null result gives an empty ArrayList of capacity 0. Otherwise Arrays.asList gives
            // a fixed-size list backed by the array, so callers can replace elements but adding or
            // removing throws UnsupportedOperationException.
            return orders != null ? Arrays.asList(orders) : new ArrayList<Order>(0);

        } catch (HttpServerErrorException hse) {
            // A 5xx response, for example 503, becomes LorvolorServerException with code 503 plus
            // the server's status text and message.
            Log.e(TAG, "HttpServerErrorException : The Status Code " + hse.getStatusCode());
            Log.e(TAG, "HttpServerErrorException : The Status Text " + hse.getStatusText());
            Log.e(TAG, "HttpServerErrorException : The Localized message " + hse.getLocalizedMessage());
            Log.e(TAG, "HttpServerErrorException : The message " + hse.getMessage());
            Log.e(TAG, "HttpServerErrorException : The stacktrace ", hse);
            Log.e(TAG, "HttpServerErrorException : ", hse);
            throw new LorvolorServerException(hse.getStatusCode().value(), hse.getStatusText(), hse.getLocalizedMessage());
        } catch (HttpClientErrorException hce) {
            // A 4xx is also reported as a server exception here, so a 404 yields
            // LorvolorServerException with code 404.
            Log.e(TAG, "HttpClientError Exception  : The Status Code " + hce.getStatusCode());
            Log.e(TAG, "HttpClient Error Exception : The Localized message " + hce.getLocalizedMessage());
            Log.e(TAG, "HttpClient Error Exception : The Message" + hce.getMessage());
            Log.e(TAG, "HttpClient Error Exception :", hce);
            throw new LorvolorServerException(hce.getStatusCode().value(), hce.getStatusText(), hce.getLocalizedMessage());
        } catch (HttpMessageConversionException e) {
            Log.e(TAG, "IO error", e);
            // Only a timeout found as the deepest cause gets SOCKET_READ_TIME_OUT; any other
            // conversion failure, or one with no cause, gets IO_ERROR.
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
            // Timeouts and certificate failures are told apart by root cause. Any other access
            // failure, such as a refused connection, becomes SERVER_ACCESS_EXCEPTION.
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
        }
    }

    @Override
    public com.lorvolor.android.core.domain.orderhistory.v2.Order retrieveOrder(String orderId) {

        // The {orderId} placeholder is filled by name from urlParam, so orderId "A1" requests host
        // URL + "/orderdetails/A1".
        String orderHistoryURL = hostContext.getHostUrl() + "/orderdetails/{orderId}";

        Map<String,String> urlParam = new HashMap<String,String>();
        // The key must match the placeholder name exactly. A missing value makes RestTemplate
        // throw IllegalArgumentException, which no catch below handles, so it would reach the
        // caller unchanged.
        urlParam.put("orderId",orderId);

        try {
            RestTemplateFactory.setRequestTimOut(LorvolorSDKConfigHandler.getInstance().getRetrieveOrderTimeOut());
            RestTemplateFactory.setRetryCount(LorvolorSDKConfigHandler.getInstance().getRetrieveOrderRetryCount());
            // The converted order is returned directly, so a null body reaches the caller as null,
            // unlike the two list methods.
            return restTemplate.getForObject(orderHistoryURL, com.lorvolor.android.core.domain.orderhistory.v2.Order.class, urlParam);


        } catch (HttpServerErrorException hse) {
            Log.e(TAG, "HttpServerErrorException : The Status Code " + hse.getStatusCode());
            Log.e(TAG, "HttpServerErrorException : The Status Text " + hse.getStatusText());
            Log.e(TAG, "HttpServerErrorException : The Localized message " + hse.getLocalizedMessage());
            Log.e(TAG, "HttpServerErrorException : The message " + hse.getMessage());
            Log.e(TAG, "HttpServerErrorException : The stacktrace ", hse);
            Log.e(TAG, "HttpServerErrorException : ", hse);
            throw new LorvolorServerException(hse.getStatusCode().value(), hse.getStatusText(), hse.getLocalizedMessage());
        } catch (HttpClientErrorException hce) {
            Log.e(TAG, "HttpClientError Exception  : The Status Code " + hce.getStatusCode());
            Log.e(TAG, "HttpClient Error Exception : The Localized message " + hce.getLocalizedMessage());
            Log.e(TAG, "HttpClient Error Exception : The Message" + hce.getMessage());
            Log.e(TAG, "HttpClient Error Exception :", hce);
            throw new LorvolorServerException(hce.getStatusCode().value(), hce.getStatusText(), hce.getLocalizedMessage());
        } catch (HttpMessageConversionException e) {
            Log.e(TAG, "IO error", e);
            if (e.getRootCause() instanceof SocketTimeoutException) {
                throw new LorvolorClientException(
                        LorvolorClientException.SOCKET_READ_TIME_OUT,
                        e.getLocalizedMessage(), e.getLocalizedMessage());
            }
            throw new LorvolorClientException(
                    LorvolorClientException.IO_ERROR, e.getLocalizedMessage(),
                    e.getLocalizedMessage());

        } catch (ResourceAccessException ex) {
            // Same classification as in the other methods: read timeout, then certificate failure,
            // then a general access error.
            Log.e(TAG, "Cannot access server", ex);
            if (ex.getRootCause() instanceof SocketTimeoutException) {
                throw new LorvolorClientException(
                        LorvolorClientException.SOCKET_READ_TIME_OUT,
                        ex.getLocalizedMessage(), ex.getLocalizedMessage());
            } else if (ex.getRootCause() instanceof java.security.cert.CertificateException) {
                throw new LorvolorClientException(
                        LorvolorClientException.SSL_CERTIFICATE_ERROR,
                        ex.getLocalizedMessage(), ex.getLocalizedMessage());
            }
            throw new LorvolorClientException(
                    LorvolorClientException.SERVER_ACCESS_EXCEPTION,
                    ex.getLocalizedMessage(), ex.getLocalizedMessage());


        }
    }

    @Override
    public List<com.lorvolor.android.core.domain.orderhistory.v2.Order> retrieveOrderHistorySummary() {

        // The summary list is read into v2 Order objects, the same type retrieveOrder returns for
        // a single order.
        String orderHistorySummaryURL = hostContext.getHostUrl() + "/orderhistorysummary";
        try {
            RestTemplateFactory.setRequestTimOut(LorvolorSDKConfigHandler.getInstance().getRetrieveOrderHistorySummaryTimeOut());
            RestTemplateFactory.setRetryCount(LorvolorSDKConfigHandler.getInstance().getRetrieveOrderHistorySummaryRetryCount());


            com.lorvolor.android.core.domain.orderhistory.v2.Order[] orders = restTemplate.getForObject(orderHistorySummaryURL, com.lorvolor.android.core.domain.orderhistory.v2.Order[].class);
            // Same null handling as retrieveOrderHistory: an empty list when the result is null,
            // otherwise a fixed-size view of the array.
            return orders != null ? Arrays.asList(orders) : new ArrayList<com.lorvolor.android.core.domain.orderhistory.v2.Order>(0);

        } catch (HttpServerErrorException hse) {
            // Server errors keep their numeric status, for example 500, in the
            // LorvolorServerException.
            Log.e(TAG, "HttpServerErrorException : The Status Code " + hse.getStatusCode());
            Log.e(TAG, "HttpServerErrorException : The Status Text " + hse.getStatusText());
            Log.e(TAG, "HttpServerErrorException : The Localized message " + hse.getLocalizedMessage());
            Log.e(TAG, "HttpServerErrorException : The message " + hse.getMessage());
            Log.e(TAG, "HttpServerErrorException : The stacktrace ", hse);
            Log.e(TAG, "HttpServerErrorException : ", hse);
            throw new LorvolorServerException(hse.getStatusCode().value(), hse.getStatusText(), hse.getLocalizedMessage());
        } catch (HttpClientErrorException hce) {
            // Client errors are reported as LorvolorServerException here too, with their 4xx code.
            Log.e(TAG, "HttpClientError Exception  : The Status Code " + hce.getStatusCode());
            Log.e(TAG, "HttpClient Error Exception : The Localized message " + hce.getLocalizedMessage());
            Log.e(TAG, "HttpClient Error Exception : The Message" + hce.getMessage());
            Log.e(TAG, "HttpClient Error Exception :", hce);
            throw new LorvolorServerException(hce.getStatusCode().value(), hce.getStatusText(), hce.getLocalizedMessage());
        } catch (HttpMessageConversionException e) {
            Log.e(TAG, "IO error", e);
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
            // A root cause of null matches neither check and ends in SERVER_ACCESS_EXCEPTION.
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
        }
    }
}
