/*
 * Sends the device's security requests to the server through a Spring RestTemplate: fetching a
 * fingerprint template, form login by credentials or PIN, logout and device deletion. Each public
 * method appends a fixed path to the host URL, takes that endpoint's timeout and retry count from
 * LorvolorSDKConfigHandler and passes them to RestTemplateFactory, then makes one request. HTTP
 * status errors mostly surface as LorvolorServerException, while transport and body-conversion
 * errors become LorvolorClientException with a code chosen from the root cause. login and
 * deleteDevice share processStatus, which turns a 401 into a false result. logout alone keeps
 * state across steps: its response status is stored in a field and read right after the request.
 */
package com.lorvolor.android.core.service;

import android.util.Log;

import com.lorvolor.android.config.HostContext;
import com.lorvolor.android.config.LorvolorApplicationConfig;
import com.lorvolor.android.config.LorvolorSDKConfigHandler;
import com.lorvolor.android.core.domain.DeleteDevice;
import com.lorvolor.android.core.domain.DeviceFingerprint;
import com.lorvolor.android.core.domain.DeviceSecurityProfile;
import com.lorvolor.android.core.exception.LorvolorClientException;
import com.lorvolor.android.core.exception.LorvolorServerException;
import com.lorvolor.android.core.util.EncryptionStrategy;
import com.lorvolor.android.core.util.ProcessResponseStrategy;
import com.lorvolor.android.core.util.RestTemplateFactory;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.security.cert.CertificateException;

import org.springframework.http.HttpMethod;
import org.springframework.http.client.ClientHttpResponse;
import org.springframework.http.converter.HttpMessageConversionException;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;
import org.springframework.web.client.HttpClientErrorException;
import org.springframework.web.client.HttpServerErrorException;
import org.springframework.web.client.HttpStatusCodeException;
import org.springframework.web.client.ResourceAccessException;
import org.springframework.web.client.ResponseExtractor;
import org.springframework.web.client.RestClientException;
import org.springframework.web.client.RestTemplate;

/**
 * This is the client for the security endpoints: fingerprint template, login, logout and device
 * deletion. Each call builds its URL from the host context and maps Spring REST errors onto
 * LorvolorServerException or LorvolorClientException.
 */
public class SecurityManagerService implements ISecurityManagerService {

    /**
     * Log tag used by every Log.e and Log.d call in this class.
     */
    private static final String TAG = "SecurityManagerService";
    /**
     * Sent as the j_login_method form value for PIN login; credential login sends
     * LOGIN_WITH_CREDENTIALS ("100") instead.
     */
    private static final String LOGIN_WITH_PIN = "200";
    private static final String LOGIN_WITH_CREDENTIALS = "100";
    private static final String RESPONSE_OK = "200";
    private static final String RESPONSE_OK_NO_CONTENT = "204";
    /**
     * Obtained once in the constructor and reused by all four requests.
     */
    private RestTemplate restTemplate;
    /**
     * Written by the response extractor inside logout and parsed right after execute returns. It
     * lives on the instance, so it holds the status of the most recent logout response that
     * reached the extractor.
     */
    private String logoutStatusCode;

    private HostContext hostContext;

    /**
     * The HostContext object is captured once here. Each request calls getHostUrl on it, so a
     * HostContext that the application config replaces later does not reach this instance.
     */
    public SecurityManagerService() {
        restTemplate = RestTemplateFactory.getRestTemplate();
        hostContext = LorvolorApplicationConfig.getLorvolorApplicationConfig().getHostContext();
    }

    /**
     * Returns the raw status string stored by logout, or null if no logout response has been
     * extracted on this instance yet.
     */
    public String getLogoutStatusCode() {
        return logoutStatusCode;
    }

    public void setLogoutStatusCode(String logoutStatusCode) {
        this.logoutStatusCode = logoutStatusCode;
    }

