/*
 * Calls the loyalty web service and returns the domain objects that RestTemplate's message
 * converters build from each response. Every public method follows the same path: append a fixed
 * "/loyalty/..." suffix to the host URL, push an operation-specific timeout and retry count from
 * LorvolorSDKConfigHandler into RestTemplateFactory, issue one GET, POST or DELETE, then either
 * return the body or log and rethrow through an identical catch ladder. The RestTemplate and
 * HostContext fetched by the constructor are the only per-object state, so construction must come
 * after the application config holds a host context. Path variables are expanded from a name-keyed
 * map, which ties the key constants to the placeholder text.
 */
package com.lorvolor.android.core.service;

import android.util.Log;

import com.lorvolor.android.config.HostContext;
import com.lorvolor.android.config.LorvolorApplicationConfig;
import com.lorvolor.android.config.LorvolorSDKConfigHandler;
import com.lorvolor.android.core.domain.loyalty.AccrualActivityList;
import com.lorvolor.android.core.domain.loyalty.CustomerProfileDataList;
import com.lorvolor.android.core.domain.loyalty.ExternalActivity;
import com.lorvolor.android.core.domain.loyalty.GlobalProfileMetaData;
import com.lorvolor.android.core.domain.loyalty.LoyaltyPointsBalance;
import com.lorvolor.android.core.domain.loyalty.LoyaltyProgram;
import com.lorvolor.android.core.domain.loyalty.LoyaltyProgramList;
import com.lorvolor.android.core.domain.loyalty.LoyaltyStatus;
import com.lorvolor.android.core.exception.LorvolorClientException;
import com.lorvolor.android.core.exception.LorvolorServerException;
import com.lorvolor.android.core.util.RestTemplateFactory;

import java.net.SocketTimeoutException;
import java.security.cert.CertificateException;
import java.util.HashMap;
import java.util.Map;

import org.springframework.http.converter.HttpMessageConversionException;
import org.springframework.web.client.HttpClientErrorException;
import org.springframework.web.client.HttpServerErrorException;
import org.springframework.web.client.ResourceAccessException;
import org.springframework.web.client.RestTemplate;

/**
 * Client for the loyalty REST endpoints under the host's "/loyalty/" path. Every method makes
 * exactly one RestTemplate call and translates Spring failures the same way. Server errors (5xx)
 * become LorvolorServerException and client errors (4xx) become LorvolorClientException, both
 * carrying the HTTP status. Transport, conversion and URI-expansion failures become
 * LorvolorClientException carrying one of its own constants. Any other exception from the call is
 * not caught here and reaches the caller unchanged.
 */
public class LoyaltyManagerService implements ILoyaltyManagerService {
    /**
     * Tag passed to every Log.e call in this class; its value is the simple name of
     * UserRegistrationManagerService, so these log entries are filtered under that name.
     */
    private String TAG = UserRegistrationManagerService.class.getSimpleName();
    /**
     * Single template obtained from RestTemplateFactory at construction and reused by every
     * request; its timeout and retry behaviour are changed only through the factory's static
     * setters, never through this field.
     */
    private RestTemplate restTemplate;
    /**
     * Captured once by the constructor; getHostUrl() is still called on it for every request, so
     * each URL uses whatever host URL this object returns at call time.
     */
    private HostContext hostContext;
    /**
     * Must equal the "{loyaltyProgramUri}" placeholder shared by the points-balance, program and
     * enrollment URLs, because RestTemplate fills placeholders by name from the map; if the two
     * drift apart the expansion finds no value, Spring throws IllegalArgumentException, and the
     * caller receives PARAM_INVALID without any request being sent.
     */
    private final String LOYALTY_PROGRAM_URI_KEY = "loyaltyProgramUri";
    /**
     * Must match the "{lorvolorRefId}" placeholder in the transaction URL, for the same reason as
     * the key above.
     */
    private final String LORVOLOR_REF_ID_KEY = "lorvolorRefId";

    /**
     * Reads both dependencies eagerly, so LorvolorApplicationConfig must already carry a
     * HostContext; if getHostContext() returns null, construction still succeeds but every method
     * then throws a NullPointerException while building its URL, which sits outside the try block
     * and so is not mapped to a Lorvolor exception.
     */
    public LoyaltyManagerService() {
        super();
        restTemplate = RestTemplateFactory.getRestTemplate();
        // The application config is consulted only here; if it later hands out a different
        // HostContext, this object keeps using the one captured now.
        hostContext = LorvolorApplicationConfig.getLorvolorApplicationConfig().getHostContext();
    }

