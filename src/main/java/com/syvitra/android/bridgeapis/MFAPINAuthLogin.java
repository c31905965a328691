/*
 * Bridge calls return at once and answer later through the handler. The network calls all go
 * through send, which parses the request on the caller's thread: malformed JSON throws to the
 * caller and no reply is sent, while anything failing later on the worker thread still ends in a
 * failure reply. The consumer inherited from OAuthBridgeBase is shared by every worker thread.
 * Preference calls and logout answer on the calling thread without a network request.
 */
package com.syvitra.android.bridgeapis;

import android.content.Context;
import android.os.Handler;

import com.syvitra.AppUtils2;
import com.syvitra.DialogHelper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import oauth.signpost.signature.QueryStringSigningStrategy;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the sign-in bridge APIs.
 * <p>
 * A request JSON names its "url" and "type" (HTTP method); its other fields go as the JSON body of
 * an OAuth-signed request to that url, on a thread of its own, and the answer's body comes back as
 * the data of the reply. Replies go through the handler as a Bundle {data, callbackid,
 * methodType: "success" | "failure"}; a request that fails to reach the server answers
 * {"error": {"details": message}}. Login state and "remember me" are kept in the secure
 * preferences.
 * </p>
 */
public class MFAPINAuthLogin extends OAuthBridgeBase {

    /**
     * Keys in the secure preferences; each save and its matching get must use the same key.
     */
    private static final String LOGIN_STATUS = "loginStatus";
    private static final String REMEMBER_ME = "rememberMe";

    public void getAppKey(String callbackId, Handler handler) {
        // JSONObject.quote adds the quotes and escapes, so a key holding quotes or backslashes
        // still gives valid JSON.
        MFAUIUtils.reply(handler, callbackId, "success",
                "{\"consumerKey\":" + JSONObject.quote(consumer.getConsumerKey()) + "}");
    }

    public void getAccessToken(Context context, String json, String callbackId, Handler handler) throws JSONException {
        // Like the other six network calls, only the request JSON decides url and method, so all
        // seven wrappers behave the same.
        send(json, callbackId, handler);
    }

    public void requestEmailVerification(String json, String callbackId, Handler handler) throws JSONException {
        send(json, callbackId, handler);
    }

    public void requestCustomerToken(Context context, String json, String callbackId, Handler handler) throws JSONException {
        send(json, callbackId, handler);
    }

    public void verifyDevice(Context context, String json, String callbackId, Handler handler) throws JSONException {
        send(json, callbackId, handler);
    }

    public void registerDevice(Context context, String json, String callbackId, Handler handler) throws JSONException {
        send(json, callbackId, handler);
    }

    public void loginUser(Context context, String json, String callbackId, Handler handler) throws JSONException {
        send(json, callbackId, handler);
    }

    public void changePin(Context context, String json, String callbackId, Handler handler) throws JSONException {
        send(json, callbackId, handler);
    }

    public void logout(String callbackId, Handler handler) {
        // Replies success once clearSession returns, without any request to the server.
        clearSession();
        MFAUIUtils.reply(handler, callbackId, "success", "");
    }

    public void saveLoginStatus(Context context, String data) {
        AppUtils2.putSecurePreference(context, LOGIN_STATUS, data);
    }

    public void saveRememberMe(Context context, String data) {
        AppUtils2.putSecurePreference(context, REMEMBER_ME, data);
    }

    public void getRememberMe(Context context, String callbackId, Handler handler) {
        // Answers success even when nothing was stored; the data is whatever getSecurePreference
        // returns.
        MFAUIUtils.reply(handler, callbackId, "success", AppUtils2.getSecurePreference(context, REMEMBER_ME));
    }

    public void getLoginState(Context context, String callbackId, Handler handler) {
        MFAUIUtils.reply(handler, callbackId, "success", AppUtils2.getSecurePreference(context, LOGIN_STATUS));
    }

    /**
     * json: {text, positiveButtonText, negativeButtonText}; the reply data is "yes" or "no".
     */
    public void showDialog(Context context, String json, String callbackId, Handler handler) throws JSONException {
        JSONObject request = new JSONObject(json);
        // getString throws JSONException if any of the three fields is missing, before a dialog is
        // shown, and then no reply is sent.
        DialogHelper.showYesNoDialog(request.getString("text"), request.getString("positiveButtonText"),
                request.getString("negativeButtonText"), context, callbackId, handler);
    }

    private static void send(String json, final String callbackId, final Handler handler) throws JSONException {
        final JSONObject body = new JSONObject(json);
        // url and type are removed so that only the remaining fields form the body; a non-String
        // url throws ClassCastException here, on the caller's thread.
        final String url = (String) body.remove("url");
        // Example: {"url":u,"type":"GET","id":1} sends a GET to u with no body, so id is dropped;
        // without "type" the same fields go as a POST with body {"id":1}.
        final String method = body.has("type") ? (String) body.remove("type") : "POST";
        new Thread(new Runnable() {
            public void run() {
                String methodType = "failure";
                String data;
                try {
                    SignedRequest signedRequest = new SignedRequest(url, method);
                    // Setting the strategy and signing happen under one class-wide lock because
                    // consumer is static and shared, so another thread could otherwise act on it
                    // between the two calls.
                    synchronized (OAuthBridgeBase.class) {
                        // QueryStringSigningStrategy puts the OAuth parameters into the URL query,
                        // so the connection opens the URL read from signedRequest after signing,
                        // not the original url.
                        consumer.setSigningStrategy(new QueryStringSigningStrategy());
                        consumer.sign(signedRequest);
                    }
                    HttpURLConnection connection = (HttpURLConnection) new URL(signedRequest.getRequestUrl()).openConnection();
                    connection.setRequestMethod(method);
                    if (!"GET".equalsIgnoreCase(method)) {
                        connection.setDoOutput(true);
                        connection.setRequestProperty("Content-Type", "application/json");
                        OutputStream out = connection.getOutputStream();
                        out.write(body.toString().getBytes("UTF-8"));
                        out.close();
                    }
                    int status = connection.getResponseCode();
                    // At 400 and above the error stream is read, which can be null; the loop then
                    // reads nothing and data stays empty.
                    InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
                    ByteArrayOutputStream answer = new ByteArrayOutputStream();
                    byte[] buffer = new byte[4096];
                    for (int count; in != null && (count = in.read(buffer)) != -1; ) {
                        answer.write(buffer, 0, count);
                    }
                    data = answer.toString("UTF-8");
                    // An error status still delivers the server's body as data, only marked
                    // failure; for example, a 401 with a JSON error answer replies failure with
                    // that answer.
                    if (status < 400) {
                        methodType = "success";
                    }
                } catch (Exception e) {
                    // String.valueOf turns a null message into the text null, so the error object
                    // is always well formed.
                    data = "{\"error\":{\"details\":" + JSONObject.quote(String.valueOf(e.getMessage())) + "}}";
                }
                // Reached on every path of the worker, so each request that got this far gets one
                // reply, called from this worker thread.
                MFAUIUtils.reply(handler, callbackId, methodType, data);
            }
        }).start();
    }
}
