/*
 * Wraps six calls to a REST server for offers and offer campaigns: listing available campaigns,
 * fetching one campaign, listing offers, fetching one offer, activating an offer from a picked
 * campaign, and deleting an offer. Each method takes the same path: it builds a URL from the host
 * URL in hostContext, pushes that operation's timeout and retry count from
 * LorvolorSDKConfigHandler into RestTemplateFactory, then makes one RestTemplate call whose
 * response body is converted into a domain object. The RestTemplate and HostContext are obtained
 * once in the constructor and shared by all calls. Each method translates failures with the same
 * catch chain: LorvolorServerException for 5xx statuses and LorvolorClientException for the other
 * failures it recognises.
 */
package com.lorvolor.android.core.service;

import android.util.Log;

import com.lorvolor.android.config.HostContext;
import com.lorvolor.android.config.LorvolorApplicationConfig;
import com.lorvolor.android.config.LorvolorSDKConfigHandler;
import com.lorvolor.android.core.domain.Offer;
import com.lorvolor.android.core.domain.OfferCampaign;
import com.lorvolor.android.core.domain.OfferCampaignFilterParameters;
import com.lorvolor.android.core.domain.OfferCampaignList;
import com.lorvolor.android.core.domain.OfferFilterParameters;
import com.lorvolor.android.core.domain.OfferList;
import com.lorvolor.android.core.domain.PickOfferCampaign;
import com.lorvolor.android.core.exception.LorvolorClientException;
import com.lorvolor.android.core.exception.LorvolorServerException;
import com.lorvolor.android.core.util.EncodeStrategy;
import com.lorvolor.android.core.util.RestTemplateFactory;

import java.security.cert.CertificateException;
import java.util.HashMap;
import java.util.Map;

import org.springframework.http.converter.HttpMessageConversionException;
import org.springframework.web.client.HttpClientErrorException;
import org.springframework.web.client.HttpServerErrorException;
import org.springframework.web.client.ResourceAccessException;
import org.springframework.web.client.RestTemplate;

/**
 * This class provides the implementation of all the necessary methods to interact with the REST API to manage offers.
 * This class makes use of SPRING REST-Template library for invoking the requested operation.
 */
public class OfferManagerService implements IOfferManagerService {

    /**
     * Log tag used by every Log.e call below, holding the simple class name. It is an instance
     * field, not static, so each instance keeps its own copy.
     */
    private String TAG = OfferManagerService.class.getSimpleName();

    /**
     * This attribute is used to invoke the REST services.
     */
    private RestTemplate restTemplate;

    /**
     * This attribute hold the information about the host details
     * which contains the Lorvolor REST Server's URL.
     */
    private HostContext hostContext;

    /**
     * The default constructor of this class initializes the restTemplate attribute
     * by getting the bean from {@link RestTemplateFactory}.
     * Also the hostContext is acquired here from the context object
     * in {@link com.lorvolor.android.config.LorvolorApplicationConfig}.
     */
    public OfferManagerService() {
        // Both fields are assigned only here, so the RestTemplate and HostContext stay fixed for
        // the life of the instance. The per-call settings go through RestTemplateFactory's static
        // setters, not through this field.
        this.restTemplate = RestTemplateFactory.getRestTemplate();
        // If getLorvolorApplicationConfig() returned null, this line would throw
        // NullPointerException, so the application config must exist before an instance is
        // created.
        this.hostContext = LorvolorApplicationConfig.getLorvolorApplicationConfig().getHostContext();
    }