    /**
     * Asks the server for the caller's registration state with a GET on the registration path; the
     * same path answers a POST in registerCustomerForLoyalty, so only the HTTP method separates
     * the two operations.
     */
    @Override
    public LoyaltyStatus isRegisteredForLoyalty() {
        // Plain concatenation: a host URL H yields H/loyalty/registration, and a trailing slash on
        // H is kept, giving H//loyalty/registration.
        String loyaltyRegistrationUrl = hostContext.getHostUrl() + "/loyalty/" + "registration";
        // Left unassigned: every catch clause ends in a throw, which is what lets Java's
        // definite-assignment rule accept the return below; a catch that logged without throwing
        // would stop this from compiling.
        LoyaltyStatus loyaltyStatus;
        try {
            // Each method sets its own timeout and retry pair from LorvolorSDKConfigHandler right
            // before its request. These are static calls on RestTemplateFactory, not calls on this
            // object, so they must stay ahead of the request line.
            RestTemplateFactory.setRequestTimOut(LorvolorSDKConfigHandler.getInstance().getLoyaltyValidationTimeout());
            RestTemplateFactory.setRetryCount(LorvolorSDKConfigHandler.getInstance().getLoyaltyValidationRetryCount());

            // Spring returns null here when the response carries no body, so callers can receive a
            // null LoyaltyStatus on a successful status code.
            loyaltyStatus = restTemplate.getForObject(loyaltyRegistrationUrl, LoyaltyStatus.class);
        } catch (HttpServerErrorException httpServerErrorException) {
            // 5xx branch: logs status code, status text and the full trace, then rethrows; for a
            // 503 the new exception carries 503, the reason phrase from the response, and Spring's
            // message.
            Log.e(TAG, "HttpServerErrorException : The Status Code " + httpServerErrorException.getStatusCode());
            Log.e(TAG, "HttpServerErrorException : The Status Text " + httpServerErrorException.getStatusText());
            Log.e(TAG, httpServerErrorException.getMessage(), httpServerErrorException);
            // getStatusCode().value() turns the HttpStatus into its plain int, so the SDK
            // exception carries no Spring type.
            throw new LorvolorServerException(httpServerErrorException.getStatusCode().value(),
                    httpServerErrorException.getStatusText(),
                    httpServerErrorException.getLocalizedMessage());
        } catch (HttpClientErrorException clientErrorException) {
            // Client-side failure. The first argument is the HTTP status value, for example 404.
            // The other branches put LorvolorClientException constants in the same position, so
            // callers receive both kinds of code in one exception type.
            Log.e(TAG, "HttpClientError Exception  : The Status Code " + clientErrorException.getStatusCode());
            Log.e(TAG, "HttpClient Error Exception : The Localized message " + clientErrorException.getLocalizedMessage());
            Log.e(TAG, "HttpClient Error Exception : The Message" + clientErrorException.getMessage());
            Log.e(TAG, "HttpClient Error Exception :", clientErrorException);
            Log.e(TAG, clientErrorException.getMessage(), clientErrorException);
            throw new LorvolorClientException(clientErrorException.getStatusCode().value(),
                    clientErrorException.getStatusText(),

                    clientErrorException.getLocalizedMessage());
        } catch (HttpMessageConversionException httpMessageConversionException) {
            // Reached when a converter cannot write the request body or read the response body
            // into the target type; a body read that stalls past the read timeout also lands here,
            // with a SocketTimeoutException deep in its cause chain.
            Log.e(TAG, "IO error", httpMessageConversionException);
            // getRootCause() returns the innermost cause in the chain, or null when there is none;
            // null fails instanceof, so a conversion error without a cause always takes the
            // IO_ERROR branch.
            if (httpMessageConversionException.getRootCause() instanceof SocketTimeoutException) {
                throw new LorvolorClientException(LorvolorClientException.SOCKET_READ_TIME_OUT,
                        httpMessageConversionException.getLocalizedMessage(),
                        httpMessageConversionException.getLocalizedMessage());
            } else {
                // Both message arguments receive the same localized Spring message, so the
                // exception's two text fields are identical on this path.
                throw new LorvolorClientException(LorvolorClientException.IO_ERROR,
                        httpMessageConversionException.getLocalizedMessage(),
                        httpMessageConversionException.getLocalizedMessage());

            }
        } catch (ResourceAccessException resourceAccessException) {
            // Transport-level failure such as a failed connect or a broken read; the innermost
            // cause decides among three codes, tested in the order timeout, certificate, other.
            Log.e(TAG, "Cannot access server", resourceAccessException);
            // A SocketTimeoutException at the bottom of the chain maps to SOCKET_READ_TIME_OUT,
            // the same code the conversion branch uses, so a timeout reports one code whether it
            // struck while connecting, waiting or reading the body.
            if (resourceAccessException.getRootCause() instanceof SocketTimeoutException) {
                throw new LorvolorClientException(LorvolorClientException.SOCKET_READ_TIME_OUT, resourceAccessException.getLocalizedMessage(),
                        resourceAccessException.getLocalizedMessage());
            } else if (resourceAccessException.getRootCause() instanceof CertificateException) {
                // Only the innermost cause is tested, so this code is chosen only when a
                // java.security.cert.CertificateException ends the cause chain; a TLS failure
                // whose deepest cause is some other type falls through to SERVER_ACCESS_EXCEPTION.
                throw new LorvolorClientException(LorvolorClientException.SSL_CERTIFICATE_ERROR,
                        resourceAccessException.getLocalizedMessage(),
                        resourceAccessException.getLocalizedMessage());
            } else {
                // Catch-all for every other root cause and for a ResourceAccessException with no
                // cause at all, since a null root cause matches neither instanceof test above.
                throw new LorvolorClientException(LorvolorClientException.SERVER_ACCESS_EXCEPTION,
                        resourceAccessException.getLocalizedMessage(),
                        resourceAccessException.getLocalizedMessage());
            }
        } catch (IllegalArgumentException illegalArgumentException) {
            // Catches an IllegalArgumentException from anything in the try block, not only from
            // RestTemplate: one thrown by the config getters or factory setters above would land
            // here too.
            Log.e(TAG, illegalArgumentException.getMessage(), illegalArgumentException);
            // The caller gets fixed text only; the original message and trace survive solely in
            // the log line above, which is where to look when diagnosing a PARAM_INVALID.
            throw new LorvolorClientException(LorvolorClientException.PARAM_INVALID,
                    "Illegal Arguments Received",
                    "Illegal Argument received");

        }
        // Reached only when getForObject returned normally, possibly with null as noted at the
        // call.
        return loyaltyStatus;
    }