    /**
     * Posts the device security profile and returns the fingerprint template for either credential
     * or PIN login. Every failure is thrown as a Lorvolor exception; this method never returns
     * null by catching.
     */
    @Override
    public DeviceFingerprint retrieveDeviceFingerPrintTemplate(DeviceSecurityProfile deviceSecurityProfile, Boolean isUsernamePassword) {
        // Assigned only inside the try. Every catch below throws, which lets the compiler accept
        // the return at the end; a catch that neither throws nor assigns would stop this
        // compiling.
        DeviceFingerprint deviceFingerPrint;
        // Create the url
        String requestUrl = hostContext.getHostUrl();
        // Unboxing the Boolean throws NullPointerException when it is null. True appends the
        // credential template path and false appends the PIN path; both go onto the same host URL.
        if (isUsernamePassword) {
            requestUrl += "/template/credential/scorpio";
        } else {
            requestUrl += "/template/pin/scorpio";
        }

        try {
            // Set the time out
            RestTemplateFactory.setRequestTimOut(LorvolorSDKConfigHandler.getInstance().getDeviceFingerPrintTimeOut());
            // The timeout and retry count are set before the post, so this request runs with the
            // fingerprint-specific values and not whatever an earlier call set.
            RestTemplateFactory.setRetryCount(LorvolorSDKConfigHandler.getInstance().getDeviceFingerPrintRetryCount());
            // The response body is converted into DeviceFingerprint. Both 4xx and 5xx become
            // LorvolorServerException here, 401 included, unlike login.
            deviceFingerPrint = restTemplate.postForObject(requestUrl, deviceSecurityProfile, DeviceFingerprint.class);

        } catch (HttpServerErrorException httpServerErrorException) {
            Log.e(TAG, "HttpServerErrorException : The Status Code " + httpServerErrorException.getStatusCode());
            Log.e(TAG, "HttpServerErrorException : The Status Text " + httpServerErrorException.getStatusText());
            Log.e(TAG,
                    "HttpServerErrorException : The Localized message "
                            + httpServerErrorException.getLocalizedMessage());
            Log.e(TAG, "HttpServerErrorException : The message " + httpServerErrorException.getMessage());
            Log.e(TAG, "HttpServerErrorException : The stacktrace " + httpServerErrorException.getStackTrace().toString());
            Log.e(TAG, "HttpServerErrorException : ", httpServerErrorException);
            // A 5xx is rethrown with the numeric status, the status text and the localized
            // message, so callers can read the exact code, for example 503.
            throw new LorvolorServerException(httpServerErrorException.getStatusCode().value(),
                    httpServerErrorException.getStatusText(), httpServerErrorException.getLocalizedMessage());
        } catch (HttpClientErrorException httpClientErrorException) {
            Log.e(TAG,
                    "HttpClientError Exception  : The Status Code "
                            + httpClientErrorException.getStatusCode());
            Log.e(TAG,
                    "HttpClient Error Exception : The Localized message "
                            + httpClientErrorException.getLocalizedMessage());
            Log.e(TAG, "HttpClient Error Exception : The Message" + httpClientErrorException.getMessage());
            Log.e(TAG, "HttpClient Error Exception : ", httpClientErrorException);
            // A 401 here ends up as a server exception with code 401, while login would return
            // false for the same status.
            throw new LorvolorServerException(httpClientErrorException.getStatusCode().value(),
                    httpClientErrorException.getStatusText(), httpClientErrorException.getLocalizedMessage());
        } catch (HttpMessageConversionException httpMessageConversionException) {
            Log.e(TAG, "IO error", httpMessageConversionException);
            // getRootCause yields the innermost cause or null. A null root cause fails the
            // instanceof test and the error is reported as IO_ERROR.
            if (httpMessageConversionException.getRootCause() instanceof SocketTimeoutException) {
                throw new LorvolorClientException(LorvolorClientException.SOCKET_READ_TIME_OUT,
                        httpMessageConversionException.getLocalizedMessage(), httpMessageConversionException.getLocalizedMessage());
            } else {
                throw new LorvolorClientException(LorvolorClientException.IO_ERROR,
                        httpMessageConversionException.getLocalizedMessage(), httpMessageConversionException.getLocalizedMessage());
            }
        } catch (ResourceAccessException resourceAccessException) {
            Log.e(TAG, "Cannot access server", resourceAccessException);
            // The exception is checked for a timeout first, then for a certificate problem. Any
            // other root cause, such as a refused connection or none at all, becomes
            // SERVER_ACCESS_EXCEPTION.
            if (resourceAccessException.getRootCause() instanceof SocketTimeoutException) {
                throw new LorvolorClientException(LorvolorClientException.SOCKET_READ_TIME_OUT,
                        resourceAccessException.getLocalizedMessage(), resourceAccessException.getLocalizedMessage());
            } else if (resourceAccessException.getRootCause() instanceof CertificateException) {
                throw new LorvolorClientException(LorvolorClientException.SSL_CERTIFICATE_ERROR,
                        resourceAccessException.getLocalizedMessage(), resourceAccessException.getLocalizedMessage());
            } else {
                throw new LorvolorClientException(LorvolorClientException.SERVER_ACCESS_EXCEPTION,
                        resourceAccessException.getLocalizedMessage(), resourceAccessException.getLocalizedMessage());
            }
        }
        // Reached only when postForObject returned normally, holding whatever the converter
        // produced from the response body.
        return deviceFingerPrint;
    }

