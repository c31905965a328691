/*
 * Handles a config request from the web controller by parsing its JSON, optionally resetting the
 * downloaded package, and setting or temporarily clearing the tokens on the consumer shared
 * through OAuthBridgeBase. It then requires a Base64 PEM certificate chain, checked by
 * verifyCertificatePem and verifyCertChain against a root in the Android CA store and a configured
 * subject, before any network call is made. Only then does handleConfig send an OAuth-signed POST
 * through sendSignedRequest. A JSON reply is posted to the handler as a success message, while a
 * zip reply is saved, checked against the request's signature and handed to UpgradeService.
 */
package com.syvitra.android.bridgeapis;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;

import com.syvitra.AppUtils2;
import com.syvitra.Base64Codec;
import com.syvitra.DialogHelper;
import com.syvitra.MFAErrorCode;
import com.syvitra.UpgradeConfig;
import com.syvitra.exception.MfaException;
import com.syvitra.service.UpgradeService;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertPath;
import java.security.cert.CertPathValidator;
import java.security.cert.CertPathValidatorException;
import java.security.cert.CertPathValidatorResult;
import java.security.cert.CertStore;
import java.security.cert.CertStoreParameters;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.CollectionCertStoreParameters;
import java.security.cert.PKIXParameters;
import java.security.cert.TrustAnchor;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import oauth.signpost.OAuthConsumer;
import oauth.signpost.exception.OAuthCommunicationException;
import oauth.signpost.exception.OAuthExpectationFailedException;
import oauth.signpost.exception.OAuthMessageSignerException;
import oauth.signpost.http.HttpParameters;
import oauth.signpost.signature.QueryStringSigningStrategy;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the configBridge API interface.
 * <p>
 * ConfigBridge exposes one function only: handleConfig()
 * </p>
 */
public final class ConfigBridge extends OAuthBridgeBase {
    /**
     * Key in the request JSON whose value is the Base64-encoded PEM certificate chain, which
     * handleConfig requires before it sends anything.
     */
    private static final String CERT_JSON_FIELD_NAME = "certificate";

    /**
     * Creates the bridge and permits network access on the calling thread.
     */
    public ConfigBridge() {
        // permitAll lifts every StrictMode check on the thread that constructs the bridge, so
        // blocking HTTP work in sendSignedRequest is not rejected when it runs on that same
        // thread.
        StrictMode
                .setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
    }

    /**
     * Common function to perform a OAuth signed request for both POST and GET requests.
     * @param consumer The consumer instance.
     * @param baseUrl The URL to request.
     * @param params The request parameters.
     * @param httpMethod The HTTP method (GET or POST).
     * @param responseType The response type.
     * @return An object of the HttpResponse class, or null if the request failed.
     * @throws UnsupportedEncodingException If encoding is unsupported.
     * @throws OAuthCommunicationException In case of a OAuth communication error.
     * @throws OAuthExpectationFailedException In case of a OAuth failed expectation.
     * @throws OAuthMessageSignerException In case of failure in signing the OAuth request.
     */
    private static HttpResponse sendSignedRequest(OAuthConsumer consumer, String baseUrl,
            Map<String, String> params, String httpMethod, String responseType)
            throws UnsupportedEncodingException, OAuthCommunicationException,
            OAuthExpectationFailedException, OAuthMessageSignerException {
        String method = httpMethod;
        HttpResponse response = null;

        // construct OAuth request
        SignedRequest signedReq = new SignedRequest(baseUrl, method);

        // sign the request in the query string
        consumer.setSigningStrategy(new QueryStringSigningStrategy());
        // For POST, the form parameters are URL-encoded and added to the consumer's signing
        // parameters so the signature covers them; for GET only the URL itself is signed.
        if ("POST".equalsIgnoreCase(method)) {
            HttpParameters reqParams = new HttpParameters();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // URLEncoder uses form encoding, so for example a value of "a b" is put as "a+b".
                reqParams.put(entry.getKey(), URLEncoder.encode(entry.getValue(), "UTF-8"));
            }
            consumer.setAdditionalParameters(reqParams);
        }