    /**
     * GET on registration/profile, returning the profile metadata converted into
     * GlobalProfileMetaData; it takes no arguments, so no URI variables are expanded and the key
     * constants play no part here.
     */
    @Override
    public GlobalProfileMetaData retrieveLoyaltyGlobalProfileMetaData() {
        String retrieveLoyaltyMetaDataUrl = hostContext.getHostUrl() + "/loyalty/" + "registration/profile";
        GlobalProfileMetaData globalProfileMetaData;
        try {
            // This operation takes its timeout and retry pair from the global-profile-metadata
            // settings, separate from the registration-check values, so each can be tuned on its
            // own.
            RestTemplateFactory.setRequestTimOut(LorvolorSDKConfigHandler.getInstance().getLoyaltyRetrieveGlobalProfileMetaDataTimeout());
            RestTemplateFactory.setRetryCount(LorvolorSDKConfigHandler.getInstance().getLoyaltyRetrieveGlobalProfileMetaDataRetryCount());

            globalProfileMetaData = restTemplate.getForObject(retrieveLoyaltyMetaDataUrl, GlobalProfileMetaData.class);
        } catch (HttpServerErrorException httpServerErrorException) {
            // HttpServerErrorException and HttpClientErrorException both extend
            // HttpStatusCodeException and neither extends the other, so the order of these two
            // catch clauses does not change which one runs.
            Log.e(TAG, "HttpServerErrorException : The Status Code " + httpServerErrorException.getStatusCode());
            Log.e(TAG, "HttpServerErrorException : The Status Text " + httpServerErrorException.getStatusText());
            Log.e(TAG, httpServerErrorException.getMessage(), httpServerErrorException);
            throw new LorvolorServerException(httpServerErrorException.getStatusCode().value(),
                    httpServerErrorException.getStatusText(),
                    httpServerErrorException.getLocalizedMessage());
        } catch (HttpClientErrorException clientErrorException) {
            Log.e(TAG, "HttpClientError Exception  : The Status Code " + clientErrorException.getStatusCode());
            Log.e(TAG, "HttpClient Error Exception : The Localized message " + clientErrorException.getLocalizedMessage());
            Log.e(TAG, "HttpClient Error Exception : The Message" + clientErrorException.getMessage());
            Log.e(TAG, "HttpClient Error Exception :", clientErrorException);
            Log.e(TAG, clientErrorException.getMessage(), clientErrorException);
            throw new LorvolorClientException(clientErrorException.getStatusCode().value(),
                    clientErrorException.getStatusText(),

                    clientErrorException.getLocalizedMessage());
        } catch (HttpMessageConversionException httpMessageConversionException) {
            // HttpMessageConversionException and ResourceAccessException both derive from
            // NestedRuntimeException but not from each other, so a conversion failure is never
            // caught by the ResourceAccessException clause and needs this separate branch.
            Log.e(TAG, "IO error", httpMessageConversionException);
            if (httpMessageConversionException.getRootCause() instanceof SocketTimeoutException) {
                throw new LorvolorClientException(LorvolorClientException.SOCKET_READ_TIME_OUT,
                        httpMessageConversionException.getLocalizedMessage(),
                        httpMessageConversionException.getLocalizedMessage());
            } else {
                throw new LorvolorClientException(LorvolorClientException.IO_ERROR,
                        httpMessageConversionException.getLocalizedMessage(),
                        httpMessageConversionException.getLocalizedMessage());

            }
        } catch (ResourceAccessException resourceAccessException) {
            // Each of the ten methods repeats this ladder verbatim, so a change to the mapping has
            // to be made in every copy to keep callers seeing the same codes from each operation.
            Log.e(TAG, "Cannot access server", resourceAccessException);
            if (resourceAccessException.getRootCause() instanceof SocketTimeoutException) {
                throw new LorvolorClientException(LorvolorClientException.SOCKET_READ_TIME_OUT, resourceAccessException.getLocalizedMessage(),
                        resourceAccessException.getLocalizedMessage());
            } else if (resourceAccessException.getRootCause() instanceof CertificateException) {
                throw new LorvolorClientException(LorvolorClientException.SSL_CERTIFICATE_ERROR,
                        resourceAccessException.getLocalizedMessage(),
                        resourceAccessException.getLocalizedMessage());
            } else {
                throw new LorvolorClientException(LorvolorClientException.SERVER_ACCESS_EXCEPTION,
                        resourceAccessException.getLocalizedMessage(),
                        resourceAccessException.getLocalizedMessage());
            }
        } catch (IllegalArgumentException illegalArgumentException) {
            // No template variables appear in this URL, so unlike the program-specific methods, a
            // placeholder mismatch cannot be what lands here.
            Log.e(TAG, illegalArgumentException.getMessage(), illegalArgumentException);
            throw new LorvolorClientException(LorvolorClientException.PARAM_INVALID,
                    "Illegal Arguments Received",
                    "Illegal Argument received");

        }
        return globalProfileMetaData;
    }

    /**
     * Registers the customer by POSTing the given profile list to the registration path;
     * Void.class tells Spring to discard any response body, so success is signalled only by
     * returning without an exception.
     */
    @Override
    public void registerCustomerForLoyalty(CustomerProfileDataList customerProfileDataList) {
        String registrationUrl = hostContext.getHostUrl() + "/loyalty/" + "registration";
        try {
            // Registration uses its own timeout and retry pair, read from the config handler again
            // on each call.
            RestTemplateFactory.setRequestTimOut(LorvolorSDKConfigHandler.getInstance().getRegisterCustomerWithLoyaltyTimeout());
            RestTemplateFactory.setRetryCount(LorvolorSDKConfigHandler.getInstance().getRegisterCustomerWithLoyaltyRetryCount());

            // The profile list is serialized by the template's message converters before sending;
            // if it cannot be written, the failure arrives as HttpMessageConversionException and
            // is reported as IO_ERROR rather than as a client error.
            restTemplate.postForObject(registrationUrl, customerProfileDataList, Void.class);
        } catch (HttpServerErrorException httpServerErrorException) {
            Log.e(TAG, "HttpServerErrorException : The Status Code " + httpServerErrorException.getStatusCode());
            Log.e(TAG, "HttpServerErrorException : The Status Text " + httpServerErrorException.getStatusText());
            Log.e(TAG, httpServerErrorException.getMessage(), httpServerErrorException);
            throw new LorvolorServerException(httpServerErrorException.getStatusCode().value(),
                    httpServerErrorException.getStatusText(),
                    httpServerErrorException.getLocalizedMessage());
        } catch (HttpClientErrorException clientErrorException) {
            Log.e(TAG, "HttpClientError Exception  : The Status Code " + clientErrorException.getStatusCode());
            Log.e(TAG, "HttpClient Error Exception : The Localized message " + clientErrorException.getLocalizedMessage());
            Log.e(TAG, "HttpClient Error Exception : The Message" + clientErrorException.getMessage());
            Log.e(TAG, "HttpClient Error Exception :", clientErrorException);
            Log.e(TAG, clientErrorException.getMessage(), clientErrorException);
            throw new LorvolorClientException(clientErrorException.getStatusCode().value(),
                    clientErrorException.getStatusText(),

                    clientErrorException.getLocalizedMessage());
        } catch (HttpMessageConversionException httpMessageConversionException) {
            Log.e(TAG, "IO error", httpMessageConversionException);
            if (httpMessageConversionException.getRootCause() instanceof SocketTimeoutException) {
                throw new LorvolorClientException(LorvolorClientException.SOCKET_READ_TIME_OUT,
                        httpMessageConversionException.getLocalizedMessage(),
                        httpMessageConversionException.getLocalizedMessage());
            } else {
                throw new LorvolorClientException(LorvolorClientException.IO_ERROR,
                        httpMessageConversionException.getLocalizedMessage(),
                        httpMessageConversionException.getLocalizedMessage());

            }
        } catch (ResourceAccessException resourceAccessException) {
            // A read timeout after the request went out leaves the outcome unknown to the caller:
            // the registration may or may not have reached the server before SOCKET_READ_TIME_OUT
            // was raised.
            Log.e(TAG, "Cannot access server", resourceAccessException);
            if (resourceAccessException.getRootCause() instanceof SocketTimeoutException) {
                throw new LorvolorClientException(LorvolorClientException.SOCKET_READ_TIME_OUT, resourceAccessException.getLocalizedMessage(),
                        resourceAccessException.getLocalizedMessage());
            } else if (resourceAccessException.getRootCause() instanceof CertificateException) {
                throw new LorvolorClientException(LorvolorClientException.SSL_CERTIFICATE_ERROR,
                        resourceAccessException.getLocalizedMessage(),
                        resourceAccessException.getLocalizedMessage());
            } else {
                throw new LorvolorClientException(LorvolorClientException.SERVER_ACCESS_EXCEPTION,
                        resourceAccessException.getLocalizedMessage(),
                        resourceAccessException.getLocalizedMessage());
            }
        } catch (IllegalArgumentException illegalArgumentException) {
            Log.e(TAG, illegalArgumentException.getMessage(), illegalArgumentException);
            throw new LorvolorClientException(LorvolorClientException.PARAM_INVALID,
                    "Illegal Arguments Received",
                    "Illegal Argument received");

        }
    }

