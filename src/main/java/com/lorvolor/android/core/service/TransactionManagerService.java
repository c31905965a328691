/*
 * Sends payment, split payment, refund, cancellation and transaction-lookup requests to a REST
 * server through a Spring RestTemplate, and returns the decoded domain objects. Each public method
 * builds its URL from the host URL in hostContext plus a path template. It then pushes that call's
 * timeout, and in all but one method a retry count, from LorvolorSDKConfigHandler into
 * RestTemplateFactory, fills any path variables from a map, makes the call and translates whatever
 * Spring throws. The instance holds shared state: the RestTemplate, the HostContext, one
 * SimpleDateFormat that turns Date arguments into path segments, and an int that cancelTransaction
 * uses to carry a status code out of a callback. Settings must be pushed before the request, so
 * each method keeps that order.
 */
package com.lorvolor.android.core.service;

import android.util.Log;

import com.lorvolor.android.config.HostContext;
import com.lorvolor.android.config.LorvolorApplicationConfig;
import com.lorvolor.android.config.LorvolorSDKConfigHandler;
import com.lorvolor.android.core.domain.Payment;
import com.lorvolor.android.core.domain.PaymentTransaction;
import com.lorvolor.android.core.domain.RefundRequest;
import com.lorvolor.android.core.domain.RefundTransaction;
import com.lorvolor.android.core.domain.TransactionInformation;
import com.lorvolor.android.core.exception.LorvolorClientException;
import com.lorvolor.android.core.exception.LorvolorServerException;
import com.lorvolor.android.core.util.ProcessResponseStrategy;
import com.lorvolor.android.core.util.RestTemplateFactory;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.security.cert.CertificateException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.springframework.http.HttpMethod;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.http.client.ClientHttpResponse;
import org.springframework.http.converter.HttpMessageConversionException;
import org.springframework.web.client.HttpClientErrorException;
import org.springframework.web.client.HttpServerErrorException;
import org.springframework.web.client.ResourceAccessException;
import org.springframework.web.client.ResponseExtractor;
import org.springframework.web.client.RestClientException;
import org.springframework.web.client.RestTemplate;

/**
 * Each method sets its timeout and retry count, fills a URL template from hostContext, calls the
 * server, and turns Spring exceptions into LorvolorServerException or LorvolorClientException. 5xx
 * and 4xx responses keep their HTTP status as the code. Transport and conversion failures get
 * SOCKET_READ_TIME_OUT, SSL_CERTIFICATE_ERROR, SERVER_ACCESS_EXCEPTION or IO_ERROR, and
 * IllegalArgumentException becomes PARAM_INVALID.
 */
public class TransactionManagerService implements ITransactionManagerService {

    /**
     * Pattern for dates placed in URL paths: two-digit day, month and year, then 24-hour hour and
     * minute, all joined by hyphens. A time of 14:07 therefore ends the value as -14-07, and
     * because the pattern has no slash, one date always fills exactly one path segment.
     */
    private final String DATE_FORMAT = "dd-MM-yy-HH-mm";

    /**
     * Log tag for every Log call in this class; it is the simple class name,
     * TransactionManagerService.
     */
    private  final String TAG = TransactionManagerService.class.getSimpleName();

    /**
     * Obtained once per instance. The per-call timeout and retry settings go through
     * RestTemplateFactory's static setters, not through this reference.
     */
    private RestTemplate restTemplate = RestTemplateFactory.getRestTemplate();
    /**
     * The HostContext reference is taken once, when the service is built, but every method asks it
     * for the host URL afresh at call time.
     */
    private HostContext hostContext = LorvolorApplicationConfig.getLorvolorApplicationConfig().getHostContext();
    /**
     * Built from DATE_FORMAT with no time zone set, so dates are formatted in the JVM default
     * zone. Only the two five-argument lookups use it, and they share this one instance.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_FORMAT);
    /**
     * Holds the status code that the extractor in cancelTransaction captures. It has to be a field
     * because an anonymous class cannot assign to a local variable of the enclosing method. It
     * starts at 0 and is never reset, so between calls it keeps the last code stored.
     */
    private int cancelTransactionStatusCode;

    /**
     * Private, and read only by cancelTransaction after the request has returned.
     */
    private int getCancelTransactionStatusCode() {
        return cancelTransactionStatusCode;
    }

    /**
     * Private, and called only from the response extractor inside cancelTransaction.
     */
    private void setCancelTransactionStatusCode(int cancelTransactionStatusCode) {
        this.cancelTransactionStatusCode = cancelTransactionStatusCode;
    }