        // With QueryStringSigningStrategy the oauth_* parameters, including the signature, are
        // written into the URL held by signedReq rather than into a header.
        consumer.sign(signedReq);

        // The signed URL carries the signature in its query string, so the same URL serves both
        // the POST and the GET branch.
        String requestUrl = signedReq.getRequestUrl();
        HttpClient httpClient = new DefaultHttpClient();
        try {
            if (method.equalsIgnoreCase("POST")) {
                HttpPost httpPost = new HttpPost(requestUrl);
                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    // The body repeats the raw values, and UrlEncodedFormEntity encodes them once
                    // as UTF-8.
                    nameValuePairs.add(new BasicNameValuePair(entry.getKey(), entry.getValue()));
                }
                httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
                // Accept is set only on the POST branch; the GET request carries no Accept header
                // from this code.
                httpPost.setHeader("Accept", responseType);
                response = httpClient.execute(httpPost);
            } else {
                HttpGet httpGet = new HttpGet(requestUrl);
                response = httpClient.execute(httpGet);
            }
        } catch (ClientProtocolException e) {
            // a failed request yields a null response
        } catch (IOException e) {
            // a failed request yields a null response
        }
        // Null when execute threw, and callers must treat null as a failed request; handleConfig
        // does so by throwing IOException.
        return response;
    }

    /**
     * Main function to handle the configuration information.
     * @param context The application context.
     * @param jsonString The incoming JSON bridgeApi request string received from the controller.
     * @param callid The callback ID that needs to be echoed back to the controller.
     * @param handler The Message handler from the activity.
     * @throws MfaException If we encounter an MFA exception
     * @throws IOException If we encounter an IO error
     * @throws OAuthCommunicationException In case of a OAuth communication error
     * @throws OAuthExpectationFailedException In case of a OAuth failed expectation
     * @throws OAuthMessageSignerException In case of failure in signing the OAuth request
     * @throws JSONException If the request string is not valid JSON
     */
    public static void handleConfig(
            Context context, String jsonString, String callid, Handler handler)
            throws MfaException, IOException, OAuthCommunicationException,
            OAuthExpectationFailedException, OAuthMessageSignerException, JSONException {

        String url;
        String signature = "";
        Map<String, String> queryString = new HashMap<String, String>();
        String token = null, tokenSecret = null;
        String deviceType = null, resetPackage = null, certificate = null;

        // let's figure out the url
        JSONObject obj = new JSONObject(jsonString);

        // getString throws JSONException when url is missing, so such a request fails before any
        // package reset, token change or certificate check.
        url = obj.getString("url");

        // check for signature
        if (obj.has("signature")) {
            // signature stays empty when the key is absent, and it is only used to check a zip
            // reply.
            signature = obj.getString("signature");
        }

        // if the config bridge is called with tokens, then we will set the signpost tokens.
        String accessToken = obj.has("access_token") ? obj.getString("access_token") : null;
        // Absent token keys give null, so the setTokenWithSecret calls below clear the consumer's
        // tokens when a request supplies none.
        String accessTokenSecret = obj.has("token_secret") ? obj.getString("token_secret") : null;
        String app_version = obj.has("appVersion") ? obj.getString("appVersion") : null;
        String app_id = obj.has("appID") ? obj.getString("appID") : null;
        String device_id = obj.has("deviceID") ? obj.getString("deviceID") : null;
        String cobrand_id = obj.has("cobrandID") ? obj.getString("cobrandID") : null;
        String build_type = obj.has("buildType") ? obj.getString("buildType") : null;
        if (obj.has("deviceType")) {
            deviceType = obj.getString("deviceType");
        }

        // if the config bridge is called with the resetPackage parameter.
        if (obj.has("resetPackage")) {
            resetPackage = obj.getString("resetPackage");
            // Only the exact string "true" triggers a full reset; any other value, such as "false"
            // or "TRUE", takes the delta branch.
            if (resetPackage.equals("true")) {
                // delete the downloaded zip
                AppUtils2.deleteDownloadedFile(context);

                // delete the extracted folder
                AppUtils2.deleteWebPackage(context);

                // setting the zip file name to upgrade.zip
                UpgradeConfig.upgradeZipName = "upgrade.zip";
            } else {
                // The delta branch removes only the downloaded zip and leaves the extracted web
                // package in place.
                AppUtils2.deleteDownloadedFile(context);
                // setting the zip file name to delta.zip
                UpgradeConfig.upgradeZipName = "delta.zip";
            }
        }

        // store and invalidate any existing elements if applicable
        if (obj.has("ignoreToken")) {
            // When ignoreToken is "true", the current tokens are saved and cleared so this request
            // is signed without one, and they are put back at the end of the response branch. Any
            // other value, or no key at all, installs access_token and token_secret, which may be
            // null.
            if (obj.getString("ignoreToken") != null && obj.getString("ignoreToken").equals("true")) {
                // store the existing tokens
                token = consumer.getToken();
                tokenSecret = consumer.getTokenSecret();
                // ignore them
                consumer.setTokenWithSecret(null, null);
            } else {
                // use the new tokens if any
                consumer.setTokenWithSecret(accessToken, accessTokenSecret);
            }
        } else {
            // use the new tokens if any
            consumer.setTokenWithSecret(accessToken, accessTokenSecret);
        }

        if (obj.has(CERT_JSON_FIELD_NAME)) {
            String val = obj.getString(CERT_JSON_FIELD_NAME);

            // A blank or whitespace-only certificate is treated as absent, which leads to the
            // missing-certificate exception below.
            if (val != null && val.trim().length() > 0) {
                certificate = obj.getString(CERT_JSON_FIELD_NAME);
            }
        }
        if (deviceType != null) {
            queryString.put("deviceType", deviceType);
        }
        if (resetPackage != null) {
            queryString.put("resetPackage", resetPackage);
        }

        // forceUpgrade is cleared on every call before the certificate check, so it is false even
        // when this call later throws.
        UpgradeConfig.forceUpgrade = false;

        //Verify Certificate in the file
        if (certificate != null) {
            try {
                // The field holds Base64 of PEM text, and decoding it gives the PEM that
                // verifyCertificatePem parses as a chain.
                byte[] decodedCert = Base64Codec.decode(certificate.toCharArray());
                if (!verifyCertificatePem(new String(decodedCert))) {
                    throw new MfaException(MFAErrorCode.MFA_CERTIFICATE_VERIFICATION_FAILED.getErrorCode(), "No Certificate received as part of config.");
                }

            } catch (Exception e) {
                // Any failure is rewrapped as MFA_CERTIFICATE_VERIFICATION_FAILED with the cause's
                // message. This covers the MfaException thrown for a false result, a Base64 error,
                // and any certificate or keystore exception.
                throw new MfaException(MFAErrorCode.MFA_CERTIFICATE_VERIFICATION_FAILED.getErrorCode(), e.getMessage());
            }
        } else {

            // A missing certificate stops the call before any network request is made.
            throw new MfaException(MFAErrorCode.MFA_CERTIFICATE_VERIFICATION_FAILED.getErrorCode(), "No Certificate received as part of config.");
        }

        // now do the request
        HttpResponse res = sendSignedRequest(consumer, url, queryString, "POST", "application/json");
        // A null response means sendSignedRequest caught an I/O or protocol error, which surfaces
        // here as IOException.
        if (res != null) {
            // we got some result so go ahead and send it downstream
            Header contentTypeHeader = res.getFirstHeader("Content-Type");

            // startsWith lets a charset suffix through, for example "application/json;
            // charset=utf-8", while the zip branch needs exactly "application/zip". A reply with
            // any other content type sends no message to the handler.
            if (contentTypeHeader != null && contentTypeHeader.getValue().startsWith("application/json")) {
                InputStream body = res.getEntity().getContent();
                // there is nothing much to do with the data that we got. Sending data directly to JS

                BufferedReader reader = new BufferedReader(new InputStreamReader(body));
                StringBuilder out = new StringBuilder();
                String line;
                // readLine drops line breaks, so the lines are joined directly; JSON does not need
                // whitespace between its tokens.
                while ((line = reader.readLine()) != null) {
                    out.append(line);
                }
                String jsonData = out.toString();
                // Parsing confirms the body is valid JSON, throwing JSONException otherwise,
                // before it is forwarded as a string.
                JSONObject jsObj = new JSONObject(jsonData);

                // invoke the JS Callback
                Bundle bundle = new Bundle();
                bundle.putString("data", jsObj.toString());
                bundle.putString("callbackid", callid);
                bundle.putString("methodType", "success");

                // The handler receives data, callbackid and methodType, and callbackid echoes
                // callid so the controller can match the reply to its call.
                Message msg = Message.obtain();
                msg.setData(bundle);
                handler.sendMessage(msg);
            } else if (contentTypeHeader != null && contentTypeHeader.getValue().equals("application/zip")) {
                InputStream body = res.getEntity().getContent();
                // The signature check below reads the file at filesDir/upgradeZipName. For
                // example, that is .../files/delta.zip after a resetPackage value other than
                // "true".
                AppUtils2.copyStreamToFilesDir(context, body);

                try {
                    //Verify signature
                    boolean verify = AppUtils2.verifySignature(context.getFilesDir().getPath().toString() + "/" + UpgradeConfig.upgradeZipName, signature);
                    // On success the upgrade is handed to UpgradeService with the webpkg root and
                    // the zip name, and the dialog is dismissed; no handler message is sent on
                    // this path.
                    if (verify) {
                        Intent upgradeServiceIntent = new Intent(context, UpgradeService.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("root_folder_name", "webpkg");
                        bundle.putString("temp_zip_file_name", UpgradeConfig.upgradeZipName);
                        bundle.putString("secureTransactionId", UpgradeConfig.upgradeBaseUrl);
                        upgradeServiceIntent.putExtras(bundle);
                        context.getApplicationContext().startService(upgradeServiceIntent);
                        DialogHelper.dismissDialog();
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("data", "error:123");
                        bundle.putString("callbackid", callid);
                        bundle.putString("methodType", "failure");

                        Message msg = Message.obtain();
                        msg.setData(bundle);
                        handler.sendMessage(msg);
                        throw new MfaException(MFAErrorCode.MFA_UPGRADE_ZIP_SIGNATURE_VERIFICATION_FAILED.getErrorCode(), "signature Verification failed");
                    }
                } catch (MfaException e) {
                    Bundle bundle = new Bundle();
                    bundle.putString("data", "error:123");
                    bundle.putString("callbackid", callid);
                    bundle.putString("methodType", "failure");
                    Message msg = Message.obtain();
                    msg.setData(bundle);
                    handler.sendMessage(msg);

                    throw new MfaException(MFAErrorCode.MFA_UPGRADE_ZIP_SIGNATURE_VERIFICATION_FAILED.getErrorCode(), e.getMessage());
                }
            }
            // Restores the tokens saved when ignoreToken was "true"; both must be non-null for
            // them to be put back.
            if (token != null && tokenSecret != null) {
                consumer.setTokenWithSecret(token, tokenSecret);
            }

        } else {
            // Reached when sendSignedRequest returned null.
            throw new IOException("Config request failed");
        }
    }

    /**
     * Tabs and spaces are removed and the two header words are then restored, so a PEM with stray
     * spacing still parses. For example, "-----BEGIN  CERTIFICATE-----" becomes
     * "-----BEGINCERTIFICATE-----" and then "-----BEGIN CERTIFICATE-----". Every certificate in
     * the text joins the chain in file order.
     */
    private static boolean verifyCertificatePem(String certificatePem)
            throws IOException, InvalidAlgorithmParameterException, KeyStoreException,
            NoSuchAlgorithmException, CertPathValidatorException,
            CertificateException {
        boolean status;
        String cerString;

        /* If any white-space chars are included in the construction of the cerString */
        cerString = certificatePem.replaceAll("\t", "").replaceAll(" ", "").
                replaceAll("BEGINCERTIFICATE", "BEGIN CERTIFICATE").
                replaceAll("ENDCERTIFICATE", "END CERTIFICATE");
        ByteArrayInputStream bis = new ByteArrayInputStream(cerString.getBytes());
        CertificateFactory cf = CertificateFactory.getInstance("X.509");
        // generateCertificates returns every certificate in the input in order, and the first one
        // is what verifyCertChain later stores.
        Collection<? extends Certificate> certs = cf.generateCertificates(bis);
        ArrayList<Certificate> certChain = new ArrayList<Certificate>();

        for (Certificate cert : certs) {
            certChain.add(cert);
        }

        status = verifyCertChain(certChain);
        return status;
    }

    /**
     * Returns true only when some certificate's subject equals UpgradeConfig.certificateSubject,
     * every certificate is within its dates, the last self-signed certificate is in the Android CA
     * store, and PKIX validation against that root succeeds. A subject mismatch returns false,
     * while every other failure throws.
     */
    private static boolean verifyCertChain(ArrayList<Certificate> certChain)
            throws IOException, InvalidAlgorithmParameterException, KeyStoreException,
            NoSuchAlgorithmException, CertPathValidatorException,
            CertificateException {
        boolean status = false;
        X509Certificate trustAnchor = null;
        boolean validateStatus = false;
        boolean isValidSubject = false;

        for (X509Certificate certificate : (ArrayList<X509Certificate>) (ArrayList<?>) certChain) {
            // getName() gives the RFC 2253 form, so UpgradeConfig.certificateSubject must match
            // that exact string, including attribute order.
            if (certificate.getSubjectX500Principal().getName().equals(UpgradeConfig.certificateSubject)) {
                isValidSubject = true;
            }
        }

        // the last self-signed certificate in the chain is taken as the root
        for (X509Certificate certificate : (ArrayList<X509Certificate>) (ArrayList<?>) certChain) {
            // checkValidity throws CertificateExpiredException or CertificateNotYetValidException
            // for any certificate outside its validity period, which ends the check.
            certificate.checkValidity();
            // An issuer equal to the subject marks a self-signed certificate, and if several are
            // present the last one in the chain becomes the root.
            if (certificate.getIssuerDN().equals(certificate.getSubjectDN())) {
                trustAnchor = certificate;
            }
        }

        // Check if root certificate is present in KeyStore
        KeyStore androidTrustStore = KeyStore.getInstance("AndroidCAStore");
        // load(null, null) opens the AndroidCAStore, and getCertificateAlias returns null when the
        // given certificate is not in it.
        androidTrustStore.load(null, null);
        if (trustAnchor == null || androidTrustStore.getCertificateAlias(trustAnchor) == null) {
            throw new CertPathValidatorException(
                    "Root CA passed is not present in Android truststore, and hence is not trusted");
        }

        Set<TrustAnchor> anchors = new HashSet<TrustAnchor>();
        // The root taken from the chain itself becomes the only trust anchor, after the store
        // lookup above found that same certificate on the device.
        anchors.add(new TrustAnchor(trustAnchor, null));
        CertStoreParameters clParams = new CollectionCertStoreParameters(certChain);
        CertStore cs = CertStore.getInstance("Collection", clParams);
        PKIXParameters params = new PKIXParameters(anchors);
        params.addCertStore(cs);
        // Revocation checking is turned off, so validation makes no CRL or OCSP lookups.
        params.setRevocationEnabled(false);

        CertificateFactory cf = CertificateFactory.getInstance("X.509");
        CertPath certPath = cf.generateCertPath(certChain);

        String validator = CertPathValidator.getDefaultType();
        CertPathValidator cpv = CertPathValidator.getInstance(validator);
        CertPathValidatorResult result = null;

        // validate throws CertPathValidatorException when any link fails, so reaching the next
        // line means the path validated.
        result = cpv.validate(certPath, params);

        // A valid path without the configured subject still returns false.
        if ((result != null) && isValidSubject)
            validateStatus = true;

        if (validateStatus) {
            // The first certificate in the chain is re-encoded as DER and then Base64 and saved in
            // UpgradeConfig.certificateBase64.
            status = true;
            // Update certificate string
            UpgradeConfig.certificateBase64 = new String(Base64Codec.encode(certChain.get(0).getEncoded()));
        }
        return status;
    }
}