    /**
     * Lists the programs the caller is enrolled in via GET on enrolledprogram;
     * retrieveAvailableLoyaltyPrograms returns the same LoyaltyProgramList type from a different
     * path, so callers tell the two lists apart only by which method produced them.
     */
    @Override
    public LoyaltyProgramList retrieveMyLoyaltyPrograms() {
        String retrieveMyLoyaltyProgramsUrl = hostContext.getHostUrl() + "/loyalty/" + "enrolledprogram";
        LoyaltyProgramList myLoyaltyProgramList;
        try {
            // Timeout and retry come from the my-programs settings; the setters run immediately
            // before the GET with nothing in between, keeping the pair tied to this request.
            RestTemplateFactory.setRequestTimOut(LorvolorSDKConfigHandler.getInstance().getRetrieveMyLoyaltyProgramsTimeout());
            RestTemplateFactory.setRetryCount(LorvolorSDKConfigHandler.getInstance().getRetrieveMyLoyaltyProgramsRetryCount());
            // A response with no body yields null rather than an empty list, so callers have to
            // handle both.
            myLoyaltyProgramList = restTemplate.getForObject(retrieveMyLoyaltyProgramsUrl, LoyaltyProgramList.class);
        } catch (HttpServerErrorException httpServerErrorException) {
            Log.e(TAG, "HttpServerErrorException : The Status Code " + httpServerErrorException.getStatusCode());
            Log.e(TAG, "HttpServerErrorException : The Status Text " + httpServerErrorException.getStatusText());
            Log.e(TAG, httpServerErrorException.getMessage(), httpServerErrorException);
            // None of these methods declares a throws clause, so LorvolorServerException and
            // LorvolorClientException must be unchecked; the compiler will not remind callers to
            // handle them.
            throw new LorvolorServerException(httpServerErrorException.getStatusCode().value(),
                    httpServerErrorException.getStatusText(),
                    httpServerErrorException.getLocalizedMessage());
        } catch (HttpClientErrorException clientErrorException) {
            Log.e(TAG, "HttpClientError Exception  : The Status Code " + clientErrorException.getStatusCode());
            Log.e(TAG, "HttpClient Error Exception : The Localized message " + clientErrorException.getLocalizedMessage());
            Log.e(TAG, "HttpClient Error Exception : The Message" + clientErrorException.getMessage());
            Log.e(TAG, "HttpClient Error Exception :", clientErrorException);
            Log.e(TAG, clientErrorException.getMessage(), clientErrorException);
            throw new LorvolorClientException(clientErrorException.getStatusCode().value(),
                    clientErrorException.getStatusText(),

                    clientErrorException.getLocalizedMessage());
        } catch (HttpMessageConversionException httpMessageConversionException) {
            Log.e(TAG, "IO error", httpMessageConversionException);
            if (httpMessageConversionException.getRootCause() instanceof SocketTimeoutException) {
                throw new LorvolorClientException(LorvolorClientException.SOCKET_READ_TIME_OUT,
                        httpMessageConversionException.getLocalizedMessage(),
                        httpMessageConversionException.getLocalizedMessage());
            } else {
                throw new LorvolorClientException(LorvolorClientException.IO_ERROR,
                        httpMessageConversionException.getLocalizedMessage(),
                        httpMessageConversionException.getLocalizedMessage());

            }
        } catch (ResourceAccessException resourceAccessException) {
            // Only the three listed root-cause types get their own codes; a new code needs a new
            // instanceof test ahead of the final else, since that else absorbs everything left.
            Log.e(TAG, "Cannot access server", resourceAccessException);
            if (resourceAccessException.getRootCause() instanceof SocketTimeoutException) {
                throw new LorvolorClientException(LorvolorClientException.SOCKET_READ_TIME_OUT, resourceAccessException.getLocalizedMessage(),
                        resourceAccessException.getLocalizedMessage());
            } else if (resourceAccessException.getRootCause() instanceof CertificateException) {
                throw new LorvolorClientException(LorvolorClientException.SSL_CERTIFICATE_ERROR,
                        resourceAccessException.getLocalizedMessage(),
                        resourceAccessException.getLocalizedMessage());
            } else {
                throw new LorvolorClientException(LorvolorClientException.SERVER_ACCESS_EXCEPTION,
                        resourceAccessException.getLocalizedMessage(),
                        resourceAccessException.getLocalizedMessage());
            }
        } catch (IllegalArgumentException illegalArgumentException) {
            Log.e(TAG, illegalArgumentException.getMessage(), illegalArgumentException);
            throw new LorvolorClientException(LorvolorClientException.PARAM_INVALID,
                    "Illegal Arguments Received",
                    "Illegal Argument received");

        }
        return myLoyaltyProgramList;
    }