    /**
     * Posts the filter parameters to /availableoffers and returns the campaign list parsed from
     * the response. Server errors, client errors, conversion failures, access failures and invalid
     * arguments are all rethrown as Lorvolor exceptions. Any other RestTemplate exception
     * propagates unchanged.
     */
    @Override
    public OfferCampaignList retrieveAvailableOffers(OfferCampaignFilterParameters offerCampaignFilterParameters) {
        // Create the URL.
        final String url = hostContext.getHostUrl() + "/availableoffers";
        // The timeout and retry setters sit inside the try block, so an IllegalArgumentException
        // from them or from the config lookup is reported as PARAM_INVALID, the same as one raised
        // by the request itself.
        try {
            // Timeout and retry count are set before every request because each operation reads
            // its own pair of values from LorvolorSDKConfigHandler. This method uses the
            // available-offers pair.
            RestTemplateFactory.setRequestTimOut(LorvolorSDKConfigHandler.getInstance().getAvailableOffersTimeOut());
            RestTemplateFactory.setRetryCount(LorvolorSDKConfigHandler.getInstance().getAvailableOffersRetryCount());
            // Make POST request and get the response.
            return restTemplate.postForObject(url, offerCampaignFilterParameters, OfferCampaignList.class);
        } catch (HttpServerErrorException serverError) {
            Log.e(TAG,"HttpServerErrorException : The Status Code " + serverError.getStatusCode());
            Log.e(TAG,"HttpServerErrorException : The Status Text " + serverError.getStatusText());
            // A 5xx response becomes LorvolorServerException carrying the HTTP status value, for
            // example 503, together with the status text and message.
            throw new LorvolorServerException(serverError.getStatusCode().value(), serverError.getStatusText(), serverError.getLocalizedMessage());
        } catch (HttpClientErrorException clientError) {
            Log.e(TAG,"HttpClientError Exception  : The Status Code " + clientError.getStatusCode() );
            Log.e(TAG,"HttpClient Error Exception : The Localized message " + clientError.getLocalizedMessage() );
            Log.e(TAG,"HttpClient Error Exception : The Message" + clientError.getMessage() );
            Log.e(TAG, "HttpClient Error Exception :", clientError);
            // A 4xx response keeps its HTTP status value, for example 404, as the exception code.
            // The transport failures below use LorvolorClientException constants instead.
            throw new LorvolorClientException(clientError.getStatusCode().value(), clientError.getStatusText(), clientError.getLocalizedMessage());

        } catch (HttpMessageConversionException ex) {
            // HttpMessageConversionException arises when the request body cannot be written or the
            // response cannot be read as the target type. getRootCause() returns the innermost
            // cause, or null when there is none. A null fails the instanceof test, so a conversion
            // error with no cause becomes IO_ERROR.
            Log.e(TAG, "IO error", ex);
            // A socket timeout can surface here when it strikes while the converter is still
            // reading the body. It gets the same SOCKET_READ_TIME_OUT code as a timeout caught as
            // ResourceAccessException.
            if (ex.getRootCause() instanceof java.net.SocketTimeoutException) {
                throw new LorvolorClientException(LorvolorClientException.SOCKET_READ_TIME_OUT, ex.getLocalizedMessage(), ex.getLocalizedMessage());
            } else {
                throw new LorvolorClientException(LorvolorClientException.IO_ERROR, ex.getLocalizedMessage(), ex.getLocalizedMessage());
            }
        } catch (ResourceAccessException rex) {
            // ResourceAccessException wraps I/O failures of the exchange itself, for example a
            // refused connection or a failed TLS handshake.
            Log.e(TAG, "Cannot access server", rex);
            // Only the root cause is tested. SocketTimeoutException gives SOCKET_READ_TIME_OUT,
            // CertificateException gives SSL_CERTIFICATE_ERROR, and anything else, including a
            // null root cause, gives SERVER_ACCESS_EXCEPTION. For example, a refused connection,
            // whose root cause is a ConnectException, ends in the last branch.
            if (rex.getRootCause() instanceof java.net.SocketTimeoutException) {
                throw new LorvolorClientException(LorvolorClientException.SOCKET_READ_TIME_OUT, rex.getLocalizedMessage(), rex.getLocalizedMessage());
            }  else if (rex.getRootCause() instanceof CertificateException) {
                throw new LorvolorClientException(LorvolorClientException.SSL_CERTIFICATE_ERROR, rex.getLocalizedMessage(), rex.getLocalizedMessage());
            }
            else {
                throw new LorvolorClientException(LorvolorClientException.SERVER_ACCESS_EXCEPTION, rex.getLocalizedMessage(), rex.getLocalizedMessage());
            }
        } catch (IllegalArgumentException iex) {
            // The caught exception is neither logged nor attached, so only the PARAM_INVALID code
            // and these fixed messages reach the caller. Spring raises IllegalArgumentException
            // for problems such as a URL that cannot be parsed.
            throw new LorvolorClientException(LorvolorClientException.PARAM_INVALID, "Illegal Arguments Received", "Illegal Argument received");
        }
    }

