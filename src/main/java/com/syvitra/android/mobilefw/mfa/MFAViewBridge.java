/*
 * Connects a web app running in a WebView to native code in both directions. JavaScript calls come
 * in through a script handler that posts Messages to messageHandler. handleJsMessage parses each
 * JSON payload, maps "object.method" to an integer code and hands the call to a bridge helper, a
 * listener or a session action. Replies and pushes travel as Messages whose Bundle holds data,
 * callbackid, methodType and methodName, and sendToWeb turns them into javascript: URLs.
 * setUpWebView must run before any JavaScript call can reach native code; listeners stored by the
 * public methods are read later during dispatch, and the network flag set by onConnectivityChanged
 * gates config requests.
 */
package com.syvitra.android.mobilefw.mfa;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.webkit.WebViewDatabase;

import com.google.gson.Gson;
import com.syvitra.AppUtils2;
import com.syvitra.ConnectivityListener;
import com.syvitra.MFAError;
import com.syvitra.MFAErrorBuilder;
import com.syvitra.MFAErrorCode;
import com.syvitra.MFANetworkStatusReceiver;
import com.syvitra.UpgradeConfig;
import com.syvitra.android.bridgeapis.ConfigBridge;
import com.syvitra.android.bridgeapis.DefaultOAuthBridge;
import com.syvitra.android.bridgeapis.MFAPINAuthLogin;
import com.syvitra.android.bridgeapis.MFAUIUtils;
import com.syvitra.android.bridgeapis.MetaInfoBridge;
import com.syvitra.android.mobilefw.MenuItem;
import com.syvitra.android.mobilefw.RuntimeFlags;
import com.syvitra.android.mobilefw.integration.MFA;
import com.syvitra.android.mobilefw.integration.SessionMgr;
import com.syvitra.android.mobilefw.jsinterfaces.JsErrorHolder;
import com.syvitra.exception.MfaException;
import com.syvitra.security.HexCodec;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the MFA API the host app calls, and also as the connectivity listener that the network
 * status receiver reports to.
 */
public final class MFAViewBridge implements MFA, ConnectivityListener {

	/**
	 * Used only by the default dispatch branch to log calls that have no mapped method code.
	 */
	private String logTag = "MFAViewHandler";

	private Context context;
	private MFAWebView webView;

	private MFAView mfaView;
	private OnInitStatusListener initStatusListener;
	private OnViewLoadStatusListener viewLoadStatusListener;
	private OnViewNavigationListener viewNavigationListener;
	private OnMenuItemClickListener menuItemClickListener;

	/**
	 * Stays false until onConnectivityChanged first sets it; case 31 refuses config requests while
	 * it is false.
	 */
	private boolean networkAvailable;

	/**
	 * A reference to this instance, handed to the script session and to the auth-success callback.
	 */
	private MFAViewBridge viewBridge;

	private SessionMgr.OnAuthUpdateListener authUpdateListener;

	/**
	 * menuInfo and viewInfo cache the last JSON sent by initMenu and loadView; case 36 returns
	 * them only when both are set.
	 */
	private String menuInfo;
	private String viewInfo;

	public MFAViewBridge(Context context, MFAWebView webView, MFAView mfaView) {
		this.context = context;
		this.webView = webView;
		this.mfaView = mfaView;
		this.viewBridge = MFAViewBridge.this;
		// Registers with the receiver, which then reports each network change to
		// onConnectivityChanged.
		MFANetworkStatusReceiver.getInstance(context.getApplicationContext())
				.startMonitoring(this);
	}

	/**
	 * Handler used by JavaScript Bridge for sending messages to native.
	 */
	private Handler messageHandler = new Handler() {

		@Override

		public final void handleMessage(Message message) {

			// A no-argument Handler is bound to the looper of the thread that built this bridge,
			// so JavaScript calls are moved onto that thread before dispatch.
			handleJsMessage(message);

		}

	};

	/**
	 * Handler used by the bridge APIs for sending messages to web.
	 */
	private Handler bridgeHandler = new Handler() {

		@Override

		public final void handleMessage(Message message) {

			// Sending through this handler keeps WebView.loadUrl on the handler's thread,
			// whichever thread the bridge API replies from.
			sendToWeb(message);

		}
	};

	/**
	 * Null until setUpWebView creates it around messageHandler.
	 */
	private MFAScriptHandler scriptHandler;

	/**
	 * WebViewClient for handling the WebView interception.
	 */
	private WebViewClient webViewClient = new WebViewClient() {

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
		}