    /**
     * GET on availableprogram for the programs offered to the caller, under its own timeout and
     * retry settings and with the same error mapping as the enrolled list.
     */
    @Override
    public LoyaltyProgramList retrieveAvailableLoyaltyPrograms() {
        String retrieveAvailableLoyaltyProgramsUrl = hostContext.getHostUrl() + "/loyalty/" + "availableprogram";
        LoyaltyProgramList availableLoyaltyProgramList;
        try {
            RestTemplateFactory.setRequestTimOut(LorvolorSDKConfigHandler.getInstance().getRetrieveAvailableLoyaltyProgramsTimeout());
            RestTemplateFactory.setRetryCount(LorvolorSDKConfigHandler.getInstance().getRetrieveAvailableLoyaltyProgramsRetryCount());
            availableLoyaltyProgramList = restTemplate.getForObject(retrieveAvailableLoyaltyProgramsUrl, LoyaltyProgramList.class);
        } catch (HttpServerErrorException httpServerErrorException) {
            Log.e(TAG, "HttpServerErrorException : The Status Code " + httpServerErrorException.getStatusCode());
            Log.e(TAG, "HttpServerErrorException : The Status Text " + httpServerErrorException.getStatusText());
            Log.e(TAG, httpServerErrorException.getMessage(), httpServerErrorException);
            throw new LorvolorServerException(httpServerErrorException.getStatusCode().value(),
                    httpServerErrorException.getStatusText(),
                    httpServerErrorException.getLocalizedMessage());
        } catch (HttpClientErrorException clientErrorException) {
            Log.e(TAG, "HttpClientError Exception  : The Status Code " + clientErrorException.getStatusCode());
            Log.e(TAG, "HttpClient Error Exception : The Localized message " + clientErrorException.getLocalizedMessage());
            Log.e(TAG, "HttpClient Error Exception : The Message" + clientErrorException.getMessage());
            Log.e(TAG, "HttpClient Error Exception :", clientErrorException);
            Log.e(TAG, clientErrorException.getMessage(), clientErrorException);
            throw new LorvolorClientException(clientErrorException.getStatusCode().value(),
                    clientErrorException.getStatusText(),

                    clientErrorException.getLocalizedMessage());
        } catch (HttpMessageConversionException httpMessageConversionException) {
            Log.e(TAG, "IO error", httpMessageConversionException);
            if (httpMessageConversionException.getRootCause() instanceof SocketTimeoutException) {
                throw new LorvolorClientException(LorvolorClientException.SOCKET_READ_TIME_OUT,
                        httpMessageConversionException.getLocalizedMessage(),
                        httpMessageConversionException.getLocalizedMessage());
            } else {
                throw new LorvolorClientException(LorvolorClientException.IO_ERROR,
                        httpMessageConversionException.getLocalizedMessage(),
                        httpMessageConversionException.getLocalizedMessage());

            }
        } catch (ResourceAccessException resourceAccessException) {
            Log.e(TAG, "Cannot access server", resourceAccessException);
            if (resourceAccessException.getRootCause() instanceof SocketTimeoutException) {
                throw new LorvolorClientException(LorvolorClientException.SOCKET_READ_TIME_OUT, resourceAccessException.getLocalizedMessage(),
                        resourceAccessException.getLocalizedMessage());
            } else if (resourceAccessException.getRootCause() instanceof CertificateException) {
                throw new LorvolorClientException(LorvolorClientException.SSL_CERTIFICATE_ERROR,
                        resourceAccessException.getLocalizedMessage(),
                        resourceAccessException.getLocalizedMessage());
            } else {
                throw new LorvolorClientException(LorvolorClientException.SERVER_ACCESS_EXCEPTION,
                        resourceAccessException.getLocalizedMessage(),
                        resourceAccessException.getLocalizedMessage());
            }
        } catch (IllegalArgumentException illegalArgumentException) {
            Log.e(TAG, illegalArgumentException.getMessage(), illegalArgumentException);
            throw new LorvolorClientException(LorvolorClientException.PARAM_INVALID,
                    "Illegal Arguments Received",
                    "Illegal Argument received");

        }
        return availableLoyaltyProgramList;
    }

    /**
     * Fetches the current points balance for one program; the program URI argument is expanded
     * into the path, so a call with U requests H/loyalty/program/U/pointsbalance.
     */
    @Override
    public LoyaltyPointsBalance refreshPointsBalance(String loyaltyProgramUri) {
        String refreshLoyaltyProgramUrl = hostContext.getHostUrl() + "/loyalty/" + "program/{loyaltyProgramUri}/pointsbalance";
        LoyaltyPointsBalance loyaltyPointsBalance;
        // Initial capacity 0 is legal for HashMap; the table grows on the first put, so the map
        // still holds the one entry the template needs.
        Map<String, String> uriVars = new HashMap<String, String>(0);
        uriVars.put(LOYALTY_PROGRAM_URI_KEY, loyaltyProgramUri);
        try {
            RestTemplateFactory.setRequestTimOut(LorvolorSDKConfigHandler.getInstance().getRefreshLoyaltyPointsBalanceTimeout());
            RestTemplateFactory.setRetryCount(LorvolorSDKConfigHandler.getInstance().getRefreshLoyaltyPointsBalanceRetryCount());

            // Uses the Map overload of getForObject, which fills placeholders by name; the varargs
            // overload would fill them by position instead.
            loyaltyPointsBalance = restTemplate.getForObject(refreshLoyaltyProgramUrl, LoyaltyPointsBalance.class, uriVars);
        } catch (HttpServerErrorException httpServerErrorException) {
            Log.e(TAG, "HttpServerErrorException : The Status Code " + httpServerErrorException.getStatusCode());
            Log.e(TAG, "HttpServerErrorException : The Status Text " + httpServerErrorException.getStatusText());
            Log.e(TAG, httpServerErrorException.getMessage(), httpServerErrorException);
            throw new LorvolorServerException(httpServerErrorException.getStatusCode().value(),
                    httpServerErrorException.getStatusText(),
                    httpServerErrorException.getLocalizedMessage());
        } catch (HttpClientErrorException clientErrorException) {
            Log.e(TAG, "HttpClientError Exception  : The Status Code " + clientErrorException.getStatusCode());
            Log.e(TAG, "HttpClient Error Exception : The Localized message " + clientErrorException.getLocalizedMessage());
            Log.e(TAG, "HttpClient Error Exception : The Message" + clientErrorException.getMessage());
            Log.e(TAG, "HttpClient Error Exception :", clientErrorException);
            Log.e(TAG, clientErrorException.getMessage(), clientErrorException);
            throw new LorvolorClientException(clientErrorException.getStatusCode().value(),
                    clientErrorException.getStatusText(),

                    clientErrorException.getLocalizedMessage());
        } catch (HttpMessageConversionException httpMessageConversionException) {
            Log.e(TAG, "IO error", httpMessageConversionException);
            if (httpMessageConversionException.getRootCause() instanceof SocketTimeoutException) {
                throw new LorvolorClientException(LorvolorClientException.SOCKET_READ_TIME_OUT,
                        httpMessageConversionException.getLocalizedMessage(),
                        httpMessageConversionException.getLocalizedMessage());
            } else {
                throw new LorvolorClientException(LorvolorClientException.IO_ERROR,
                        httpMessageConversionException.getLocalizedMessage(),
                        httpMessageConversionException.getLocalizedMessage());

            }
        } catch (ResourceAccessException resourceAccessException) {
            Log.e(TAG, "Cannot access server", resourceAccessException);
            if (resourceAccessException.getRootCause() instanceof SocketTimeoutException) {
                throw new LorvolorClientException(LorvolorClientException.SOCKET_READ_TIME_OUT, resourceAccessException.getLocalizedMessage(),
                        resourceAccessException.getLocalizedMessage());
            } else if (resourceAccessException.getRootCause() instanceof CertificateException) {
                throw new LorvolorClientException(LorvolorClientException.SSL_CERTIFICATE_ERROR,
                        resourceAccessException.getLocalizedMessage(),
                        resourceAccessException.getLocalizedMessage());
            } else {
                throw new LorvolorClientException(LorvolorClientException.SERVER_ACCESS_EXCEPTION,
                        resourceAccessException.getLocalizedMessage(),
                        resourceAccessException.getLocalizedMessage());
            }
        } catch (IllegalArgumentException illegalArgumentException) {
            // Here an IllegalArgumentException can also come from the placeholder expansion, for
            // example when the map key no longer matches the text inside the braces of the URL.
            Log.e(TAG, illegalArgumentException.getMessage(), illegalArgumentException);
            throw new LorvolorClientException(LorvolorClientException.PARAM_INVALID,
                    "Illegal Arguments Received",
                    "Illegal Argument received");

        }
        return loyaltyPointsBalance;
    }

