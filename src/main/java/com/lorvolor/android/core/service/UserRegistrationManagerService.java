/*
 * Wraps fifteen calls to a remote user-account server, each one REST exchange through a single
 * Spring RestTemplate held by the instance. Each method builds its endpoint by appending a fixed
 * path to the current host URL. It copies that endpoint's timeout and retry count from
 * LorvolorSDKConfigHandler into the static RestTemplateFactory setters, then issues one GET (two
 * methods) or POST (thirteen methods) and returns the converted reply. Failures leave only as
 * LorvolorServerException or LorvolorClientException: HTTP errors keep their status code, and
 * transport or conversion errors are sorted by root cause into named client codes. Because the
 * timeout and retry values live in factory-wide static state, each method sets both itself before
 * its request instead of relying on what an earlier call left.
 */
package com.lorvolor.android.core.service;

import android.util.Log;

import com.lorvolor.android.config.HostContext;
import com.lorvolor.android.config.LorvolorApplicationConfig;
import com.lorvolor.android.config.LorvolorSDKConfigHandler;
import com.lorvolor.android.core.domain.CreateCustomer;
import com.lorvolor.android.core.domain.CreatedCustomer;
import com.lorvolor.android.core.domain.DeviceInfo;
import com.lorvolor.android.core.domain.DeviceState;
import com.lorvolor.android.core.domain.ForgotPasscode;
import com.lorvolor.android.core.domain.ForgotPasscodeStatus;
import com.lorvolor.android.core.domain.ForgotPassword;
import com.lorvolor.android.core.domain.ForgotPasswordStatus;
import com.lorvolor.android.core.domain.ForgotUsername;
import com.lorvolor.android.core.domain.MFAQuestionList;
import com.lorvolor.android.core.domain.Message;
import com.lorvolor.android.core.domain.PasswordConfiguration;
import com.lorvolor.android.core.domain.SubmitMFAAnswers;
import com.lorvolor.android.core.domain.SubmittedMFAAnswerStatus;
import com.lorvolor.android.core.domain.UpdateCustomer;
import com.lorvolor.android.core.domain.UpdateExpiredPassword;
import com.lorvolor.android.core.domain.UpdateMFAAnswers;
import com.lorvolor.android.core.domain.UpdatePasscode;
import com.lorvolor.android.core.domain.UpdatePassword;
import com.lorvolor.android.core.domain.UpdatedCustomerStatus;
import com.lorvolor.android.core.domain.UpdatedExpiredPasswordStatus;
import com.lorvolor.android.core.domain.UpdatedMFAAnswersStatus;
import com.lorvolor.android.core.domain.UpdatedPasscodeStatus;
import com.lorvolor.android.core.domain.UpdatedPasswordStatus;
import com.lorvolor.android.core.domain.ValidateEmail;
import com.lorvolor.android.core.domain.ValidateUsername;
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
 * Each public method sends one request to a fixed path under the host URL. It turns Spring client
 * failures into LorvolorServerException for 5xx responses and LorvolorClientException for
 * everything else. The catch blocks are repeated in all fifteen methods, so a change to the
 * mapping must be made in every one to keep callers seeing the same codes.
 */
public class UserRegistrationManagerService implements IUserRegistrationManagerService {
    /**
     * Tag for every Log.e call below. It is the simple class name, so log lines from all fifteen
     * methods share one tag and can only be told apart by their message text.
     */
    private String TAG = UserRegistrationManagerService.class.getSimpleName();
    /**
     * Fetched once when the service is built and reused by every method. Per-call timeout and
     * retry values do not go through this field; they go through the static RestTemplateFactory
     * setters each method calls first.
     */
    private RestTemplate restTemplate = RestTemplateFactory.getRestTemplate();
    /**
     * Read when the instance is created, so LorvolorApplicationConfig must already hold a host
     * context at that point. Only the HostContext reference is kept; getHostUrl is called again on
     * every request, so each call uses whatever that object returns at that moment.
     */
    private HostContext hostContext = LorvolorApplicationConfig.getLorvolorApplicationConfig().getHostContext();

    /**
     * This method is used to call the server for validating the email address entered
     * @param validateEmail
     */
    @Override
    public boolean validateEmailAddress(final ValidateEmail validateEmail) {
        // Built before the try, so anything thrown while forming the URL escapes without being
        // mapped. This is plain concatenation: a host URL ending in /api gives
        // .../api/isexistingemail, a host ending in a slash gives a double slash, and a null host
        // URL becomes the text null/isexistingemail.
        final String VALIDATE_EMAIL_URL = hostContext.getHostUrl() + "/isexistingemail";
        try {
            // The timeout is set inside the try and before the request, with a separate config
            // entry for each endpoint. Because the setters and config getters sit inside the try,
            // an IllegalArgumentException from them is also turned into PARAM_INVALID by the last
            // catch.
            RestTemplateFactory.setRequestTimOut(LorvolorSDKConfigHandler.getInstance().getValidateEmailTimeOut());
            // The retry count is looked up through getInstance again instead of being cached, so a
            // config change between calls is seen on the next request.
            RestTemplateFactory.setRetryCount(LorvolorSDKConfigHandler.getInstance().getValidateEmailRetryCount());
            // The reply body is read as a String and then dropped. Only whether the exchange
            // finished without an exception decides the outcome.
            restTemplate.postForObject(VALIDATE_EMAIL_URL, validateEmail, String.class);
            // Reached only when the POST returns, so this method yields true or throws and never
            // returns false. A 2xx with an empty body still counts as true.
            return true;

        } catch (HttpServerErrorException e) {
            // Spring raises HttpServerErrorException for 5xx responses. The status code and text
            // pass through unchanged, so a 503 reaches the caller as a LorvolorServerException
            // carrying 503.
            Log.e(TAG, "HttpServerErrorException : The Status Code " + e.getStatusCode());
            Log.e(TAG, "HttpServerErrorException : The Status Text " + e.getStatusText());
            // getStatusCode().value() gives the numeric code, for example 500 or 503. The HTTP
            // branches pass the status text second and the localized message third; the transport
            // branches further down pass the localized message in both places.
            throw new LorvolorServerException(e.getStatusCode().value(), e.getStatusText(), e.getLocalizedMessage());

        } catch (HttpClientErrorException e) {
            // Spring raises HttpClientErrorException for 4xx responses. These keep the raw HTTP
            // code, so a 409 stays 409. The branches below use named LorvolorClientException
            // constants instead.
            Log.e(TAG, "HttpClientError Exception  : The Status Code " + e.getStatusCode());
            Log.e(TAG, "HttpClient Error Exception : The Localized message " + e.getLocalizedMessage());
            Log.e(TAG, "HttpClient Error Exception : The Message" + e.getMessage());
            // In the 4xx branch, only this log call records the stack trace. The three lines
            // before it log the code and the message texts only.
            Log.e(TAG, "HttpClient Error Exception :", e);
            throw new LorvolorClientException(e.getStatusCode().value(), e.getStatusText(), e.getLocalizedMessage());

        } catch (HttpMessageConversionException e) {
            // HttpMessageConversionException comes from reading or writing a body, for example a
            // reply that cannot be turned into the requested type. It is logged with its stack
            // trace before it is mapped.
            Log.e(TAG, "IO error", e);
            // getRootCause returns the deepest cause in the chain, or null when there is none. A
            // null result fails instanceof, so a conversion error with no cause falls through to
            // IO_ERROR. A timeout that strikes while the converter is streaming the body can
            // arrive wrapped here, which is why this branch also checks for one.
            if (e.getRootCause() instanceof SocketTimeoutException) {
                throw new LorvolorClientException(LorvolorClientException.SOCKET_READ_TIME_OUT, e.getLocalizedMessage(), e.getLocalizedMessage());
            }

            // All other conversion failures become IO_ERROR. That includes one whose root cause is
            // a CertificateException, because only the access branch below tells certificates
            // apart.
            throw new LorvolorClientException(LorvolorClientException.IO_ERROR, e.getLocalizedMessage(), e.getLocalizedMessage());

        } catch (ResourceAccessException e) {
            // ResourceAccessException is Spring's wrapper for I/O failures during the exchange
            // itself, such as refused connections, connect or read timeouts, and TLS handshake
            // errors.
            Log.e(TAG, "Cannot access server", e);
            // The tests run in a fixed order on the same root cause: timeout, then certificate,
            // then everything else. For example, a refused connection whose root cause is a
            // ConnectException matches neither test and ends as SERVER_ACCESS_EXCEPTION.
            if (e.getRootCause() instanceof SocketTimeoutException) {
                throw new LorvolorClientException(LorvolorClientException.SOCKET_READ_TIME_OUT, e.getLocalizedMessage(), e.getLocalizedMessage());
            } else if (e.getRootCause() instanceof CertificateException) {
                // Only a CertificateException, or a subclass, sitting at the very root is
                // recognized. If that exception itself carries a deeper cause, the root is that
                // cause instead, and the failure goes to SERVER_ACCESS_EXCEPTION.
                throw new LorvolorClientException(LorvolorClientException.SSL_CERTIFICATE_ERROR, e.getLocalizedMessage(), e.getLocalizedMessage());
            } else {
                // The catch-all for access failures. Both message arguments carry the same
                // localized text of the wrapper exception, not the text of its root cause.
                throw new LorvolorClientException(LorvolorClientException.SERVER_ACCESS_EXCEPTION, e.getLocalizedMessage(), e.getLocalizedMessage());
            }
        } catch (IllegalArgumentException e) {
            // Unlike the other branches, nothing is logged here and the caught exception is not
            // attached, so callers see only these fixed texts with PARAM_INVALID.
            throw new LorvolorClientException(LorvolorClientException.PARAM_INVALID, "Illegal Arguments Received", "Illegal Argument received");
        }
    }