    /**
     * Logs the device in with username/password or with a PIN. Returns true on any non-error
     * response and false on 401. Other HTTP statuses throw LorvolorServerException, and transport
     * or conversion failures throw LorvolorClientException.
     */
    @Override
    public boolean login(DeviceSecurityProfile deviceSecurityProfile, Boolean loginWithUsername) {
        // Stays false unless the post returns without throwing; the only other way out is the
        // false that processStatus returns for a 401.
        boolean loggedIn = false;
        // Create the url
        String requestUrl = hostContext.getHostUrl();
        // Every login, whether by credentials or by PIN, posts to this one path; the
        // j_login_method field tells the two apart.
        requestUrl += "/j_spring_security_check";

        // Create Multi value map for request information
        MultiValueMap<String, String> requestProperties = new LinkedMultiValueMap<String, String>();
        // Add request properties i.e. UDID
        requestProperties.add("j_udid", deviceSecurityProfile.getDevice().getDeviceId());
        // The chained getters require the profile to carry a device that has a fingerprint. A null
        // in that chain throws NullPointerException before any request is sent.
        requestProperties.add("j_devicefingerprint_template", deviceSecurityProfile.getDevice().getDeviceFingerprint()
                .getFingerprintTemplateHashed());
        requestProperties.add("j_devicefingerprint", deviceSecurityProfile.getDevice().getDeviceFingerprint()
                .getFingerprintHashed());
        // A MultiValueMap body is written as form fields by Spring's form converter. The map keeps
        // insertion order, and repeated keys would send repeated fields.
        requestProperties.add("j_device_type_identifier", deviceSecurityProfile.getDevice().getDeviceTypeName());

        // If we have a username/password signin , keep it separate from PIN signin
        if (loginWithUsername) {
            // Validation runs before any credential field is added, so if it throws, no request is
            // made.
            deviceSecurityProfile.getUserCredentials().validateUsernamePassword();
            requestProperties.add("j_username", deviceSecurityProfile.getUserCredentials().getUsername());
            requestProperties.add("j_password", deviceSecurityProfile.getUserCredentials().getPassword());
            // The security question and answer are optional. When the pair is null, neither
            // j_security_question nor j_security_answer is sent.
            if (deviceSecurityProfile.getQuestionAndAnswer() != null) {
                requestProperties.add("j_security_question", deviceSecurityProfile.getQuestionAndAnswer()
                        .getSecurityQuestion());
                // Hash a non-empty answer when the config asks for encrypted MFA answers
                if (    (deviceSecurityProfile.getQuestionAndAnswer().getSecurityAnswer() != null) &&
                        (!deviceSecurityProfile.getQuestionAndAnswer().getSecurityAnswer().equals("")) &&
                        (LorvolorApplicationConfig.getLorvolorApplicationConfig().isEncryptMFAAnswer())) {

                    // Worked case: the answer "blue" with encryption enabled sends the SHA-512
                    // hash from EncryptionStrategy. An empty or null answer, or encryption
                    // switched off, sends the answer value unchanged.
                    requestProperties
                            .add("j_security_answer",
                                 EncryptionStrategy.hash(deviceSecurityProfile.getQuestionAndAnswer().getSecurityAnswer(),
                                                         "SHA-512"));
                } else {
                    requestProperties.add("j_security_answer", deviceSecurityProfile.getQuestionAndAnswer()
                            .getSecurityAnswer());
                }
            }
            // Added last, after any question and answer, so credential logins always carry "100".
            requestProperties.add("j_login_method", LOGIN_WITH_CREDENTIALS);
        } else {
            // Validate that the pin is set
            deviceSecurityProfile.getUserCredentials().validatePin();
            // Reached only after validatePin has run, so the PIN field is never added without
            // validation being attempted first.
            requestProperties.add("j_device_pin", deviceSecurityProfile.getUserCredentials().getPin());
            // PIN logins send "200" in j_login_method. The same string is also the value of
            // RESPONSE_OK, but the two constants are separate.
            requestProperties.add("j_login_method", LOGIN_WITH_PIN);
        }
        // Post for object
        try {
            // Set the time out
            RestTemplateFactory.setRequestTimOut(LorvolorSDKConfigHandler.getInstance().getLoginTimeOut());
            RestTemplateFactory.setRetryCount(LorvolorSDKConfigHandler.getInstance().getLoginRetryCount());
            // The response body is read as a String and discarded. Success means only that no
            // exception was raised.
            restTemplate.postForObject(requestUrl, requestProperties, String.class);
            // Only set once the post returns normally; any exception skips this line.
            loggedIn = true;
        } catch (HttpServerErrorException httpServerErrorException) {
            Log.e(TAG, "HttpServerErrorException : The Status Code " + httpServerErrorException.getStatusCode());
            Log.e(TAG, "HttpServerErrorException : The Status Text " + httpServerErrorException.getStatusText());
            Log.e(TAG,
                    "HttpServerErrorException : The Localized message "
                            + httpServerErrorException.getLocalizedMessage());
            Log.e(TAG, "HttpServerErrorException : The message " + httpServerErrorException.getMessage());
            Log.e(TAG, "HttpServerErrorException : The stacktrace " + httpServerErrorException.getStackTrace().toString());
            Log.e(TAG, "HttpServerErrorException : ", httpServerErrorException);
            // A 5xx always throws from processStatus, since only 401 returns.
            loggedIn = processStatus(httpServerErrorException);
        } catch (HttpClientErrorException httpClientErrorException) {
            Log.e(TAG,
                    "HttpClientError Exception  : The Status Code "
                            + httpClientErrorException.getStatusCode());
            Log.e(TAG,
                    "HttpClient Error Exception : The Localized message "
                            + httpClientErrorException.getLocalizedMessage());
            Log.e(TAG, "HttpClient Error Exception : The Message" + httpClientErrorException.getMessage());
            Log.e(TAG, "HttpClient Error Exception :", httpClientErrorException);
            // A 401 from a bad username, password or PIN returns false here. Other 4xx statuses,
            // for example 403, throw LorvolorServerException from processStatus.
            loggedIn = processStatus(httpClientErrorException);
        } catch (HttpMessageConversionException httpMessageConversionException) {
            Log.e(TAG, "IO error", httpMessageConversionException);
            if (httpMessageConversionException.getRootCause() instanceof SocketTimeoutException) {
                throw new LorvolorClientException(LorvolorClientException.SOCKET_READ_TIME_OUT,
                        httpMessageConversionException.getLocalizedMessage(), httpMessageConversionException.getLocalizedMessage());
            } else {
                throw new LorvolorClientException(LorvolorClientException.IO_ERROR,
                        httpMessageConversionException.getLocalizedMessage(), httpMessageConversionException.getLocalizedMessage());
            }
        } catch (ResourceAccessException resourceAccessException) {
            Log.e(TAG, "Cannot access server", resourceAccessException);
            if (resourceAccessException.getRootCause() instanceof SocketTimeoutException) {
                throw new LorvolorClientException(LorvolorClientException.SOCKET_READ_TIME_OUT,
                        resourceAccessException.getLocalizedMessage(), resourceAccessException.getLocalizedMessage());
            } else if (resourceAccessException.getRootCause() instanceof CertificateException) {
                throw new LorvolorClientException(LorvolorClientException.SSL_CERTIFICATE_ERROR,
                        resourceAccessException.getLocalizedMessage(), resourceAccessException.getLocalizedMessage());
            } else {
                throw new LorvolorClientException(LorvolorClientException.SERVER_ACCESS_EXCEPTION,
                        resourceAccessException.getLocalizedMessage(), resourceAccessException.getLocalizedMessage());
            }
        }
        // True after a normal response, false after a 401; every other outcome has already thrown.
        return loggedIn;
    }