    /**
     * Fetches one program's details by GET on program/{loyaltyProgramUri}, the parent path of both
     * the points-balance and enrollment URLs used by refreshPointsBalance and
     * optoutLoyaltyProgram.
     */
    @Override
    public LoyaltyProgram retrieveLoyaltyProgram(String loyaltyProgramUri) {
        String retrieveLoyaltyProgramUrl = hostContext.getHostUrl() + "/loyalty/" + "program/{loyaltyProgramUri}";
        LoyaltyProgram loyaltyProgram;
        Map<String, String> uriVars;
        uriVars = new HashMap<String, String>(0);
        uriVars.put(LOYALTY_PROGRAM_URI_KEY, loyaltyProgramUri);
        try {
            RestTemplateFactory.setRequestTimOut(LorvolorSDKConfigHandler.getInstance().getRetrieveLoyaltyProgramByUriTimeout());
            RestTemplateFactory.setRetryCount(LorvolorSDKConfigHandler.getInstance().getRetrieveLoyaltyProgramByUriRetryCount());
            // Same name-keyed expansion as refreshPointsBalance; the returned LoyaltyProgram is
            // null if the server sends no body.
            loyaltyProgram = restTemplate.getForObject(retrieveLoyaltyProgramUrl, LoyaltyProgram.class, uriVars);
        } catch (HttpServerErrorException httpServerErrorException) {
            Log.e(TAG, "HttpServerErrorException : The Status Code " + httpServerErrorException.getStatusCode());
            Log.e(TAG, "HttpServerErrorException : The Status Text " + httpServerErrorException.getStatusText());
            Log.e(TAG, httpServerErrorException.getMessage(), httpServerErrorException);
            throw new LorvolorServerException(httpServerErrorException.getStatusCode().value(),
                    httpServerErrorException.getStatusText(),
                    httpServerErrorException.getLocalizedMessage());
        } catch (HttpClientErrorException clientErrorException) {
            Log.e(TAG, "HttpClientError Exception  : The Status Code " + clientErrorException.getStatusCode());
            Log.e(TAG, "HttpClient Error Exception : The Localized message " + clientErrorException.getLocalizedMessage());
            Log.e(TAG, "HttpClient Error Exception : The Message" + clientErrorException.getMessage());
            Log.e(TAG, "HttpClient Error Exception :", clientErrorException);
            Log.e(TAG, clientErrorException.getMessage(), clientErrorException);
            throw new LorvolorClientException(clientErrorException.getStatusCode().value(),
                    clientErrorException.getStatusText(),

                    clientErrorException.getLocalizedMessage());
        } catch (HttpMessageConversionException httpMessageConversionException) {
            Log.e(TAG, "IO error", httpMessageConversionException);
            if (httpMessageConversionException.getRootCause() instanceof SocketTimeoutException) {
                throw new LorvolorClientException(LorvolorClientException.SOCKET_READ_TIME_OUT,
                        httpMessageConversionException.getLocalizedMessage(),
                        httpMessageConversionException.getLocalizedMessage());
            } else {
                throw new LorvolorClientException(LorvolorClientException.IO_ERROR,
                        httpMessageConversionException.getLocalizedMessage(),
                        httpMessageConversionException.getLocalizedMessage());

            }
        } catch (ResourceAccessException resourceAccessException) {
            Log.e(TAG, "Cannot access server", resourceAccessException);
            if (resourceAccessException.getRootCause() instanceof SocketTimeoutException) {
                throw new LorvolorClientException(LorvolorClientException.SOCKET_READ_TIME_OUT, resourceAccessException.getLocalizedMessage(),
                        resourceAccessException.getLocalizedMessage());
            } else if (resourceAccessException.getRootCause() instanceof CertificateException) {
                throw new LorvolorClientException(LorvolorClientException.SSL_CERTIFICATE_ERROR,
                        resourceAccessException.getLocalizedMessage(),
                        resourceAccessException.getLocalizedMessage());
            } else {
                throw new LorvolorClientException(LorvolorClientException.SERVER_ACCESS_EXCEPTION,
                        resourceAccessException.getLocalizedMessage(),
                        resourceAccessException.getLocalizedMessage());
            }
        } catch (IllegalArgumentException illegalArgumentException) {
            Log.e(TAG, illegalArgumentException.getMessage(), illegalArgumentException);
            throw new LorvolorClientException(LorvolorClientException.PARAM_INVALID,
                    "Illegal Arguments Received",
                    "Illegal Argument received");

        }
        return loyaltyProgram;
    }