    /**
     * Same flow as validateEmailAddress against /isexistingusername, with its own timeout and
     * retry entries. It returns true when the POST completes and throws otherwise. Whatever status
     * the server uses to reject a name reaches the caller only as an exception; for example, a 409
     * arrives as LorvolorClientException with code 409.
     */
    @Override
    public boolean validateUsername(final ValidateUsername validateUsername) {
        // The path is appended directly to the host URL, as in every method here. A host URL
        // ending in a slash therefore produces //isexistingusername.
        final String VALIDATE_USERNAME_URL = hostContext.getHostUrl() + "/isexistingusername";
        try {
            // Username checks read their own timeout key, separate from the email check, so the
            // two endpoints can be tuned independently.
            RestTemplateFactory.setRequestTimOut(LorvolorSDKConfigHandler.getInstance().getValidateUsernameTimeOut());
            RestTemplateFactory.setRetryCount(LorvolorSDKConfigHandler.getInstance().getValidateUsernameRetryCount());
            // As in the email check, the String reply is discarded, and success is signalled only
            // by reaching the return.
            restTemplate.postForObject(VALIDATE_USERNAME_URL, validateUsername, String.class);
            return true;

        } catch (HttpServerErrorException e) {
            Log.e(TAG, "HttpServerErrorException : The Status Code " + e.getStatusCode());
            Log.e(TAG, "HttpServerErrorException : The Status Text " + e.getStatusText());
            // Example: a 500 from /isexistingusername becomes LorvolorServerException carrying
            // 500, the reply's status text and the exception's localized message.
            throw new LorvolorServerException(e.getStatusCode().value(), e.getStatusText(), e.getLocalizedMessage());

        } catch (HttpClientErrorException e) {
            Log.e(TAG, "HttpClientError Exception  : The Status Code " + e.getStatusCode());
            Log.e(TAG, "HttpClient Error Exception : The Localized message " + e.getLocalizedMessage());
            Log.e(TAG, "HttpClient Error Exception : The Message" + e.getMessage());
            Log.e(TAG, "HttpClient Error Exception :", e);
            throw new LorvolorClientException(e.getStatusCode().value(), e.getStatusText(), e.getLocalizedMessage());

        } catch (HttpMessageConversionException e) {
            Log.e(TAG, "IO error", e);
            if (e.getRootCause() instanceof SocketTimeoutException) {
                throw new LorvolorClientException(LorvolorClientException.SOCKET_READ_TIME_OUT, e.getLocalizedMessage(), e.getLocalizedMessage());
            }

            throw new LorvolorClientException(LorvolorClientException.IO_ERROR, e.getLocalizedMessage(), e.getLocalizedMessage());

        } catch (ResourceAccessException e) {
            Log.e(TAG, "Cannot access server", e);
            if (e.getRootCause() instanceof SocketTimeoutException) {
                // A read that runs past the timeout set for this endpoint has a
                // SocketTimeoutException as its root cause. The caller then gets
                // SOCKET_READ_TIME_OUT rather than a generic access error.
                throw new LorvolorClientException(LorvolorClientException.SOCKET_READ_TIME_OUT, e.getLocalizedMessage(), e.getLocalizedMessage());
            } else if (e.getRootCause() instanceof CertificateException) {
                throw new LorvolorClientException(LorvolorClientException.SSL_CERTIFICATE_ERROR, e.getLocalizedMessage(), e.getLocalizedMessage());
            } else {
                throw new LorvolorClientException(LorvolorClientException.SERVER_ACCESS_EXCEPTION, e.getLocalizedMessage(), e.getLocalizedMessage());
            }
        } catch (IllegalArgumentException e) {
            throw new LorvolorClientException(LorvolorClientException.PARAM_INVALID, "Illegal Arguments Received", "Illegal Argument received");
        }
    }

