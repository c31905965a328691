/*
 * Turns payment-account operations into single HTTP calls to the host from HostContext. Every
 * method except refreshPaymentAccount(String) builds an endpoint URL, fills any {placeholder} from
 * a map, pushes that operation's timeout and retry count from LorvolorSDKConfigHandler into
 * RestTemplateFactory, then sends one request through the instance's RestTemplate. Spring failures
 * are caught right after the call and rethrown as Lorvolor exceptions. The refreshPaymentAccount
 * overload taking an account object instead records most failures on that object and returns it,
 * and refreshPaymentAccount(String) repackages the result of refreshPaymentAccountBalance. The
 * template, host context and factory settings are shared by all calls; everything else is local.
 */
package com.lorvolor.android.core.service;

import android.util.Log;

import com.lorvolor.android.config.HostContext;
import com.lorvolor.android.config.LorvolorApplicationConfig;
import com.lorvolor.android.config.LorvolorSDKConfigHandler;
import com.lorvolor.android.core.domain.BillingAddressList;
import com.lorvolor.android.core.domain.PaymentAccountAdded;
import com.lorvolor.android.core.domain.PaymentAccountComplete;
import com.lorvolor.android.core.domain.PaymentAccountFilters;
import com.lorvolor.android.core.domain.PaymentAccountInfo;
import com.lorvolor.android.core.domain.PaymentAccountList;
import com.lorvolor.android.core.domain.PaymentAccountSuccess;
import com.lorvolor.android.core.domain.PaymentAccountVerification;
import com.lorvolor.android.core.domain.account.AccountBalance;
import com.lorvolor.android.core.domain.account.DetailedPaymentAccount;
import com.lorvolor.android.core.domain.account.PaymentAccountData;
import com.lorvolor.android.core.domain.account.PaymentAccountListResponseBody;
import com.lorvolor.android.core.domain.account.TenderType;
import com.lorvolor.android.core.domain.account.TenderTypeFilter;
import com.lorvolor.android.core.domain.account.TenderTypeList;
import com.lorvolor.android.core.domain.provisioncard.ProvisionCard;
import com.lorvolor.android.core.domain.provisioncard.ProvisionCardResponse;
import com.lorvolor.android.core.exception.LorvolorClientException;
import com.lorvolor.android.core.exception.LorvolorServerException;
import com.lorvolor.android.core.exception.LorvolorServerMaintenaceModeException;
import com.lorvolor.android.core.util.EncodeStrategy;
import com.lorvolor.android.core.util.RestTemplateFactory;

import java.net.SocketTimeoutException;
import java.security.cert.CertificateException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpMethod;
import org.springframework.http.converter.HttpMessageConversionException;
import org.springframework.web.client.HttpClientErrorException;
import org.springframework.web.client.HttpServerErrorException;
import org.springframework.web.client.ResourceAccessException;
import org.springframework.web.client.RestTemplate;

/**
 * Client for the payment-account REST endpoints under the host URL from HostContext. Each call
 * sets the request timeout and retry count through RestTemplateFactory, then issues one request on
 * the shared RestTemplate. Spring errors are translated the same way in nearly every method. A 5xx
 * status becomes LorvolorServerException and a 4xx becomes LorvolorClientException, both carrying
 * the numeric status. Conversion and access failures become LorvolorClientException codes. A bad
 * URI template argument becomes PARAM_INVALID.
 */