    /**
     * Invokes specific API for making payment
     *
     * @param payment
     * @return new PaymentTransaction object
     */
    @Override
    public PaymentTransaction makePayment(Payment payment) {

        // The host URL with /payment appended. There are no placeholders, so no variable map is
        // passed with this request.
        String url = hostContext.getHostUrl() + "/payment";
        // Fixed placeholder text stands where the checkout token would appear, so only the account
        // type and the URL go to the debug log.
        Log.d(TAG, "Payment Process Details are : \n" + "[checkout token hidden]" + " \n \n" + payment.getAccountType() + " \n" + url);
        try {
            // The timeout and retry count are set on RestTemplateFactory before the request rather
            // than passed with it, so they must come ahead of the call. Each method sets its own
            // pair from LorvolorSDKConfigHandler.
            RestTemplateFactory.setRequestTimOut(LorvolorSDKConfigHandler.getInstance().getMakePaymentTimeOut());
            RestTemplateFactory.setRetryCount(LorvolorSDKConfigHandler.getInstance().getMakePaymentRetryCount());

            // Sends payment as the request body, converted by the template's message converters,
            // and decodes the reply into a PaymentTransaction. The catches below map the Spring
            // exceptions this exchange can raise.
            PaymentTransaction result = restTemplate.postForObject(url, payment, PaymentTransaction.class);
            Log.d(TAG, "PAYMENT PROCESS COMPLETED!");
            return result;
        } catch (HttpServerErrorException e) {
            // Status code and status text are logged on separate lines before the stack trace, so
            // they stay readable even when the trace is cut short.
            Log.e(TAG, "HttpServerErrorException : The Status Code " + e.getStatusCode());
            Log.e(TAG, "HttpServerErrorException : The Status Text " + e.getStatusText());
            Log.e(TAG, e.getMessage(), e);
            // 5xx responses become LorvolorServerException carrying the numeric status, for
            // example 503, together with the status text and message.
            throw new LorvolorServerException(e.getStatusCode().value(),
                    e.getStatusText(), e.getLocalizedMessage());
        } catch (HttpClientErrorException e) {
            // The localized message, plain message and trace are all logged before the exception
            // is converted; only the status, its text and the localized message travel on in the
            // thrown exception.
            Log.e(TAG, "HttpClientError Exception  : The Status Code " + e.getStatusCode());
            Log.e(TAG, "HttpClient Error Exception : The Localized message " + e.getLocalizedMessage());
            Log.e(TAG, "HttpClient Error Exception : The Message" + e.getMessage());
            Log.e(TAG, "HttpClient Error Exception :", e);
            Log.e(TAG, e.getMessage(), e);
            // 4xx responses become LorvolorClientException with the HTTP status itself as the
            // code, for example 404. Callers therefore see both HTTP codes and the SDK's own
            // constants through one exception type.
            throw new LorvolorClientException(e.getStatusCode().value(),
                    e.getStatusText(), e.getLocalizedMessage());
        } catch (HttpMessageConversionException e) {
            Log.e(TAG, "IO error", e);
            // getRootCause returns the innermost cause, or null when there is none. A null root
            // fails this instanceof test and drops through to IO_ERROR.
            if (e.getRootCause() instanceof SocketTimeoutException) {
                throw new LorvolorClientException(LorvolorClientException.SOCKET_READ_TIME_OUT,
                        e.getLocalizedMessage(), e.getLocalizedMessage());
            }
            // Any conversion failure that is not rooted in a timeout ends here, for example a
            // response body the converter cannot read.
            throw new LorvolorClientException(LorvolorClientException.IO_ERROR,
                    e.getLocalizedMessage(), e.getLocalizedMessage());
            //Example - Resource Access problem
        } catch (ResourceAccessException e) {
            // ResourceAccessException wraps I/O failures during the exchange. The checks below
            // classify its innermost cause: timeout first, then certificate, then everything else.
            Log.e(TAG, "Cannot access server", e);
            // A read that times out anywhere under the wrapper becomes SOCKET_READ_TIME_OUT, the
            // same code a timed-out conversion gets above, so callers can treat both alike.
            if (e.getRootCause() instanceof SocketTimeoutException) {
                throw new LorvolorClientException(LorvolorClientException.SOCKET_READ_TIME_OUT,
                        e.getLocalizedMessage(), e.getLocalizedMessage());
            } else if (e.getRootCause() instanceof CertificateException) {
                // Taken only when the innermost cause is a CertificateException or one of its
                // subclasses.
                throw new LorvolorClientException(LorvolorClientException.SSL_CERTIFICATE_ERROR,
                        e.getLocalizedMessage(), e.getLocalizedMessage());
            } else {
                // Covers every other access failure, including a wrapper with no cause at all,
                // because a null root matches neither test above.
                throw new LorvolorClientException(LorvolorClientException.SERVER_ACCESS_EXCEPTION,
                        e.getLocalizedMessage(), e.getLocalizedMessage());
            }
        } catch (IllegalArgumentException e) {
            // The original message reaches only the log. The caller gets fixed text that names the
            // operation, here make payment.
            Log.e(TAG, e.getMessage(), e);
            throw new LorvolorClientException(LorvolorClientException.PARAM_INVALID,
                    "Illegal Arguments Received",
                    "Illegal Argument received : make payment"
            );
        }
    }

    /**
     * Invokes specific API to retrieve transaction amount details
     *
     * @param checkoutToken  check out token value
     * @param lorvolorTransactionRefId transaction reference id
     * @return TransactionInformation object
     */
    @Override
    public TransactionInformation retrieveTransactionAmount(String checkoutToken, String lorvolorTransactionRefId) {
        // Two placeholders that the RestTemplate fills by name from the map built below. A token
        // abc and reference 42 would produce the host URL followed by /transactionamount/abc/42.
        String url = hostContext.getHostUrl() + "/transactionamount/{checkoutToken}/{lorvolorTransactionRefId}";
        try {
            // Timeout and retry count come from the amount-retrieval settings, not the payment
            // settings.
            RestTemplateFactory.setRequestTimOut(LorvolorSDKConfigHandler.getInstance().getTransactionAmountRetrieveTimeOut());
            RestTemplateFactory.setRetryCount(LorvolorSDKConfigHandler.getInstance().getTransactionAmountRetrieveRetryCount());
            // Keys must match the placeholder names in the URL exactly, since the map is looked up
            // by name when the template is expanded.
            Map<String, String> vars = new HashMap<String, String>();
            vars.put("checkoutToken", checkoutToken);
            vars.put("lorvolorTransactionRefId", lorvolorTransactionRefId);
            //Invoking the specific API
            TransactionInformation transactionInformation = restTemplate.getForObject(url, TransactionInformation.class, vars);
            // The decoded object is returned as the RestTemplate produced it, with no further
            // checks.
            return transactionInformation;
        } catch (HttpServerErrorException e) {
            Log.e(TAG, "HttpServerErrorException : The Status Code " + e.getStatusCode());
            Log.e(TAG, "HttpServerErrorException : The Status Text " + e.getStatusText());
            Log.e(TAG, e.getMessage(), e);
            // A 5xx reply from the amount lookup keeps its HTTP status as the code of the server
            // exception.
            throw new LorvolorServerException(e.getStatusCode().value(),
                    e.getStatusText(), e.getLocalizedMessage());
        } catch (HttpClientErrorException e) {
            Log.e(TAG, "HttpClientError Exception  : The Status Code " + e.getStatusCode());
            Log.e(TAG, "HttpClient Error Exception : The Localized message " + e.getLocalizedMessage());
            Log.e(TAG, "HttpClient Error Exception : The Message" + e.getMessage());
            Log.e(TAG, "HttpClient Error Exception :", e);
            Log.e(TAG, e.getMessage(), e);
            // A 4xx reply, for example an unknown reference answered with 404, reaches the caller
            // with 404 as the client exception code.
            throw new LorvolorClientException(e.getStatusCode().value(),
                    e.getStatusText(), e.getLocalizedMessage());
        } catch (HttpMessageConversionException e) {
            Log.e(TAG, "IO error", e);
            if (e.getRootCause() instanceof SocketTimeoutException) {
                throw new LorvolorClientException(LorvolorClientException.SOCKET_READ_TIME_OUT,
                        e.getLocalizedMessage(), e.getLocalizedMessage());

            }
            // Reached when the root cause is not a timeout; the if above returns by throwing, so
            // no else is needed.
            throw new LorvolorClientException(LorvolorClientException.IO_ERROR,
                    e.getLocalizedMessage(), e.getLocalizedMessage());
        } catch (ResourceAccessException e) {
            Log.e(TAG, "Cannot access server", e);
            if (e.getRootCause() instanceof SocketTimeoutException) {
                throw new LorvolorClientException(LorvolorClientException.SOCKET_READ_TIME_OUT,
                        e.getLocalizedMessage(), e.getLocalizedMessage());
            } else if (e.getRootCause() instanceof CertificateException) {
                throw new LorvolorClientException(LorvolorClientException.SSL_CERTIFICATE_ERROR,
                        e.getLocalizedMessage(), e.getLocalizedMessage());
            } else {
                // Also used when the wrapped exception carries no cause.
                throw new LorvolorClientException(LorvolorClientException.SERVER_ACCESS_EXCEPTION,
                        e.getLocalizedMessage(), e.getLocalizedMessage());
            }
        } catch (IllegalArgumentException e) {
            Log.e(TAG, e.getMessage(), e);
            // The fixed message names this operation, retrieving transaction amount, so a caller
            // can tell it apart from the other lookups.
            throw new LorvolorClientException(LorvolorClientException.PARAM_INVALID,
                    "Illegal Arguments Received",
                    "Illegal Argument received : retrieving transaction amount"
            );
        }
    }