    /**
     * Returns false for a 401 status; any other status is rethrown as a server exception.
     */
    boolean processStatus(HttpStatusCodeException statusException) {
        // Never reassigned, so the method either throws or returns false.
        boolean loginSuccess = false;
        // Only 401 becomes a false result. Every other status, whether 4xx or 5xx, leaves as
        // LorvolorServerException carrying that status. This is how login and deleteDevice tell a
        // rejected request apart from a failed call.
        if (statusException.getStatusCode().value() != 401) {
            // Worked case: a 500 or a 404 throws with that code, while a 401 skips this block and
            // the method returns false.
            throw new LorvolorServerException(statusException.getStatusCode().value(), statusException.getStatusText(),
                    statusException.getLocalizedMessage());
        }
        return loginSuccess;
    }

    /**
     * Calls the device logout endpoint with GET and passes the returned status to
     * ProcessResponseStrategy. Every failure is thrown as a Lorvolor exception.
     */
    @Override
    public void logout() {
        // Create the url
        String requestUrl = hostContext.getHostUrl();
        // No body is sent; the request is a plain GET to this path on the host URL.
        requestUrl += "/device_logout";
        try {
            // The extractor only records the status. Returning null means execute returns nothing,
            // and the status reaches the caller through the logoutStatusCode field instead.
            ResponseExtractor<Void> responseExtractor = new ResponseExtractor<Void>() {
                @Override
                public Void extractData(ClientHttpResponse response) throws IOException {
                    Log.d(TAG, "The status code returned is : " + response.getStatusCode().toString());
                    // The status is stored as text, and parseInt below turns it back into a
                    // number, so the string must be a plain number such as "204".
                    setLogoutStatusCode(response.getStatusCode().toString());
                    return null;
                }

            };
            // Set the time out
            RestTemplateFactory.setRequestTimOut(LorvolorSDKConfigHandler.getInstance().getLogoutTimeOut());
            RestTemplateFactory.setRetryCount(LorvolorSDKConfigHandler.getInstance().getLogoutRetryCount());
            // Passing a null request callback sends the GET without writing any body or extra
            // headers.
            restTemplate.execute(requestUrl, HttpMethod.GET, null, responseExtractor);
            // Integer.parseInt throws NumberFormatException if the stored string is null or not
            // purely numeric. That exception is not among the ones caught below.
            int statusCode = Integer.parseInt(getLogoutStatusCode());
            // The numeric status, for example 200 or 204, is handed to ProcessResponseStrategy,
            // which decides what it means for this logout.
            ProcessResponseStrategy.processStatus(statusCode);
        } catch (HttpServerErrorException httpServerErrorException) {
            // Unlike the other methods, logout rethrows status errors without logging them first.
            throw new LorvolorServerException(httpServerErrorException.getStatusCode().value(),
                    httpServerErrorException.getStatusText(), httpServerErrorException.getLocalizedMessage());
        } catch (HttpClientErrorException httpClientErrorException) {
            // In logout a 4xx becomes LorvolorClientException carrying the HTTP status as its
            // code. The other methods report 4xx through LorvolorServerException.
            throw new LorvolorClientException(httpClientErrorException.getStatusCode().value(),
                    httpClientErrorException.getStatusText(), httpClientErrorException.getLocalizedMessage());
        } catch (HttpMessageConversionException httpMessageConversionException) {
            Log.e(TAG, "IO error", httpMessageConversionException);
            if (httpMessageConversionException.getRootCause() instanceof SocketTimeoutException) {
                throw new LorvolorClientException(LorvolorClientException.SOCKET_READ_TIME_OUT,
                        httpMessageConversionException.getLocalizedMessage(), httpMessageConversionException.getLocalizedMessage());
            } else {
                throw new LorvolorClientException(LorvolorClientException.IO_ERROR,
                        httpMessageConversionException.getLocalizedMessage(), httpMessageConversionException.getLocalizedMessage());
            }
        } catch (ResourceAccessException resourceAccessException) {
            Log.e(TAG, "Cannot access server", resourceAccessException);
            if (resourceAccessException.getRootCause() instanceof SocketTimeoutException) {
                throw new LorvolorClientException(LorvolorClientException.SOCKET_READ_TIME_OUT,
                        resourceAccessException.getLocalizedMessage(), resourceAccessException.getLocalizedMessage());
            } else if (resourceAccessException.getRootCause() instanceof CertificateException) {
                throw new LorvolorClientException(LorvolorClientException.SSL_CERTIFICATE_ERROR,
                        resourceAccessException.getLocalizedMessage(), resourceAccessException.getLocalizedMessage());
            } else {
                throw new LorvolorClientException(LorvolorClientException.SERVER_ACCESS_EXCEPTION,
                        resourceAccessException.getLocalizedMessage(), resourceAccessException.getLocalizedMessage());
            }

        } catch (RestClientException restClienttException) {
            // This catch must stay after the more specific RestClientException subclasses above,
            // because Java rejects a subclass catch placed after its superclass. It takes the
            // remaining RestClientException types as REST_CLIENT_ERROR.
            throw new LorvolorClientException(LorvolorClientException.REST_CLIENT_ERROR, restClienttException.getLocalizedMessage(),
                    restClienttException.getLocalizedMessage());
        }
    }