    /**
     * Takes no input and issues a GET, one of only two GET calls in the class. The JSON reply is
     * converted straight into MFAQuestionList by the template's message converters.
     */
    @Override
    public MFAQuestionList retrieveMfaQuestions() {
        // No query parameters are added; the request is the bare path under the host URL.
        final String RETRIEVE_MFAQUESTION_URL = hostContext.getHostUrl() + "/retrievemfaquestions";
        try {
            RestTemplateFactory.setRequestTimOut(LorvolorSDKConfigHandler.getInstance().getRetrieveMfaQuestionsTimeOut());
            RestTemplateFactory.setRetryCount(LorvolorSDKConfigHandler.getInstance().getRetrieveMfaQuestionsRetryCount());
            // getForObject returns null when the reply has no body, and that null goes straight
            // back to the caller. A body whose shape does not fit MFAQuestionList fails in the
            // converter and reaches the conversion branch below.
            return restTemplate.getForObject(RETRIEVE_MFAQUESTION_URL, MFAQuestionList.class);

        } catch (HttpServerErrorException e) {
            Log.e(TAG, "HttpServerErrorException : The Status Code " + e.getStatusCode());
            Log.e(TAG, "HttpServerErrorException : The Status Text " + e.getStatusText());
            throw new LorvolorServerException(e.getStatusCode().value(), e.getStatusText(), e.getLocalizedMessage());

        } catch (HttpClientErrorException e) {
            Log.e(TAG, "HttpClientError Exception  : The Status Code " + e.getStatusCode());
            Log.e(TAG, "HttpClient Error Exception : The Localized message " + e.getLocalizedMessage());
            Log.e(TAG, "HttpClient Error Exception : The Message" + e.getMessage());
            Log.e(TAG, "HttpClient Error Exception :", e);
            throw new LorvolorClientException(e.getStatusCode().value(), e.getStatusText(), e.getLocalizedMessage());

        } catch (HttpMessageConversionException e) {
            Log.e(TAG, "IO error", e);
            if (e.getRootCause() instanceof SocketTimeoutException) {
                throw new LorvolorClientException(LorvolorClientException.SOCKET_READ_TIME_OUT, e.getLocalizedMessage(), e.getLocalizedMessage());
            }

            // Example: a reply field of the wrong type raises a conversion error whose root cause
            // is a parsing exception, not a timeout, so it ends here as IO_ERROR.
            throw new LorvolorClientException(LorvolorClientException.IO_ERROR, e.getLocalizedMessage(), e.getLocalizedMessage());

        } catch (ResourceAccessException e) {
            Log.e(TAG, "Cannot access server", e);
            if (e.getRootCause() instanceof SocketTimeoutException) {
                throw new LorvolorClientException(LorvolorClientException.SOCKET_READ_TIME_OUT, e.getLocalizedMessage(), e.getLocalizedMessage());
            } else if (e.getRootCause() instanceof CertificateException) {
                throw new LorvolorClientException(LorvolorClientException.SSL_CERTIFICATE_ERROR, e.getLocalizedMessage(), e.getLocalizedMessage());
            } else {
                // A host that cannot be resolved or reached ends here, because its root cause is
                // neither a timeout nor a certificate error.
                throw new LorvolorClientException(LorvolorClientException.SERVER_ACCESS_EXCEPTION, e.getLocalizedMessage(), e.getLocalizedMessage());
            }
        } catch (IllegalArgumentException e) {
            throw new LorvolorClientException(LorvolorClientException.PARAM_INVALID, "Illegal Arguments Received", "Illegal Argument received");
        }
    }

    /**
     * Posts the CreateCustomer payload to /registeruser and returns the server's CreatedCustomer
     * unchanged. The retry count applied to this create call comes from its own entry,
     * getRegisterUserRetryCount, the same way as for the read-only checks.
     */
    @Override
    public CreatedCustomer registerUser(final CreateCustomer createCustomer) {
        final String REGISTER_USER_URL = hostContext.getHostUrl() + "/registeruser";
        try {
            // The registration timeout is a separate config entry, so a slower create call can be
            // given more time than the validation calls before it.
            RestTemplateFactory.setRequestTimOut(LorvolorSDKConfigHandler.getInstance().getRegisterUserTimeOut());
            RestTemplateFactory.setRetryCount(LorvolorSDKConfigHandler.getInstance().getRegisterUserRetryCount());
            // The template's converters serialize the request object. A payload that cannot be
            // written fails while the request is being prepared and lands in the conversion branch
            // as IO_ERROR, since that failure has no timeout root cause.
            return restTemplate.postForObject(REGISTER_USER_URL, createCustomer, CreatedCustomer.class);
        } catch (HttpServerErrorException e) {
            Log.e(TAG, "HttpServerErrorException : The Status Code " + e.getStatusCode());
            Log.e(TAG, "HttpServerErrorException : The Status Text " + e.getStatusText());
            throw new LorvolorServerException(e.getStatusCode().value(), e.getStatusText(), e.getLocalizedMessage());

        } catch (HttpClientErrorException e) {
            Log.e(TAG, "HttpClientError Exception  : The Status Code " + e.getStatusCode());
            Log.e(TAG, "HttpClient Error Exception : The Localized message " + e.getLocalizedMessage());
            Log.e(TAG, "HttpClient Error Exception : The Message" + e.getMessage());
            Log.e(TAG, "HttpClient Error Exception :", e);
            // Example: a 400 reply from /registeruser arrives as LorvolorClientException with code
            // 400 and the server's status text.
            throw new LorvolorClientException(e.getStatusCode().value(), e.getStatusText(), e.getLocalizedMessage());

        } catch (HttpMessageConversionException e) {
            Log.e(TAG, "IO error", e);
            if (e.getRootCause() instanceof SocketTimeoutException) {
                throw new LorvolorClientException(LorvolorClientException.SOCKET_READ_TIME_OUT, e.getLocalizedMessage(), e.getLocalizedMessage());
            }

            throw new LorvolorClientException(LorvolorClientException.IO_ERROR, e.getLocalizedMessage(), e.getLocalizedMessage());

        } catch (ResourceAccessException e) {
            Log.e(TAG, "Cannot access server", e);
            if (e.getRootCause() instanceof SocketTimeoutException) {
                throw new LorvolorClientException(LorvolorClientException.SOCKET_READ_TIME_OUT, e.getLocalizedMessage(), e.getLocalizedMessage());
            } else if (e.getRootCause() instanceof CertificateException) {
                throw new LorvolorClientException(LorvolorClientException.SSL_CERTIFICATE_ERROR, e.getLocalizedMessage(), e.getLocalizedMessage());
            } else {
                // Every access failure that is neither a timeout nor a certificate error maps
                // here, so callers cannot tell a DNS failure from a refused connection by code
                // alone. Only the message text differs.
                throw new LorvolorClientException(LorvolorClientException.SERVER_ACCESS_EXCEPTION, e.getLocalizedMessage(), e.getLocalizedMessage());
            }
        } catch (IllegalArgumentException e) {
            throw new LorvolorClientException(LorvolorClientException.PARAM_INVALID, "Illegal Arguments Received", "Illegal Argument received");
        }
    }