    /**
     * Invokes specific API to cancel  transactions
     *
     * @param checkoutToken  check out token value
     * @param lorvolorTransactionRefId transaction reference id
     */
    @Override
    public void cancelTransaction(String checkoutToken, String lorvolorTransactionRefId) {
        // DELETE target with the same two placeholders as the amount lookup, filled from the map
        // below.
        final String url = hostContext.getHostUrl() + "/deletetransaction/{checkoutToken}/{lorvolorTransactionRefId}";
        try {
            // Uses the cancel-specific timeout and retry count.
            RestTemplateFactory.setRequestTimOut(LorvolorSDKConfigHandler.getInstance().getCancelTransactionTimeOut());
            RestTemplateFactory.setRetryCount(LorvolorSDKConfigHandler.getInstance().getCancelTransactionRetryCount());

            // Placeholder values are keyed by the exact names in the URL template.
            Map<String, String> vars = new HashMap<String, String>();
            vars.put("checkoutToken", checkoutToken);
            vars.put("lorvolorTransactionRefId", lorvolorTransactionRefId);
            // parse http status code returned
            ResponseExtractor<Void> responseExtractor = new ResponseExtractor<Void>() {
                @Override
                public Void extractData(ClientHttpResponse response) throws IOException {
                    // The extractor reads only the response status; the body is never consumed.
                    Log.i(TAG, "The status code returned is : " + response.getStatusCode().toString());
                    // Parses the text form of the status into an int and stores it in the field,
                    // because the callback cannot hand a value back through a local variable.
                    setCancelTransactionStatusCode(Integer.parseInt(response.getStatusCode().toString().trim()));
                    // Returns null because the call's result is the stored status code, not a
                    // decoded body.
                    return null;
                }
            };

            // The null request callback means nothing is written into the request beyond what the
            // template adds itself. When execute returns normally, the extractor has run and the
            // status is in the field for the check that follows.
            restTemplate.execute(url, HttpMethod.DELETE, null, responseExtractor, vars);
            //Process the returned http status code.
            ProcessResponseStrategy.processStatus(getCancelTransactionStatusCode());

        } catch (HttpServerErrorException e) {
            // Unlike the other methods, this one logs only the message and the stack trace before
            // converting the exception.
            Log.e(TAG, e.getMessage(), e);
            throw new LorvolorServerException(e.getStatusCode().value(),
                    e.getStatusText(), e.getLocalizedMessage());
        } catch (HttpClientErrorException e) {
            // A 4xx reply to the delete becomes a client exception carrying that same status, for
            // example 404.
            Log.e(TAG, e.getMessage(), e);
            throw new LorvolorClientException(e.getStatusCode().value(),
                    e.getStatusText(), e.getLocalizedMessage());
        } catch (HttpMessageConversionException e) {
            Log.e(TAG, "IO error", e);
            // A null root cause fails this test, and the call then leaves with IO_ERROR.
            if (e.getRootCause() instanceof SocketTimeoutException) {
                throw new LorvolorClientException(LorvolorClientException.SOCKET_READ_TIME_OUT,
                        e.getLocalizedMessage(), e.getLocalizedMessage());

            }
            throw new LorvolorClientException(LorvolorClientException.IO_ERROR,
                    e.getLocalizedMessage(), e.getLocalizedMessage());
            //Example - Resource Access problem
        } catch (ResourceAccessException e) {
            // Timeout, certificate and all other access failures are told apart by the innermost
            // cause, as in the other methods.
            Log.e(TAG, "Cannot access server", e);
            if (e.getRootCause() instanceof SocketTimeoutException) {
                throw new LorvolorClientException(LorvolorClientException.SOCKET_READ_TIME_OUT,
                        e.getLocalizedMessage(), e.getLocalizedMessage());
            } else if (e.getRootCause() instanceof CertificateException) {
                throw new LorvolorClientException(LorvolorClientException.SSL_CERTIFICATE_ERROR,
                        e.getLocalizedMessage(), e.getLocalizedMessage());
            } else {
                throw new LorvolorClientException(LorvolorClientException.SERVER_ACCESS_EXCEPTION,
                        e.getLocalizedMessage(), e.getLocalizedMessage());
            }
        }catch (RestClientException e) {
            // Catches any RestClientException not matched above. It must come after the three more
            // specific handlers, because Java rejects a catch of a subclass placed after its
            // superclass.
            Log.e(TAG, e.getMessage(), e);
            throw new LorvolorClientException(LorvolorClientException.REST_CLIENT_ERROR,
                    e.getLocalizedMessage(), e.getLocalizedMessage());
        }
        catch (IllegalArgumentException e) {
            // No log entry is written here; the caller gets fixed text naming the cancel
            // operation.
            throw new LorvolorClientException(LorvolorClientException.PARAM_INVALID,
                    "Illegal Arguments Received",
                    "Illegal Argument received : cancel transaction details"
            );
        }
    }