    /**
     * Posts the DeleteDevice body to the delete path and reports true after any non-error
     * response. A 401 gives false through processStatus, other statuses throw
     * LorvolorServerException, and transport or conversion failures throw LorvolorClientException.
     */
    @Override
    public boolean deleteDevice(DeleteDevice deleteDevice) {
        // Create the url
        String requestUrl;
        boolean isDeleted = false;
        requestUrl = hostContext.getHostUrl();
        // The host URL is read at call time from the HostContext captured in the constructor.
        requestUrl += "/deletedevice";

        try {
            // Set the time out
            RestTemplateFactory.setRequestTimOut(LorvolorSDKConfigHandler.getInstance().getDeleteDeviceTimeOut());
            // The delete-specific timeout and retry count are set before the post, in the same
            // order the other methods use.
            RestTemplateFactory.setRetryCount(LorvolorSDKConfigHandler.getInstance().getDeleteDeviceRetryCount());
            // The response body is ignored; only the absence of an exception counts as a
            // successful deletion.
            restTemplate.postForObject(requestUrl, deleteDevice, String.class);
            isDeleted = true;
        } catch (HttpServerErrorException httpServerErrorException) {
            Log.e(TAG, "HttpServerErrorException : The Status Code " + httpServerErrorException.getStatusCode());
            Log.e(TAG, "HttpServerErrorException : The Status Text " + httpServerErrorException.getStatusText());
            Log.e(TAG,
                    "HttpServerErrorException : The Localized message "
                            + httpServerErrorException.getLocalizedMessage());
            Log.e(TAG, "HttpServerErrorException : The message " + httpServerErrorException.getMessage());
            Log.e(TAG, "HttpServerErrorException : The stacktrace " + httpServerErrorException.getStackTrace().toString());
            Log.e(TAG, "HttpServerErrorException : ", httpServerErrorException);
            // Any 5xx status throws from processStatus, so in practice this assignment is never
            // reached.
            isDeleted = processStatus(httpServerErrorException);
        } catch (HttpClientErrorException httpClientErrorException) {
            Log.e(TAG,
                    "HttpClientError Exception  : The Status Code "
                            + httpClientErrorException.getStatusCode());
            Log.e(TAG,
                    "HttpClient Error Exception : The Localized message "
                            + httpClientErrorException.getLocalizedMessage());
            Log.e(TAG, "HttpClient Error Exception : The Message" + httpClientErrorException.getMessage());
            Log.e(TAG, "HttpClient Error Exception :", httpClientErrorException);
            // A 401 leaves isDeleted false. Any other 4xx throws LorvolorServerException carrying
            // its status.
            isDeleted = processStatus(httpClientErrorException);
        } catch (HttpMessageConversionException httpMessageConversionException) {
            Log.e(TAG, "IO error", httpMessageConversionException);
            // Mapped the same way as in the other methods: a timeout root cause gives
            // SOCKET_READ_TIME_OUT, and anything else, including no root cause, gives IO_ERROR.
            if (httpMessageConversionException.getRootCause() instanceof SocketTimeoutException) {
                throw new LorvolorClientException(LorvolorClientException.SOCKET_READ_TIME_OUT,
                        httpMessageConversionException.getLocalizedMessage(), httpMessageConversionException.getLocalizedMessage());
            } else {
                throw new LorvolorClientException(LorvolorClientException.IO_ERROR,
                        httpMessageConversionException.getLocalizedMessage(), httpMessageConversionException.getLocalizedMessage());
            }
        } catch (ResourceAccessException resourceAccessException) {
            Log.e(TAG, "Cannot access server", resourceAccessException);
            // A timeout is checked before a certificate error, and any other root cause becomes
            // SERVER_ACCESS_EXCEPTION.
            if (resourceAccessException.getRootCause() instanceof SocketTimeoutException) {
                throw new LorvolorClientException(LorvolorClientException.SOCKET_READ_TIME_OUT,
                        resourceAccessException.getLocalizedMessage(), resourceAccessException.getLocalizedMessage());
            } else if (resourceAccessException.getRootCause() instanceof CertificateException) {
                throw new LorvolorClientException(LorvolorClientException.SSL_CERTIFICATE_ERROR,
                        resourceAccessException.getLocalizedMessage(), resourceAccessException.getLocalizedMessage());
            } else {
                throw new LorvolorClientException(LorvolorClientException.SERVER_ACCESS_EXCEPTION,
                        resourceAccessException.getLocalizedMessage(), resourceAccessException.getLocalizedMessage());
            }
        }
        // True after a normal response, false only after a 401.
        return isDeleted;
    }

}