    /**
     * Posts UpdateCustomer to /updatecustomerprofile, a path that is not derived from the method
     * name. It returns the parsed UpdatedCustomerStatus on a 2xx.
     */
    @Override
    public UpdatedCustomerStatus updateUser(final UpdateCustomer updateCustomer) {
        // Endpoint name differs from the method name; keep this string in step with the server,
        // not with the Java method.
        final String UPDATE_USER_URL = hostContext.getHostUrl() + "/updatecustomerprofile";
        try {
            RestTemplateFactory.setRequestTimOut(LorvolorSDKConfigHandler.getInstance().getUpdateUserTimeOut());
            RestTemplateFactory.setRetryCount(LorvolorSDKConfigHandler.getInstance().getUpdateUserRetryCount());
            // The returned status object is handed back without inspection. Any success or failure
            // detail it carries must be read by the caller; this method reports only HTTP and
            // transport failures by throwing.
            return restTemplate.postForObject(UPDATE_USER_URL, updateCustomer, UpdatedCustomerStatus.class);
        } catch (HttpServerErrorException e) {
            Log.e(TAG, "HttpServerErrorException : The Status Code " + e.getStatusCode());
            Log.e(TAG, "HttpServerErrorException : The Status Text " + e.getStatusText());
            throw new LorvolorServerException(e.getStatusCode().value(), e.getStatusText(), e.getLocalizedMessage());

        } catch (HttpClientErrorException e) {
            Log.e(TAG, "HttpClientError Exception  : The Status Code " + e.getStatusCode());
            Log.e(TAG, "HttpClient Error Exception : The Localized message " + e.getLocalizedMessage());
            Log.e(TAG, "HttpClient Error Exception : The Message" + e.getMessage());
            Log.e(TAG, "HttpClient Error Exception :", e);
            throw new LorvolorClientException(e.getStatusCode().value(), e.getStatusText(), e.getLocalizedMessage());

        } catch (HttpMessageConversionException e) {
            Log.e(TAG, "IO error", e);
            if (e.getRootCause() instanceof SocketTimeoutException) {
                throw new LorvolorClientException(LorvolorClientException.SOCKET_READ_TIME_OUT, e.getLocalizedMessage(), e.getLocalizedMessage());
            }

            throw new LorvolorClientException(LorvolorClientException.IO_ERROR, e.getLocalizedMessage(), e.getLocalizedMessage());

        } catch (ResourceAccessException e) {
            Log.e(TAG, "Cannot access server", e);
            // If the read runs past the update-user timeout set above, the root cause is a
            // SocketTimeoutException and the caller gets SOCKET_READ_TIME_OUT.
            if (e.getRootCause() instanceof SocketTimeoutException) {
                throw new LorvolorClientException(LorvolorClientException.SOCKET_READ_TIME_OUT, e.getLocalizedMessage(), e.getLocalizedMessage());
            } else if (e.getRootCause() instanceof CertificateException) {
                throw new LorvolorClientException(LorvolorClientException.SSL_CERTIFICATE_ERROR, e.getLocalizedMessage(), e.getLocalizedMessage());
            } else {
                throw new LorvolorClientException(LorvolorClientException.SERVER_ACCESS_EXCEPTION, e.getLocalizedMessage(), e.getLocalizedMessage());
            }
        } catch (IllegalArgumentException e) {
            throw new LorvolorClientException(LorvolorClientException.PARAM_INVALID, "Illegal Arguments Received", "Illegal Argument received");
        }
    }

    /**
     * Posts UpdatePassword to /updatepassword. The expired-password case uses a different method,
     * endpoint and pair of config entries, so the two do not share timeouts.
     */
    @Override
    public UpdatedPasswordStatus updateUserPassword(final UpdatePassword updatePassword) {

        final String UPDATE_PASSWORD_URL = hostContext.getHostUrl() + "/updatepassword";
        try {
            // Password updates read their own timeout and retry values, set in the factory before
            // the POST.
            RestTemplateFactory.setRequestTimOut(LorvolorSDKConfigHandler.getInstance().getUpdatePasswordTimeOut());
            RestTemplateFactory.setRetryCount(LorvolorSDKConfigHandler.getInstance().getUpdatePasswordRetryCount());
            // Returns the server's UpdatedPasswordStatus as parsed. It may be null when the 2xx
            // reply carries no body.
            return restTemplate.postForObject(UPDATE_PASSWORD_URL, updatePassword, UpdatedPasswordStatus.class);

        } catch (HttpServerErrorException e) {
            Log.e(TAG, "HttpServerErrorException : The Status Code " + e.getStatusCode());
            Log.e(TAG, "HttpServerErrorException : The Status Text " + e.getStatusText());
            throw new LorvolorServerException(e.getStatusCode().value(), e.getStatusText(), e.getLocalizedMessage());

        } catch (HttpClientErrorException e) {
            Log.e(TAG, "HttpClientError Exception  : The Status Code " + e.getStatusCode());
            Log.e(TAG, "HttpClient Error Exception : The Localized message " + e.getLocalizedMessage());
            Log.e(TAG, "HttpClient Error Exception : The Message" + e.getMessage());
            Log.e(TAG, "HttpClient Error Exception :", e);
            // Example: a 401 reply becomes LorvolorClientException with code 401, keeping the raw
            // HTTP status rather than a named constant.
            throw new LorvolorClientException(e.getStatusCode().value(), e.getStatusText(), e.getLocalizedMessage());

        } catch (HttpMessageConversionException e) {
            Log.e(TAG, "IO error", e);
            if (e.getRootCause() instanceof SocketTimeoutException) {
                throw new LorvolorClientException(LorvolorClientException.SOCKET_READ_TIME_OUT, e.getLocalizedMessage(), e.getLocalizedMessage());
            }

            throw new LorvolorClientException(LorvolorClientException.IO_ERROR, e.getLocalizedMessage(), e.getLocalizedMessage());

        } catch (ResourceAccessException e) {
            Log.e(TAG, "Cannot access server", e);
            if (e.getRootCause() instanceof SocketTimeoutException) {
                throw new LorvolorClientException(LorvolorClientException.SOCKET_READ_TIME_OUT, e.getLocalizedMessage(), e.getLocalizedMessage());
            } else if (e.getRootCause() instanceof CertificateException) {
                throw new LorvolorClientException(LorvolorClientException.SSL_CERTIFICATE_ERROR, e.getLocalizedMessage(), e.getLocalizedMessage());
            } else {
                throw new LorvolorClientException(LorvolorClientException.SERVER_ACCESS_EXCEPTION, e.getLocalizedMessage(), e.getLocalizedMessage());
            }
        } catch (IllegalArgumentException e) {
            // Placed last, so it sees only IllegalArgumentExceptions, which are unrelated to the
            // four Spring exception types caught above.
            throw new LorvolorClientException(LorvolorClientException.PARAM_INVALID, "Illegal Arguments Received", "Illegal Argument received");
        }
    }