    /**
     * Invokes specific API for making refund
     *
     * @param refundRequest
     * @return new RefundTransaction object
     */
    @Override
    public RefundTransaction refundTransaction(RefundRequest refundRequest) {
        // POST target with no placeholders, so the refund request is sent as the body.
        String url = hostContext.getHostUrl() + "/refund";
        try {
            // Uses the refund timeout and retry count.
            RestTemplateFactory.setRequestTimOut(LorvolorSDKConfigHandler.getInstance().getRefundTransactionTimeOut());
            RestTemplateFactory.setRetryCount(LorvolorSDKConfigHandler.getInstance().getRefundTransactionRetryCount());

            // Decodes the reply into a RefundTransaction and returns it unchanged.
            RefundTransaction result = restTemplate.postForObject(url, refundRequest, RefundTransaction.class);
            return result;
        } catch (HttpServerErrorException e) {
            Log.e(TAG, "HttpServerErrorException : The Status Code " + e.getStatusCode());
            Log.e(TAG, "HttpServerErrorException : The Status Text " + e.getStatusText());
            Log.e(TAG, e.getMessage(), e);
            // A 5xx reply to the refund keeps its HTTP status, for example 500, as the server
            // exception code.
            throw new LorvolorServerException(e.getStatusCode().value(),
                    e.getStatusText(), e.getLocalizedMessage());
        } catch (HttpClientErrorException e) {
            Log.e(TAG, "HttpClientError Exception  : The Status Code " + e.getStatusCode());
            Log.e(TAG, "HttpClient Error Exception : The Localized message " + e.getLocalizedMessage());
            Log.e(TAG, "HttpClient Error Exception : The Message" + e.getMessage());
            Log.e(TAG, "HttpClient Error Exception :", e);
            Log.e(TAG, e.getMessage(), e);
            // A 4xx reply, for example 400 for a rejected refund body, becomes a client exception
            // with code 400.
            throw new LorvolorClientException(e.getStatusCode().value(),
                    e.getStatusText(), e.getLocalizedMessage());
        } catch (HttpMessageConversionException e) {
            Log.e(TAG, "IO error", e);
            // Same mapping as elsewhere, written with an explicit else: a timeout gives
            // SOCKET_READ_TIME_OUT, and any other root, or none, gives IO_ERROR.
            if (e.getRootCause() instanceof SocketTimeoutException) {
                throw new LorvolorClientException(LorvolorClientException.SOCKET_READ_TIME_OUT,
                        e.getLocalizedMessage(), e.getLocalizedMessage());
            } else {
                throw new LorvolorClientException(LorvolorClientException.IO_ERROR,
                        e.getLocalizedMessage(), e.getLocalizedMessage());
            }
            //Example : Resource Access problem
        } catch (ResourceAccessException e) {
            Log.e(TAG, "Cannot access server", e);
            // The innermost cause decides the code: timeout, then certificate, then
            // SERVER_ACCESS_EXCEPTION.
            if (e.getRootCause() instanceof SocketTimeoutException) {
                throw new LorvolorClientException(LorvolorClientException.SOCKET_READ_TIME_OUT,
                        e.getLocalizedMessage(), e.getLocalizedMessage());
            } else if (e.getRootCause() instanceof CertificateException) {
                throw new LorvolorClientException(LorvolorClientException.SSL_CERTIFICATE_ERROR,
                        e.getLocalizedMessage(), e.getLocalizedMessage());
            } else {
                throw new LorvolorClientException(LorvolorClientException.SERVER_ACCESS_EXCEPTION,
                        e.getLocalizedMessage(), e.getLocalizedMessage());
            }
        } catch (IllegalArgumentException e) {
            Log.e(TAG, e.getMessage(), e);
            // Fixed text names the refund operation; the original message is only logged.
            throw new LorvolorClientException(LorvolorClientException.PARAM_INVALID,
                    "Illegal Arguments Received",
                    "Illegal Argument received : refund Transaction"
            );
        }
    }

