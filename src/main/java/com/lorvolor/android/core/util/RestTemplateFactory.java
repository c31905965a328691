/*
 * Builds and caches one RestTemplate backed by an Apache DefaultHttpClient. It wires in form,
 * string, JSON and bitmap converters, a 120-second read timeout, three retries, a cookie
 * interceptor, a maintenance-mode error handler and keep-alive rules from the SDK config. The
 * template and its client live in static fields, so all callers in the process share one
 * connection setup, cookie store and timeout. When the application config carries certificate
 * pins, https on port 443 goes through a socket factory whose trust manager first runs the
 * platform trust check and then requires a configured fingerprint match. setRequestTimOut and
 * setRetryCount change the shared instance in place, and setRetryCount needs getRestTemplate to
 * have run first.
 */
package com.lorvolor.android.core.util;

import com.lorvolor.android.config.LorvolorApplicationConfig;
import com.lorvolor.android.config.LorvolorApplicationConfig.X509CertPinInfo;
import com.lorvolor.android.config.LorvolorSDKConfigHandler;
import com.lorvolor.android.core.exception.ConfigurationException;
import com.lorvolor.android.core.util.messageconverters.BitMapMessageConverter;
import com.lorvolor.android.core.util.rest.client.ServerMaintenanceModeErrorHandler;

import java.io.IOException;
import java.net.Socket;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.http.Header;
import org.apache.http.HeaderElement;
import org.apache.http.HeaderElementIterator;
import org.apache.http.HttpException;
import org.apache.http.HttpRequest;
import org.apache.http.HttpRequestInterceptor;
import org.apache.http.HttpResponse;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.client.protocol.ClientContext;
import org.apache.http.conn.ConnectionKeepAliveStrategy;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.cookie.Cookie;
import org.apache.http.cookie.CookieSpec;
import org.apache.http.cookie.CookieSpecRegistry;
import org.apache.http.impl.DefaultConnectionReuseStrategy;
import org.apache.http.impl.NoConnectionReuseStrategy;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.client.DefaultHttpRequestRetryHandler;
import org.apache.http.message.BasicHeaderElementIterator;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HttpContext;
import org.springframework.http.client.HttpComponentsClientHttpRequestFactory;
import org.springframework.http.converter.FormHttpMessageConverter;
import org.springframework.http.converter.HttpMessageConverter;
import org.springframework.http.converter.StringHttpMessageConverter;
import org.springframework.http.converter.json.MappingJacksonHttpMessageConverter;
import org.springframework.web.client.RestTemplate;

public class RestTemplateFactory {

    private static final String TAG = "RestTemplateFactory";
    /**
     * Built once by getRestTemplate and assigned only after all setup succeeds; later calls return
     * this same instance.
     */
    private static RestTemplate REST_TEMPLATE;
    /**
     * The client inside the cached request factory, which the cookie interceptor and setRetryCount
     * read, so getRestTemplate must set it before either of them runs.
     */
    private static DefaultHttpClient client = null;
    public static Log log = LogFactory.getLog(RestTemplateFactory.class);