public class PaymentAccountManagerService implements
        IPaymentAccountManagerService {

    /**
     * Log tag for every message from this class, taken from the simple class name when the service
     * is constructed.
     */
    private final String TAG = PaymentAccountManagerService.class
            .getSimpleName();

    /**
     * Name of the account placeholder. The same string goes inside the URL template braces and in
     * as the key of the variables map; if the two ever differ, RestTemplate finds no value for the
     * placeholder and throws IllegalArgumentException, which the methods report as PARAM_INVALID.
     */
    String ACCOUNT_URI_KEY = "accountUri";
    /**
     * Placeholder name for the payment account URI in the retrieve, delete and refresh endpoints;
     * as with ACCOUNT_URI_KEY, the template text and the map key must match exactly.
     */
    String PAYMENT_ACCOUNT_URI_KEY = "paymentAccountUri";
    String PAYMENT_TYPE_KEY = "paymentType";
    /**
     * Placeholder name for the metadata flag in the libra retrieve endpoints; the value put under
     * it appears in the path as the text true or false.
     */
    String INCLUDE_METADATA = "includeMetaData";

    /**
     * Single RestTemplate obtained from the factory when the service is created and reused by
     * every request. Timeouts and retry counts are not set on this field directly; each method
     * calls the factory's static setters just before its request.
     */
    private RestTemplate restTemplate = RestTemplateFactory.getRestTemplate();
    /**
     * Separator placed between the retrieve segment and the placeholder in
     * retrievePaymentAccount(String); the result has the same
     * /paymentaccount/retrieve/{placeholder} shape that the other methods write out literally.
     */
    public static final String FORWARDSLASH ="/";

    /**
     * The context object is fetched once, at construction, but getHostUrl is called on it inside
     * every method, so each request uses the URL the context returns at call time. Every endpoint
     * path below begins with a slash and is appended directly to that URL.
     */
    private HostContext hostContext = LorvolorApplicationConfig.getLorvolorApplicationConfig().getHostContext();

    /**
     * Deprecated bulk fetch. Issues one GET for all accounts, unwraps the list from the
     * PaymentAccountList body and refuses to return an empty result. The method is synchronized on
     * this service instance, so two threads sharing one instance cannot run it at the same time,
     * although the other methods are not synchronized against it.
     */
    @Override
    @Deprecated
    public synchronized List<PaymentAccountComplete> retrievePaymentAccountList() {
        final String url = hostContext.getHostUrl() + "/paymentaccounts/retrieve";
        PaymentAccountList paymentAccountsList = null;
        try {

            // The bulk-retrieve timeout and retry count are pushed into the factory before the GET
            // is sent. The single-account retrieve overloads read these same two settings, so
            // changing them affects those methods too.
            RestTemplateFactory.setRequestTimOut(LorvolorSDKConfigHandler.getInstance().getRetrievePaymentAccountsTimeOut());
            RestTemplateFactory.setRetryCount(LorvolorSDKConfigHandler.getInstance().getRetrievePaymentAccountsRetryCount());

            // GET with no placeholders, so no variables map is passed; the body is converted to
            // PaymentAccountList by the template's message converters, and a body that cannot be
            // read ends in the HttpMessageConversionException branch below.
            paymentAccountsList = restTemplate.getForObject(url,
                    PaymentAccountList.class);

            List<PaymentAccountComplete> listOfPaymentsAccount = paymentAccountsList
                    .getPaymentAccountList();

            // Both a null list and a list of size zero are rejected: a body whose account list is
            // empty yields LorvolorClientException with NO_PAYMENT_ACCOUNTS_DEFINED_ERROR instead
            // of an empty List, so this method never returns an empty result.
            if (listOfPaymentsAccount == null
                    || listOfPaymentsAccount.size() == 0) {
                throw new LorvolorClientException(
                        LorvolorClientException.NO_PAYMENT_ACCOUNTS_DEFINED_ERROR,
                        "No Payment Accounts Defined",
                        "No payments accounts are associated with the mobile wallet");
            }

            Log.d(TAG, "retrievePaymentAccounts count:"
                    + listOfPaymentsAccount.size());
            return listOfPaymentsAccount;
        } catch (HttpServerErrorException e) {
            Log.e(TAG, "HttpServerErrorException : The Status Code "
                    + e.getStatusCode());
            Log.e(TAG, "HttpServerErrorException : The Status Text "
                    + e.getStatusText());
            Log.e(TAG, e.getMessage(), e);
            // The numeric status is passed on, e.g. a 503 response becomes a
            // LorvolorServerException with code 503, together with the status text and message.
            throw new LorvolorServerException(Integer.valueOf(e.getStatusCode().value()), e.getStatusText(),
                    e.getLocalizedMessage());
        } catch (HttpClientErrorException e) {
            Log.e(TAG, "HttpClientError Exception  : The Status Code "
                    + e.getStatusCode());
            Log.e(TAG, e.getMessage(), e);
            throw new LorvolorClientException(Integer.valueOf(e.getStatusCode().value()), e.getStatusText(),
                    e.getLocalizedMessage());
        } catch (HttpMessageConversionException e) {
            Log.e(TAG, "IO error",e);
            // getRootCause walks to the innermost cause, so a read timeout under several wrappers
            // is still recognised: a conversion error rooted in SocketTimeoutException becomes
            // SOCKET_READ_TIME_OUT, while one with no cause at all, where getRootCause gives null
            // and instanceof is false, or with any other root becomes IO_ERROR.
            if (e.getRootCause() instanceof SocketTimeoutException) {
                throw new LorvolorClientException(
                        LorvolorClientException.SOCKET_READ_TIME_OUT,
                        e.getLocalizedMessage(), e.getLocalizedMessage());
            }
            throw new LorvolorClientException(
                    LorvolorClientException.IO_ERROR,
                    e.getLocalizedMessage(), e.getLocalizedMessage());

        } catch (ResourceAccessException e) {
            Log.e(TAG, "Cannot access server",e);
            Log.e(TAG, e.getMessage(), e);
            // Checked in order on the innermost cause: SocketTimeoutException gives
            // SOCKET_READ_TIME_OUT, CertificateException gives SSL_CERTIFICATE_ERROR, and anything
            // else, such as a refused connection or an unknown host, falls through to
            // SERVER_ACCESS_EXCEPTION. The new exception takes the Spring exception's localized
            // message for both of its text arguments.
            if (e.getRootCause() instanceof SocketTimeoutException) {
                throw new LorvolorClientException(
                        LorvolorClientException.SOCKET_READ_TIME_OUT,
                        e.getLocalizedMessage(), e.getLocalizedMessage());
            } else if (e.getRootCause() instanceof CertificateException) {
                throw new LorvolorClientException(
                        LorvolorClientException.SSL_CERTIFICATE_ERROR,
                        e.getLocalizedMessage(), e.getLocalizedMessage());
            }
            throw new LorvolorClientException(
                    LorvolorClientException.SERVER_ACCESS_EXCEPTION,
                    e.getLocalizedMessage(), e.getLocalizedMessage());
        } catch (IllegalArgumentException e) {
            // Unlike the other methods, this argument failure is neither logged nor given
            // PARAM_INVALID; a LorvolorClientException built with its default constructor is
            // thrown.
            throw new LorvolorClientException();
        }
    }

    /**
     * Deprecated single-account fetch by account URI. The URI is encoded and placed in the
     * {accountUri} placeholder, the GET result is converted to PaymentAccountComplete, and that
     * object is returned after the try block.
     */
    @Override
    @Deprecated
    public PaymentAccountComplete retrievePaymentAccount(String accountUri, Integer paymentType) {
        final String url = hostContext.getHostUrl() + "/paymentaccount/retrieve/{" + ACCOUNT_URI_KEY + "}";
        Map<String, String> vars = new HashMap<String, String>();
        PaymentAccountComplete paymentAccount = null;
        // accountUri must not be null: toString would throw NullPointerException here, before the
        // try, so that failure skips the exception translation below and reaches the caller as is.
        vars.put(ACCOUNT_URI_KEY,
                EncodeStrategy.encodeUri(accountUri.toString()));
        try {

            RestTemplateFactory.setRequestTimOut(LorvolorSDKConfigHandler.getInstance().getRetrievePaymentAccountsTimeOut());
            RestTemplateFactory.setRetryCount(LorvolorSDKConfigHandler.getInstance().getRetrievePaymentAccountsRetryCount());

            paymentAccount = restTemplate.getForObject(url,
                    PaymentAccountComplete.class, vars);

        } catch (HttpServerErrorException e) {
            Log.e(TAG, "HttpServerErrorException : The Status Code "
                    + e.getStatusCode());
            Log.e(TAG, "HttpServerErrorException : The Status Text "
                    + e.getStatusText());
            Log.e(TAG, e.getMessage(), e);
            throw new LorvolorServerException(Integer.valueOf(e.getStatusCode().value()), e.getStatusText(),
                    e.getLocalizedMessage());
        } catch (HttpClientErrorException e) {
            Log.e(TAG, "HttpClientError Exception  : The Status Code "
                    + e.getStatusCode());
            Log.e(TAG, e.getMessage(), e);
            throw new LorvolorClientException(Integer.valueOf(e.getStatusCode().value()), e.getStatusText(),
                    e.getLocalizedMessage());
        } catch (HttpMessageConversionException e) {
            Log.e(TAG, "IO error",e);
            if (e.getRootCause() instanceof SocketTimeoutException) {
                throw new LorvolorClientException(
                        LorvolorClientException.SOCKET_READ_TIME_OUT,
                        e.getLocalizedMessage(), e.getLocalizedMessage());
            }
            throw new LorvolorClientException(
                    LorvolorClientException.IO_ERROR,
                    e.getLocalizedMessage(), e.getLocalizedMessage());

        } catch (ResourceAccessException e) {
            Log.e(TAG, "Cannot access server",e);
            Log.e(TAG, e.getMessage(), e);
            if (e.getRootCause() instanceof SocketTimeoutException) {
                throw new LorvolorClientException(
                        LorvolorClientException.SOCKET_READ_TIME_OUT,
                        e.getLocalizedMessage(), e.getLocalizedMessage());
            } else if (e.getRootCause() instanceof CertificateException) {
                throw new LorvolorClientException(
                        LorvolorClientException.SSL_CERTIFICATE_ERROR,
                        e.getLocalizedMessage(), e.getLocalizedMessage());
            }
            throw new LorvolorClientException(
                    LorvolorClientException.SERVER_ACCESS_EXCEPTION,
                    e.getLocalizedMessage(), e.getLocalizedMessage());
        } catch (IllegalArgumentException e) {
            // Unlike the bulk fetch, an argument failure here is logged and reported as
            // PARAM_INVALID with fixed texts; an IllegalArgumentException raised by
            // EncodeStrategy.encodeUri above would not reach this handler, because that call sits
            // before the try.
            Log.e(TAG, "CAUGHT EXCEPTION" + e);
            Log.e(TAG, e.getMessage(), e);
            throw new LorvolorClientException(
                    LorvolorClientException.PARAM_INVALID,
                    "Illegal Arguments Received",
                    "Illegal Argument received : make payment");
        }

        // Reached only when getForObject returned normally, since every catch clause above throws;
        // the value is whatever the converter produced from the response body.
        return paymentAccount;
    }

    /**
     * Current single-account fetch. Builds <host>/paymentaccount/retrieve/{paymentAccountUri},
     * fills the placeholder with the encoded URI and returns the converted PaymentAccountComplete.
     * The request path has the same shape as the deprecated two-argument overload's, and errors
     * are mapped the same way.
     */
    @Override
    public PaymentAccountComplete retrievePaymentAccount(final String paymentAccountUri) {
        final String url = hostContext.getHostUrl() + "/paymentaccount/retrieve" + FORWARDSLASH + "{" + PAYMENT_ACCOUNT_URI_KEY + "}";
        Map<String, String> vars = new HashMap<String, String>();
        PaymentAccountComplete paymentAccount = null;

        vars.put(PAYMENT_ACCOUNT_URI_KEY,
                EncodeStrategy.encodeUri(paymentAccountUri.toString()));
        try {

            RestTemplateFactory.setRequestTimOut(LorvolorSDKConfigHandler.getInstance().getRetrievePaymentAccountsTimeOut());
            RestTemplateFactory.setRetryCount(LorvolorSDKConfigHandler.getInstance().getRetrievePaymentAccountsRetryCount());

            paymentAccount = restTemplate.getForObject(url,
                    PaymentAccountComplete.class, vars);

        } catch (HttpServerErrorException e) {
            Log.e(TAG, "HttpServerErrorException : The Status Code "
                    + e.getStatusCode());
            Log.e(TAG, "HttpServerErrorException : The Status Text "
                    + e.getStatusText());
            Log.e(TAG, e.getMessage(), e);
            throw new LorvolorServerException(Integer.valueOf(e.getStatusCode().value()), e.getStatusText(),
                    e.getLocalizedMessage());
        } catch (HttpClientErrorException e) {
            Log.e(TAG, "HttpClientError Exception  : The Status Code "
                    + e.getStatusCode());
            Log.e(TAG, e.getMessage(), e);
            throw new LorvolorClientException(Integer.valueOf(e.getStatusCode().value()), e.getStatusText(),
                    e.getLocalizedMessage());
        } catch (HttpMessageConversionException e) {
            Log.e(TAG, "IO error",e);
            if (e.getRootCause() instanceof SocketTimeoutException) {
                throw new LorvolorClientException(
                        LorvolorClientException.SOCKET_READ_TIME_OUT,
                        e.getLocalizedMessage(), e.getLocalizedMessage());
            }
            throw new LorvolorClientException(
                    LorvolorClientException.IO_ERROR,
                    e.getLocalizedMessage(), e.getLocalizedMessage());

        } catch (ResourceAccessException e) {
            Log.e(TAG, "Cannot access server",e);
            Log.e(TAG, e.getMessage(), e);
            if (e.getRootCause() instanceof SocketTimeoutException) {
                throw new LorvolorClientException(
                        LorvolorClientException.SOCKET_READ_TIME_OUT,
                        e.getLocalizedMessage(), e.getLocalizedMessage());
            } else if (e.getRootCause() instanceof CertificateException) {
                throw new LorvolorClientException(
                        LorvolorClientException.SSL_CERTIFICATE_ERROR,
                        e.getLocalizedMessage(), e.getLocalizedMessage());
            }
            throw new LorvolorClientException(
                    LorvolorClientException.SERVER_ACCESS_EXCEPTION,
                    e.getLocalizedMessage(), e.getLocalizedMessage());
        } catch (IllegalArgumentException e) {
            Log.e(TAG, "CAUGHT EXCEPTION" + e);
            Log.e(TAG, e.getMessage(), e);
            throw new LorvolorClientException(
                    LorvolorClientException.PARAM_INVALID,
                    "Illegal Arguments Received",
                    "Illegal Argument received : make payment");
        }

        return paymentAccount;
    }

    /**
     * Deprecated refresh that works on a caller-supplied account. On success it returns the
     * PaymentAccountComplete converted from the server response. On a 5xx, a 4xx or an access
     * failure it logs, writes status fields onto the account passed in and returns that same
     * object, so the caller must inspect those fields rather than wait for an exception. Argument
     * failures and maintenance mode still throw, and conversion failures are not caught here, so
     * they reach the caller as Spring's HttpMessageConversionException.
     */
    @Override
    @Deprecated
    public PaymentAccountComplete refreshPaymentAccount(
            PaymentAccountComplete paymentAccount) {
        final String url = hostContext.getHostUrl() + "/paymentaccount/retrieve/{" + ACCOUNT_URI_KEY + "}";
        Map<String, String> vars = new HashMap<String, String>();

        // The account URI must be non-null. Otherwise toString throws NullPointerException
        // before the request and outside the exception mapping below.
        vars.put(ACCOUNT_URI_KEY, EncodeStrategy.encodeUri(paymentAccount
                .getAccountUri().toString()));
        vars.put(PAYMENT_TYPE_KEY, String.valueOf(paymentAccount.getPaymentType()));
        try {

            // Takes the refresh timeout and retry settings, which
            // retrievePaymentAccountWithoutBalanceRefresh and refreshPaymentAccountBalance also
            // use.
            RestTemplateFactory.setRequestTimOut(LorvolorSDKConfigHandler.getInstance().getRefreshPaymentAccountTimeOut());
            RestTemplateFactory.setRetryCount(LorvolorSDKConfigHandler.getInstance().getRefreshPaymentAccountRetryCount());

            // The parameter is reassigned only when getForObject returns; if it throws,
            // paymentAccount still refers to the caller's object, which is what the catch blocks
            // below update and what the final return hands back.
            paymentAccount = restTemplate.getForObject(url,
                    PaymentAccountComplete.class, vars);

        } catch (LorvolorServerMaintenaceModeException e) {
            // A maintenance-mode exception is rethrown as LorvolorServerException with its status
            // code, status text and message, so it is not recorded on the account the way the
            // failures handled below are.
            throw new LorvolorServerException(Integer.valueOf(e.getStatusCode().value()), e.getStatusText(),e.getMessage());
        } catch (HttpServerErrorException e) {
            Log.e(TAG, "HttpServerErrorException : The Status Code "
                    + e.getStatusCode());
            Log.e(TAG, "HttpServerErrorException : The Status Text "
                    + e.getStatusText());
            Log.e(TAG, e.getMessage(), e);
            // Records two values on the caller's object and then returns it normally: for a 503
            // response, balanceUpdateStatusCode becomes 903 and balanceRefreshServerErrorCode
            // becomes 503; for a 500, the first field is 903 again and the second is 500.
            paymentAccount.setBalanceUpdateStatusCode(903);
            paymentAccount.setBalanceRefreshServerErrorCode(e.getStatusCode().value()); //server error code such as 503,500 etc
        } catch (HttpClientErrorException e) {
            Log.e(TAG, "HttpClientError Exception  : The Status Code "
                    + e.getStatusCode());
            Log.e(TAG, e.getMessage(), e);
            // Client errors set only the server error code field: a 404 sets
            // balanceRefreshServerErrorCode to 404 and leaves balanceUpdateStatusCode as it was,
            // and the account is then returned as though the call had finished.
            paymentAccount.setBalanceRefreshServerErrorCode(e.getStatusCode().value());
        } catch (ResourceAccessException e) {
            Log.e(TAG, "Cannot access server",e);
            Log.e(TAG, e.getMessage(), e);
            // An access failure sets only balanceUpdateStatusCode to 903, with no status code
            // recorded; unlike the other methods, the root cause is not examined here, so
            // timeouts, certificate failures and unreachable servers all end the same way.
            paymentAccount.setBalanceUpdateStatusCode(903);
        } catch (IllegalArgumentException e) {
            Log.e(TAG, "CAUGHT EXCEPTION" + e);
            Log.e(TAG, e.getMessage(), e);
            throw new LorvolorClientException(
                    LorvolorClientException.PARAM_INVALID,
                    "Illegal Arguments Received",
                    "Illegal Argument received : make payment");
        }
        // Returns either the server's account after success or the caller's own object with the
        // fields set above after a handled failure; the two cases can be told apart by those
        // fields or by object identity.
        return paymentAccount;
    }

    /**
     * Fetches the account configuration filters with one GET and returns the converted
     * PaymentAccountFilters unchanged, using the configuration-specific timeout and retry count
     * from LorvolorSDKConfigHandler.
     */
    @Override
    public PaymentAccountFilters retrievePaymentAccountConfigurations() {
        
        // The path ends in a slash and has no placeholders, so getForObject below is called
        // without a variables map.
        final String url = hostContext.getHostUrl() + "/paymentaccountconfigs/";
        PaymentAccountFilters paymentAccountFilters = null;
        try {

            RestTemplateFactory.setRequestTimOut(LorvolorSDKConfigHandler.getInstance().getRetrievePaymentAccountConfigurationTimeOut());
            RestTemplateFactory.setRetryCount(LorvolorSDKConfigHandler.getInstance().getRetrievePaymentAccountConfigurationRetryCount());

            paymentAccountFilters = restTemplate.getForObject(url, PaymentAccountFilters.class);

            return paymentAccountFilters;
        } catch (HttpServerErrorException e) {
            Log.e(TAG, "HttpServerErrorException : The Status Code "
                            + e.getStatusCode());
            Log.e(TAG, "HttpServerErrorException : The Status Text "
                            + e.getStatusText());
            Log.e(TAG, e.getMessage(), e);
            throw new LorvolorServerException(Integer.valueOf(e.getStatusCode().value()), e.getStatusText(),
                    e.getLocalizedMessage());
        } catch (HttpClientErrorException e) {
            Log.e(TAG, "HttpClientError Exception  : The Status Code "
                            + e.getStatusCode());
            Log.e(TAG, e.getMessage(), e);
            throw new LorvolorClientException(Integer.valueOf(e.getStatusCode().value()), e.getStatusText(),
                    e.getLocalizedMessage());
        } catch (HttpMessageConversionException e) {
            Log.e(TAG, "IO error",e);
            if (e.getRootCause() instanceof SocketTimeoutException) {
                throw new LorvolorClientException(
                        LorvolorClientException.SOCKET_READ_TIME_OUT,
                        e.getLocalizedMessage(),
                        e.getLocalizedMessage());
            }
            throw new LorvolorClientException(
                    LorvolorClientException.IO_ERROR,
                    e.getLocalizedMessage(), e.getLocalizedMessage());

        } catch (ResourceAccessException e) {
            Log.e(TAG, "Cannot access server",e);
            Log.e(TAG, e.getMessage(), e);
            if (e.getRootCause() instanceof SocketTimeoutException) {
                throw new LorvolorClientException(
                        LorvolorClientException.SOCKET_READ_TIME_OUT,
                        e.getLocalizedMessage(), e.getLocalizedMessage());
            } else if (e.getRootCause() instanceof CertificateException) {
                throw new LorvolorClientException(
                        LorvolorClientException.SSL_CERTIFICATE_ERROR,
                        e.getLocalizedMessage(), e.getLocalizedMessage());
            }
            throw new LorvolorClientException(
                    LorvolorClientException.SERVER_ACCESS_EXCEPTION,
                    e.getLocalizedMessage(), e.getLocalizedMessage());
        } catch (IllegalArgumentException e) {
            Log.e(TAG, "CAUGHT EXCEPTION" + e);
            Log.e(TAG, e.getMessage(), e);
            throw new LorvolorClientException(
                    LorvolorClientException.PARAM_INVALID,
                    "Illegal Arguments Received",
                    "Illegal Argument received : retrieve payment account configurations");
        }
    }
    
    /**
     * Fetches the billing addresses with one GET to /billingaddresses/ and returns the converted
     * BillingAddressList unchanged; no filtering or checks are applied to the body before it is
     * returned.
     */
    @Override
    public BillingAddressList retrievePaymentAccountBillingAddresses() {
        
        final String url = hostContext.getHostUrl() + "/billingaddresses/";
        BillingAddressList BillingAddressList = null;
        try {

            // The billing-address timeout and retry count are applied to the factory before the
            // GET, in place of whatever the previous call set there.
            RestTemplateFactory.setRequestTimOut(LorvolorSDKConfigHandler.getInstance().getRetrievePaymentAccountBillingAddressTimeOut());
            RestTemplateFactory.setRetryCount(LorvolorSDKConfigHandler.getInstance().getRetrievePaymentAccountBillingAddressRetryCount());

            BillingAddressList = restTemplate.getForObject(url, BillingAddressList.class);

            return BillingAddressList;
        } catch (HttpServerErrorException e) {
            Log.e(TAG, "HttpServerErrorException : The Status Code "
                            + e.getStatusCode());
            Log.e(TAG, "HttpServerErrorException : The Status Text "
                            + e.getStatusText());
            Log.e(TAG, e.getMessage(), e);
            throw new LorvolorServerException(Integer.valueOf(e.getStatusCode().value()), e.getStatusText(),
                    e.getLocalizedMessage());
        } catch (HttpClientErrorException e) {
            Log.e(TAG, "HttpClientError Exception  : The Status Code "
                            + e.getStatusCode());
            Log.e(TAG, e.getMessage(), e);
            throw new LorvolorClientException(Integer.valueOf(e.getStatusCode().value()), e.getStatusText(),
                    e.getLocalizedMessage());
        } catch (HttpMessageConversionException e) {
            Log.e(TAG, "IO error",e);
            if (e.getRootCause() instanceof SocketTimeoutException) {
                throw new LorvolorClientException(
                        LorvolorClientException.SOCKET_READ_TIME_OUT,
                        e.getLocalizedMessage(),
                        e.getLocalizedMessage());
            }
            throw new LorvolorClientException(
                    LorvolorClientException.IO_ERROR,
                    e.getLocalizedMessage(), e.getLocalizedMessage());

        } catch (ResourceAccessException e) {
            Log.e(TAG, "Cannot access server",e);
            Log.e(TAG, e.getMessage(), e);
            if (e.getRootCause() instanceof SocketTimeoutException) {
                throw new LorvolorClientException(
                        LorvolorClientException.SOCKET_READ_TIME_OUT,
                        e.getLocalizedMessage(), e.getLocalizedMessage());
            } else if (e.getRootCause() instanceof CertificateException) {
                throw new LorvolorClientException(
                        LorvolorClientException.SSL_CERTIFICATE_ERROR,
                        e.getLocalizedMessage(), e.getLocalizedMessage());
            }
            throw new LorvolorClientException(
                    LorvolorClientException.SERVER_ACCESS_EXCEPTION,
                    e.getLocalizedMessage(), e.getLocalizedMessage());
        } catch (IllegalArgumentException e) {
            Log.e(TAG, "CAUGHT EXCEPTION" + e);
            Log.e(TAG, e.getMessage(), e);
            throw new LorvolorClientException(
                    LorvolorClientException.PARAM_INVALID,
                    "Illegal Arguments Received",
                    "Illegal Argument received : retrieve payment account configurations");
        }
    }

    /**
     * Creates an account from a PaymentAccountInfo by POSTing it and returning the converted
     * PaymentAccountAdded. Java chooses between this overload and the PaymentAccountData one by
     * the declared type of the argument, so the endpoint used is fixed at compile time.
     */
    @Override
    public PaymentAccountAdded addPaymentAccount(final PaymentAccountInfo paymentAccountInfo) {
        final String url = hostContext.getHostUrl() + "/paymentaccount/";
        try { 
            RestTemplateFactory.setRequestTimOut(LorvolorSDKConfigHandler.getInstance().getAddPaymentAccountTimeOut());
            RestTemplateFactory.setRetryCount(LorvolorSDKConfigHandler.getInstance().getAddPaymentAccountRetryCount());
            // The request body is the PaymentAccountInfo serialized by the template's converters;
            // if it cannot be written, or the reply cannot be read, the
            // HttpMessageConversionException branch below applies.
            return restTemplate.postForObject(url, paymentAccountInfo,
                    PaymentAccountAdded.class);
            
        } catch (HttpServerErrorException e) {
            Log.e(TAG, "HttpServerErrorException : The Status Code "
                    + e.getStatusCode());
            Log.e(TAG, "HttpServerErrorException : The Status Text "
                    + e.getStatusText());
            Log.e(TAG, e.getMessage(), e);
            throw new LorvolorServerException(Integer.valueOf(e.getStatusCode().value()), e.getStatusText(),
                    e.getLocalizedMessage());
        } catch (HttpClientErrorException e) {
            Log.e(TAG, "HttpClientError Exception  : The Status Code "
                    + e.getStatusCode());
            Log.e(TAG, e.getMessage(), e);
            throw new LorvolorClientException(Integer.valueOf(e.getStatusCode().value()), e.getStatusText(),
                    e.getLocalizedMessage());
        } catch (HttpMessageConversionException e) {
            Log.e(TAG, "IO error",e);
            if (e.getRootCause() instanceof SocketTimeoutException) {
                throw new LorvolorClientException(
                        LorvolorClientException.SOCKET_READ_TIME_OUT,
                        e.getLocalizedMessage(),
                        e.getLocalizedMessage());
            }
            throw new LorvolorClientException(
                    LorvolorClientException.IO_ERROR,
                    e.getLocalizedMessage(), e.getLocalizedMessage());

        } catch (ResourceAccessException e) {
            Log.e(TAG, "Cannot access server",e);
            Log.e(TAG, e.getMessage(), e);
            if (e.getRootCause() instanceof SocketTimeoutException) {
                throw new LorvolorClientException(
                        LorvolorClientException.SOCKET_READ_TIME_OUT,
                        e.getLocalizedMessage(), e.getLocalizedMessage());
            } else if (e.getRootCause() instanceof CertificateException) {
                throw new LorvolorClientException(
                        LorvolorClientException.SSL_CERTIFICATE_ERROR,
                        e.getLocalizedMessage(), e.getLocalizedMessage());
            }
            throw new LorvolorClientException(
                    LorvolorClientException.SERVER_ACCESS_EXCEPTION,
                    e.getLocalizedMessage(), e.getLocalizedMessage());
        } catch (IllegalArgumentException e) {
            Log.e(TAG, "CAUGHT EXCEPTION" + e);
            Log.e(TAG, e.getMessage(), e);
            throw new LorvolorClientException(
                    LorvolorClientException.PARAM_INVALID,
                    "Illegal Arguments Received",
                    "Illegal Argument received : add payment account");

        }
    }

    /**
     * Creates an account from a PaymentAccountData by POSTing to /paymentaccount/libra and
     * returning the converted DetailedPaymentAccount. It shares the add-account timeout and retry
     * settings with the PaymentAccountInfo overload, so changing those settings affects both.
     */
    @Override
    public DetailedPaymentAccount addPaymentAccount(final PaymentAccountData paymentAccountData) {
        final String url = hostContext.getHostUrl() + "/paymentaccount/libra";
        try {
            RestTemplateFactory.setRequestTimOut(LorvolorSDKConfigHandler.getInstance().getAddPaymentAccountTimeOut());
            RestTemplateFactory.setRetryCount(LorvolorSDKConfigHandler.getInstance().getAddPaymentAccountRetryCount());
            return restTemplate.postForObject(url,paymentAccountData,
                    DetailedPaymentAccount.class);

        } catch (HttpServerErrorException e) {
            Log.e(TAG, "HttpServerErrorException : The Status Code "
                    + e.getStatusCode());
            Log.e(TAG, "HttpServerErrorException : The Status Text "
                    + e.getStatusText());
            Log.e(TAG, e.getMessage(), e);
            throw new LorvolorServerException(Integer.valueOf(e.getStatusCode().value()), e.getStatusText(),
                    e.getLocalizedMessage());
        } catch (HttpClientErrorException e) {
            Log.e(TAG, "HttpClientError Exception  : The Status Code "
                    + e.getStatusCode());
            Log.e(TAG, e.getMessage(), e);
            throw new LorvolorClientException(Integer.valueOf(e.getStatusCode().value()), e.getStatusText(),
                    e.getLocalizedMessage());
        } catch (HttpMessageConversionException e) {
            Log.e(TAG, "IO error",e);
            if (e.getRootCause() instanceof SocketTimeoutException) {
                throw new LorvolorClientException(
                        LorvolorClientException.SOCKET_READ_TIME_OUT,
                        e.getLocalizedMessage(),
                        e.getLocalizedMessage());
            }
            throw new LorvolorClientException(
                    LorvolorClientException.IO_ERROR,
                    e.getLocalizedMessage(), e.getLocalizedMessage());

        } catch (ResourceAccessException e) {
            Log.e(TAG, "Cannot access server",e);
            Log.e(TAG, e.getMessage(), e);
            if (e.getRootCause() instanceof SocketTimeoutException) {
                throw new LorvolorClientException(
                        LorvolorClientException.SOCKET_READ_TIME_OUT,
                        e.getLocalizedMessage(), e.getLocalizedMessage());
            } else if (e.getRootCause() instanceof CertificateException) {
                throw new LorvolorClientException(
                        LorvolorClientException.SSL_CERTIFICATE_ERROR,
                        e.getLocalizedMessage(), e.getLocalizedMessage());
            }
            throw new LorvolorClientException(
                    LorvolorClientException.SERVER_ACCESS_EXCEPTION,
                    e.getLocalizedMessage(), e.getLocalizedMessage());
        } catch (IllegalArgumentException e) {
            Log.e(TAG, "CAUGHT EXCEPTION" + e);
            Log.e(TAG, e.getMessage(), e);
            throw new LorvolorClientException(
                    LorvolorClientException.PARAM_INVALID,
                    "Illegal Arguments Received",
                    "Illegal Argument received : add payment account");

        }
    }

    /**
     * Deletes an account by URI with a DELETE to /paymentaccount/{paymentAccountUri}.
     * RestTemplate.delete returns nothing, so success is inferred from the absence of an
     * exception: the method returns true when the call completes and throws otherwise, so it never
     * returns false.
     */
    @Override
    public Boolean deletePaymentAccount(final String paymentAccountUri) {
        final String url = hostContext.getHostUrl() + "/paymentaccount/{" + PAYMENT_ACCOUNT_URI_KEY + "}";
        Map<String, String> vars = new HashMap<String, String>();
        
        // Unlike the retrieve methods, the URI is handed to EncodeStrategy.encodeUri without a
        // toString call first, so a null value reaches that method as null rather than failing
        // here.
        vars.put(PAYMENT_ACCOUNT_URI_KEY, EncodeStrategy.encodeUri(paymentAccountUri));

        try {

            RestTemplateFactory.setRequestTimOut(LorvolorSDKConfigHandler.getInstance().getDeletePaymentAccountTimeOut());
            RestTemplateFactory.setRetryCount(LorvolorSDKConfigHandler.getInstance().getDeletePaymentAccountRetryCount());

            restTemplate.delete(url, vars);

            return true;
        } catch (HttpServerErrorException e) {
            Log.e(TAG, "HttpServerErrorException : The Status Code "
                            + e.getStatusCode());
            Log.e(TAG, "HttpServerErrorException : The Status Text "
                            + e.getStatusText());
            Log.e(TAG, e.getMessage(), e);
            throw new LorvolorServerException(Integer.valueOf(e.getStatusCode().value()), e.getStatusText(),
                    e.getLocalizedMessage());
        } catch (HttpClientErrorException e) {
            Log.e(TAG, "HttpClientError Exception  : The Status Code "
                            + e.getStatusCode());
            Log.e(TAG, e.getMessage(), e);
            throw new LorvolorClientException(Integer.valueOf(e.getStatusCode().value()), e.getStatusText(),
                    e.getLocalizedMessage());
        } catch (HttpMessageConversionException e) {
            Log.e(TAG, "IO error",e);
            if (e.getRootCause() instanceof SocketTimeoutException) {
                throw new LorvolorClientException(
                        LorvolorClientException.SOCKET_READ_TIME_OUT,
                        e.getLocalizedMessage(),
                        e.getLocalizedMessage());
            }
            throw new LorvolorClientException(
                    LorvolorClientException.IO_ERROR,
                    e.getLocalizedMessage(), e.getLocalizedMessage());

        } catch (ResourceAccessException e) {
            Log.e(TAG, "Cannot access server",e);
            Log.e(TAG, e.getMessage(), e);
            if (e.getRootCause() instanceof SocketTimeoutException) {
                throw new LorvolorClientException(
                        LorvolorClientException.SOCKET_READ_TIME_OUT,
                        e.getLocalizedMessage(), e.getLocalizedMessage());
            } else if (e.getRootCause() instanceof CertificateException) {
                throw new LorvolorClientException(
                        LorvolorClientException.SSL_CERTIFICATE_ERROR,
                        e.getLocalizedMessage(), e.getLocalizedMessage());
            }
            throw new LorvolorClientException(
                    LorvolorClientException.SERVER_ACCESS_EXCEPTION,
                    e.getLocalizedMessage(), e.getLocalizedMessage());
        } catch (IllegalArgumentException e) {
            // IllegalArgumentException is caught last; RestTemplate raises it for problems such as
            // an unusable URL or a template value it cannot expand, and since it carries no HTTP
            // status, a fixed code and fixed texts are used instead.
            Log.e(TAG, "CAUGHT EXCEPTION" + e);
            Log.e(TAG, e.getMessage(), e);
            throw new LorvolorClientException(
                    LorvolorClientException.PARAM_INVALID,
                    "Illegal Arguments Received",
                    "Illegal Argument received : delete payment account");
        }
    }

    /**
     * Sends a PaymentAccountVerification as a POST body to /paymentaccountverification/ and
     * returns the server's PaymentAccountSuccess as converted, with the verification timeout and
     * retry count applied first.
     */
    @Override
    public PaymentAccountSuccess verifyPaymentAccount(final PaymentAccountVerification paymentAccountVerification) {
        final String url = hostContext.getHostUrl() + "/paymentaccountverification/";
        try {
            RestTemplateFactory.setRequestTimOut(LorvolorSDKConfigHandler.getInstance().getVerifyPaymentAccountTimeOut());
            RestTemplateFactory.setRetryCount(LorvolorSDKConfigHandler.getInstance().getVerifyPaymentAccountRetryCount());
            return  restTemplate.postForObject(url, paymentAccountVerification,
                    PaymentAccountSuccess.class);
        } catch (HttpServerErrorException e) {
            Log.e(TAG, "HttpServerErrorException : The Status Code "
                    + e.getStatusCode());
            Log.e(TAG, "HttpServerErrorException : The Status Text "
                    + e.getStatusText());
            Log.e(TAG, e.getMessage(), e);
            throw new LorvolorServerException(Integer.valueOf(e.getStatusCode().value()), e.getStatusText(),
                    e.getLocalizedMessage());
        } catch (HttpClientErrorException e) {
            Log.e(TAG, "HttpClientError Exception  : The Status Code "
                    + e.getStatusCode());
            Log.e(TAG, e.getMessage(), e);
            throw new LorvolorClientException(Integer.valueOf(e.getStatusCode().value()), e.getStatusText(),
                    e.getLocalizedMessage());
        } catch (HttpMessageConversionException e) {
            Log.e(TAG, "IO error",e);
            if (e.getRootCause() instanceof SocketTimeoutException) {
                throw new LorvolorClientException(
                        LorvolorClientException.SOCKET_READ_TIME_OUT,
                        e.getLocalizedMessage(),
                        e.getLocalizedMessage());
            }
            throw new LorvolorClientException(
                    LorvolorClientException.IO_ERROR,
                    e.getLocalizedMessage(), e.getLocalizedMessage());

        } catch (ResourceAccessException e) {
            Log.e(TAG, "Cannot access server",e);
            Log.e(TAG, e.getMessage(), e);
            if (e.getRootCause() instanceof SocketTimeoutException) {
                throw new LorvolorClientException(
                        LorvolorClientException.SOCKET_READ_TIME_OUT,
                        e.getLocalizedMessage(), e.getLocalizedMessage());
            } else if (e.getRootCause() instanceof CertificateException) {
                throw new LorvolorClientException(
                        LorvolorClientException.SSL_CERTIFICATE_ERROR,
                        e.getLocalizedMessage(), e.getLocalizedMessage());
            }
            throw new LorvolorClientException(
                    LorvolorClientException.SERVER_ACCESS_EXCEPTION,
                    e.getLocalizedMessage(), e.getLocalizedMessage());
        } catch (IllegalArgumentException e) {
            Log.e(TAG, "CAUGHT EXCEPTION" + e);
            Log.e(TAG, e.getMessage(), e);
            throw new LorvolorClientException(
                    LorvolorClientException.PARAM_INVALID,
                    "Illegal Arguments Received",
                    "Illegal Argument received : verify payment account");
        }
    }

    /**
     * Updates an account with a PUT of the PaymentAccountInfo to /paymentaccount/update/. Because
     * RestTemplate.put has no return value, any response body is discarded and the result is true
     * whenever no exception is raised; failures arrive only as exceptions.
     */
    @Override
    public Boolean updatePaymentAccount(final PaymentAccountInfo paymentAccountInfo) {
        final String url = hostContext.getHostUrl() + "/paymentaccount/update/";
        try { 
            RestTemplateFactory.setRequestTimOut(LorvolorSDKConfigHandler.getInstance().getUpdatePaymentAccountTimeOut());
            RestTemplateFactory.setRetryCount(LorvolorSDKConfigHandler.getInstance().getUpdatePaymentAccountRetryCount());
            restTemplate.put(url, paymentAccountInfo);
            return true;
            
        } catch (HttpServerErrorException e) {
            Log.e(TAG, "HttpServerErrorException : The Status Code "
                    + e.getStatusCode());
            Log.e(TAG, "HttpServerErrorException : The Status Text "
                    + e.getStatusText());
            Log.e(TAG, e.getMessage(), e);
            throw new LorvolorServerException(Integer.valueOf(e.getStatusCode().value()), e.getStatusText(),
                    e.getLocalizedMessage());
        } catch (HttpClientErrorException e) {
            Log.e(TAG, "HttpClientError Exception  : The Status Code "
                    + e.getStatusCode());
            Log.e(TAG, e.getMessage(), e);
            throw new LorvolorClientException(Integer.valueOf(e.getStatusCode().value()), e.getStatusText(),
                    e.getLocalizedMessage());
        } catch (HttpMessageConversionException e) {
            Log.e(TAG, "IO error",e);
            if (e.getRootCause() instanceof SocketTimeoutException) {
                throw new LorvolorClientException(
                        LorvolorClientException.SOCKET_READ_TIME_OUT,
                        e.getLocalizedMessage(),
                        e.getLocalizedMessage());
            }
            throw new LorvolorClientException(
                    LorvolorClientException.IO_ERROR,
                    e.getLocalizedMessage(), e.getLocalizedMessage());

        } catch (ResourceAccessException e) {
            Log.e(TAG, "Cannot access server",e);
            Log.e(TAG, e.getMessage(), e);
            if (e.getRootCause() instanceof SocketTimeoutException) {
                throw new LorvolorClientException(
                        LorvolorClientException.SOCKET_READ_TIME_OUT,
                        e.getLocalizedMessage(), e.getLocalizedMessage());
            } else if (e.getRootCause() instanceof CertificateException) {
                throw new LorvolorClientException(
                        LorvolorClientException.SSL_CERTIFICATE_ERROR,
                        e.getLocalizedMessage(), e.getLocalizedMessage());
            }
            throw new LorvolorClientException(
                    LorvolorClientException.SERVER_ACCESS_EXCEPTION,
                    e.getLocalizedMessage(), e.getLocalizedMessage());
        } catch (IllegalArgumentException e) {
            Log.e(TAG, "CAUGHT EXCEPTION" + e);
            Log.e(TAG, e.getMessage(), e);
            throw new LorvolorClientException(
                    LorvolorClientException.PARAM_INVALID,
                    "Illegal Arguments Received",
                    "Illegal Argument received : verify payment account");
        }
    }

    /**
     * Updates an account from a PaymentAccountData and, unlike the PaymentAccountInfo overload,
     * returns the server's DetailedPaymentAccount. It therefore goes through exchange with
     * HttpMethod.PUT, since put itself returns nothing.
     */
    @Override
    public DetailedPaymentAccount updatePaymentAccount(final PaymentAccountData paymentAccountData) {
        final String url = hostContext.getHostUrl() + "/paymentaccount/update/libra";
        try{
            RestTemplateFactory.setRequestTimOut(LorvolorSDKConfigHandler.getInstance().getUpdatePaymentAccountTimeOut());
            RestTemplateFactory.setRetryCount(LorvolorSDKConfigHandler.getInstance().getUpdatePaymentAccountRetryCount());

            // The data is wrapped in an HttpEntity with no extra headers because exchange takes an
            // entity; getBody on the returned ResponseEntity gives the converted
            // DetailedPaymentAccount, or null when the reply has no body.
            HttpEntity<PaymentAccountData> requestEntity = new HttpEntity<PaymentAccountData>(paymentAccountData);
            return restTemplate.exchange(url, HttpMethod.PUT, requestEntity,
                    DetailedPaymentAccount.class).getBody();
        } catch (HttpServerErrorException e) {
            Log.e(TAG, "HttpServerErrorException : The Status Code "
                    + e.getStatusCode());
            Log.e(TAG, "HttpServerErrorException : The Status Text "
                    + e.getStatusText());
            Log.e(TAG, e.getMessage(), e);
            throw new LorvolorServerException(Integer.valueOf(e.getStatusCode().value()), e.getStatusText(),
                    e.getLocalizedMessage());
        } catch (HttpClientErrorException e) {
            Log.e(TAG, "HttpClientError Exception  : The Status Code "
                    + e.getStatusCode());
            Log.e(TAG, e.getMessage(), e);
            throw new LorvolorClientException(Integer.valueOf(e.getStatusCode().value()), e.getStatusText(),
                    e.getLocalizedMessage());
        } catch (HttpMessageConversionException e) {
            Log.e(TAG, "IO error",e);
            if (e.getRootCause() instanceof SocketTimeoutException) {
                throw new LorvolorClientException(
                        LorvolorClientException.SOCKET_READ_TIME_OUT,
                        e.getLocalizedMessage(),
                        e.getLocalizedMessage());
            }
            throw new LorvolorClientException(
                    LorvolorClientException.IO_ERROR,
                    e.getLocalizedMessage(), e.getLocalizedMessage());

        } catch (ResourceAccessException e) {
            Log.e(TAG, "Cannot access server",e);
            Log.e(TAG, e.getMessage(), e);
            if (e.getRootCause() instanceof SocketTimeoutException) {
                throw new LorvolorClientException(
                        LorvolorClientException.SOCKET_READ_TIME_OUT,
                        e.getLocalizedMessage(), e.getLocalizedMessage());
            } else if (e.getRootCause() instanceof CertificateException) {
                throw new LorvolorClientException(
                        LorvolorClientException.SSL_CERTIFICATE_ERROR,
                        e.getLocalizedMessage(), e.getLocalizedMessage());
            }
            throw new LorvolorClientException(
                    LorvolorClientException.SERVER_ACCESS_EXCEPTION,
                    e.getLocalizedMessage(), e.getLocalizedMessage());
        } catch (IllegalArgumentException e) {
            Log.e(TAG, "CAUGHT EXCEPTION" + e);
            Log.e(TAG, e.getMessage(), e);
            throw new LorvolorClientException(
                    LorvolorClientException.PARAM_INVALID,
                    "Illegal Arguments Received",
                    "Illegal Argument received : update payment account");
        }
    }

    /**
     * Fetches every supported tender type with one GET to /supportedtendertypes/libra and returns
     * the converted TenderTypeList. No flag is sent; the boolean overload below queries a
     * different path.
     */
    @Override
    public TenderTypeList retrieveAllTenderTypes() {
        final String url = hostContext.getHostUrl() + "/supportedtendertypes/libra";
        TenderTypeList tenderTypeList = null;
        try {
            RestTemplateFactory.setRequestTimOut(LorvolorSDKConfigHandler.getInstance().getAllTenderTypesTimeOut());
            RestTemplateFactory.setRetryCount(LorvolorSDKConfigHandler.getInstance().getAllTenderTypesRetryCount());
            tenderTypeList = restTemplate.getForObject(url, TenderTypeList.class);
            return tenderTypeList;
        } catch (HttpServerErrorException e) {
            Log.e(TAG, "HttpServerErrorException : The Status Code "
                    + e.getStatusCode());
            Log.e(TAG, "HttpServerErrorException : The Status Text "
                    + e.getStatusText());
            Log.e(TAG, e.getMessage(), e);
            throw new LorvolorServerException(Integer.valueOf(e.getStatusCode().value()), e.getStatusText(),
                    e.getLocalizedMessage());
        } catch (HttpClientErrorException e) {
            Log.e(TAG, "HttpClientError Exception  : The Status Code "
                    + e.getStatusCode());
            Log.e(TAG, e.getMessage(), e);
            throw new LorvolorClientException(Integer.valueOf(e.getStatusCode().value()), e.getStatusText(),
                    e.getLocalizedMessage());
        } catch (HttpMessageConversionException e) {
            Log.e(TAG, "IO error", e);
            if (e.getRootCause() instanceof SocketTimeoutException) {
                throw new LorvolorClientException(
                        LorvolorClientException.SOCKET_READ_TIME_OUT,
                        e.getLocalizedMessage(),
                        e.getLocalizedMessage());
            }
            throw new LorvolorClientException(
                    LorvolorClientException.IO_ERROR,
                    e.getLocalizedMessage(), e.getLocalizedMessage());

        } catch (ResourceAccessException e) {
            Log.e(TAG, "Cannot access server", e);
            Log.e(TAG, e.getMessage(), e);
            if (e.getRootCause() instanceof SocketTimeoutException) {
                throw new LorvolorClientException(
                        LorvolorClientException.SOCKET_READ_TIME_OUT,
                        e.getLocalizedMessage(), e.getLocalizedMessage());
            } else if (e.getRootCause() instanceof CertificateException) {
                throw new LorvolorClientException(
                        LorvolorClientException.SSL_CERTIFICATE_ERROR,
                        e.getLocalizedMessage(), e.getLocalizedMessage());
            }
            throw new LorvolorClientException(
                    LorvolorClientException.SERVER_ACCESS_EXCEPTION,
                    e.getLocalizedMessage(), e.getLocalizedMessage());
        } catch (IllegalArgumentException e) {
            Log.e(TAG, "CAUGHT EXCEPTION" + e);
            Log.e(TAG, e.getMessage(), e);
            throw new LorvolorClientException(
                    LorvolorClientException.PARAM_INVALID,
                    "Illegal Arguments Received",
                    "Illegal Argument received : retrieve all supported tender types");
        }
    }

    /**
     * Fetches tender types filtered by provisioning support. The flag fills the
     * {provisioningSupportedOnly} placeholder as its string form: true gives
     * <host>/supportedtendertypes/scorpio/true and false gives the same path ending in false.
     */
    @Override
    public TenderTypeList retrieveAllTenderTypes(boolean provisioningSupported) {
        final String url = hostContext.getHostUrl() + "/supportedtendertypes/scorpio/{provisioningSupportedOnly}";
        TenderTypeList tenderTypeList = null;
        Map<String, Boolean> vars = new HashMap<String, Boolean>();
        // The map key is a literal rather than a field constant and must match the placeholder
        // text in the URL above exactly for expansion to succeed.
        vars.put("provisioningSupportedOnly", provisioningSupported);
        try {
            // Both tender-type list overloads draw on the same timeout and retry settings, so one
            // configuration change affects both.
            RestTemplateFactory.setRequestTimOut(LorvolorSDKConfigHandler.getInstance().getAllTenderTypesTimeOut());
            RestTemplateFactory.setRetryCount(LorvolorSDKConfigHandler.getInstance().getAllTenderTypesRetryCount());
            tenderTypeList = restTemplate.getForObject(url, TenderTypeList.class, vars);
            return tenderTypeList;
        } catch (HttpServerErrorException e) {
            Log.e(TAG, "HttpServerErrorException : The Status Code "
                    + e.getStatusCode());
            Log.e(TAG, "HttpServerErrorException : The Status Text "
                    + e.getStatusText());
            Log.e(TAG, e.getMessage(), e);
            throw new LorvolorServerException(Integer.valueOf(e.getStatusCode().value()), e.getStatusText(),
                    e.getLocalizedMessage());
        } catch (HttpClientErrorException e) {
            Log.e(TAG, "HttpClientError Exception  : The Status Code "
                    + e.getStatusCode());
            Log.e(TAG, e.getMessage(), e);
            throw new LorvolorClientException(Integer.valueOf(e.getStatusCode().value()), e.getStatusText(),
                    e.getLocalizedMessage());
        } catch (HttpMessageConversionException e) {
            Log.e(TAG, "IO error", e);
            if (e.getRootCause() instanceof SocketTimeoutException) {
                throw new LorvolorClientException(
                        LorvolorClientException.SOCKET_READ_TIME_OUT,
                        e.getLocalizedMessage(),
                        e.getLocalizedMessage());
            }
            throw new LorvolorClientException(
                    LorvolorClientException.IO_ERROR,
                    e.getLocalizedMessage(), e.getLocalizedMessage());
        } catch (ResourceAccessException e) {
            Log.e(TAG, "Cannot access server", e);
            Log.e(TAG, e.getMessage(), e);
            if (e.getRootCause() instanceof SocketTimeoutException) {
                throw new LorvolorClientException(
                        LorvolorClientException.SOCKET_READ_TIME_OUT,
                        e.getLocalizedMessage(), e.getLocalizedMessage());
            } else if (e.getRootCause() instanceof CertificateException) {
                throw new LorvolorClientException(
                        LorvolorClientException.SSL_CERTIFICATE_ERROR,
                        e.getLocalizedMessage(), e.getLocalizedMessage());
            }
            throw new LorvolorClientException(
                    LorvolorClientException.SERVER_ACCESS_EXCEPTION,
                    e.getLocalizedMessage(), e.getLocalizedMessage());
        } catch (IllegalArgumentException e) {
            Log.e(TAG, "CAUGHT EXCEPTION" + e);
            Log.e(TAG, e.getMessage(), e);
            throw new LorvolorClientException(
                    LorvolorClientException.PARAM_INVALID,
                    "Illegal Arguments Received",
                    "Illegal Argument received : retrieve all supported tender types");
        }
    }

    /**
     * Looks up one tender type by account type URI and network type URI. Instead of URL
     * placeholders, both values travel in a TenderTypeFilter POST body to
     * /supportedtendertype/libra, so neither passes through EncodeStrategy or the URI template;
     * the converters serialize them as part of the body.
     */
    @Override
    public TenderType retrieveSpecificSupportedTenderType(String paymentAccountTypeUri, String paymentAccountNetworkTypeUri) {
        final String url = hostContext.getHostUrl() + "/supportedtendertype/libra";
        TenderType tenderType = null;
        try {
            RestTemplateFactory.setRequestTimOut(LorvolorSDKConfigHandler.getInstance().getSpecificTenderTypesTimeOut());
            RestTemplateFactory.setRetryCount(LorvolorSDKConfigHandler.getInstance().getSpecificTenderTypesRetryCount());
            // A new filter is built on every call, with the arguments in this order: account type
            // URI first, then network type URI.
            tenderType = restTemplate.postForObject(url, new TenderTypeFilter(paymentAccountTypeUri, paymentAccountNetworkTypeUri), TenderType.class);
            return tenderType;
        } catch (HttpServerErrorException e) {
            Log.e(TAG, "HttpServerErrorException : The Status Code "
                    + e.getStatusCode());
            Log.e(TAG, "HttpServerErrorException : The Status Text "
                    + e.getStatusText());
            Log.e(TAG, e.getMessage(), e);
            throw new LorvolorServerException(Integer.valueOf(e.getStatusCode().value()), e.getStatusText(),
                    e.getLocalizedMessage());
        } catch (HttpClientErrorException e) {
            Log.e(TAG, "HttpClientError Exception  : The Status Code "
                    + e.getStatusCode());
            Log.e(TAG, e.getMessage(), e);
            throw new LorvolorClientException(Integer.valueOf(e.getStatusCode().value()), e.getStatusText(),
                    e.getLocalizedMessage());
        } catch (HttpMessageConversionException e) {
            Log.e(TAG, "IO error",e);
            if (e.getRootCause() instanceof SocketTimeoutException) {
                throw new LorvolorClientException(
                        LorvolorClientException.SOCKET_READ_TIME_OUT,
                        e.getLocalizedMessage(),
                        e.getLocalizedMessage());
            }
            throw new LorvolorClientException(
                    LorvolorClientException.IO_ERROR,
                    e.getLocalizedMessage(), e.getLocalizedMessage());

        } catch (ResourceAccessException e) {
            Log.e(TAG, "Cannot access server",e);
            Log.e(TAG, e.getMessage(), e);
            if (e.getRootCause() instanceof SocketTimeoutException) {
                throw new LorvolorClientException(
                        LorvolorClientException.SOCKET_READ_TIME_OUT,
                        e.getLocalizedMessage(), e.getLocalizedMessage());
            } else if (e.getRootCause() instanceof CertificateException) {
                throw new LorvolorClientException(
                        LorvolorClientException.SSL_CERTIFICATE_ERROR,
                        e.getLocalizedMessage(), e.getLocalizedMessage());
            }
            throw new LorvolorClientException(
                    LorvolorClientException.SERVER_ACCESS_EXCEPTION,
                    e.getLocalizedMessage(), e.getLocalizedMessage());
        } catch (IllegalArgumentException e) {
            // Exceptions outside the five kinds caught here, including other RestClientException
            // subtypes, are not translated and reach the caller unchanged.
            Log.e(TAG, "CAUGHT EXCEPTION" + e);
            Log.e(TAG, e.getMessage(), e);
            throw new LorvolorClientException(
                    LorvolorClientException.PARAM_INVALID,
                    "Illegal Arguments Received",
                    "Illegal Argument received : retrieve specific supported tender type");
        }
    }

    /**
     * Fetches all accounts in the libra format, with or without metadata as the flag selects;
     * false expands to <host>/paymentaccounts/retrieve/libra/false. Unlike
     * retrievePaymentAccountList, there is no check for an empty list, so zero accounts come back
     * as whatever list the body holds rather than as an exception.
     */
    @Override
    public List<PaymentAccountData> retrieveAllPaymentAccounts(boolean includeMetaData) {
        // The placeholder text is built from INCLUDE_METADATA, and the same constant keys the map
        // below, so template and map stay in step.
        final String url = hostContext.getHostUrl() + "/paymentaccounts/retrieve/libra/{" + INCLUDE_METADATA + "}";
        PaymentAccountListResponseBody paymentAccountsListData = null;
        Map<String, Boolean> vars = new HashMap<String, Boolean>();
        vars.put(INCLUDE_METADATA, includeMetaData);
        try {

            // Uses its own retrieve-all timeout and retry count, separate from those read by the
            // deprecated bulk fetch.
            RestTemplateFactory.setRequestTimOut(LorvolorSDKConfigHandler.getInstance().getRetrieveAllPaymentAccountsTimeOut());
            RestTemplateFactory.setRetryCount(LorvolorSDKConfigHandler.getInstance().getRetrieveAllPaymentAccountsRetryCount());

            paymentAccountsListData = restTemplate.getForObject(url,
                    PaymentAccountListResponseBody.class, vars);

            return paymentAccountsListData.getPaymentAccounts();
        } catch (HttpServerErrorException e) {
            Log.e(TAG, "HttpServerErrorException : The Status Code "
                    + e.getStatusCode());
            Log.e(TAG, "HttpServerErrorException : The Status Text "
                    + e.getStatusText());
            Log.e(TAG, e.getMessage(), e);
            throw new LorvolorServerException(Integer.valueOf(e.getStatusCode().value()), e.getStatusText(),
                    e.getLocalizedMessage());
        } catch (HttpClientErrorException e) {
            Log.e(TAG, "HttpClientError Exception  : The Status Code "
                    + e.getStatusCode());
            Log.e(TAG, e.getMessage(), e);
            // A 4xx keeps its numeric code: a 404 becomes LorvolorClientException carrying 404,
            // the status text and the localized message, after the code and the full exception are
            // logged.
            throw new LorvolorClientException(Integer.valueOf(e.getStatusCode().value()), e.getStatusText(),
                    e.getLocalizedMessage());
        } catch (HttpMessageConversionException e) {
            Log.e(TAG, "IO error", e);
            if (e.getRootCause() instanceof SocketTimeoutException) {
                throw new LorvolorClientException(
                        LorvolorClientException.SOCKET_READ_TIME_OUT,
                        e.getLocalizedMessage(),
                        e.getLocalizedMessage());
            }
            throw new LorvolorClientException(
                    LorvolorClientException.IO_ERROR,
                    e.getLocalizedMessage(), e.getLocalizedMessage());

        } catch (ResourceAccessException e) {
            Log.e(TAG, "Cannot access server", e);
            Log.e(TAG, e.getMessage(), e);
            if (e.getRootCause() instanceof SocketTimeoutException) {
                throw new LorvolorClientException(
                        LorvolorClientException.SOCKET_READ_TIME_OUT,
                        e.getLocalizedMessage(), e.getLocalizedMessage());
            } else if (e.getRootCause() instanceof CertificateException) {
                throw new LorvolorClientException(
                        LorvolorClientException.SSL_CERTIFICATE_ERROR,
                        e.getLocalizedMessage(), e.getLocalizedMessage());
            }
            throw new LorvolorClientException(
                    LorvolorClientException.SERVER_ACCESS_EXCEPTION,
                    e.getLocalizedMessage(), e.getLocalizedMessage());
        } catch (IllegalArgumentException e) {
            Log.e(TAG, "CAUGHT EXCEPTION" + e);
            Log.e(TAG, e.getMessage(), e);
            throw new LorvolorClientException(
                    LorvolorClientException.PARAM_INVALID,
                    "Illegal Arguments Received",
                    "Illegal Argument received : retrieve all payment accounts");
        }
    }

    /**
     * Fetches one account in the libra format. Two placeholders are filled from one String map,
     * the encoded account URI and the flag as text, so includeMetaData true gives
     * <host>/paymentaccount/retrieve/libra/{encoded URI}/true. The converted PaymentAccountData is
     * returned directly from inside the try.
     */
    @Override
    public PaymentAccountData retrievePaymentAccount(final String paymentAccountUri, final boolean includeMetaData) {
        // Both placeholders are built from field constants that also key the map, giving two
        // template variables in a fixed order: account URI, then flag.
        final String url = hostContext.getHostUrl() + "/paymentaccount/retrieve/libra/{" + ACCOUNT_URI_KEY + "}/{" + INCLUDE_METADATA + "}";
        Map<String, String> vars = new HashMap<String, String>();
        PaymentAccountData paymentAccountData;

        vars.put(ACCOUNT_URI_KEY,
                EncodeStrategy.encodeUri(paymentAccountUri));
        // String.valueOf turns the primitive flag into true or false because this map holds
        // Strings, unlike the Boolean maps used by retrieveAllPaymentAccounts and the boolean
        // tender-type overload.
        vars.put(INCLUDE_METADATA, String.valueOf(includeMetaData));
        try {

            // Uses the specific-account timeout and retry count rather than the retrieve-all ones.
            RestTemplateFactory.setRequestTimOut(LorvolorSDKConfigHandler.getInstance().getRetrieveSpecificPaymentAccountTimeOut());
            RestTemplateFactory.setRetryCount(LorvolorSDKConfigHandler.getInstance().getRetrieveSpecificPaymentAccountRetryCount());

            paymentAccountData = restTemplate.
                    getForObject(url, PaymentAccountData.class, vars);

            return paymentAccountData;
        }
        catch (HttpServerErrorException e) {
            Log.e(TAG, "HttpServerErrorException : The Status Code "
                    + e.getStatusCode());
            Log.e(TAG, "HttpServerErrorException : The Status Text "
                    + e.getStatusText());
            Log.e(TAG, e.getMessage(), e);
            throw new LorvolorServerException(Integer.valueOf(e.getStatusCode().value()), e.getStatusText(),
                    e.getLocalizedMessage());
        } catch (HttpClientErrorException e) {
            Log.e(TAG, "HttpClientError Exception  : The Status Code "
                    + e.getStatusCode());
            Log.e(TAG, e.getMessage(), e);
            throw new LorvolorClientException(Integer.valueOf(e.getStatusCode().value()), e.getStatusText(),
                    e.getLocalizedMessage());
        } catch (HttpMessageConversionException e) {
            Log.e(TAG, "IO error",e);
            if (e.getRootCause() instanceof SocketTimeoutException) {
                throw new LorvolorClientException(
                        LorvolorClientException.SOCKET_READ_TIME_OUT,
                        e.getLocalizedMessage(), e.getLocalizedMessage());
            }
            throw new LorvolorClientException(
                    LorvolorClientException.IO_ERROR,
                    e.getLocalizedMessage(), e.getLocalizedMessage());

        } catch (ResourceAccessException e) {
            Log.e(TAG, "Cannot access server",e);
            Log.e(TAG, e.getMessage(), e);
            if (e.getRootCause() instanceof SocketTimeoutException) {
                throw new LorvolorClientException(
                        LorvolorClientException.SOCKET_READ_TIME_OUT,
                        e.getLocalizedMessage(), e.getLocalizedMessage());
            } else if (e.getRootCause() instanceof CertificateException) {
                throw new LorvolorClientException(
                        LorvolorClientException.SSL_CERTIFICATE_ERROR,
                        e.getLocalizedMessage(), e.getLocalizedMessage());
            }
            throw new LorvolorClientException(
                    LorvolorClientException.SERVER_ACCESS_EXCEPTION,
                    e.getLocalizedMessage(), e.getLocalizedMessage());
        } catch (IllegalArgumentException e) {
            Log.e(TAG, "CAUGHT EXCEPTION" + e);
            Log.e(TAG, e.getMessage(), e);
            throw new LorvolorClientException(
                    LorvolorClientException.PARAM_INVALID,
                    "Illegal Arguments Received",
                    "Illegal Argument received : retrieve all payment accounts");
        }
    }

    /**
     * Deprecated refresh by URI, built entirely on refreshPaymentAccountBalance: no request of its
     * own is made and no timeout is set here. Any exception from that call propagates unchanged,
     * and the balance result is copied into a fresh PaymentAccountComplete.
     */
    @Deprecated
    @Override
    public PaymentAccountComplete refreshPaymentAccount(final String paymentAccountUri) {
        final AccountBalance accountBalance = refreshPaymentAccountBalance(paymentAccountUri);
        final PaymentAccountComplete paymentAccountComplete = new PaymentAccountComplete();
        // Only the URI, available balance, available credit and balance date are copied; every
        // other field of the new object keeps whatever its constructor leaves, so other account
        // details are not filled in by this method.
        paymentAccountComplete.setAccountUri(accountBalance.getPaymentAccountUri());
        paymentAccountComplete.setAvailableBalance(accountBalance.getAvailableBalance());
        paymentAccountComplete.setAvailableCredit(accountBalance.getAvailableCredit());
        paymentAccountComplete.setBalanceAsOfDate(accountBalance.getBalanceAsOfDate());
        return paymentAccountComplete;
    }

    /**
     * Fetches one account from /paymentaccount/retrieve/virgo/{paymentAccountUri} and returns the
     * converted PaymentAccountComplete after the try block. It uses the refresh timeout and retry
     * count, the same as refreshPaymentAccountBalance, and maps errors like the other
     * single-account fetches.
     */
    @Override
    public PaymentAccountComplete retrievePaymentAccountWithoutBalanceRefresh(final String paymentAccountUri) {
        final String url = hostContext.getHostUrl() + "/paymentaccount/retrieve/virgo/" + "{" + PAYMENT_ACCOUNT_URI_KEY + "}";
         Map<String, String> vars = new HashMap<String, String>();
        PaymentAccountComplete paymentAccountComplete = null;

        vars.put(PAYMENT_ACCOUNT_URI_KEY,
                EncodeStrategy.encodeUri(paymentAccountUri.toString()));
        try {

            RestTemplateFactory.setRequestTimOut(LorvolorSDKConfigHandler.getInstance().getRefreshPaymentAccountTimeOut());
            RestTemplateFactory.setRetryCount(LorvolorSDKConfigHandler.getInstance().getRefreshPaymentAccountRetryCount());

            paymentAccountComplete = restTemplate.getForObject(url,
                    PaymentAccountComplete.class, vars);

        } catch (HttpServerErrorException e) {
            Log.e(TAG, "HttpServerErrorException : The Status Code "
                    + e.getStatusCode());
            Log.e(TAG, "HttpServerErrorException : The Status Text "
                    + e.getStatusText());
            Log.e(TAG, e.getMessage(), e);
            throw new LorvolorServerException(Integer.valueOf(e.getStatusCode().value()), e.getStatusText(),
                    e.getLocalizedMessage());
        } catch (HttpClientErrorException e) {
            Log.e(TAG, "HttpClientError Exception  : The Status Code "
                    + e.getStatusCode());
            Log.e(TAG, e.getMessage(), e);
            throw new LorvolorClientException(Integer.valueOf(e.getStatusCode().value()), e.getStatusText(),
                    e.getLocalizedMessage());
        } catch (HttpMessageConversionException e) {
            Log.e(TAG, "IO error",e);
            if (e.getRootCause() instanceof SocketTimeoutException) {
                throw new LorvolorClientException(
                        LorvolorClientException.SOCKET_READ_TIME_OUT,
                        e.getLocalizedMessage(), e.getLocalizedMessage());
            }
            throw new LorvolorClientException(
                    LorvolorClientException.IO_ERROR,
                    e.getLocalizedMessage(), e.getLocalizedMessage());

        } catch (ResourceAccessException e) {
            Log.e(TAG, "Cannot access server",e);
            Log.e(TAG, e.getMessage(), e);
            if (e.getRootCause() instanceof SocketTimeoutException) {
                throw new LorvolorClientException(
                        LorvolorClientException.SOCKET_READ_TIME_OUT,
                        e.getLocalizedMessage(), e.getLocalizedMessage());
            } else if (e.getRootCause() instanceof CertificateException) {
                throw new LorvolorClientException(
                        LorvolorClientException.SSL_CERTIFICATE_ERROR,
                        e.getLocalizedMessage(), e.getLocalizedMessage());
            }
            throw new LorvolorClientException(
                    LorvolorClientException.SERVER_ACCESS_EXCEPTION,
                    e.getLocalizedMessage(), e.getLocalizedMessage());
        } catch (IllegalArgumentException e) {
            Log.e(TAG, "CAUGHT EXCEPTION" + e);
            Log.e(TAG, e.getMessage(), e);
            throw new LorvolorClientException(
                    LorvolorClientException.PARAM_INVALID,
                    "Illegal Arguments Received",
                    "Illegal Argument received : make payment");
        }
        return paymentAccountComplete;
    }

    /**
     * Asks the server for one account's balance with a GET to
     * /paymentaccount/refresh/{paymentAccountUri} and returns the converted AccountBalance
     * directly. Every failure is thrown rather than recorded on an object, which is what lets
     * refreshPaymentAccount(String) pass failures straight through to its caller.
     */
    @Override
    public AccountBalance refreshPaymentAccountBalance(final String paymentAccountUri) {

        final String url = hostContext.getHostUrl() + "/paymentaccount/refresh/{" + PAYMENT_ACCOUNT_URI_KEY + "}";
        Map<String, String> vars = new HashMap<String, String>();

        vars.put(PAYMENT_ACCOUNT_URI_KEY,
                EncodeStrategy.encodeUri(paymentAccountUri.toString()));
        try {

            RestTemplateFactory.setRequestTimOut(LorvolorSDKConfigHandler.getInstance().getRefreshPaymentAccountTimeOut());
            RestTemplateFactory.setRetryCount(LorvolorSDKConfigHandler.getInstance().getRefreshPaymentAccountRetryCount());

            return restTemplate.getForObject(url,
                    AccountBalance.class, vars);

        } catch (HttpServerErrorException e) {
            Log.e(TAG, "HttpServerErrorException : The Status Code "
                    + e.getStatusCode());
            Log.e(TAG, "HttpServerErrorException : The Status Text "
                    + e.getStatusText());
            Log.e(TAG, e.getMessage(), e);
            throw new LorvolorServerException(Integer.valueOf(e.getStatusCode().value()), e.getStatusText(),
                    e.getLocalizedMessage());
        } catch (HttpClientErrorException e) {
            Log.e(TAG, "HttpClientError Exception  : The Status Code "
                    + e.getStatusCode());
            Log.e(TAG, e.getMessage(), e);
            throw new LorvolorClientException(Integer.valueOf(e.getStatusCode().value()), e.getStatusText(),
                    e.getLocalizedMessage());
        } catch (HttpMessageConversionException e) {
            Log.e(TAG, "IO error",e);
            if (e.getRootCause() instanceof SocketTimeoutException) {
                throw new LorvolorClientException(
                        LorvolorClientException.SOCKET_READ_TIME_OUT,
                        e.getLocalizedMessage(), e.getLocalizedMessage());
            }
            throw new LorvolorClientException(
                    LorvolorClientException.IO_ERROR,
                    e.getLocalizedMessage(), e.getLocalizedMessage());

        } catch (ResourceAccessException e) {
            Log.e(TAG, "Cannot access server",e);
            Log.e(TAG, e.getMessage(), e);
            if (e.getRootCause() instanceof SocketTimeoutException) {
                throw new LorvolorClientException(
                        LorvolorClientException.SOCKET_READ_TIME_OUT,
                        e.getLocalizedMessage(), e.getLocalizedMessage());
            } else if (e.getRootCause() instanceof CertificateException) {
                throw new LorvolorClientException(
                        LorvolorClientException.SSL_CERTIFICATE_ERROR,
                        e.getLocalizedMessage(), e.getLocalizedMessage());
            }
            throw new LorvolorClientException(
                    LorvolorClientException.SERVER_ACCESS_EXCEPTION,
                    e.getLocalizedMessage(), e.getLocalizedMessage());
        } catch (IllegalArgumentException e) {
            Log.e(TAG, "CAUGHT EXCEPTION" + e);
            Log.e(TAG, e.getMessage(), e);
            throw new LorvolorClientException(
                    LorvolorClientException.PARAM_INVALID,
                    "Illegal Arguments Received",
                    "Illegal Argument received : refresh payment account balance");
        }
    }

    /**
     * Provisions a card by POSTing the ProvisionCard to /paymentaccount/provision and returning
     * the converted ProvisionCardResponse, with errors mapped like the other calls.
     */
    @Override
    public ProvisionCardResponse provisionAccount(ProvisionCard provisionCard) {
        final String url = hostContext.getHostUrl() + "/paymentaccount/provision";
        try{
            // Timeout and retry count come from the specific-tender-type settings, so changing
            // those values also changes the timeout and retry count used for provisioning.
            RestTemplateFactory.setRequestTimOut(LorvolorSDKConfigHandler.getInstance().getSpecificTenderTypesTimeOut());
            RestTemplateFactory.setRetryCount(LorvolorSDKConfigHandler.getInstance().getSpecificTenderTypesRetryCount());
            return  restTemplate.postForObject(url,provisionCard, ProvisionCardResponse.class);
        } catch (HttpServerErrorException e) {
            Log.e(TAG, "HttpServerErrorException : The Status Code "
                    + e.getStatusCode());
            Log.e(TAG, "HttpServerErrorException : The Status Text "
                    + e.getStatusText());
            Log.e(TAG, e.getMessage(), e);
            throw new LorvolorServerException(Integer.valueOf(e.getStatusCode().value()), e.getStatusText(),
                    e.getLocalizedMessage());
        } catch (HttpClientErrorException e) {
            Log.e(TAG, "HttpClientError Exception  : The Status Code "
                    + e.getStatusCode());
            Log.e(TAG, e.getMessage(), e);
            throw new LorvolorClientException(Integer.valueOf(e.getStatusCode().value()), e.getStatusText(),
                    e.getLocalizedMessage());
        } catch (HttpMessageConversionException e) {
            Log.e(TAG, "IO error",e);
            if (e.getRootCause() instanceof SocketTimeoutException) {
                throw new LorvolorClientException(
                        LorvolorClientException.SOCKET_READ_TIME_OUT,
                        e.getLocalizedMessage(), e.getLocalizedMessage());
            }
            throw new LorvolorClientException(
                    LorvolorClientException.IO_ERROR,
                    e.getLocalizedMessage(), e.getLocalizedMessage());

        } catch (ResourceAccessException e) {
            Log.e(TAG, "Cannot access server",e);
            Log.e(TAG, e.getMessage(), e);
            if (e.getRootCause() instanceof SocketTimeoutException) {
                throw new LorvolorClientException(
                        LorvolorClientException.SOCKET_READ_TIME_OUT,
                        e.getLocalizedMessage(), e.getLocalizedMessage());
            } else if (e.getRootCause() instanceof CertificateException) {
                throw new LorvolorClientException(
                        LorvolorClientException.SSL_CERTIFICATE_ERROR,
                        e.getLocalizedMessage(), e.getLocalizedMessage());
            }
            throw new LorvolorClientException(
                    LorvolorClientException.SERVER_ACCESS_EXCEPTION,
                    e.getLocalizedMessage(), e.getLocalizedMessage());
        } catch (IllegalArgumentException e) {
            Log.e(TAG, "CAUGHT EXCEPTION" + e);
            Log.e(TAG, e.getMessage(), e);
            throw new LorvolorClientException(
                    LorvolorClientException.PARAM_INVALID,
                    "Illegal Arguments Received",
                    "Illegal Argument received : retrieve specific supported tender type");
        }
    }
}