    /**
     * Single-argument lookup that puts only the checkout token into the path.
     */
    @Override
    public TransactionInformation retrieveTransactionDetails(String checkoutToken) throws LorvolorClientException {
        // One placeholder, so a token abc gives the host URL followed by
        // /transactioninformation/abc.
        String url = hostContext.getHostUrl() + "/transactioninformation/{checkoutToken}";

        // Runs before the try, so anything it throws is not translated by the catches below. Only
        // the timeout is set here, and this method sets no retry count.
        RestTemplateFactory.setRequestTimOut(LorvolorSDKConfigHandler.getInstance().getTransactionInformationRetrieveTimeOut());

        try {

            // The single key must match the placeholder name checkoutToken.
            Map<String, String> vars = new HashMap<String, String>();
            vars.put("checkoutToken", checkoutToken);
            //Invoking the specific API
            return restTemplate.getForObject(url, TransactionInformation.class, vars);
        }catch (HttpServerErrorException e) {
            Log.e(TAG, "HttpServerErrorException : The Status Code " + e.getStatusCode());
            Log.e(TAG, "HttpServerErrorException : The Status Text " + e.getStatusText());
            Log.e(TAG, e.getMessage(), e);
            // A 5xx reply keeps its status as the server exception code.
            throw new LorvolorServerException(e.getStatusCode().value(),
                    e.getStatusText(), e.getLocalizedMessage());
        } catch (HttpClientErrorException e) {
            Log.e(TAG, "HttpClientError Exception  : The Status Code " + e.getStatusCode());
            Log.e(TAG, "HttpClient Error Exception : The Localized message " + e.getLocalizedMessage());
            Log.e(TAG, "HttpClient Error Exception : The Message" + e.getMessage());
            Log.e(TAG, "HttpClient Error Exception :", e);
            Log.e(TAG, e.getMessage(), e);
            // A 4xx reply keeps its status as the client exception code.
            throw new LorvolorClientException(e.getStatusCode().value(),
                    e.getStatusText(), e.getLocalizedMessage());
        } catch (HttpMessageConversionException e) {
            Log.e(TAG, "IO error", e);
            // Timeout-rooted conversion failures become SOCKET_READ_TIME_OUT; any other root, or
            // none, becomes IO_ERROR.
            if (e.getRootCause() instanceof SocketTimeoutException) {
                throw new LorvolorClientException(LorvolorClientException.SOCKET_READ_TIME_OUT,
                        e.getLocalizedMessage(), e.getLocalizedMessage());
            } else {
                throw new LorvolorClientException(LorvolorClientException.IO_ERROR,
                        e.getLocalizedMessage(), e.getLocalizedMessage());
            }
            //Example : Resource Access problem
        } catch (ResourceAccessException e) {
            Log.e(TAG, "Cannot access server", e);
            // Access failures are classified by their innermost cause, with
            // SERVER_ACCESS_EXCEPTION as the default.
            if (e.getRootCause() instanceof SocketTimeoutException) {
                throw new LorvolorClientException(LorvolorClientException.SOCKET_READ_TIME_OUT,
                        e.getLocalizedMessage(), e.getLocalizedMessage());
            } else if (e.getRootCause() instanceof CertificateException) {
                throw new LorvolorClientException(LorvolorClientException.SSL_CERTIFICATE_ERROR,
                        e.getLocalizedMessage(), e.getLocalizedMessage());
            } else {
                throw new LorvolorClientException(LorvolorClientException.SERVER_ACCESS_EXCEPTION,
                        e.getLocalizedMessage(), e.getLocalizedMessage());
            }
        } catch (IllegalArgumentException e) {
            Log.e(TAG, e.getMessage(), e);
            // This fixed text is the same for all the transaction-detail lookups, so it does not
            // say which overload failed.
            throw new LorvolorClientException(LorvolorClientException.PARAM_INVALID,
                    "Illegal Arguments Received",
                    "Illegal Argument received : retrieving transaction details"
            );
        }
    }

    /**
     * Paged lookup: startIndex and noOfRecords become two extra path segments after the token.
     */
    @Override
    public TransactionInformation retrieveTransactionDetails(String checkoutToken, Integer startIndex,
                                         Integer noOfRecords) throws LorvolorClientException {

        // Three placeholders, so startIndex 20 and noOfRecords 10 for token abc give
        // /transactioninformation/abc/20/10 after the host URL.
        String url = hostContext.getHostUrl() + "/transactioninformation/{checkoutToken}/{startIndex}/{noOfRecords}";
        try {
            // Unlike the single-argument overload, this one sets both the timeout and the retry
            // count.
            RestTemplateFactory.setRequestTimOut(LorvolorSDKConfigHandler.getInstance().getTransactionInformationRetrieveTimeOut());
            RestTemplateFactory.setRetryCount(LorvolorSDKConfigHandler.getInstance().getTransactionInformationRetrieveRetryCount());
            Map<String, String> vars = new HashMap<String, String>();
            vars.put("checkoutToken", checkoutToken);
            // Calling toString on a null Integer throws NullPointerException, which none of the
            // catches below handle, so a null startIndex or noOfRecords reaches the caller
            // unchanged.
            vars.put("startIndex", startIndex.toString());
            vars.put("noOfRecords", noOfRecords.toString());
            //Invoking the specific API
            return restTemplate.getForObject(url, TransactionInformation.class, vars);
        }catch (HttpServerErrorException e) {
            Log.e(TAG, "HttpServerErrorException : The Status Code " + e.getStatusCode());
            Log.e(TAG, "HttpServerErrorException : The Status Text " + e.getStatusText());
            Log.e(TAG, e.getMessage(), e);
            // A 5xx reply to the paged lookup keeps its HTTP status as the code.
            throw new LorvolorServerException(e.getStatusCode().value(),
                    e.getStatusText(), e.getLocalizedMessage());
        } catch (HttpClientErrorException e) {
            Log.e(TAG, "HttpClientError Exception  : The Status Code " + e.getStatusCode());
            Log.e(TAG, "HttpClient Error Exception : The Localized message " + e.getLocalizedMessage());
            Log.e(TAG, "HttpClient Error Exception : The Message" + e.getMessage());
            Log.e(TAG, "HttpClient Error Exception :", e);
            Log.e(TAG, e.getMessage(), e);
            // A 4xx reply keeps its HTTP status as the code.
            throw new LorvolorClientException(e.getStatusCode().value(),
                    e.getStatusText(), e.getLocalizedMessage());
        } catch (HttpMessageConversionException e) {
            Log.e(TAG, "IO error", e);
            if (e.getRootCause() instanceof SocketTimeoutException) {
                // A timeout under a conversion failure is reported as a read timeout, not as
                // IO_ERROR.
                throw new LorvolorClientException(LorvolorClientException.SOCKET_READ_TIME_OUT,
                        e.getLocalizedMessage(), e.getLocalizedMessage());
            } else {
                throw new LorvolorClientException(LorvolorClientException.IO_ERROR,
                        e.getLocalizedMessage(), e.getLocalizedMessage());
            }
            //Example : Resource Access problem
        } catch (ResourceAccessException e) {
            Log.e(TAG, "Cannot access server", e);
            if (e.getRootCause() instanceof SocketTimeoutException) {
                // A timed-out read during the exchange gives SOCKET_READ_TIME_OUT.
                throw new LorvolorClientException(LorvolorClientException.SOCKET_READ_TIME_OUT,
                        e.getLocalizedMessage(), e.getLocalizedMessage());
            } else if (e.getRootCause() instanceof CertificateException) {
                throw new LorvolorClientException(LorvolorClientException.SSL_CERTIFICATE_ERROR,
                        e.getLocalizedMessage(), e.getLocalizedMessage());
            } else {
                throw new LorvolorClientException(LorvolorClientException.SERVER_ACCESS_EXCEPTION,
                        e.getLocalizedMessage(), e.getLocalizedMessage());
            }
        } catch (IllegalArgumentException e) {
            Log.e(TAG, e.getMessage(), e);
            // The caller sees the same fixed text as the other detail lookups.
            throw new LorvolorClientException(LorvolorClientException.PARAM_INVALID,
                    "Illegal Arguments Received",
                    "Illegal Argument received : retrieving transaction details"
            );
        }
    }