    @SuppressWarnings({"deprecation", "serial"})
    synchronized public static RestTemplate getRestTemplate() {
        if (REST_TEMPLATE != null) {
            setRequestTimOut(120000);
            setRetryCount(3);
            return REST_TEMPLATE;
        }
        RestTemplate restTemplate = new RestTemplate();

        HttpComponentsClientHttpRequestFactory factory = new HttpComponentsClientHttpRequestFactory();
        // The cast relies on the factory's default client being a DefaultHttpClient, whose setters
        // used below are not on the HttpClient interface.
        client = (DefaultHttpClient) factory.getHttpClient();

        // Add the form and String message converters
        List<HttpMessageConverter<?>> messageConverters = new ArrayList<HttpMessageConverter<?>>();
        @SuppressWarnings("rawtypes")
        FormHttpMessageConverter formHttpMessageConverter = new FormHttpMessageConverter();
        StringHttpMessageConverter stringHttpMessageConverter = new StringHttpMessageConverter();
        messageConverters.add(formHttpMessageConverter);
        messageConverters.add(stringHttpMessageConverter);

        // Add JSON converter
        messageConverters.add(new MappingJacksonHttpMessageConverter());

        // Add BitmapMessageConverter
        messageConverters.add(new BitMapMessageConverter());

        // RestTemplate tries converters in list order and uses the first one that can read or
        // write the type, so form and string handling take precedence over JSON and bitmaps.
        restTemplate.setMessageConverters(messageConverters);

        // The read timeout is in milliseconds, with 120000 being two minutes; the same value is
        // reapplied on each later getRestTemplate call.
        factory.setReadTimeout(120000);

        restTemplate.setRequestFactory(factory);

        // Allows up to three automatic retries on I/O failure; false means a request whose body
        // was already sent is not retried.
        client.setHttpRequestRetryHandler(new DefaultHttpRequestRetryHandler(3, false));

        HttpParams httpParams = client.getParams();
        // Sends only the cookies that have not expired yet
        HttpRequestInterceptor preemptiveAuth = new HttpRequestInterceptor() {

            // Runs for every request: it strips any Cookie header already present and rebuilds it
            // from the shared cookie store, leaving out cookies whose expiry has passed.
            public void process(final HttpRequest request, final HttpContext context)
                    throws HttpException, java.io.IOException {

                CookieSpecRegistry registry = (CookieSpecRegistry) context
                        .getAttribute(ClientContext.COOKIESPEC_REGISTRY);

                String policy = HttpClientParams.getCookiePolicy(request.getParams());

                // The cookie spec follows the request's cookie policy, so headers are formatted
                // the way that policy expects.
                CookieSpec cookieSpec = registry.getCookieSpec(policy, request.getParams());

                List<Cookie> cookies = RestTemplateFactory.client.getCookieStore().getCookies();
                List<Cookie> oklist = new ArrayList<Cookie>(0);
                for (Iterator<Cookie> i = cookies.iterator(); i.hasNext(); ) {
                    Cookie cookie = i.next();
                    // Expiry is compared against the current time, which is taken afresh for each
                    // cookie.
                    if (!cookie.isExpired(Calendar.getInstance().getTime())) {
                        oklist.add(cookie);
                    }
                }

                request.removeHeaders("Cookie");

                // With no live cookies, the request goes out with no Cookie header at all.
                if (!oklist.isEmpty()) {

                    List<Header> headers = cookieSpec.formatCookies(oklist);
                    Iterator<Header> headerIterator = headers.iterator();
                    while (headerIterator.hasNext()) {
                        Header header = headerIterator.next();
                        request.addHeader(header);
                    }
                }
            }
        };
        RestTemplateFactory.client.addRequestInterceptor(preemptiveAuth);
        // Extra expiry date formats accepted when parsing Set-Cookie headers (a Collection for HttpClient 4.x).
        httpParams.setParameter("http.protocol.cookie-datepatterns", Arrays.asList(new String[]{
                "EEE, dd-MMM-yyyy HH:mm:ss z", "EEE, dd MMM-yyyy-HH:mm:ss z",
                "EEE, dd MMM yyyy HH:mm:ss z"}));
        // Non-success responses go to ServerMaintenanceModeErrorHandler instead of RestTemplate's
        // default handler.
        restTemplate.setErrorHandler(new ServerMaintenanceModeErrorHandler());


        // set connection reuse strategy based on the enabling keep Alive in
        // lorvolor SDK config
        RestTemplateFactory.client
                .setReuseStrategy(LorvolorSDKConfigHandler.getInstance().isKeepAliveEnabled() ? new DefaultConnectionReuseStrategy()
                        : new NoConnectionReuseStrategy());

        // set keep Alive strategy
        RestTemplateFactory.client.setKeepAliveStrategy(new ConnectionKeepAliveStrategy() {

            // Takes the timeout parameter of a Keep-Alive response header in seconds and returns
            // milliseconds, so "Keep-Alive: timeout=5, max=100" gives 5000. A missing header, or a
            // value that is not a number, falls back to the SDK config timeout.
            public long getKeepAliveDuration(HttpResponse response, HttpContext context) {
                HeaderElementIterator it = new BasicHeaderElementIterator(
                        response.headerIterator("Keep-Alive"));
                while (it.hasNext()) {
                    HeaderElement he = it.nextElement();
                    String param = he.getName();
                    String value = he.getValue();
                    if (value != null && param.equalsIgnoreCase("timeout")) {
                        try {
                            return Long.parseLong(value) * 1000;
                        } catch (NumberFormatException ignore) {
                        }
                    }
                }
                // The connection manager uses this returned value as milliseconds, just like the
                // parsed case.
                return LorvolorSDKConfigHandler.getInstance().getKeepAliveTimeout();
            }
        });

        // Pinning is wired only when the config's pin list is not null at build time; the https
        // scheme on port 443 then replaces the client's default one in the scheme registry.
        if (LorvolorApplicationConfig.getLorvolorApplicationConfig().getPinningCertInfo() != null) {
            try {
                SSLSocketFactory sslSocketFactory = new PinningSSLSocketFactory();
                Scheme scheme = new Scheme("https", sslSocketFactory, 443);
                RestTemplateFactory.client.getConnectionManager().getSchemeRegistry().register(
                        scheme);
            } catch (KeyManagementException e) {
                // Each setup failure is logged at debug level and rethrown as
                // ConfigurationException; REST_TEMPLATE stays unset, so the next call builds
                // everything again.
                android.util.Log.d(TAG, e.getMessage(), e);
                throw new ConfigurationException("Error initializing SSLContext", e);
            } catch (NoSuchAlgorithmException e) {
                android.util.Log.d(TAG, e.getMessage(), e);
                throw new ConfigurationException("No TLS providers found for SSLContext", e);
            } catch (UnrecoverableKeyException e) {
                android.util.Log.d(TAG, e.getMessage(), e);
                throw new ConfigurationException("Could not initialize SSLSocketFactory", e);
            } catch (KeyStoreException e) {
                android.util.Log.d(TAG, e.getMessage(), e);
                throw new ConfigurationException("Could not initialize SSLSocketFactory", e);
            }
        }
        REST_TEMPLATE = restTemplate;

        return REST_TEMPLATE;
    }