    /**
     * Fetches one campaign with a GET to /availableoffer/{offerCampaignUri}. The given URI is
     * encoded with EncodeStrategy and substituted into the template from the vars map. It uses the
     * offer-details timeout and retry pair and the same exception translation as
     * retrieveAvailableOffers. When the response has no body, RestTemplate's getForObject returns
     * null instead of throwing, so callers may receive null.
     */
    @Override
    public OfferCampaign retrieveAvailableOfferDetails(String offerCampaignUri) {
        // Create the url with the parameters
        final String url = hostContext.getHostUrl() + "/availableoffer/{offerCampaignUri}";

        // The map key must equal the placeholder name in the URL, because RestTemplate expands the
        // template from this map. A missing key makes Spring throw IllegalArgumentException inside
        // the request call, which the catch below turns into PARAM_INVALID.
        Map<String,String> vars = new HashMap<String,String>();
        // The URI is encoded before the try block, so anything EncodeStrategy.encodeUri throws
        // reaches the caller untranslated, not as a LorvolorClientException.
        vars.put("offerCampaignUri",EncodeStrategy.encodeUri(offerCampaignUri));
        try {

            // Uses the offer-details getters, which are distinct from the ones the list call
            // reads, so this request can carry its own timeout and retry count.
            RestTemplateFactory.setRequestTimOut(LorvolorSDKConfigHandler.getInstance().getAvailableOfferDetailsTimeOut());
            RestTemplateFactory.setRetryCount(LorvolorSDKConfigHandler.getInstance().getAvailableOfferDetailsRetryCount());

            // Make GET request and get the response.
            return restTemplate.getForObject(url, OfferCampaign.class, vars);
        } catch (HttpServerErrorException serverError) {
            Log.e(TAG, "HttpServerErrorException : The Status Code " + serverError.getStatusCode());
            Log.e(TAG, "HttpServerErrorException : The Status Text " + serverError.getStatusText());
            throw new LorvolorServerException(serverError.getStatusCode().value(), serverError.getStatusText(), serverError.getLocalizedMessage());
        } catch (HttpClientErrorException clientError) {
            Log.e(TAG, "HttpClientError Exception  : The Status Code " + clientError.getStatusCode());
            Log.e(TAG, "HttpClient Error Exception : The Localized message " + clientError.getLocalizedMessage());
            Log.e(TAG, "HttpClient Error Exception : The Message" + clientError.getMessage());
            Log.e(TAG, "HttpClient Error Exception :", clientError);
            throw new LorvolorClientException(clientError.getStatusCode().value(), clientError.getStatusText(), clientError.getLocalizedMessage());

        } catch (HttpMessageConversionException ex) {
            Log.e(TAG, "IO error", ex);
            if (ex.getRootCause() instanceof java.net.SocketTimeoutException) {
                throw new LorvolorClientException(LorvolorClientException.SOCKET_READ_TIME_OUT, ex.getLocalizedMessage(), ex.getLocalizedMessage());
            } else {
                throw new LorvolorClientException(LorvolorClientException.IO_ERROR, ex.getLocalizedMessage(), ex.getLocalizedMessage());
            }
        } catch (ResourceAccessException rex) {
            // Same root-cause mapping as in retrieveAvailableOffers: timeout first, then
            // certificate failure, then general access failure as the fallback.
            Log.e(TAG, "Cannot access server", rex);
            if (rex.getRootCause() instanceof java.net.SocketTimeoutException) {
                throw new LorvolorClientException(LorvolorClientException.SOCKET_READ_TIME_OUT, rex.getLocalizedMessage(), rex.getLocalizedMessage());
            } else if (rex.getRootCause() instanceof CertificateException) {
                throw new LorvolorClientException(LorvolorClientException.SSL_CERTIFICATE_ERROR, rex.getLocalizedMessage(), rex.getLocalizedMessage());
            } else {
                throw new LorvolorClientException(LorvolorClientException.SERVER_ACCESS_EXCEPTION, rex.getLocalizedMessage(), rex.getLocalizedMessage());
            }
        } catch (IllegalArgumentException iex) {
            throw new LorvolorClientException(LorvolorClientException.PARAM_INVALID, "Illegal Arguments Received", "Illegal Argument received");
        }
    }