    /**
     * Paged lookup narrowed by a date range; both dates become path segments after the paging
     * values.
     */
    @Override
    public TransactionInformation retrieveTransactionDetails(String checkoutToken, Integer startIndex, Integer noOfRecords,
                                                             Date startDate, Date endDate) throws LorvolorClientException {
        // Five placeholders: token, start index, record count, then the start and end dates in
        // DATE_FORMAT form.
        String url = hostContext.getHostUrl() + "/transactioninformation/{checkoutToken}/{startIndex}/{noOfRecords}" +
                "/{startDate}/{endDate}";
        try {
            RestTemplateFactory.setRequestTimOut(LorvolorSDKConfigHandler.getInstance().getTransactionInformationRetrieveTimeOut());
            RestTemplateFactory.setRetryCount(LorvolorSDKConfigHandler.getInstance().getTransactionInformationRetrieveRetryCount());
            Map<String, String> vars = new HashMap<String, String>();
            vars.put("checkoutToken", checkoutToken);
            vars.put("startIndex", startIndex.toString());
            vars.put("noOfRecords", noOfRecords.toString());
            // Each date is formatted with the shared dateFormat, so a start at 09:05 ends its
            // segment as -09-05, with no slash added to the path.
            vars.put("startDate", dateFormat.format(startDate));
            // The end date goes through the same pattern and time zone as the start date.
            vars.put("endDate", dateFormat.format(endDate));
            //Invoking the specific API
            return restTemplate.getForObject(url, TransactionInformation.class, vars);
        }catch (HttpServerErrorException e) {
            Log.e(TAG, "HttpServerErrorException : The Status Code " + e.getStatusCode());
            Log.e(TAG, "HttpServerErrorException : The Status Text " + e.getStatusText());
            Log.e(TAG, e.getMessage(), e);
            // A 5xx reply to the date-range lookup keeps its HTTP status as the code.
            throw new LorvolorServerException(e.getStatusCode().value(),
                    e.getStatusText(), e.getLocalizedMessage());
        } catch (HttpClientErrorException e) {
            Log.e(TAG, "HttpClientError Exception  : The Status Code " + e.getStatusCode());
            Log.e(TAG, "HttpClient Error Exception : The Localized message " + e.getLocalizedMessage());
            Log.e(TAG, "HttpClient Error Exception : The Message" + e.getMessage());
            Log.e(TAG, "HttpClient Error Exception :", e);
            Log.e(TAG, e.getMessage(), e);
            // A 4xx reply keeps its HTTP status as the code.
            throw new LorvolorClientException(e.getStatusCode().value(),
                    e.getStatusText(), e.getLocalizedMessage());
        } catch (HttpMessageConversionException e) {
            Log.e(TAG, "IO error", e);
            if (e.getRootCause() instanceof SocketTimeoutException) {
                // A timeout-rooted conversion failure gives SOCKET_READ_TIME_OUT.
                throw new LorvolorClientException(LorvolorClientException.SOCKET_READ_TIME_OUT,
                        e.getLocalizedMessage(), e.getLocalizedMessage());
            } else {
                throw new LorvolorClientException(LorvolorClientException.IO_ERROR,
                        e.getLocalizedMessage(), e.getLocalizedMessage());
            }
            //Example : Resource Access problem
        } catch (ResourceAccessException e) {
            Log.e(TAG, "Cannot access server", e);
            if (e.getRootCause() instanceof SocketTimeoutException) {
                // Access failures are classified by their innermost cause, with
                // SERVER_ACCESS_EXCEPTION as the default.
                throw new LorvolorClientException(LorvolorClientException.SOCKET_READ_TIME_OUT,
                        e.getLocalizedMessage(), e.getLocalizedMessage());
            } else if (e.getRootCause() instanceof CertificateException) {
                throw new LorvolorClientException(LorvolorClientException.SSL_CERTIFICATE_ERROR,
                        e.getLocalizedMessage(), e.getLocalizedMessage());
            } else {
                throw new LorvolorClientException(LorvolorClientException.SERVER_ACCESS_EXCEPTION,
                        e.getLocalizedMessage(), e.getLocalizedMessage());
            }
        } catch (IllegalArgumentException e) {
            Log.e(TAG, e.getMessage(), e);
            // The same fixed text as the other detail lookups.
            throw new LorvolorClientException(LorvolorClientException.PARAM_INVALID,
                    "Illegal Arguments Received",
                    "Illegal Argument received : retrieving transaction details"
            );
        }
    }