    /**
     * Posts to /updatepasscode. Any status object returned comes from a 2xx reply, and HTTP and
     * I/O failures are rethrown as Lorvolor exceptions.
     */
    @Override
    public UpdatedPasscodeStatus updateUserPasscode(final UpdatePasscode updatePasscode) {
        // Passcode updates have their own URL and their own timeout and retry entries, distinct
        // from the password ones.
        final String UPDATE_PASSCODE_URL = hostContext.getHostUrl() + "/updatepasscode";
        try {
            // The timeout is set before the retry count, as in every method. Both setters run
            // before the request, so the order between the two does not affect the request itself.
            RestTemplateFactory.setRequestTimOut(LorvolorSDKConfigHandler.getInstance().getUpdatePasscodeTimeOut());
            RestTemplateFactory.setRetryCount(LorvolorSDKConfigHandler.getInstance().getUpdatePasscodeRetryCount());
            // Converts the reply body into UpdatedPasscodeStatus. A reply that does not fit that
            // type goes through the conversion branch.
            return restTemplate.postForObject(UPDATE_PASSCODE_URL, updatePasscode, UpdatedPasscodeStatus.class);

        } catch (HttpServerErrorException e) {
            Log.e(TAG, "HttpServerErrorException : The Status Code " + e.getStatusCode());
            Log.e(TAG, "HttpServerErrorException : The Status Text " + e.getStatusText());
            throw new LorvolorServerException(e.getStatusCode().value(), e.getStatusText(), e.getLocalizedMessage());

        } catch (HttpClientErrorException e) {
            Log.e(TAG, "HttpClientError Exception  : The Status Code " + e.getStatusCode());
            Log.e(TAG, "HttpClient Error Exception : The Localized message " + e.getLocalizedMessage());
            Log.e(TAG, "HttpClient Error Exception : The Message" + e.getMessage());
            Log.e(TAG, "HttpClient Error Exception :", e);
            throw new LorvolorClientException(e.getStatusCode().value(), e.getStatusText(), e.getLocalizedMessage());

        } catch (HttpMessageConversionException e) {
            Log.e(TAG, "IO error", e);
            if (e.getRootCause() instanceof SocketTimeoutException) {
                throw new LorvolorClientException(LorvolorClientException.SOCKET_READ_TIME_OUT, e.getLocalizedMessage(), e.getLocalizedMessage());
            }

            throw new LorvolorClientException(LorvolorClientException.IO_ERROR, e.getLocalizedMessage(), e.getLocalizedMessage());

        } catch (ResourceAccessException e) {
            Log.e(TAG, "Cannot access server", e);
            if (e.getRootCause() instanceof SocketTimeoutException) {
                throw new LorvolorClientException(LorvolorClientException.SOCKET_READ_TIME_OUT, e.getLocalizedMessage(), e.getLocalizedMessage());
            } else if (e.getRootCause() instanceof CertificateException) {
                // A rejected server certificate reaches the caller as SSL_CERTIFICATE_ERROR only
                // when the root cause is a CertificateException or one of its subclasses. Other
                // handshake failures fall to SERVER_ACCESS_EXCEPTION.
                throw new LorvolorClientException(LorvolorClientException.SSL_CERTIFICATE_ERROR, e.getLocalizedMessage(), e.getLocalizedMessage());
            } else {
                throw new LorvolorClientException(LorvolorClientException.SERVER_ACCESS_EXCEPTION, e.getLocalizedMessage(), e.getLocalizedMessage());
            }
        } catch (IllegalArgumentException e) {
            throw new LorvolorClientException(LorvolorClientException.PARAM_INVALID, "Illegal Arguments Received", "Illegal Argument received");
        }
    }


    /**
     * Posts UpdateMFAAnswers to /updatemfaanswers and returns UpdatedMFAAnswersStatus. This
     * differs from submitMfaAnswers, which posts to /submitmfaanswers with its own payload type
     * and config entries.
     */
    @Override
    public UpdatedMFAAnswersStatus updateMfaAnswers(final UpdateMFAAnswers updateMFAAnswers) {
        final String UPDATE_MFA_URL = hostContext.getHostUrl() + "/updatemfaanswers";
        try {
            // MFA-answer updates use a separate timeout and retry pair from MFA-answer submission.
            RestTemplateFactory.setRequestTimOut(LorvolorSDKConfigHandler.getInstance().getUpdateMfaAnswersTimeOut());
            RestTemplateFactory.setRetryCount(LorvolorSDKConfigHandler.getInstance().getUpdateMfaAnswersRetryCount());
            // Converts the 2xx body into UpdatedMFAAnswersStatus; nothing in this method checks
            // its contents.
            return restTemplate.postForObject(UPDATE_MFA_URL, updateMFAAnswers, UpdatedMFAAnswersStatus.class);

        } catch (HttpServerErrorException e) {
            Log.e(TAG, "HttpServerErrorException : The Status Code " + e.getStatusCode());
            Log.e(TAG, "HttpServerErrorException : The Status Text " + e.getStatusText());
            throw new LorvolorServerException(e.getStatusCode().value(), e.getStatusText(), e.getLocalizedMessage());

        } catch (HttpClientErrorException e) {
            Log.e(TAG, "HttpClientError Exception  : The Status Code " + e.getStatusCode());
            Log.e(TAG, "HttpClient Error Exception : The Localized message " + e.getLocalizedMessage());
            Log.e(TAG, "HttpClient Error Exception : The Message" + e.getMessage());
            Log.e(TAG, "HttpClient Error Exception :", e);
            throw new LorvolorClientException(e.getStatusCode().value(), e.getStatusText(), e.getLocalizedMessage());

        } catch (HttpMessageConversionException e) {
            Log.e(TAG, "IO error", e);
            if (e.getRootCause() instanceof SocketTimeoutException) {
                throw new LorvolorClientException(LorvolorClientException.SOCKET_READ_TIME_OUT, e.getLocalizedMessage(), e.getLocalizedMessage());
            }

            throw new LorvolorClientException(LorvolorClientException.IO_ERROR, e.getLocalizedMessage(), e.getLocalizedMessage());

        } catch (ResourceAccessException e) {
            Log.e(TAG, "Cannot access server", e);
            if (e.getRootCause() instanceof SocketTimeoutException) {
                throw new LorvolorClientException(LorvolorClientException.SOCKET_READ_TIME_OUT, e.getLocalizedMessage(), e.getLocalizedMessage());
            } else if (e.getRootCause() instanceof CertificateException) {
                throw new LorvolorClientException(LorvolorClientException.SSL_CERTIFICATE_ERROR, e.getLocalizedMessage(), e.getLocalizedMessage());
            } else {
                // Example: a connection reset during the exchange has a root cause that is neither
                // a timeout nor a certificate error, so it maps to SERVER_ACCESS_EXCEPTION.
                throw new LorvolorClientException(LorvolorClientException.SERVER_ACCESS_EXCEPTION, e.getLocalizedMessage(), e.getLocalizedMessage());
            }
        } catch (IllegalArgumentException e) {
            throw new LorvolorClientException(LorvolorClientException.PARAM_INVALID, "Illegal Arguments Received", "Illegal Argument received");
        }
    }

    /**
     * Posts UpdateExpiredPassword to /changeexpiredpassword, a separate endpoint from
     * /updatepassword with its own timeout and retry values.
     */
    @Override
    public UpdatedExpiredPasswordStatus updateExpiredPassword(final UpdateExpiredPassword updateExpiredPassword) {
        // The path name does not match the method name, which matters when tracing this call on
        // the server side.
        final String UPDATE_EXPIRE_PASSWORD = hostContext.getHostUrl() + "/changeexpiredpassword";
        try {
            RestTemplateFactory.setRequestTimOut(LorvolorSDKConfigHandler.getInstance().getUpdateExpiredPasswordTimeOut());
            RestTemplateFactory.setRetryCount(LorvolorSDKConfigHandler.getInstance().getUpdateExpiredPasswordRetryCount());
            // Returns the parsed UpdatedExpiredPasswordStatus. A 2xx reply with no body gives null
            // here.
            return restTemplate.postForObject(UPDATE_EXPIRE_PASSWORD, updateExpiredPassword, UpdatedExpiredPasswordStatus.class);

        } catch (HttpServerErrorException e) {
            Log.e(TAG, "HttpServerErrorException : The Status Code " + e.getStatusCode());
            Log.e(TAG, "HttpServerErrorException : The Status Text " + e.getStatusText());
            throw new LorvolorServerException(e.getStatusCode().value(), e.getStatusText(), e.getLocalizedMessage());

        } catch (HttpClientErrorException e) {
            Log.e(TAG, "HttpClientError Exception  : The Status Code " + e.getStatusCode());
            Log.e(TAG, "HttpClient Error Exception : The Localized message " + e.getLocalizedMessage());
            Log.e(TAG, "HttpClient Error Exception : The Message" + e.getMessage());
            Log.e(TAG, "HttpClient Error Exception :", e);
            // A 4xx is passed on with its raw code and text. For example, a 403 from
            // /changeexpiredpassword becomes LorvolorClientException(403, the status text, the
            // localized message).
            throw new LorvolorClientException(e.getStatusCode().value(), e.getStatusText(), e.getLocalizedMessage());

        } catch (HttpMessageConversionException e) {
            Log.e(TAG, "IO error", e);
            if (e.getRootCause() instanceof SocketTimeoutException) {
                throw new LorvolorClientException(LorvolorClientException.SOCKET_READ_TIME_OUT, e.getLocalizedMessage(), e.getLocalizedMessage());
            }

            throw new LorvolorClientException(LorvolorClientException.IO_ERROR, e.getLocalizedMessage(), e.getLocalizedMessage());

        } catch (ResourceAccessException e) {
            Log.e(TAG, "Cannot access server", e);
            if (e.getRootCause() instanceof SocketTimeoutException) {
                throw new LorvolorClientException(LorvolorClientException.SOCKET_READ_TIME_OUT, e.getLocalizedMessage(), e.getLocalizedMessage());
            } else if (e.getRootCause() instanceof CertificateException) {
                throw new LorvolorClientException(LorvolorClientException.SSL_CERTIFICATE_ERROR, e.getLocalizedMessage(), e.getLocalizedMessage());
            } else {
                throw new LorvolorClientException(LorvolorClientException.SERVER_ACCESS_EXCEPTION, e.getLocalizedMessage(), e.getLocalizedMessage());
            }
        } catch (IllegalArgumentException e) {
            throw new LorvolorClientException(LorvolorClientException.PARAM_INVALID, "Illegal Arguments Received", "Illegal Argument received");
        }
    }