    /**
     * Lists offers by POSTing offerFilterParameters to /offers and converting the response body
     * into an OfferList. It uses the all-my-offers timeout and retry pair. The catch chain matches
     * retrieveAvailableOffers case for case, so a 4xx keeps its HTTP status as the client
     * exception code and a 5xx keeps it as the server exception code.
     */
    @Override
    public OfferList retrieveAllMyOffers(OfferFilterParameters offerFilterParameters) {
        // Create the URL.
        final String url = hostContext.getHostUrl() + "/offers";
        try {
            // Set before the POST, so the values read from the all-my-offers getters are in place
            // when the request is made.
            RestTemplateFactory.setRequestTimOut(LorvolorSDKConfigHandler.getInstance().getAllMyOffersTimeOut());
            RestTemplateFactory.setRetryCount(LorvolorSDKConfigHandler.getInstance().getAllMyOffersRetryCount());
            // Make POST request and get the response.
            return restTemplate.postForObject(url, offerFilterParameters, OfferList.class);
        } catch (HttpServerErrorException serverError) {
            Log.e(TAG,"HttpServerErrorException : The Status Code " + serverError.getStatusCode());
            Log.e(TAG,"HttpServerErrorException : The Status Text " + serverError.getStatusText());
            throw new LorvolorServerException(serverError.getStatusCode().value(), serverError.getStatusText(), serverError.getLocalizedMessage());
        } catch (HttpClientErrorException clientError) {
            Log.e(TAG,"HttpClientError Exception  : The Status Code " + clientError.getStatusCode() );
            Log.e(TAG,"HttpClient Error Exception : The Localized message " + clientError.getLocalizedMessage() );
            Log.e(TAG,"HttpClient Error Exception : The Message" + clientError.getMessage() );
            Log.e(TAG, "HttpClient Error Exception :", clientError);
            throw new LorvolorClientException(clientError.getStatusCode().value(), clientError.getStatusText(), clientError.getLocalizedMessage());

        } catch (HttpMessageConversionException ex) {
            Log.e(TAG, "IO error", ex);
            if (ex.getRootCause() instanceof java.net.SocketTimeoutException) {
                throw new LorvolorClientException(LorvolorClientException.SOCKET_READ_TIME_OUT, ex.getLocalizedMessage(), ex.getLocalizedMessage());
            } else {
                throw new LorvolorClientException(LorvolorClientException.IO_ERROR, ex.getLocalizedMessage(), ex.getLocalizedMessage());
            }
        } catch (ResourceAccessException rex) {
            Log.e(TAG, "Cannot access server", rex);
            if (rex.getRootCause() instanceof java.net.SocketTimeoutException) {
                throw new LorvolorClientException(LorvolorClientException.SOCKET_READ_TIME_OUT, rex.getLocalizedMessage(), rex.getLocalizedMessage());
            }  else if (rex.getRootCause() instanceof CertificateException) {
                throw new LorvolorClientException(LorvolorClientException.SSL_CERTIFICATE_ERROR, rex.getLocalizedMessage(), rex.getLocalizedMessage());
            }
            else {
                throw new LorvolorClientException(LorvolorClientException.SERVER_ACCESS_EXCEPTION, rex.getLocalizedMessage(), rex.getLocalizedMessage());
            }
        } catch (IllegalArgumentException iex) {
            throw new LorvolorClientException(LorvolorClientException.PARAM_INVALID, "Illegal Arguments Received", "Illegal Argument received");
        }
    }