    /**
     * Reads the accruals for one transaction with a GET on hostUrl +
     * "/loyalty/transaction/{lorvolorRefId}". It returns the same AccrualActivityList type as
     * recordExternalActivity. Failures map as in isRegisteredForLoyalty.
     */
    @Override
    public AccrualActivityList retrieveLoyaltyPointsForTransaction(String lorvolorRefId) {
        String loyaltyPointsForTransactionUrl = hostContext.getHostUrl() + "/loyalty/"
                + "transaction/{lorvolorRefId}";
        AccrualActivityList accrualActivityList;
        Map<String, String> uriVars = new HashMap<String, String>();
        uriVars.put(LORVOLOR_REF_ID_KEY, lorvolorRefId);
        try {
            // Config pair for transaction lookups, independent of the pairs used by the program
            // methods.
            RestTemplateFactory.setRequestTimOut(LorvolorSDKConfigHandler.getInstance()
                    .getRetrieveLoyaltyPointsForTransactionTimeout());
            RestTemplateFactory.setRetryCount(LorvolorSDKConfigHandler.getInstance()
                    .getRetrieveLoyaltyPointsForTransactionRetryCount());

            // Expanded by name through uriVars, so the LORVOLOR_REF_ID_KEY value must stay equal
            // to the placeholder text.
            accrualActivityList = restTemplate.getForObject(loyaltyPointsForTransactionUrl,
                    AccrualActivityList.class,
                    uriVars);
        } catch (HttpServerErrorException httpServerErrorException) {
            Log.e(TAG, "HttpServerErrorException : The Status Code " + httpServerErrorException.getStatusCode());
            Log.e(TAG, "HttpServerErrorException : The Status Text " + httpServerErrorException.getStatusText());
            Log.e(TAG, httpServerErrorException.getMessage(), httpServerErrorException);
            throw new LorvolorServerException(httpServerErrorException.getStatusCode().value(),
                    httpServerErrorException.getStatusText(),
                    httpServerErrorException.getLocalizedMessage());
        } catch (HttpClientErrorException clientErrorException) {
            Log.e(TAG, "HttpClientError Exception  : The Status Code " + clientErrorException.getStatusCode());
            Log.e(TAG, "HttpClient Error Exception : The Localized message " + clientErrorException.getLocalizedMessage());
            Log.e(TAG, "HttpClient Error Exception : The Message" + clientErrorException.getMessage());
            Log.e(TAG, "HttpClient Error Exception :", clientErrorException);
            Log.e(TAG, clientErrorException.getMessage(), clientErrorException);
            throw new LorvolorClientException(clientErrorException.getStatusCode().value(),
                    clientErrorException.getStatusText(),

                    clientErrorException.getLocalizedMessage());
        } catch (HttpMessageConversionException httpMessageConversionException) {
            Log.e(TAG, "IO error", httpMessageConversionException);
            if (httpMessageConversionException.getRootCause() instanceof SocketTimeoutException) {
                throw new LorvolorClientException(LorvolorClientException.SOCKET_READ_TIME_OUT,
                        httpMessageConversionException.getLocalizedMessage(),
                        httpMessageConversionException.getLocalizedMessage());
            } else {
                throw new LorvolorClientException(LorvolorClientException.IO_ERROR,
                        httpMessageConversionException.getLocalizedMessage(),
                        httpMessageConversionException.getLocalizedMessage());

            }
        } catch (ResourceAccessException resourceAccessException) {
            Log.e(TAG, "Cannot access server", resourceAccessException);
            if (resourceAccessException.getRootCause() instanceof SocketTimeoutException) {
                throw new LorvolorClientException(LorvolorClientException.SOCKET_READ_TIME_OUT, resourceAccessException.getLocalizedMessage(),
                        resourceAccessException.getLocalizedMessage());
            } else if (resourceAccessException.getRootCause() instanceof CertificateException) {
                throw new LorvolorClientException(LorvolorClientException.SSL_CERTIFICATE_ERROR,
                        resourceAccessException.getLocalizedMessage(),
                        resourceAccessException.getLocalizedMessage());
            } else {
                throw new LorvolorClientException(LorvolorClientException.SERVER_ACCESS_EXCEPTION,
                        resourceAccessException.getLocalizedMessage(),
                        resourceAccessException.getLocalizedMessage());
            }
        } catch (IllegalArgumentException illegalArgumentException) {
            Log.e(TAG, illegalArgumentException.getMessage(), illegalArgumentException);
            throw new LorvolorClientException(LorvolorClientException.PARAM_INVALID,
                    "Illegal Arguments Received",
                    "Illegal Argument received");

        }
        return accrualActivityList;
    }

    /**
     * POSTs the given ExternalActivity to externalactivity and returns the response body converted
     * to AccrualActivityList, the same shape retrieveLoyaltyPointsForTransaction reads back for a
     * reference id.
     */
    @Override
    public AccrualActivityList recordExternalActivity(ExternalActivity externalActivity) {
        String recordExternalActivityUrl = hostContext.getHostUrl() + "/loyalty/" + "externalactivity";
        AccrualActivityList accrualActivityList;
        try {
            RestTemplateFactory.setRequestTimOut(LorvolorSDKConfigHandler.getInstance()
                    .getRecordLoyaltyExternalActivityTimeout());
            RestTemplateFactory.setRetryCount(LorvolorSDKConfigHandler.getInstance()
                    .getRecordLoyaltyExternalActivityRetryCount());

            // Unlike registerCustomerForLoyalty this POST keeps the response body; postForObject
            // converts it, and returns null if the server sends none.
            accrualActivityList = restTemplate.postForObject(recordExternalActivityUrl,
                    externalActivity,
                    AccrualActivityList.class);
        } catch (HttpServerErrorException httpServerErrorException) {
            Log.e(TAG, "HttpServerErrorException : The Status Code " + httpServerErrorException.getStatusCode());
            Log.e(TAG, "HttpServerErrorException : The Status Text " + httpServerErrorException.getStatusText());
            Log.e(TAG, httpServerErrorException.getMessage(), httpServerErrorException);
            throw new LorvolorServerException(httpServerErrorException.getStatusCode().value(),
                    httpServerErrorException.getStatusText(),
                    httpServerErrorException.getLocalizedMessage());
        } catch (HttpClientErrorException clientErrorException) {
            Log.e(TAG, "HttpClientError Exception  : The Status Code " + clientErrorException.getStatusCode());
            Log.e(TAG, "HttpClient Error Exception : The Localized message " + clientErrorException.getLocalizedMessage());
            Log.e(TAG, "HttpClient Error Exception : The Message" + clientErrorException.getMessage());
            Log.e(TAG, "HttpClient Error Exception :", clientErrorException);
            Log.e(TAG, clientErrorException.getMessage(), clientErrorException);
            throw new LorvolorClientException(clientErrorException.getStatusCode().value(),
                    clientErrorException.getStatusText(),

                    clientErrorException.getLocalizedMessage());
        } catch (HttpMessageConversionException httpMessageConversionException) {
            // Conversion here covers both writing the ExternalActivity and reading the
            // AccrualActivityList, and both map to IO_ERROR unless the innermost cause is a
            // timeout.
            Log.e(TAG, "IO error", httpMessageConversionException);
            if (httpMessageConversionException.getRootCause() instanceof SocketTimeoutException) {
                throw new LorvolorClientException(LorvolorClientException.SOCKET_READ_TIME_OUT,
                        httpMessageConversionException.getLocalizedMessage(),
                        httpMessageConversionException.getLocalizedMessage());
            } else {
                throw new LorvolorClientException(LorvolorClientException.IO_ERROR,
                        httpMessageConversionException.getLocalizedMessage(),
                        httpMessageConversionException.getLocalizedMessage());

            }
        } catch (ResourceAccessException resourceAccessException) {
            // As with registration, a timeout after the request was sent leaves it unknown whether
            // the server recorded the activity, and a caller that retries cannot tell from this
            // exception whether the first attempt took effect.
            Log.e(TAG, "Cannot access server", resourceAccessException);
            if (resourceAccessException.getRootCause() instanceof SocketTimeoutException) {
                throw new LorvolorClientException(LorvolorClientException.SOCKET_READ_TIME_OUT, resourceAccessException.getLocalizedMessage(),
                        resourceAccessException.getLocalizedMessage());
            } else if (resourceAccessException.getRootCause() instanceof CertificateException) {
                throw new LorvolorClientException(LorvolorClientException.SSL_CERTIFICATE_ERROR,
                        resourceAccessException.getLocalizedMessage(),
                        resourceAccessException.getLocalizedMessage());
            } else {
                throw new LorvolorClientException(LorvolorClientException.SERVER_ACCESS_EXCEPTION,
                        resourceAccessException.getLocalizedMessage(),
                        resourceAccessException.getLocalizedMessage());
            }
        } catch (IllegalArgumentException illegalArgumentException) {
            Log.e(TAG, illegalArgumentException.getMessage(), illegalArgumentException);
            throw new LorvolorClientException(LorvolorClientException.PARAM_INVALID,
                    "Illegal Arguments Received",
                    "Illegal Argument received");

        }
        return accrualActivityList;
    }