    /**
     * Applies a read timeout in milliseconds to the cached template's factory; before the first
     * getRestTemplate call, it only logs.
     */
    public static void setRequestTimOut(int interval) {
        android.util.Log.d("RestemplateFacotory", "setRequestTimOut:" + interval);

        if (REST_TEMPLATE != null) {

            HttpComponentsClientHttpRequestFactory factory = (HttpComponentsClientHttpRequestFactory) REST_TEMPLATE
                    .getRequestFactory();

            factory.setReadTimeout(interval);
            REST_TEMPLATE.setRequestFactory(factory);
        }
    }

    /**
     * Replaces the retry handler on the shared client so that it retries count times, excluding
     * requests already sent; client is null until getRestTemplate has run, so call that first.
     */
    @SuppressWarnings("deprecation")
    public static void setRetryCount(int count) {

        client.setHttpRequestRetryHandler(new DefaultHttpRequestRetryHandler(count, false));

    }

    /**
     * Socket factory whose SSL context checks the server certificates with
     * {@link X509CertPinningTrustManager}, which compares their fingerprints
     * against the ones in the configuration.
     */
    private static class PinningSSLSocketFactory extends SSLSocketFactory {
        /**
         * The socket factory of the TLS context built with the pinning trust manager; both
         * createSocket overrides hand their work to it.
         */
        private javax.net.ssl.SSLSocketFactory sslSocketFactory;

        public PinningSSLSocketFactory() throws KeyManagementException, UnrecoverableKeyException,
                NoSuchAlgorithmException, KeyStoreException {
            // The parent is given a null trust store, and the sockets come from the delegate set
            // up below.
            super((KeyStore) null);
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // No key managers are given and randomness is the default, so the client presents no
            // certificate and server trust rests on the pinning trust manager.
            sslContext.init(null, new TrustManager[]{new X509CertPinningTrustManager()}, null);
            sslSocketFactory = sslContext.getSocketFactory();
        }

        @Override
        public Socket createSocket() throws IOException {
            return sslSocketFactory.createSocket();
        }

        @Override
        public Socket createSocket(Socket socket, String host, int port, boolean autoClose)
                throws IOException, UnknownHostException {
            // Used when TLS is layered over an existing socket, such as a tunnel through a proxy.
            return sslSocketFactory.createSocket(socket, host, port, autoClose);
        }
    }