    /**
     * Fetches one offer with a GET to /offer/{offerUri}, after encoding the URI with
     * EncodeStrategy. As in retrieveAvailableOfferDetails, the encoding runs before the try block,
     * so anything it throws is not translated into a Lorvolor exception.
     */
    @Override
    public Offer retrieveMyOffer(String offerUri) {
        // Create the url with the parameters
        final String url = hostContext.getHostUrl() + "/offer/{offerUri}";
        Map<String,String> vars = new HashMap<String,String>();
        // The key "offerUri" must match the {offerUri} placeholder above, or template expansion
        // fails with an IllegalArgumentException that ends as PARAM_INVALID.
        vars.put("offerUri",EncodeStrategy.encodeUri(offerUri));
        try {

            // Uses the my-offer timeout and retry pair, not the list-offers pair used by
            // retrieveAllMyOffers.
            RestTemplateFactory.setRequestTimOut(LorvolorSDKConfigHandler.getInstance().getMyOfferTimeOut());
            RestTemplateFactory.setRetryCount(LorvolorSDKConfigHandler.getInstance().getMyOfferRetryCount());

            // Make GET request and get the response.
            return restTemplate.getForObject(url, Offer.class, vars);
        } catch (HttpServerErrorException serverError) {
            Log.e(TAG,"HttpServerErrorException : The Status Code " + serverError.getStatusCode());
            Log.e(TAG, "HttpServerErrorException : The Status Text " + serverError.getStatusText());
            throw new LorvolorServerException(serverError.getStatusCode().value(), serverError.getStatusText(), serverError.getLocalizedMessage());
        } catch (HttpClientErrorException clientError) {
            Log.e(TAG, "HttpClientError Exception  : The Status Code " + clientError.getStatusCode());
            Log.e(TAG, "HttpClient Error Exception : The Localized message " + clientError.getLocalizedMessage());
            Log.e(TAG, "HttpClient Error Exception : The Message" + clientError.getMessage());
            Log.e(TAG, "HttpClient Error Exception :", clientError);
            throw new LorvolorClientException(clientError.getStatusCode().value(), clientError.getStatusText(), clientError.getLocalizedMessage());

        } catch (HttpMessageConversionException ex) {
            Log.e(TAG, "IO error", ex);
            if (ex.getRootCause() instanceof java.net.SocketTimeoutException) {
                throw new LorvolorClientException(LorvolorClientException.SOCKET_READ_TIME_OUT, ex.getLocalizedMessage(), ex.getLocalizedMessage());
            } else {
                throw new LorvolorClientException(LorvolorClientException.IO_ERROR, ex.getLocalizedMessage(), ex.getLocalizedMessage());
            }
        } catch (ResourceAccessException rex) {
            Log.e(TAG, "Cannot access server", rex);
            // Exactly one branch runs, because SocketTimeoutException and CertificateException are
            // unrelated types and the root cause can match at most one of them.
            if (rex.getRootCause() instanceof java.net.SocketTimeoutException) {
                throw new LorvolorClientException(LorvolorClientException.SOCKET_READ_TIME_OUT, rex.getLocalizedMessage(), rex.getLocalizedMessage());
            } else if (rex.getRootCause() instanceof CertificateException) {
                throw new LorvolorClientException(LorvolorClientException.SSL_CERTIFICATE_ERROR, rex.getLocalizedMessage(), rex.getLocalizedMessage());
            } else {
                throw new LorvolorClientException(LorvolorClientException.SERVER_ACCESS_EXCEPTION, rex.getLocalizedMessage(), rex.getLocalizedMessage());
            }
        } catch (IllegalArgumentException iex) {
            throw new LorvolorClientException(LorvolorClientException.PARAM_INVALID, "Illegal Arguments Received", "Illegal Argument received");
        }
    }