    /**
     * Posts ForgotUsername to /forgotusername and returns a general Message object rather than a
     * status type of its own. Callers read the reply through whatever Message exposes.
     */
    @Override
    public Message forgotUsername(final ForgotUsername forgotUsername) {
        final String FORGOT_USERNAME = hostContext.getHostUrl() + "/forgotusername";
        try {
            // The forgot-username call has its own timeout and retry entries in the SDK config.
            RestTemplateFactory.setRequestTimOut(LorvolorSDKConfigHandler.getInstance().getForgotUsernameTimeOut());
            RestTemplateFactory.setRetryCount(LorvolorSDKConfigHandler.getInstance().getForgotUsernameRetryCount());
            // Converts the reply into Message. A body that cannot become a Message surfaces as
            // IO_ERROR, or as SOCKET_READ_TIME_OUT if the conversion was cut short by a read
            // timeout.
            return restTemplate.postForObject(FORGOT_USERNAME, forgotUsername, Message.class);

        } catch (HttpServerErrorException e) {
            Log.e(TAG, "HttpServerErrorException : The Status Code " + e.getStatusCode());
            Log.e(TAG, "HttpServerErrorException : The Status Text " + e.getStatusText());
            throw new LorvolorServerException(e.getStatusCode().value(), e.getStatusText(), e.getLocalizedMessage());

        } catch (HttpClientErrorException e) {
            Log.e(TAG, "HttpClientError Exception  : The Status Code " + e.getStatusCode());
            Log.e(TAG, "HttpClient Error Exception : The Localized message " + e.getLocalizedMessage());
            Log.e(TAG, "HttpClient Error Exception : The Message" + e.getMessage());
            Log.e(TAG, "HttpClient Error Exception :", e);
            throw new LorvolorClientException(e.getStatusCode().value(), e.getStatusText(), e.getLocalizedMessage());

        } catch (HttpMessageConversionException e) {
            Log.e(TAG, "IO error", e);
            if (e.getRootCause() instanceof SocketTimeoutException) {
                throw new LorvolorClientException(LorvolorClientException.SOCKET_READ_TIME_OUT, e.getLocalizedMessage(), e.getLocalizedMessage());
            }

            throw new LorvolorClientException(LorvolorClientException.IO_ERROR, e.getLocalizedMessage(), e.getLocalizedMessage());

        } catch (ResourceAccessException e) {
            Log.e(TAG, "Cannot access server", e);
            if (e.getRootCause() instanceof SocketTimeoutException) {
                throw new LorvolorClientException(LorvolorClientException.SOCKET_READ_TIME_OUT, e.getLocalizedMessage(), e.getLocalizedMessage());
            } else if (e.getRootCause() instanceof CertificateException) {
                throw new LorvolorClientException(LorvolorClientException.SSL_CERTIFICATE_ERROR, e.getLocalizedMessage(), e.getLocalizedMessage());
            } else {
                // An unreachable host during this call maps here as SERVER_ACCESS_EXCEPTION,
                // carrying the wrapper's localized message in both text fields.
                throw new LorvolorClientException(LorvolorClientException.SERVER_ACCESS_EXCEPTION, e.getLocalizedMessage(), e.getLocalizedMessage());
            }
        } catch (IllegalArgumentException e) {
            throw new LorvolorClientException(LorvolorClientException.PARAM_INVALID, "Illegal Arguments Received", "Illegal Argument received");
        }
    }

    /**
     * Posts to /submitmfaanswers. Callers receive the server's status object on 2xx and a Lorvolor
     * exception otherwise.
     */
    @Override
    public SubmittedMFAAnswerStatus submitMfaAnswers(final SubmitMFAAnswers submitMFAAnswers) {
        // Submission has its own path and its own timeout and retry pair, separate from
        // updateMfaAnswers.
        final String SUBMIT_MFA_ANSWER_URL = hostContext.getHostUrl() + "/submitmfaanswers";
        try {
            // The submission timeout is looked up fresh on each call through getInstance.
            RestTemplateFactory.setRequestTimOut(LorvolorSDKConfigHandler.getInstance().getSubmitMfaAnswersTimeOut());
            RestTemplateFactory.setRetryCount(LorvolorSDKConfigHandler.getInstance().getSubmitMfaAnswersRetryCount());
            // Returns SubmittedMFAAnswerStatus as parsed from the reply; no field of it is checked
            // here.
            return restTemplate.postForObject(SUBMIT_MFA_ANSWER_URL, submitMFAAnswers, SubmittedMFAAnswerStatus.class);

        } catch (HttpServerErrorException e) {
            Log.e(TAG, "HttpServerErrorException : The Status Code " + e.getStatusCode());
            Log.e(TAG, "HttpServerErrorException : The Status Text " + e.getStatusText());
            throw new LorvolorServerException(e.getStatusCode().value(), e.getStatusText(), e.getLocalizedMessage());

        } catch (HttpClientErrorException e) {
            Log.e(TAG, "HttpClientError Exception  : The Status Code " + e.getStatusCode());
            Log.e(TAG, "HttpClient Error Exception : The Localized message " + e.getLocalizedMessage());
            Log.e(TAG, "HttpClient Error Exception : The Message" + e.getMessage());
            Log.e(TAG, "HttpClient Error Exception :", e);
            throw new LorvolorClientException(e.getStatusCode().value(), e.getStatusText(), e.getLocalizedMessage());

        } catch (HttpMessageConversionException e) {
            Log.e(TAG, "IO error", e);
            if (e.getRootCause() instanceof SocketTimeoutException) {
                throw new LorvolorClientException(LorvolorClientException.SOCKET_READ_TIME_OUT, e.getLocalizedMessage(), e.getLocalizedMessage());
            }

            throw new LorvolorClientException(LorvolorClientException.IO_ERROR, e.getLocalizedMessage(), e.getLocalizedMessage());

        } catch (ResourceAccessException e) {
            Log.e(TAG, "Cannot access server", e);
            if (e.getRootCause() instanceof SocketTimeoutException) {
                // A read timeout while waiting for the answer check gives SOCKET_READ_TIME_OUT. A
                // connect failure without a timeout root cause falls to SERVER_ACCESS_EXCEPTION.
                throw new LorvolorClientException(LorvolorClientException.SOCKET_READ_TIME_OUT, e.getLocalizedMessage(), e.getLocalizedMessage());
            } else if (e.getRootCause() instanceof CertificateException) {
                throw new LorvolorClientException(LorvolorClientException.SSL_CERTIFICATE_ERROR, e.getLocalizedMessage(), e.getLocalizedMessage());
            } else {
                throw new LorvolorClientException(LorvolorClientException.SERVER_ACCESS_EXCEPTION, e.getLocalizedMessage(), e.getLocalizedMessage());
            }
        } catch (IllegalArgumentException e) {
            throw new LorvolorClientException(LorvolorClientException.PARAM_INVALID, "Illegal Arguments Received", "Illegal Argument received");
        }
    }