		@Override
		public void onPageFinished(WebView view, String url) {
		}

		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
			// Only error code -1 (WebViewClient.ERROR_UNKNOWN) is treated as a missing index file
			// and reported as an init failure; other codes are ignored.
			if (errorCode == -1) {
				MFAError error = MFAErrorBuilder.getInstance().createError(
						MFAErrorCode.MFA_INDEX_FILE_NOT_FOUND, "errorCode : "
								+ errorCode + "\ndescription : " + description
								+ "\nfailingUrl : " + failingUrl);

				initStatusListener.onInitFailure(error);

			}
		}

		@Override
		public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
			return super.shouldOverrideKeyEvent(view, event);
		}

		@Override
		public void onReceivedSslError(WebView view, SslErrorHandler handler,
				SslError error) {

		}

		// file: URLs stay in the WebView (returns false); any other URL, such as an https link,
		// goes to the system ACTION_VIEW and the WebView does not load it.
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			Uri uri = Uri.parse(url);
			if ("file".equals(uri.getScheme())) {
				return false;
			}
			// If no activity can handle the URL, the exception is dropped and the URL still is not
			// loaded.
			try {
				context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
			} catch (Exception e) {
			}
			return true;
		}
	};

	/**
	 * WebChromeClient for handling communications with JS
	 */
	private MFAWebChromeClient webChromeClient = new MFAWebChromeClient();

	private View.OnKeyListener keyListener = new View.OnKeyListener() {

		public boolean onKey(View v, int keyCode, KeyEvent event) {
			boolean isHandled = false;
			// Only ACTION_DOWN is acted on, so one press of back triggers once and not again on
			// key-up.
			if (event.getAction() == KeyEvent.ACTION_DOWN) {
				switch (keyCode) {
				case KeyEvent.KEYCODE_BACK:

					// In skip-verification mode the web page handles the back key
					if (UpgradeConfig.skipVerification) {
						// In this mode the event is consumed, so the system's default back
						// handling does not run.
						webView.loadUrl(String
								.format("javascript:YDL.helper.handleBackKey()"));
						isHandled = true;
					} else {
						// isHandled stays false here, so after the listener is notified the back
						// event still passes on to default handling.
						if (viewNavigationListener != null) {
							viewNavigationListener.onBackNavigation();
						}
					}
					break;
				default:
					break;
				}
			}
			return isHandled;
		}

	};

	/**
	 * Hides the loading spinner for the callback using a fixed overlay command, wipes WebView
	 * data, then reports the error; used by the config branch for every failure.
	 */
	private void showError(String callbackId, MFAError error) {
		new MFAUIUtils();
		MFAUIUtils.toggleOverlay(context,
				"{'method': 'spinnerAction','msg': 'Loading...','action': 'hide','object':'MFAUIUtils'}",
				callbackId, bridgeHandler);
		clearWebViewData();
		if (viewNavigationListener != null) {
			viewNavigationListener.onError(error);
		}
	}

	/**
	 * Clears cache, form data and history, moves the page to about:blank, deletes the two WebView
	 * database files, and clears saved form data and HTTP auth credentials. Only session and
	 * expired cookies are removed; unexpired persistent cookies remain.
	 */
	private void clearWebViewData() {
		// Clear WebView data
		webView.clearCache(true);
		webView.clearFormData();
		webView.clearHistory();
		webView.loadUrl("about:blank");
		context.deleteDatabase("webview.db");
		context.deleteDatabase("webviewCache.db");
		WebViewDatabase webViewDbInstance = WebViewDatabase
				.getInstance(context);
		if (webViewDbInstance != null) {
			webViewDbInstance.clearFormData();
			webViewDbInstance.clearHttpAuthUsernamePassword();
		}

		CookieManager cookieManager = CookieManager.getInstance();
		if (cookieManager != null) {
			cookieManager.removeSessionCookie();
			cookieManager.removeExpiredCookie();
		}
	}

	/**
	 * Must run before any JavaScript call can reach native code, because it creates the script
	 * handler and registers it with the WebView.
	 */
	protected final void setUpWebView() {
		scriptHandler = new MFAScriptHandler(messageHandler);

		webView.setWebViewClient(webViewClient);

		webView.setWebChromeClient(webChromeClient);

		webView.setOnKeyListener(keyListener);

		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(Boolean.TRUE);
		webView.setDrawingCacheEnabled(false);
		// Lets page scripts open windows without a user gesture.
		settings.setJavaScriptCanOpenWindowsAutomatically(true);
		settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);

		// Form data and passwords are not saved by the WebView.
		settings.setSaveFormData(false);
		settings.setSavePassword(false);

		// True only on API 11 to 13.
		boolean isHoneycomb = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB
				&& Build.VERSION.SDK_INT <= Build.VERSION_CODES.HONEYCOMB_MR2);

		// to fix X11 Render Error
		webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

		// Below Jelly Bean the background is black with alpha 1 instead of fully transparent.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
			webView.setBackgroundColor(Color.argb(1, 0, 0, 0));
		} else {
			webView.setBackgroundColor(Color.TRANSPARENT);
		}

		// register JSBridge
		if (!isHoneycomb && Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {

			// Worked through: API 9 or 10 with a known manufacturer registers the interface, API
			// 14 and later register it, while API 11 to 13 and anything below 9 never do.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB
					&& Build.MANUFACTURER.equals("unknown")) {
				// No JS bridge on pre-Honeycomb devices of unknown manufacturer
			} else {
				// Page scripts reach scriptHandler under this name, and it forwards their calls as
				// Messages to messageHandler.
				webView.addJavascriptInterface(scriptHandler, "SyvitraJS");
			}
		}
	}

	/**
	 * Expects the Bundle keys "data" (a JSON string with "method" and "object") and "callbackid".
	 * Results go back through bridgeHandler as success replies, or to the stored listeners.
	 */
	protected final void handleJsMessage(Message message) {

		Bundle bundle = message.getData();

		String data = bundle.getString("data");

		String callbackId = bundle.getString("callbackid");

		int methodCode;

		try {

			// Bad JSON or a missing "method" or "object" throws JSONException, caught at the end
			// of the method, so the call is dropped with no reply.
			JSONObject jsonObject = new JSONObject(data);

			String method = jsonObject.getString("method");
			String object = jsonObject.getString("object");

			// For example object "MFAUIUtils" and method "spinnerAction" give the lookup key
			// "MFAUIUtils.spinnerAction".
			String key = object + "." + method;

			// Unknown methods fall through to the default branch
			Integer code = AppUtils2.methodCodes.get(key);
			// A key missing from the map becomes 0, which falls to the default branch and is only
			// logged; codes 27 and 28 also land there.
			methodCode = code != null ? code.intValue() : 0;

			/** JsErrorHolder as a container for errors */
			JsErrorHolder errorHolder;

			ScriptSession.getInstance();

			switch (methodCode) {
			case 1:
				MetaInfoBridge infoBridge = new MetaInfoBridge();

				try {

					infoBridge.sendOAuthRequest(data, callbackId, bridgeHandler);

				} catch (Exception e) {

				}

				break;
			case 2:
				MetaInfoBridge infoBridge1 = new MetaInfoBridge();

				try {
					infoBridge1.handleMetaInfoRequest(context, data, callbackId,
							bridgeHandler);

				} catch (Exception e) {
					MFAError error = MFAErrorBuilder.getInstance().createError(
							MFAErrorCode.MFA_INVALID_CONFIG, e.getMessage());

					initStatusListener.onInitFailure(error);
				}

				break;
			case 3:
				MetaInfoBridge infoBridge2 = new MetaInfoBridge();

				try {
					infoBridge2.noOp();

				} catch (Exception e) {

				}

				break;
			case 4:
				MetaInfoBridge infoBridge3 = new MetaInfoBridge();

				try {
					infoBridge3.enableAndReply(callbackId, bridgeHandler);

				} catch (Exception e) {

				}

				break;
			case 5:
				MetaInfoBridge infoBridge4 = new MetaInfoBridge();

				try {
					infoBridge4.disableAndReply(callbackId, bridgeHandler);

				} catch (Exception e) {

				}

				break;
			// Error reported by the web page: the JSON is turned into an MFAError for the
			// navigation listener, and a success reply is sent whether or not a listener is set.
			case 6:

				errorHolder = new JsErrorHolder();

				OnViewNavigationListener navigationListener = viewNavigationListener;
				OnViewLoadStatusListener loadStatusListener = viewLoadStatusListener;

				if (navigationListener != null) {
					try {
						JSONObject jsonObject1 = new JSONObject(data);
						errorHolder.error = MFAErrorBuilder.getInstance()
								.fromJson(jsonObject1);

						navigationListener.onError(errorHolder.error);

					} catch (JSONException jsonException) {
						errorHolder.error = MFAErrorBuilder.getInstance()
								.createUnknownError();

						loadStatusListener.onViewLoadFailure(errorHolder.error);
					}
				}

				// Reply shape used across the switch: empty data, the caller's callback id, and
				// methodType "success"; sendToWeb delivers it only when the id is 22 digits.
				Bundle responseBundle = new Bundle();
				responseBundle.putString("data", "");
				responseBundle.putString("callbackid", callbackId);
				responseBundle.putString("methodType", "success");
				Message responseMessage = Message.obtain();
				responseMessage.setData(responseBundle);
				bridgeHandler.sendMessage(responseMessage);

				break;
			// View load result from the page: status "success" calls onViewLoadSuccess, any other
			// status builds the error from the same JSON, and a missing "status" key gives an
			// unknown error. No reply is sent.
			case 7:

				errorHolder = new JsErrorHolder();

				if (viewLoadStatusListener != null) {
					try {
						JSONObject jsonObject1 = new JSONObject(data);

						String status = jsonObject1.getString("status");

						if (status != null && status.equals("success")) {

							viewLoadStatusListener.onViewLoadSuccess();

						} else {

							errorHolder.error = MFAErrorBuilder.getInstance()
									.fromJson(jsonObject1);

							viewLoadStatusListener.onViewLoadFailure(errorHolder.error);
						}

					} catch (JSONException jsonException) {

						errorHolder.error = MFAErrorBuilder.getInstance()
								.createUnknownError();

						viewLoadStatusListener.onViewLoadFailure(errorHolder.error);

					}
				}

				break;
			// Auth update result: on success the listener receives the shared script session and
			// this bridge; failure follows the same status rules as case 7.
			case 8:

				errorHolder = new JsErrorHolder();

				SessionMgr.OnAuthUpdateListener authUpdateListener = this.authUpdateListener;

				MFAViewBridge viewBridge = this.viewBridge;

				if (authUpdateListener != null) {
					try {
						JSONObject jsonObject1 = new JSONObject(data);

						String status = jsonObject1.getString("status");

						if (status != null && status.equals("success")) {

							authUpdateListener.onAuthUpdateSuccess(
									ScriptSession.getInstance(), viewBridge);

						} else {

							errorHolder.error = MFAErrorBuilder.getInstance()
									.fromJson(jsonObject1);

							authUpdateListener.onAuthUpdateFailure(errorHolder.error);
						}

					} catch (JSONException jsonException) {

						errorHolder.error = MFAErrorBuilder.getInstance()
								.createUnknownError();

						authUpdateListener.onAuthUpdateFailure(errorHolder.error);

					}
				}

				break;
			// Init result from the page; same status rules as case 7, then a success reply like
			// case 6.
			case 9:

				errorHolder = new JsErrorHolder();

				OnInitStatusListener initStatusListener = this.initStatusListener;
				if (initStatusListener != null) {
					try {
						JSONObject jsonObject1 = new JSONObject(data);

						String status = jsonObject1.getString("status");

						if (status != null && status.equals("success")) {
							initStatusListener.onInitSuccess();

						} else {

							errorHolder.error = MFAErrorBuilder.getInstance()
									.fromJson(jsonObject1);

							initStatusListener.onInitFailure(errorHolder.error);
						}

					} catch (JSONException jsonException) {
						errorHolder.error = MFAErrorBuilder.getInstance()
								.createUnknownError();

						initStatusListener.onInitFailure(errorHolder.error);

					}
				}

				Bundle responseBundle1 = new Bundle();
				responseBundle1.putString("data", "");
				responseBundle1.putString("callbackid", callbackId);
				responseBundle1.putString("methodType", "success");
				Message responseMessage1 = Message.obtain();
				responseMessage1.setData(responseBundle1);
				bridgeHandler.sendMessage(responseMessage1);

				break;
			// Sign-out: clears the upgrade base URL and WebView data, dismisses a visible date
			// picker, clears the session, and only then notifies onSignOutNavigation, so the
			// listener sees state already cleared.
			case 10:

				errorHolder = new JsErrorHolder();

				UpgradeConfig.upgradeBaseUrl = "";

				clearWebViewData();

				new MFAUIUtils();
				if (MFAUIUtils.dateFragment != null
						&& MFAUIUtils.dateFragment.isVisible()) {
					MFAUIUtils.dateFragment.dismiss();
					// The static reference is dropped after dismissal so a later sign-out does not
					// dismiss it again.
					MFAUIUtils.dateFragment = null;
				}

				OnViewNavigationListener navigationListener1 = this.viewNavigationListener;
				/**
				 * clear session data
				 */

				ScriptSession.clearSession();

				if (navigationListener1 != null) {
					navigationListener1.onSignOutNavigation();
				}

				break;
			// Menu tap from the page; the listener is called only when the JSON has "menuId" and a
			// listener is set.
			case 11:

				errorHolder = new JsErrorHolder();

				OnMenuItemClickListener menuItemClickListener1 = this.menuItemClickListener;

				try {
					JSONObject jsonObject2 = new JSONObject(data);

					if (jsonObject2.has("menuId") && menuItemClickListener1 != null) {
						menuItemClickListener1.onMenuItemClick(jsonObject2
								.getString("menuId"));
					}

				} catch (JSONException jsonException) {

				}

				break;
			// Cases 12 to 25 each use a new MFAPINAuthLogin; helpers given bridgeHandler send
			// their own replies, while cases 19 and 20 receive no handler or callback id and send
			// none from here.
			case 12:
				MFAPINAuthLogin apinAuthLogin = new MFAPINAuthLogin();

				apinAuthLogin.getAppKey(callbackId, bridgeHandler);
				break;
			case 13:
				MFAPINAuthLogin apinAuthLogin2 = new MFAPINAuthLogin();

				try {
					apinAuthLogin2.getAccessToken(context, data, callbackId,
							bridgeHandler);
				} catch (Exception e) {
				}
				break;
			case 14:
				MFAPINAuthLogin apinAuthLogin3 = new MFAPINAuthLogin();

				try {
					apinAuthLogin3.requestEmailVerification(data, callbackId,
							bridgeHandler);
				} catch (Exception e) {
				}
				break;
			case 15:
				MFAPINAuthLogin apinAuthLogin4 = new MFAPINAuthLogin();

				try {
					apinAuthLogin4.requestCustomerToken(context, data, callbackId,
							bridgeHandler);
				} catch (Exception e) {
				}
				break;
			case 16:
				MFAPINAuthLogin apinAuthLogin5 = new MFAPINAuthLogin();

				try {
					apinAuthLogin5.verifyDevice(context, data, callbackId,
							bridgeHandler);
				} catch (Exception e) {
				}
				break;
			case 17:
				MFAPINAuthLogin apinAuthLogin6 = new MFAPINAuthLogin();

				apinAuthLogin6.logout(callbackId, bridgeHandler);
				break;
			case 18:
				MFAPINAuthLogin apinAuthLogin7 = new MFAPINAuthLogin();

				try {
					apinAuthLogin7.registerDevice(context, data, callbackId,
							bridgeHandler);
				} catch (Exception e) {
				}
				break;
			case 19:
				MFAPINAuthLogin apinAuthLogin8 = new MFAPINAuthLogin();

				try {
					apinAuthLogin8.saveLoginStatus(context, data);
				} catch (Exception e) {
				}
				break;
			case 20:
				MFAPINAuthLogin apinAuthLogin9 = new MFAPINAuthLogin();

				try {
					apinAuthLogin9.saveRememberMe(context, data);
				} catch (Exception e) {
				}
				break;
			case 21:
				MFAPINAuthLogin apinAuthLogin10 = new MFAPINAuthLogin();

				try {
					apinAuthLogin10.getRememberMe(context, callbackId,
							bridgeHandler);
				} catch (Exception e) {
				}
				break;
			case 22:
				MFAPINAuthLogin apinAuthLogin11 = new MFAPINAuthLogin();

				try {
					apinAuthLogin11.getLoginState(context, callbackId,
							bridgeHandler);
				} catch (Exception e) {
				}
				break;
			case 23:
				MFAPINAuthLogin apinAuthLogin12 = new MFAPINAuthLogin();

				try {
					apinAuthLogin12.loginUser(context, data, callbackId,
							bridgeHandler);
				} catch (Exception e) {
				}
				break;
			case 24:
				MFAPINAuthLogin apinAuthLogin13 = new MFAPINAuthLogin();

				try {
					apinAuthLogin13.showDialog(context, data, callbackId,
							bridgeHandler);
				} catch (Exception e) {
				}
				break;
			case 25:
				MFAPINAuthLogin apinAuthLogin14 = new MFAPINAuthLogin();

				try {
					apinAuthLogin14.changePin(context, data, callbackId,
							bridgeHandler);
				} catch (Exception e) {
				}
				break;
			// Replies with JSON holding "deviceID" (the ANDROID_ID setting) and "deviceType".
			case 26:
				new DefaultOAuthBridge();
				try {
					String deviceId = Settings.Secure.getString(
							context.getContentResolver(),
							Settings.Secure.ANDROID_ID);
					JSONObject deviceInfo = new JSONObject();
					deviceInfo.put("deviceID", deviceId);
					deviceInfo.put("deviceType", AppUtils2.getDeviceType(context));
					Bundle deviceBundle = new Bundle();
					deviceBundle.putString("data", deviceInfo.toString());
					deviceBundle.putString("callbackid", callbackId);
					deviceBundle.putString("methodType", "success");
					Message deviceMessage = Message.obtain();
					deviceMessage.setData(deviceBundle);
					bridgeHandler.sendMessage(deviceMessage);
				} catch (Exception e) {
				}
				break;
			case 29:
				new MFAUIUtils();
				try {

					Uri uri = Uri.parse("market://details?id="
							+ new JSONObject(data).getString("link"));
					context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
					// The success reply is built only after startActivity returns; if it throws,
					// the catch skips the reply.
					Bundle linkBundle = new Bundle();
					linkBundle.putString("data", "");
					linkBundle.putString("callbackid", callbackId);
					linkBundle.putString("methodType", "success");
					Message linkMessage = Message.obtain();
					linkMessage.setData(linkBundle);
					bridgeHandler.sendMessage(linkMessage);
				} catch (Exception e) {

				}
				break;
			// Passes the page's JSON straight to the overlay toggle, which replies through
			// bridgeHandler.
			case 30:
				MFAUIUtils mfaUtils = new MFAUIUtils();
				try {
					mfaUtils.toggleOverlay(context, data, callbackId,
							bridgeHandler);
				} catch (Exception e) {

				}

				break;
			// Config request: runs only while networkAvailable is true. An MfaException's code is
			// mapped with getMfaEnum, any other exception becomes an unknown error, and each
			// failure goes through showError, which also wipes WebView data.
			case 31:
				ConfigBridge cfgBridge = new ConfigBridge();
				try {

					if (networkAvailable) {
						cfgBridge.handleConfig(context, data, callbackId,
								bridgeHandler);
					} else {
						showError(callbackId, MFAErrorBuilder.getInstance()
								.createError(MFAErrorCode.MFA_NO_NETWORK,
										"No Network. Please try again Later"));
					}
				} catch (MfaException mfaException) {
					showError(
							callbackId,
							MFAErrorBuilder.getInstance().createError(
									MFAErrorCode
											.getMfaEnum(mfaException
													.getErrorCode()),
									mfaException.getMessage()));
				} catch (Exception e) {

					showError(
							callbackId,
							MFAErrorBuilder.getInstance().createError(
									MFAErrorCode.MFA_UNKNOWN_ERROR,
									"Unknown Error"));

				}

				break;
			// Renews auth through the shared session, passing the listener last stored by
			// setAuthorization.
			case 32:
				ScriptSession scriptSession = ScriptSession.getInstance();

				try {
					scriptSession.renewAuth(callbackId, this.authUpdateListener);
				} catch (Exception e) {

				}
				break;
			// Shows a non-cancelable date picker whose reply goes through bridgeHandler using this
			// request's callback id.
			case 33:

				MFAUIUtils mfaUtils3 = new MFAUIUtils();
				try {

					mfaUtils3.callbackId = callbackId;
					mfaUtils3.handler = bridgeHandler;
					if (context != null) {
						try {
							JSONObject dateJson = new JSONObject(data);
							// "date" must parse as a long; without the key selectedDate keeps its
							// default, and bad JSON sets -1.
							if (dateJson.has("date")) {
								String date = dateJson.getString("date");
								if (date != null) {
									mfaUtils3.selectedDate = Long.parseLong(date);
								} else {
									mfaUtils3.selectedDate = -1L;
								}
							}
						} catch (JSONException jsonException) {
							mfaUtils3.selectedDate = -1L;
						}
						// Requires context to be an Activity; otherwise the cast throws and the
						// outer catch skips the picker, as a non-numeric date also does.
						FragmentManager fragmentManager = ((Activity) context)
								.getFragmentManager();
						// Stored statically so case 10 can dismiss it on sign-out.
						MFAUIUtils.dateFragment = new MFAUIUtils.SelectDateFragment();
						MFAUIUtils.dateFragment.request = mfaUtils3;
						MFAUIUtils.dateFragment.setCancelable(false);
						MFAUIUtils.dateFragment.show(fragmentManager, "DatePicker");
					}

				} catch (Exception e) {
				}

				break;
			// Nothing happens if no MFAView was given to the constructor.
			case 34:

				if (mfaView != null) {
					this.mfaView.loadWithConfig(context, data, callbackId,
							bridgeHandler);
				}
				break;
			// Clears the session and goes back, but unlike case 37 it keeps WebView data and the
			// upgrade base URL.
			case 35:

				errorHolder = new JsErrorHolder();

				OnViewNavigationListener navigationListener2 = this.viewNavigationListener;
				/**
				 * clear session data
				 */
				ScriptSession.clearSession();

				if (navigationListener2 != null) {
					navigationListener2.onBackNavigation();
				}

				break;
			// Returns the cached menu and view JSON: Gson builds {"menuInfo":...,"viewInfo":...},
			// that text is Base64-encoded with DEFAULT flags (line breaks included), then
			// hex-encoded, so a 100-character Base64 string becomes 200 hex characters.
			case 36:

				final Map<String, Object> menuProps = new HashMap<String, Object>();
				Bundle bundle2 = new Bundle();

				if(menuInfo!=null && viewInfo!=null)
				{
					menuProps.put("menuInfo",menuInfo);
					menuProps.put("viewInfo",viewInfo);
					data = new Gson().toJson(menuProps);
					data = Base64.encodeToString(data.getBytes(),Base64.DEFAULT);
					data = HexCodec.toHex(data.getBytes());
					bundle2.putString("data", data);
				}

				else
					bundle2.putString("data", "");

				bundle2.putString("callbackid", callbackId);
				bundle2.putString("methodType", "success");
				Message message2 = Message.obtain();
				message2.setData(bundle2);
				bridgeHandler.sendMessage(message2);

				break;
			// Same cleanup as sign-out minus the date picker dismissal, ending in back navigation
			// instead of onSignOutNavigation.
			case 37:

				errorHolder = new JsErrorHolder();

				UpgradeConfig.upgradeBaseUrl = "";
				this.clearWebViewData();

				OnViewNavigationListener navigationListener4 = this.viewNavigationListener;
				/**
				 * clear session data
				 */

				ScriptSession.clearSession();

				if (navigationListener4 != null) {
					navigationListener4.onBackNavigation();
				}

				break;
			// Replies with {"accessbilityState": <boolean>}, the key spelled exactly as written
			// here.
			case 38:
				new DefaultOAuthBridge();
				try {
					JSONObject accessibilityInfo = new JSONObject();
					accessibilityInfo.put("accessbilityState",
							AppUtils2.isAccessibilityEnabled(context));
					Bundle accessibilityBundle = new Bundle();
					accessibilityBundle.putString("data", accessibilityInfo.toString());
					accessibilityBundle.putString("callbackid", callbackId);
					accessibilityBundle.putString("methodType", "success");
					Message accessibilityMessage = Message.obtain();
					accessibilityMessage.setData(accessibilityBundle);
					bridgeHandler.sendMessage(accessibilityMessage);
				} catch (Exception e) {
				}
				break;

			default:
				// Logs the raw payload along with the unmapped key.
				Log.e(logTag,
						"Invalid method called from JS. Data :  " + data
								+ " - " + object + "." + method);
			}

		} catch (JSONException jsonException) {
		}

	}

	protected final void setInitStatusListener(
			OnInitStatusListener initStatusListener) {
		this.initStatusListener = initStatusListener;
	}

	/**
	 * Stores the listener, syncs RuntimeFlags.isUpgrading from the cached manifest, then checks
	 * the token pair. A valid pair is stored in the session and pushed to the page through
	 * setAuthorizationInfo; an invalid pair or a JSON error is reported to the listener as an
	 * OAuth error.
	 */
	protected final void setAuthorization(JSONObject jsonObject,
			SessionMgr.OnAuthUpdateListener authUpdateListener) {
		this.authUpdateListener = authUpdateListener;

		/**
		 * Keeps the isUpgrading flag in sync with the last MetaInfo response,
		 * even if setAuthorization fails.
		 */

		String metaInfoContent = MetaInfoBridge.manifestContent;
		// With no cached manifest the flag is untouched; bad JSON or a missing "isStateValid" key
		// also leaves it as it was.
		if (metaInfoContent != null) {
			try {
				JSONObject jsonObject1 = new JSONObject(metaInfoContent);
				RuntimeFlags.isUpgrading = jsonObject1
						.getBoolean("isStateValid");
			} catch (JSONException exception) {
				/**
				 * Ignore this exception
				 */
			}
		}

		try {
			// Both values must be non-blank after trimming; for example {"token":"
			// ","tokenSecret":"x"} fails with "Invalid oAuth token or secret."
			if (jsonObject.has("token") && jsonObject.getString("token") != null
					&& jsonObject.getString("token").trim().length() > 0 &&

					jsonObject.has("tokenSecret")
					&& jsonObject.getString("tokenSecret") != null
					&& jsonObject.getString("tokenSecret").trim().length() > 0) {

				// Initialize the globalization file for error messages
				MFAErrorBuilder.getInstance().initialize(
						context,
						"manifest/errors",
						"error_strings_en_us.json");

				// Setting unique session wherein MetaInfo related data is
				// saved.
				ScriptSession scriptSession = ScriptSession.getInstance();

				// The session keeps this bridge so later session work can reach the web page.
				scriptSession.setBridge(viewBridge);

				scriptSession.setAuthenticationToken(jsonObject);

				Bundle metaInfoBundle = new Bundle();
				metaInfoBundle.putString("data", jsonObject.toString());
				// An empty callback id makes sendToWeb take the methodName branch, and that branch
				// runs only if the name passes AppUtils2.isAllowedBridgeApi.
				metaInfoBundle.putString("callbackid", "");
				metaInfoBundle.putString("methodType", "");
				metaInfoBundle.putString("methodName",
						"YDL.bridgeAPI.setAuthorizationInfo");

				Message metaInfoMessage = Message.obtain();
				metaInfoMessage.setData(metaInfoBundle);

				// Called directly rather than through bridgeHandler, so loadUrl runs on the
				// caller's thread.
				sendToWeb(metaInfoMessage);

			} else {
				if (authUpdateListener != null) {
					authUpdateListener.onAuthUpdateFailure(MFAErrorBuilder
							.getInstance().createError(
									MFAErrorCode.MFA_OAUTH_ERROR,
									"Invalid oAuth token or secret."));
				}
			}
		} catch (JSONException exception) {

			if (authUpdateListener != null) {
				authUpdateListener.onAuthUpdateFailure(MFAErrorBuilder
						.getInstance().createError(
								MFAErrorCode.MFA_OAUTH_ERROR,
								exception.getMessage()));
			}
		}
	}

	/**
	 * Stores the flag read by case 31 and pushes the state to the page.
	 */
	@Override
	public final void onConnectivityChanged(boolean networkAvailable) {

		this.networkAvailable = networkAvailable;

		Bundle bundle = new Bundle();
		// For example a lost connection sends {"status" : false} to
		// YDL.bridgeAPI.setNetworkStatus.
		bundle.putString("data", "{\"status\" : " + networkAvailable + "}");
		bundle.putString("callbackid", "");
		bundle.putString("methodType", "");
		bundle.putString("methodName", "YDL.bridgeAPI.setNetworkStatus");

		Message message = Message.obtain();
		message.setData(bundle);

		sendToWeb(message);

	}

	/**
	 * Two outputs. A reply to a pending callback needs a 22-digit callback id and methodType
	 * "success" or "failure". A push needs a non-blank methodName that AppUtils2 allows. A message
	 * matching neither is dropped.
	 */
	public final void sendToWeb(Message message) {

		Bundle bundle = message.getData();

		String data = bundle.getString("data");

		String callbackId = bundle.getString("callbackid");

		String methodName = bundle.getString("methodName");

		String methodType = bundle.getString("methodType");

		boolean isDigit = TextUtils.isDigitsOnly(callbackId);

		// Example: id "1234567890123456789012", type "success", empty data loads
		// javascript:nativeBridge.trigger('1234567890123456789012','success','').
		if ((callbackId != null && (isDigit && callbackId.trim().length() == 22 && ("success".equals(methodType) || "failure"
				.equals(methodType))))) {
			webView.loadUrl(String.format(
					"javascript:nativeBridge.trigger('%s','%s','%s')",
					callbackId, methodType, escapeForScript(data)));

		} else if (!(methodName == null || methodName.trim().length() <= 0)
				&& AppUtils2.isAllowedBridgeApi(methodName)) {

			// Example: YDL.bridgeAPI.setNetworkStatus with {"status" : true} loads
			// javascript:YDL.bridgeAPI.setNetworkStatus('{"status" : true}').
			webView.loadUrl(String.format("javascript:%s('%s')", methodName,
					escapeForScript(data)));
		}
	}

	/**
	 * Makes the value safe inside a single-quoted JavaScript literal. Backslashes are doubled
	 * first, so the escapes added after them are not doubled again: it's becomes it\'s and a\b
	 * becomes a\\b.
	 */
	private static String escapeForScript(String value) {
		if (value == null) {
			// A null value stays null, and String.format then writes the word null into the
			// script.
			return null;
		}
		return value.replace("\\", "\\\\").replace("'", "\\'")
				.replace("\n", "\\n").replace("\r", "\\r");
	}

	@Override
	public final void handleViewNavigation(OnViewNavigationListener listener) {
		this.viewNavigationListener = listener;
	}

	/**
	 * The listener is stored before parsing, so it stays set even if the menu JSON is rejected.
	 * Items are read into MenuItem objects, wrapped with the showDefaultMenu flag, written back
	 * out, checked as JSON, cached, and pushed to YDL.bridgeAPI.initMenu.
	 */
	@Override
	public final void initMenu(String menuItemsJson, boolean hasDefaultMenu,
			OnMenuItemClickListener listener) {

		this.menuItemClickListener = listener;

		try {

			Map<String, Object> menuProps = new HashMap<String, Object>();

			ArrayList<MenuItem> menuItems = new Gson().fromJson(menuItemsJson,
					new MenuItemListTypeToken().getType());

			menuProps.put("menu", menuItems);
			menuProps.put("showDefaultMenu", hasDefaultMenu);

			// Produces an object such as {"menu":[...],"showDefaultMenu":true}; field order
			// follows the HashMap and is not fixed.
			menuItemsJson = new Gson().toJson(menuProps);

			// validates the generated JSON
			new JSONObject(menuItemsJson);

			Bundle metaInfoBundle = new Bundle();
			// Cached only after validation, so case 36 never returns menu JSON that failed to
			// parse.
			menuInfo = menuItemsJson;
			metaInfoBundle.putString("data", menuItemsJson);
			metaInfoBundle.putString("callbackid", "");
			metaInfoBundle.putString("methodType", "");
			metaInfoBundle.putString("methodName", "YDL.bridgeAPI.initMenu");

			Message metaInfoMessage = Message.obtain();
			metaInfoMessage.setData(metaInfoBundle);

			sendToWeb(metaInfoMessage);

		} catch (JSONException exception) {

			// Both catch branches report MFA_INVALID_MENU_CONFIGURATION, and only when a
			// navigation listener is set.
			if (viewNavigationListener != null) {
				MFAError error = new MFAError();
				error.setMfaErrorCode(MFAErrorCode.MFA_INVALID_MENU_CONFIGURATION);
				error.setAdditionalInfo("JSONException...");
				viewNavigationListener.onError(error);
			}

		} catch (Exception exception) {

			if (viewNavigationListener != null) {
				MFAError error = new MFAError();
				error.setMfaErrorCode(MFAErrorCode.MFA_INVALID_MENU_CONFIGURATION);
				error.setAdditionalInfo("JSONException...");
				viewNavigationListener.onError(error);
			}

		}
	}

	/**
	 * Stores the listener that case 7 calls once the page reports the load result, caches the
	 * serialized view info for case 36, and pushes it to YDL.bridgeAPI.loadView. maskList is not
	 * used here.
	 */
	@Override
	public final void loadView(String viewName, JSONObject metaInfo,
			String maskList, OnViewLoadStatusListener listener) {

		viewLoadStatusListener = listener;

		Bundle metaInfoBundle = new Bundle();

		final Map<String, Object> viewProps = new HashMap<String, Object>();

		viewProps.put("viewName", viewName);
		viewProps.put("metaInfo", metaInfo);

		String strViewInfo = new Gson().toJson(viewProps);
		viewInfo = strViewInfo;
		metaInfoBundle.putString("data", strViewInfo);
		metaInfoBundle.putString("callbackid", "");
		metaInfoBundle.putString("methodType", "");
		metaInfoBundle.putString("methodName", "YDL.bridgeAPI.loadView");

		Message metaInfoMessage = Message.obtain();
		metaInfoMessage.setData(metaInfoBundle);

		sendToWeb(metaInfoMessage);

	}

	@Override
	public final void onPauseMFAView() {

		// Pausing destroys the MFAView when one was given to the constructor.
		if (mfaView != null) {
			mfaView.destroy();
		}

	}

}