    /**
     * Activates an offer by POSTing the PickOfferCampaign to /pickoffer and returns the Offer
     * converted from the response body. It uses the activate-offer timeout and retry pair. It has
     * no path variables, so no encoding step happens outside the try block, and every failure it
     * maps goes through the catch chain.
     */
    @Override
    public Offer activateOffer(PickOfferCampaign pickOfferCampaign) {
        final String url = hostContext.getHostUrl() + "/pickoffer";
        try {
            // Timeout first, then retry count, both set before the POST, following the same order
            // as every other method here.
            RestTemplateFactory.setRequestTimOut(LorvolorSDKConfigHandler.getInstance().getActivateOfferTimeOut());
            RestTemplateFactory.setRetryCount(LorvolorSDKConfigHandler.getInstance().getActivateOfferRetryCount());
            // Make POST request and get the response.
            return restTemplate.postForObject(url, pickOfferCampaign, Offer.class);
        } catch (HttpServerErrorException serverError) {
            Log.e(TAG,"HttpServerErrorException : The Status Code " + serverError.getStatusCode());
            Log.e(TAG,"HttpServerErrorException : The Status Text " + serverError.getStatusText());
            throw new LorvolorServerException(serverError.getStatusCode().value(), serverError.getStatusText(), serverError.getLocalizedMessage());
        } catch (HttpClientErrorException clientError) {
            Log.e(TAG,"HttpClientError Exception  : The Status Code " + clientError.getStatusCode() );
            Log.e(TAG,"HttpClient Error Exception : The Localized message " + clientError.getLocalizedMessage() );
            Log.e(TAG,"HttpClient Error Exception : The Message" + clientError.getMessage() );
            Log.e(TAG, "HttpClient Error Exception :", clientError);
            // A 4xx answer to the activation request, for example 409, reaches the caller as
            // LorvolorClientException with code 409 and the server's status text.
            throw new LorvolorClientException(clientError.getStatusCode().value(), clientError.getStatusText(), clientError.getLocalizedMessage());
        } catch (HttpMessageConversionException ex) {
            Log.e(TAG, "IO error", ex);
            if (ex.getRootCause() instanceof java.net.SocketTimeoutException) {
                throw new LorvolorClientException(LorvolorClientException.SOCKET_READ_TIME_OUT, ex.getLocalizedMessage(), ex.getLocalizedMessage());
            } else {
                throw new LorvolorClientException(LorvolorClientException.IO_ERROR, ex.getLocalizedMessage(), ex.getLocalizedMessage());
            }
        } catch (ResourceAccessException rex) {
            Log.e(TAG, "Cannot access server", rex);
            if (rex.getRootCause() instanceof java.net.SocketTimeoutException) {
                throw new LorvolorClientException(LorvolorClientException.SOCKET_READ_TIME_OUT, rex.getLocalizedMessage(), rex.getLocalizedMessage());
            }  else if (rex.getRootCause() instanceof CertificateException) {
                throw new LorvolorClientException(LorvolorClientException.SSL_CERTIFICATE_ERROR, rex.getLocalizedMessage(), rex.getLocalizedMessage());
            }
            else {
                throw new LorvolorClientException(LorvolorClientException.SERVER_ACCESS_EXCEPTION, rex.getLocalizedMessage(), rex.getLocalizedMessage());
            }
        } catch (IllegalArgumentException iex) {
            throw new LorvolorClientException(LorvolorClientException.PARAM_INVALID, "Illegal Arguments Received", "Illegal Argument received");
        }
    }