    /**
     * Posts to /forgotpasscode. It follows the same error mapping as the other methods, so a 4xx
     * keeps its HTTP code in LorvolorClientException.
     */
    @Override
    public ForgotPasscodeStatus forgotPasscode(final ForgotPasscode forgotPasscode) {
        // Passcode recovery reads its own config entries, separate from password recovery.
        final String FORGOT_PASSCODE_URL = hostContext.getHostUrl() + "/forgotpasscode";
        try {
            // The timeout and retry count are set first so this POST does not run with the values
            // left by the previous method.
            RestTemplateFactory.setRequestTimOut(LorvolorSDKConfigHandler.getInstance().getForgotPasscodeTimeOut());
            RestTemplateFactory.setRetryCount(LorvolorSDKConfigHandler.getInstance().getForgotPasscodeRetryCount());
            // Returns the parsed ForgotPasscodeStatus, which may be null when the 2xx reply has no
            // body.
            return restTemplate.postForObject(FORGOT_PASSCODE_URL, forgotPasscode, ForgotPasscodeStatus.class);

        } catch (HttpServerErrorException e) {
            Log.e(TAG, "HttpServerErrorException : The Status Code " + e.getStatusCode());
            Log.e(TAG, "HttpServerErrorException : The Status Text " + e.getStatusText());
            throw new LorvolorServerException(e.getStatusCode().value(), e.getStatusText(), e.getLocalizedMessage());

        } catch (HttpClientErrorException e) {
            Log.e(TAG, "HttpClientError Exception  : The Status Code " + e.getStatusCode());
            Log.e(TAG, "HttpClient Error Exception : The Localized message " + e.getLocalizedMessage());
            Log.e(TAG, "HttpClient Error Exception : The Message" + e.getMessage());
            Log.e(TAG, "HttpClient Error Exception :", e);
            throw new LorvolorClientException(e.getStatusCode().value(), e.getStatusText(), e.getLocalizedMessage());

        } catch (HttpMessageConversionException e) {
            Log.e(TAG, "IO error", e);
            if (e.getRootCause() instanceof SocketTimeoutException) {
                throw new LorvolorClientException(LorvolorClientException.SOCKET_READ_TIME_OUT, e.getLocalizedMessage(), e.getLocalizedMessage());
            }

            throw new LorvolorClientException(LorvolorClientException.IO_ERROR, e.getLocalizedMessage(), e.getLocalizedMessage());

        } catch (ResourceAccessException e) {
            Log.e(TAG, "Cannot access server", e);
            if (e.getRootCause() instanceof SocketTimeoutException) {
                throw new LorvolorClientException(LorvolorClientException.SOCKET_READ_TIME_OUT, e.getLocalizedMessage(), e.getLocalizedMessage());
            } else if (e.getRootCause() instanceof CertificateException) {
                throw new LorvolorClientException(LorvolorClientException.SSL_CERTIFICATE_ERROR, e.getLocalizedMessage(), e.getLocalizedMessage());
            } else {
                throw new LorvolorClientException(LorvolorClientException.SERVER_ACCESS_EXCEPTION, e.getLocalizedMessage(), e.getLocalizedMessage());
            }
        } catch (IllegalArgumentException e) {
            // Any IllegalArgumentException thrown while the URL is expanded or the request is
            // prepared inside the try ends up here with PARAM_INVALID and fixed texts.
            throw new LorvolorClientException(LorvolorClientException.PARAM_INVALID, "Illegal Arguments Received", "Illegal Argument received");
        }
    }

    /**
     * Posts to /forgotpassword. It follows the same error mapping; a 5xx keeps its HTTP code in
     * LorvolorServerException.
     */
    @Override
    public ForgotPasswordStatus forgotPassword(final ForgotPassword forgotPassword) {
        // Password recovery uses its own timeout and retry entries.
        final String FORGOT_PASSWORD_URL = hostContext.getHostUrl() + "/forgotpassword";
        try {
            // Like every method here, the factory is configured for this endpoint immediately
            // before the request is sent.
            RestTemplateFactory.setRequestTimOut(LorvolorSDKConfigHandler.getInstance().getForgotPasswordTimeOut());
            RestTemplateFactory.setRetryCount(LorvolorSDKConfigHandler.getInstance().getForgotPasswordRetryCount());
            // Converts the reply into ForgotPasswordStatus; a body of the wrong shape goes through
            // the conversion branch.
            return restTemplate.postForObject(FORGOT_PASSWORD_URL, forgotPassword, ForgotPasswordStatus.class);

        } catch (HttpServerErrorException e) {
            Log.e(TAG, "HttpServerErrorException : The Status Code " + e.getStatusCode());
            Log.e(TAG, "HttpServerErrorException : The Status Text " + e.getStatusText());
            throw new LorvolorServerException(e.getStatusCode().value(), e.getStatusText(), e.getLocalizedMessage());

        } catch (HttpClientErrorException e) {
            Log.e(TAG, "HttpClientError Exception  : The Status Code " + e.getStatusCode());
            Log.e(TAG, "HttpClient Error Exception : The Localized message " + e.getLocalizedMessage());
            Log.e(TAG, "HttpClient Error Exception : The Message" + e.getMessage());
            Log.e(TAG, "HttpClient Error Exception :", e);
            throw new LorvolorClientException(e.getStatusCode().value(), e.getStatusText(), e.getLocalizedMessage());

        } catch (HttpMessageConversionException e) {
            Log.e(TAG, "IO error", e);
            if (e.getRootCause() instanceof SocketTimeoutException) {
                throw new LorvolorClientException(LorvolorClientException.SOCKET_READ_TIME_OUT, e.getLocalizedMessage(), e.getLocalizedMessage());
            }

            throw new LorvolorClientException(LorvolorClientException.IO_ERROR, e.getLocalizedMessage(), e.getLocalizedMessage());

        } catch (ResourceAccessException e) {
            Log.e(TAG, "Cannot access server", e);
            if (e.getRootCause() instanceof SocketTimeoutException) {
                throw new LorvolorClientException(LorvolorClientException.SOCKET_READ_TIME_OUT, e.getLocalizedMessage(), e.getLocalizedMessage());
            } else if (e.getRootCause() instanceof CertificateException) {
                throw new LorvolorClientException(LorvolorClientException.SSL_CERTIFICATE_ERROR, e.getLocalizedMessage(), e.getLocalizedMessage());
            } else {
                // The fallback access code, used when the root cause is neither a
                // SocketTimeoutException nor a CertificateException.
                throw new LorvolorClientException(LorvolorClientException.SERVER_ACCESS_EXCEPTION, e.getLocalizedMessage(), e.getLocalizedMessage());
            }
        } catch (IllegalArgumentException e) {
            throw new LorvolorClientException(LorvolorClientException.PARAM_INVALID, "Illegal Arguments Received", "Illegal Argument received");
        }
    }

