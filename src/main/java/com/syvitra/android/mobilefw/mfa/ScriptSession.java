/*
 * A lazily created singleton session that relays renewed OAuth tokens to the web layer. renewAuth
 * stores the pending callback id and asks the listener for a renewal; a later
 * setAuthenticationToken with a non-blank token and tokenSecret updates the inherited consumer
 * and, when a bridge is set and a callback is pending, sends a success Message through it.
 */
package com.syvitra.android.mobilefw.mfa;

import android.os.Bundle;
import android.os.Message;

import com.syvitra.android.bridgeapis.OAuthBridgeBase;
import com.syvitra.android.mobilefw.RuntimeFlags;
import com.syvitra.android.mobilefw.integration.SessionMgr;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * ScriptSession.java This class implements SessionMgr and provides oauth
 * tokens' renewal request handling.
 * 
 * 
 */
public final class ScriptSession extends OAuthBridgeBase implements SessionMgr {

	private static ScriptSession instance;

	/**
	 * Get unique instance of ScriptSession.
	 * 
	 * @return ScriptSession unique instance
	 */
	public static ScriptSession getInstance() {

		if (instance == null) {
			instance = new ScriptSession();
		}

		return instance;
	}

	private ScriptSession() {
	}

	/**
	 * Pending renewal id; it is cleared after one answer, so each renewal request gets one reply.
	 */
	private String callbackId;

	private MFAViewBridge bridge;

	public final void setBridge(MFAViewBridge bridge) {
		this.bridge = bridge;
	}

	@Override
	public final void setAuthenticationToken(final JSONObject authToken) {

		if (authToken != null) {
			try {
				// A missing key throws JSONException, which is swallowed, leaving state unchanged.
				final String token = authToken.getString("token");
				final String tokenSecret = authToken.getString("tokenSecret");
				// Example: token "a" with tokenSecret " " is ignored because the trimmed secret is
				// empty.
				if (token != null && token.trim().length() > 0 && tokenSecret != null && tokenSecret.trim().length() > 0) {
					if (consumer != null)
						consumer.setTokenWithSecret(token, tokenSecret);
					if (callbackId != null && bridge != null) {
						Bundle bundle = new Bundle();
						bundle.putString("data", authToken.toString());
						bundle.putString("callbackid", callbackId);
						bundle.putString("methodType", "success");
						Message message = Message.obtain();
						message.setData(bundle);
						bridge.sendToWeb(message);
						callbackId = null;
					}
				}
			} catch (JSONException e) {
			}
		}
	}

	public final void renewAuth(String params, SessionMgr.OnAuthUpdateListener callback) {
		// The raw params string itself serves as the callback id.
		this.callbackId = params;
		if (callback != null)
			callback.onAuthRenewRequest();
	}

	@Override
	public final boolean isStateValid() {
		return RuntimeFlags.isUpgrading;
	}

}