    /**
     * Invokes specific API for making payment
     *
     * @param payment
     * @return new PaymentTransaction object
     */
    @Override
    public com.lorvolor.android.core.domain.splittender.PaymentTransaction makeSplitPayment(com.lorvolor.android.core.domain.splittender.Payment payment) {

        // POST target for the split-tender payment; the payment object is sent as the body.
        String url = hostContext.getHostUrl() + "/payment/libra";
        try {
            // Reuses the timeout and retry count of makePayment, not settings of its own.
            RestTemplateFactory.setRequestTimOut(LorvolorSDKConfigHandler.getInstance().getMakePaymentTimeOut());
            RestTemplateFactory.setRetryCount(LorvolorSDKConfigHandler.getInstance().getMakePaymentRetryCount());

            // postForEntity is used instead of postForObject because the decision below needs the
            // response status as well as the decoded body.
            ResponseEntity<com.lorvolor.android.core.domain.splittender.PaymentTransaction> responseEntity
                    = restTemplate.postForEntity(url, payment,
                        com.lorvolor.android.core.domain.splittender.PaymentTransaction.class);

            // The decoded split-tender transaction; it is updated in place before being returned.
            com.lorvolor.android.core.domain.splittender.PaymentTransaction paymentTransaction = responseEntity.getBody();

            // Only 201 Created marks the payment as full. Any other status that reaches this line,
            // for example 200, marks it as partial.
            if(responseEntity.getStatusCode() == HttpStatus.CREATED){
                //Full Payment was completed.
                paymentTransaction.setPartialPayment(false);
                Log.d(TAG, "Full payment completed.");
            } else{
                //Partial payment.
                paymentTransaction.setPartialPayment(true);
                Log.d(TAG, "Partial payment completed.");
            }

            // Returns the same object the body decoded to, now carrying the partial-payment flag.
            return paymentTransaction;

        } catch (HttpServerErrorException e) {
            Log.e(TAG, "HttpServerErrorException : The Status Code " + e.getStatusCode());
            Log.e(TAG, "HttpServerErrorException : The Status Text " + e.getStatusText());
            Log.e(TAG, e.getMessage(), e);
            // A 5xx reply to the split payment keeps its HTTP status as the code.
            throw new LorvolorServerException(e.getStatusCode().value(),
                e.getStatusText(), e.getLocalizedMessage());
        } catch (HttpClientErrorException e) {
            Log.e(TAG, "HttpClientError Exception  : The Status Code " + e.getStatusCode());
            Log.e(TAG, "HttpClient Error Exception : The Localized message " + e.getLocalizedMessage());
            Log.e(TAG, "HttpClient Error Exception : The Message" + e.getMessage());
            Log.e(TAG, "HttpClient Error Exception :", e);
            Log.e(TAG, e.getMessage(), e);
            // A 4xx reply keeps its HTTP status as the code.
            throw new LorvolorClientException(e.getStatusCode().value(),
                e.getStatusText(), e.getLocalizedMessage());
        } catch (HttpMessageConversionException e) {
            Log.e(TAG, "IO error", e);
            // A conversion failure rooted in a timeout gives SOCKET_READ_TIME_OUT; otherwise the
            // line after this block throws IO_ERROR.
            if (e.getRootCause() instanceof SocketTimeoutException) {
                throw new LorvolorClientException(LorvolorClientException.SOCKET_READ_TIME_OUT,
                    e.getLocalizedMessage(), e.getLocalizedMessage());
            }
            throw new LorvolorClientException(LorvolorClientException.IO_ERROR,
                e.getLocalizedMessage(), e.getLocalizedMessage());
            //Example - Resource Access problem
        } catch (ResourceAccessException e) {
            Log.e(TAG, "Cannot access server", e);
            // Timeout, then certificate, then everything else, as in makePayment.
            if (e.getRootCause() instanceof SocketTimeoutException) {
                throw new LorvolorClientException(LorvolorClientException.SOCKET_READ_TIME_OUT,
                    e.getLocalizedMessage(), e.getLocalizedMessage());
            } else if (e.getRootCause() instanceof CertificateException) {
                throw new LorvolorClientException(LorvolorClientException.SSL_CERTIFICATE_ERROR,
                    e.getLocalizedMessage(), e.getLocalizedMessage());
            } else {
                throw new LorvolorClientException(LorvolorClientException.SERVER_ACCESS_EXCEPTION,
                    e.getLocalizedMessage(), e.getLocalizedMessage());
            }
        } catch (IllegalArgumentException e) {
            Log.e(TAG, e.getMessage(), e);
            // The fixed text names makeSplitPayment.
            throw new LorvolorClientException(LorvolorClientException.PARAM_INVALID,
                "Illegal Arguments Received",
                "Illegal Argument received : makeSplitPayment"
            );
        }
    }

    /**
     * Split-tender version of the paged lookup. The index and count are primitive ints here, so
     * they cannot be null.
     */
    @Override
    public com.lorvolor.android.core.domain.splittender.TransactionInformation retrieveTransactionDetailsWithSplitTenderInfo(String checkoutToken, int startIndex, int noOfRecords) {
        // With host H, this yields
        // H/transactioninformation/scorpio/{checkoutToken}/{startIndex}/{noOfRecords}, and the
        // braces are left for the RestTemplate to fill from the map.
        String url = String.format("%s%s/{%s}/{%s}/{%s}",
            hostContext.getHostUrl(),
            "/transactioninformation/scorpio",
            "checkoutToken",
            "startIndex",
            "noOfRecords"
        );

        try {
            // Uses the same detail-retrieval timeout and retry settings as the other lookups.
            RestTemplateFactory.setRequestTimOut(LorvolorSDKConfigHandler.getInstance().getTransactionInformationRetrieveTimeOut());
            RestTemplateFactory.setRetryCount(LorvolorSDKConfigHandler.getInstance().getTransactionInformationRetrieveRetryCount());

            Map<String, String> vars = new HashMap<>();
            vars.put("checkoutToken", checkoutToken);
            // String.valueOf turns an int such as 20 into the text 20 for its segment.
            vars.put("startIndex", String.valueOf(startIndex));
            vars.put("noOfRecords", String.valueOf(noOfRecords));

            //Invoking the specific API
            return restTemplate.getForObject(url, com.lorvolor.android.core.domain.splittender.TransactionInformation.class, vars);
        } catch (HttpServerErrorException e) {
            Log.e(TAG, "HttpServerErrorException : The Status Code " + e.getStatusCode());
            Log.e(TAG, "HttpServerErrorException : The Status Text " + e.getStatusText());
            Log.e(TAG, e.getMessage(), e);
            // A 5xx reply keeps its HTTP status as the code.
            throw new LorvolorServerException(e.getStatusCode().value(),
                e.getStatusText(), e.getLocalizedMessage());
        } catch (HttpClientErrorException e) {
            Log.e(TAG, "HttpClientError Exception  : The Status Code " + e.getStatusCode());
            Log.e(TAG, "HttpClient Error Exception : The Localized message " + e.getLocalizedMessage());
            Log.e(TAG, "HttpClient Error Exception : The Message" + e.getMessage());
            Log.e(TAG, "HttpClient Error Exception :", e);
            Log.e(TAG, e.getMessage(), e);
            // A 4xx reply keeps its HTTP status as the code.
            throw new LorvolorClientException(e.getStatusCode().value(),
                e.getStatusText(), e.getLocalizedMessage());
        } catch (HttpMessageConversionException e) {
            Log.e(TAG, "IO error", e);
            // Timeout-rooted conversion failures become SOCKET_READ_TIME_OUT; other failures
            // become IO_ERROR.
            if (e.getRootCause() instanceof SocketTimeoutException) {
                throw new LorvolorClientException(LorvolorClientException.SOCKET_READ_TIME_OUT,
                    e.getLocalizedMessage(), e.getLocalizedMessage());
            } else {
                throw new LorvolorClientException(LorvolorClientException.IO_ERROR,
                    e.getLocalizedMessage(), e.getLocalizedMessage());
            }
            //Example : Resource Access problem
        } catch (ResourceAccessException e) {
            Log.e(TAG, "Cannot access server", e);
            // The innermost cause picks among timeout, certificate and general access codes.
            if (e.getRootCause() instanceof SocketTimeoutException) {
                throw new LorvolorClientException(LorvolorClientException.SOCKET_READ_TIME_OUT,
                    e.getLocalizedMessage(), e.getLocalizedMessage());
            } else if (e.getRootCause() instanceof CertificateException) {
                throw new LorvolorClientException(LorvolorClientException.SSL_CERTIFICATE_ERROR,
                    e.getLocalizedMessage(), e.getLocalizedMessage());
            } else {
                throw new LorvolorClientException(LorvolorClientException.SERVER_ACCESS_EXCEPTION,
                    e.getLocalizedMessage(), e.getLocalizedMessage());
            }
        } catch (IllegalArgumentException e) {
            Log.e(TAG, e.getMessage(), e);
            // The same fixed text as the non-split detail lookups.
            throw new LorvolorClientException(LorvolorClientException.PARAM_INVALID,
                "Illegal Arguments Received",
                "Illegal Argument received : retrieving transaction details"
            );
        }
    }