    /**
     * Deletes an offer by sending DELETE to /deleteoffer/{offerUri}, using the remove-offer
     * timeout and retry pair. The URI is encoded by EncodeStrategy outside the try block, as in
     * the other methods with path variables.
     */
    @Override
    public boolean removeOffer(String offerUri) {
        // Create the url with the parameters
        final String url = hostContext.getHostUrl() + "/deleteoffer/{offerUri}";

        Map<String,String> vars = new HashMap<String,String>();
        vars.put("offerUri",EncodeStrategy.encodeUri(offerUri));
        try {

            // Uses the remove-offer pair from LorvolorSDKConfigHandler, set before the DELETE is
            // sent.
            RestTemplateFactory.setRequestTimOut(LorvolorSDKConfigHandler.getInstance().getRemoveOfferTimeOut());
            RestTemplateFactory.setRetryCount(LorvolorSDKConfigHandler.getInstance().getRemoveOfferRetryCount());

            // Make DELETE request.
            restTemplate.delete(url, vars);
            // restTemplate.delete returns nothing, so success is inferred only from the absence of
            // an exception. This method never returns false. Every failure reaches the caller as
            // an exception, either a Lorvolor exception mapped below or one that none of the catch
            // blocks handle.
            return true;
        } catch (HttpServerErrorException serverError) {
            Log.e(TAG,"HttpServerErrorException : The Status Code " + serverError.getStatusCode());
            Log.e(TAG,"HttpServerErrorException : The Status Text " + serverError.getStatusText());
            throw new LorvolorServerException(serverError.getStatusCode().value(), serverError.getStatusText(), serverError.getLocalizedMessage());
        } catch (HttpClientErrorException clientError) {
            Log.e(TAG,"HttpClientError Exception  : The Status Code " + clientError.getStatusCode() );
            Log.e(TAG,"HttpClient Error Exception : The Localized message " + clientError.getLocalizedMessage() );
            Log.e(TAG,"HttpClient Error Exception : The Message" + clientError.getMessage() );
            Log.e(TAG, "HttpClient Error Exception :", clientError);
            throw new LorvolorClientException(clientError.getStatusCode().value(), clientError.getStatusText(), clientError.getLocalizedMessage());

        } catch (HttpMessageConversionException ex) {
            Log.e(TAG, "IO error", ex);
            if (ex.getRootCause() instanceof java.net.SocketTimeoutException) {
                throw new LorvolorClientException(LorvolorClientException.SOCKET_READ_TIME_OUT, ex.getLocalizedMessage(), ex.getLocalizedMessage());
            } else {
                throw new LorvolorClientException(LorvolorClientException.IO_ERROR, ex.getLocalizedMessage(), ex.getLocalizedMessage());
            }
        } catch (ResourceAccessException rex) {
            Log.e(TAG, "Cannot access server", rex);

            // With a null root cause neither instanceof test matches, so the caller receives
            // SERVER_ACCESS_EXCEPTION.
            if (rex.getRootCause() instanceof java.net.SocketTimeoutException) {
                throw new LorvolorClientException(LorvolorClientException.SOCKET_READ_TIME_OUT, rex.getLocalizedMessage(), rex.getLocalizedMessage());
            } else if (rex.getRootCause() instanceof CertificateException) {
                throw new LorvolorClientException(LorvolorClientException.SSL_CERTIFICATE_ERROR, rex.getLocalizedMessage(), rex.getLocalizedMessage());
            } else {
                throw new LorvolorClientException(LorvolorClientException.SERVER_ACCESS_EXCEPTION, rex.getLocalizedMessage(), rex.getLocalizedMessage());
            }
        } catch (IllegalArgumentException iex) {
            // As in every method here, the IllegalArgumentException is replaced entirely by
            // PARAM_INVALID with fixed messages, so the text of the original failure is not
            // available to the caller.
            throw new LorvolorClientException(LorvolorClientException.PARAM_INVALID, "Illegal Arguments Received", "Illegal Argument received");
        }
    }
}