    /**
     * Custom X.509 trust manager that runs the standard trust check and then
     * requires the chain to match one of the configured certificate pins.
     */

    private static class X509CertPinningTrustManager implements X509TrustManager {

        /**
         * One digest is shared by all handshakes on this manager and guarded by the synchronized
         * block in checkServerTrusted.
         */
        private MessageDigest messageDigest;

        public X509CertPinningTrustManager() {
            String algorithm = "SHA-1";

            try {
                // SHA-1 is the algorithm, so configured fingerprints must be 20-byte SHA-1 digests
                // of the DER-encoded certificate to match.
                messageDigest = MessageDigest.getInstance(algorithm);
            } catch (NoSuchAlgorithmException e) {
                android.util.Log.d(TAG, e.getMessage(), e);
                throw new ConfigurationException("No providers found for " + algorithm, e);
            }
        }

        /*
         * Client certificates are not checked.
         */
        public void checkClientTrusted(X509Certificate[] chain, String authType)
                throws CertificateException {
        }

        /**
         * Three gates apply in order: a non-empty chain, the platform trust check, and a match
         * against the configured pins. Failing any one throws CertificateException and aborts the
         * handshake.
         */
        public void checkServerTrusted(X509Certificate[] chain, String authType)
                throws CertificateException {
            if (chain == null || chain.length == 0)
                throw new CertificateException(new IllegalArgumentException(
                        "No X509Certificates found."));

            try {
                // Perform a standard X509TrustStore check.
                TrustManagerFactory tmf = TrustManagerFactory.getInstance("X509");
                // A null KeyStore makes the factory use the system's default trusted certificates.
                tmf.init((KeyStore) null);

                // Every returned trust manager must accept the chain, and the first one that
                // throws ends the check.
                for (TrustManager trustManager : tmf.getTrustManagers()) {
                    ((X509TrustManager) trustManager).checkServerTrusted(chain, authType);
                }
            } catch (NoSuchAlgorithmException e) {
                throw new CertificateException(e);
            } catch (KeyStoreException e) {
                throw new CertificateException(e);
            }

            // Pins are read from the config on every handshake, so a change there applies to new
            // connections without rebuilding the template.
            List<X509CertPinInfo> certsPinInfo = LorvolorApplicationConfig
                    .getLorvolorApplicationConfig().getPinningCertInfo();
            boolean isValidChain = false;
            if (certsPinInfo != null) {
                for (X509CertPinInfo certPinInfo : certsPinInfo) {
                    // A malformed entry reached before any match rejects the chain outright, even
                    // if a later entry would match.
                    if (certPinInfo.authType == null
                            || certPinInfo.fingerprint == null
                            || certPinInfo.fingerprint.length == 0)
                        throw new CertificateException(new IllegalArgumentException(
                                "Invalid X509Certificate info provided."));

                    // Reject a missing key exchange algorithm.
                    if (authType == null)
                        throw new CertificateException("Invalid Key exchange algorithm used.");

                    // Loop through here, checking each algorithm/fingerprint
                    // pair to match at least one
                    // specified pin combination.
                    byte[] certFingerprint;
                    synchronized (messageDigest) {
                        // chainPosition selects which certificate is pinned, with 0 being the
                        // server's own certificate; it must be below chain.length.
                        certFingerprint = this.messageDigest.digest(chain[certPinInfo.chainPosition]
                                .getEncoded());

                        messageDigest.reset();
                    }

                    // Both values must agree: with a pin of authType "RSA", chainPosition 0 and
                    // fingerprint F, a handshake with authType "RSA" whose leaf digests to F
                    // passes, while an "ECDHE_RSA" handshake with the same leaf does not.
                    if (authType.equals(certPinInfo.authType)
                            && Arrays.equals(certFingerprint, certPinInfo.fingerprint)) {
                        isValidChain = true;
                        break;
                    }
                }
            }

            // Also reached when the pin list is null or empty, so no chain is accepted in that
            // case.
            if (!isValidChain)
                throw new CertificateException("Invalid X509Certificate used.");
        }

        public X509Certificate[] getAcceptedIssuers() {

            return null;
        }
    }
}