    /**
     * Split-tender paged lookup narrowed by a date range.
     */
    @Override
    public com.lorvolor.android.core.domain.splittender.TransactionInformation retrieveTransactionDetailsWithSplitTenderInfo(String checkoutToken, int startIndex, int noOfRecords, Date startDate, Date endDate) {
        // Seven %s slots: the host URL, the fixed path, then five placeholder names that each end
        // up wrapped in braces.
        String url = String.format("%s%s/{%s}/{%s}/{%s}/{%s}/{%s}",
            hostContext.getHostUrl(),
            "/transactioninformation/scorpio",
            "checkoutToken",
            "startIndex",
            "noOfRecords",
            "startDate",
            "endDate"
        );

        try {
            RestTemplateFactory.setRequestTimOut(LorvolorSDKConfigHandler.getInstance().getTransactionInformationRetrieveTimeOut());
            RestTemplateFactory.setRetryCount(LorvolorSDKConfigHandler.getInstance().getTransactionInformationRetrieveRetryCount());

            Map<String, String> vars = new HashMap<>();
            vars.put("checkoutToken", checkoutToken);
            vars.put("startIndex", String.valueOf(startIndex));
            vars.put("noOfRecords", String.valueOf(noOfRecords));
            // Dates use the shared DATE_FORMAT pattern in the default time zone, the same as the
            // non-split date-range lookup.
            vars.put("startDate", dateFormat.format(startDate));
            vars.put("endDate", dateFormat.format(endDate));

            //Invoking the specific API
            return restTemplate.getForObject(url, com.lorvolor.android.core.domain.splittender.TransactionInformation.class, vars);
        } catch (HttpServerErrorException e) {
            Log.e(TAG, "HttpServerErrorException : The Status Code " + e.getStatusCode());
            Log.e(TAG, "HttpServerErrorException : The Status Text " + e.getStatusText());
            Log.e(TAG, e.getMessage(), e);
            // A 5xx reply keeps its HTTP status as the code.
            throw new LorvolorServerException(e.getStatusCode().value(),
                e.getStatusText(), e.getLocalizedMessage());
        } catch (HttpClientErrorException e) {
            Log.e(TAG, "HttpClientError Exception  : The Status Code " + e.getStatusCode());
            Log.e(TAG, "HttpClient Error Exception : The Localized message " + e.getLocalizedMessage());
            Log.e(TAG, "HttpClient Error Exception : The Message" + e.getMessage());
            Log.e(TAG, "HttpClient Error Exception :", e);
            Log.e(TAG, e.getMessage(), e);
            // A 4xx reply keeps its HTTP status as the code.
            throw new LorvolorClientException(e.getStatusCode().value(),
                e.getStatusText(), e.getLocalizedMessage());
        } catch (HttpMessageConversionException e) {
            Log.e(TAG, "IO error", e);
            // A timeout under a conversion failure is reported as SOCKET_READ_TIME_OUT.
            if (e.getRootCause() instanceof SocketTimeoutException) {
                throw new LorvolorClientException(LorvolorClientException.SOCKET_READ_TIME_OUT,
                    e.getLocalizedMessage(), e.getLocalizedMessage());
            } else {
                throw new LorvolorClientException(LorvolorClientException.IO_ERROR,
                    e.getLocalizedMessage(), e.getLocalizedMessage());
            }
            //Example : Resource Access problem
        } catch (ResourceAccessException e) {
            Log.e(TAG, "Cannot access server", e);
            // A timed-out read during the exchange gives SOCKET_READ_TIME_OUT.
            if (e.getRootCause() instanceof SocketTimeoutException) {
                throw new LorvolorClientException(LorvolorClientException.SOCKET_READ_TIME_OUT,
                    e.getLocalizedMessage(), e.getLocalizedMessage());
            } else if (e.getRootCause() instanceof CertificateException) {
                throw new LorvolorClientException(LorvolorClientException.SSL_CERTIFICATE_ERROR,
                    e.getLocalizedMessage(), e.getLocalizedMessage());
            } else {
                throw new LorvolorClientException(LorvolorClientException.SERVER_ACCESS_EXCEPTION,
                    e.getLocalizedMessage(), e.getLocalizedMessage());
            }
        } catch (IllegalArgumentException e) {
            Log.e(TAG, e.getMessage(), e);
            // The caller gets the shared fixed text; the original message stays in the log.
            throw new LorvolorClientException(LorvolorClientException.PARAM_INVALID,
                "Illegal Arguments Received",
                "Illegal Argument received : retrieving transaction details"
            );
        }
    }
}