    /**
     * Posts DeviceInfo to /devicestate and returns the server's DeviceState. The parameter is not
     * final while the catch variables are; neither choice changes behaviour.
     */
    @Override
    public DeviceState validateDeviceStatus(DeviceInfo deviceInfo) {
        // The local is just named URL, but it is built the same way as in the other methods: host
        // URL plus a fixed path, outside the try.
        final String URL = hostContext.getHostUrl() + "/devicestate";
        try {
            // The device-status call reads its own timeout and retry entries before the POST.
            RestTemplateFactory.setRequestTimOut(LorvolorSDKConfigHandler.getInstance().getValidateDeviceStatusTimeOut());
            RestTemplateFactory.setRetryCount(LorvolorSDKConfigHandler.getInstance().getValidateDeviceStatusRetryCount());
            // Returns DeviceState as parsed; any decision based on the device's state is left to
            // the caller.
            return restTemplate.postForObject(URL, deviceInfo, DeviceState.class);

        } catch (final HttpServerErrorException e) {
            Log.e(TAG, "HttpServerErrorException : The Status Code " + e.getStatusCode());
            Log.e(TAG, "HttpServerErrorException : The Status Text " + e.getStatusText());
            throw new LorvolorServerException(e.getStatusCode().value(), e.getStatusText(), e.getLocalizedMessage());

        } catch (final HttpClientErrorException e) {
            Log.e(TAG, "HttpClientError Exception  : The Status Code " + e.getStatusCode());
            Log.e(TAG, "HttpClient Error Exception : The Localized message " + e.getLocalizedMessage());
            Log.e(TAG, "HttpClient Error Exception : The Message" + e.getMessage());
            Log.e(TAG, "HttpClient Error Exception :", e);
            throw new LorvolorClientException(e.getStatusCode().value(), e.getStatusText(), e.getLocalizedMessage());

        } catch (final HttpMessageConversionException e) {
            Log.e(TAG, "IO error", e);
            if (e.getRootCause() instanceof SocketTimeoutException) {
                throw new LorvolorClientException(LorvolorClientException.SOCKET_READ_TIME_OUT, e.getLocalizedMessage(), e.getLocalizedMessage());
            }

            throw new LorvolorClientException(LorvolorClientException.IO_ERROR, e.getLocalizedMessage(), e.getLocalizedMessage());

        } catch (final ResourceAccessException e) {
            Log.e(TAG, "Cannot access server", e);
            if (e.getRootCause() instanceof SocketTimeoutException) {
                throw new LorvolorClientException(LorvolorClientException.SOCKET_READ_TIME_OUT, e.getLocalizedMessage(), e.getLocalizedMessage());
            } else if (e.getRootCause() instanceof CertificateException) {
                throw new LorvolorClientException(LorvolorClientException.SSL_CERTIFICATE_ERROR, e.getLocalizedMessage(), e.getLocalizedMessage());
            } else {
                // A device-status request that cannot reach the server ends here unless its root
                // cause is a timeout or a certificate error.
                throw new LorvolorClientException(LorvolorClientException.SERVER_ACCESS_EXCEPTION, e.getLocalizedMessage(), e.getLocalizedMessage());
            }
        } catch (IllegalArgumentException e) {
            throw new LorvolorClientException(LorvolorClientException.PARAM_INVALID, "Illegal Arguments Received", "Illegal Argument received");
        }
    }

    /**
     * Issues the second of the two GET calls, with no request body, and converts the reply into
     * PasswordConfiguration.
     */
    @Override
    public PasswordConfiguration retrievePasswordPolicyConfiguration() {
        final String RETRIEVE_PSD_POLICY_URL = hostContext.getHostUrl() + "/retrievepasswordconfiguration";
        try {
            // The config getter here is spelled with Timeout rather than TimeOut, unlike the other
            // endpoints; keep that spelling when editing the config handler.
            RestTemplateFactory.setRequestTimOut(LorvolorSDKConfigHandler.getInstance().getRetrievePasswordPolicyTimeout());
            RestTemplateFactory.setRetryCount(LorvolorSDKConfigHandler.getInstance().getRetrievePasswordPolicyRetryCount());
            // getForObject may return null when the reply has no body, and that null is passed
            // through unchanged.
            return restTemplate.getForObject(RETRIEVE_PSD_POLICY_URL, PasswordConfiguration.class);

        } catch (HttpServerErrorException e) {
            Log.e(TAG, "HttpServerErrorException : The Status Code " + e.getStatusCode());
            Log.e(TAG, "HttpServerErrorException : The Status Text " + e.getStatusText());
            throw new LorvolorServerException(e.getStatusCode().value(), e.getStatusText(), e.getLocalizedMessage());

        } catch (HttpClientErrorException e) {
            Log.e(TAG, "HttpClientError Exception  : The Status Code " + e.getStatusCode());
            Log.e(TAG, "HttpClient Error Exception : The Localized message " + e.getLocalizedMessage());
            Log.e(TAG, "HttpClient Error Exception : The Message" + e.getMessage());
            Log.e(TAG, "HttpClient Error Exception :", e);
            throw new LorvolorClientException(e.getStatusCode().value(), e.getStatusText(), e.getLocalizedMessage());

        } catch (HttpMessageConversionException e) {
            Log.e(TAG, "IO error", e);
            if (e.getRootCause() instanceof SocketTimeoutException) {
                throw new LorvolorClientException(LorvolorClientException.SOCKET_READ_TIME_OUT, e.getLocalizedMessage(), e.getLocalizedMessage());
            }

            throw new LorvolorClientException(LorvolorClientException.IO_ERROR, e.getLocalizedMessage(), e.getLocalizedMessage());

        } catch (ResourceAccessException e) {
            Log.e(TAG, "Cannot access server", e);
            if (e.getRootCause() instanceof SocketTimeoutException) {
                throw new LorvolorClientException(LorvolorClientException.SOCKET_READ_TIME_OUT, e.getLocalizedMessage(), e.getLocalizedMessage());
            } else if (e.getRootCause() instanceof CertificateException) {
                throw new LorvolorClientException(LorvolorClientException.SSL_CERTIFICATE_ERROR, e.getLocalizedMessage(), e.getLocalizedMessage());
            } else {
                throw new LorvolorClientException(LorvolorClientException.SERVER_ACCESS_EXCEPTION, e.getLocalizedMessage(), e.getLocalizedMessage());
            }
        } catch (IllegalArgumentException e) {
            // As in every method, this last catch discards the original exception and gives
            // callers only PARAM_INVALID and the fixed texts.
            throw new LorvolorClientException(LorvolorClientException.PARAM_INVALID, "Illegal Arguments Received", "Illegal Argument received");
        }
    }
}