    /**
     * Leaves a program by sending DELETE to program/{loyaltyProgramUri}/enrollment;
     * RestTemplate.delete reads no response body and returns nothing, so success is a normal
     * return.
     */
    @Override
    public void optoutLoyaltyProgram(String loyaltyProgramUri) {
        String optoutLoyaltyProgramUrl = hostContext.getHostUrl() + "/loyalty/" + "program/{loyaltyProgramUri}/enrollment";
        Map<String, String> uriVars = new HashMap<String, String>(0);
        uriVars.put(LOYALTY_PROGRAM_URI_KEY, loyaltyProgramUri);
        try {
            // Opt-out uses its own timeout and retry pair from the config handler.
            RestTemplateFactory.setRequestTimOut(LorvolorSDKConfigHandler.getInstance().getOptoutLoyaltyProgramTimeout());
            RestTemplateFactory.setRetryCount(LorvolorSDKConfigHandler.getInstance().getOptoutLoyaltyProgramRetryCount());

            // delete(String, Map) expands the placeholder by name just like the GET methods, so
            // the rule tying LOYALTY_PROGRAM_URI_KEY to the placeholder applies here too.
            restTemplate.delete(optoutLoyaltyProgramUrl, uriVars);
        } catch (HttpServerErrorException httpServerErrorException) {

            // Status-code branches behave as in the GET methods; a 4xx here, such as 404, arrives
            // as LorvolorClientException carrying that status value.
            Log.e(TAG, "HttpServerErrorException : The Status Code " + httpServerErrorException.getStatusCode());
            Log.e(TAG, "HttpServerErrorException : The Status Text " + httpServerErrorException.getStatusText());
            Log.e(TAG, httpServerErrorException.getMessage(), httpServerErrorException);
            throw new LorvolorServerException(httpServerErrorException.getStatusCode().value(),
                    httpServerErrorException.getStatusText(),
                    httpServerErrorException.getLocalizedMessage());
        } catch (HttpClientErrorException clientErrorException) {
            Log.e(TAG, "HttpClientError Exception  : The Status Code " + clientErrorException.getStatusCode());
            Log.e(TAG, "HttpClient Error Exception : The Localized message " + clientErrorException.getLocalizedMessage());
            Log.e(TAG, "HttpClient Error Exception : The Message" + clientErrorException.getMessage());
            Log.e(TAG, "HttpClient Error Exception :", clientErrorException);
            Log.e(TAG, clientErrorException.getMessage(), clientErrorException);
            throw new LorvolorClientException(clientErrorException.getStatusCode().value(),
                    clientErrorException.getStatusText(),

                    clientErrorException.getLocalizedMessage());
        } catch (HttpMessageConversionException httpMessageConversionException) {
            Log.e(TAG, "IO error", httpMessageConversionException);
            if (httpMessageConversionException.getRootCause() instanceof SocketTimeoutException) {
                throw new LorvolorClientException(LorvolorClientException.SOCKET_READ_TIME_OUT,
                        httpMessageConversionException.getLocalizedMessage(),
                        httpMessageConversionException.getLocalizedMessage());
            } else {
                throw new LorvolorClientException(LorvolorClientException.IO_ERROR,
                        httpMessageConversionException.getLocalizedMessage(),
                        httpMessageConversionException.getLocalizedMessage());

            }
        } catch (ResourceAccessException resourceAccessException) {
            Log.e(TAG, "Cannot access server", resourceAccessException);
            if (resourceAccessException.getRootCause() instanceof SocketTimeoutException) {
                throw new LorvolorClientException(LorvolorClientException.SOCKET_READ_TIME_OUT, resourceAccessException.getLocalizedMessage(),
                        resourceAccessException.getLocalizedMessage());
            } else if (resourceAccessException.getRootCause() instanceof CertificateException) {
                throw new LorvolorClientException(LorvolorClientException.SSL_CERTIFICATE_ERROR,
                        resourceAccessException.getLocalizedMessage(),
                        resourceAccessException.getLocalizedMessage());
            } else {
                throw new LorvolorClientException(LorvolorClientException.SERVER_ACCESS_EXCEPTION,
                        resourceAccessException.getLocalizedMessage(),
                        resourceAccessException.getLocalizedMessage());
            }
        } catch (IllegalArgumentException illegalArgumentException) {
            // The fixed PARAM_INVALID text is the same for a bad program URI and for a placeholder
            // mismatch, so the log entry above is the only way to tell them apart.
            Log.e(TAG, illegalArgumentException.getMessage(), illegalArgumentException);
            throw new LorvolorClientException(LorvolorClientException.PARAM_INVALID,
                    "Illegal Arguments Received",
                    "Illegal Argument received");

        }
    }
}
