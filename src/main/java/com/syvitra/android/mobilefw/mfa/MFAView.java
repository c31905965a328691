/*
 * Hosts a main WebView that shows a locally unpacked web package, and can stack a second WebView
 * above it to run a redirect-based sign-in flow. Each constructor calls setUp, which registers the
 * reload receiver and creates the main view and its bridge; init then loads webpkg/index.html from
 * the files dir, first copying, verifying and extracting the bundled archive when that page is
 * missing. loadWithConfig opens the popup view when the config asks for an internal browser and
 * gives ydl-app redirects; otherwise it hands the URL to an external browser. When popup
 * navigation reaches a redirect prefix, or back is pressed with no history, a success or failure
 * Message goes to the caller's Handler and the popup is removed.
 */
package com.syvitra.android.mobilefw.mfa;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.ConsoleMessage;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.syvitra.AppUtils2;
import com.syvitra.DialogHelper;
import com.syvitra.MFAError;
import com.syvitra.MFAErrorBuilder;
import com.syvitra.MFAErrorCode;
import com.syvitra.UpgradeConfig;
import com.syvitra.android.mobilefw.RuntimeFlags;
import com.syvitra.android.mobilefw.integration.MFA;
import com.syvitra.android.mobilefw.integration.SessionMgr;
import com.syvitra.exception.MfaException;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * MFAView.java This class provides android view for MFA widget. e.g.
 * MFA.provider
 * 
 * 
 */
public class MFAView extends LinearLayout implements MFA.Provider, MFA.SessionProvider {
	private String logTag = "MFAView";

	/**
	 * Main view at child index 0; it receives the local package and the bridge, and is hidden
	 * while a popup page is shown.
	 */
	private MFAWebView webView;
	/**
	 * Popup view at child index 1 while an internal-browser flow runs; set back to null whenever
	 * it is removed.
	 */
	private MFAWebView popupWebView;
	private MFAViewBridge bridge;
	/**
	 * Set by loadWithConfig; each redirect outcome is posted here as a Bundle with data,
	 * callbackid and methodType keys.
	 */
	Handler callbackHandler = null;
	// url of the last config, kept when a later config has none
	private String pageUrl = "";
	/**
	 * Redirect prefixes matched with startsWith in shouldOverrideUrlLoading; the popup only opens
	 * when both begin with ydl-app.
	 */
	private String successRedirect = "";
	private String failureRedirect = "";
	private String callbackId = "";
	/**
	 * True until a popup page finishes, so the progress dialog is shown only for pages that start
	 * before the first one finishes.
	 */
	boolean loading = true;

	/**
	 * Constructor
	 * 
	 * @param context
	 */
	public MFAView(Context context) {
		super(context);
		this.context = context;
		setUp();

		// Only this constructor generates the random key; the attribute-set constructors skip it.
		AppUtils2.generateRandomKey();
	}

	/**
	 * Constructor
	 * 
	 * @param context
	 * @param attrs
	 */
	public MFAView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		setUp();
	}

	/**
	 * Constructor
	 * 
	 * @param context
	 * @param attrs
	 * @param defStyle
	 */
	public MFAView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		setUp();
	}

	/**
	 * Replaced by init and loadWithConfig; the popup paths cast it to Activity, so it must be one
	 * there.
	 */
	private Context context;

	private MFA.OnInitStatusListener initStatusListener;
	private WebViewClient webViewClient;
	private WebChromeClient chromeClient;
	private OnKeyListener keyListener;
	private BroadcastReceiver reloadReceiver = new BroadcastReceiver() {
		@Override
		public final void onReceive(Context context, Intent intent) {
			Bundle bundle = intent.getExtras();
			if (bundle != null) {
				String secureTransactionId = bundle.getString("secureTransactionId");
				// Reacts only when the broadcast's secureTransactionId equals
				// UpgradeConfig.upgradeBaseUrl; the main view then drops its cache and reloads the
				// index with isUpgrade=true, and forceUpgrade is set.
				if (secureTransactionId != null && secureTransactionId.equals(UpgradeConfig.upgradeBaseUrl)) {
					UpgradeConfig.forceUpgrade = true;
					webView.clearCache(true);
					webView.loadUrl("file:///" + MFAView.this.context.getFilesDir() + "/webpkg/index.html?isUpgrade=true&secureId="
					        + UpgradeConfig.upgradeBaseUrl);
				}
			}
		}
	};
	private Handler emptyHandler = new Handler() {
		@Override
		public final void handleMessage(Message msg) {
		}
	};

	{
		// Created in the instance initializer, so these clients exist before any constructor body
		// runs; they are attached only to popup views.
		webViewClient = new WebViewClient() {
			@Override
			public final boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
				return super.shouldOverrideKeyEvent(view, event);
			}

			@Override
			public final void onPageFinished(WebView view, String url) {
				DialogHelper.dismissDialog();
				loading = false;
				// Hides the main view once the popup page has loaded, so only the popup is
				// visible.
				if (getChildAt(0) != null && getChildAt(0).getVisibility() == View.VISIBLE) {
					getChildAt(0).setVisibility(View.GONE);
				}
			}

			@Override
			public final void onPageStarted(WebView view, String url, Bitmap favicon) {
				if (loading) {
					DialogHelper.showProgressDialog(context, "Loading...");
				}
			}

			@Override
			public final boolean shouldOverrideUrlLoading(WebView view, String url) {

				// Failure is checked before success, so a URL matching both prefixes reports
				// failure; URLs containing appscenter return false and stay in the popup, and all
				// other URLs go to a browser chooser.
				boolean overrideHandled = true;
				if (url.startsWith(failureRedirect)) {
					Bundle bundle = new Bundle();
					bundle.putString("data", url);
					bundle.putString("callbackid", callbackId);
					bundle.putString("methodType", "failure");
					Message message = Message.obtain();
					message.setData(bundle);
					callbackHandler.sendMessage(message);

					// Closing the flow removes the popup, shows the main view again and resets the
					// soft input mode that loadWithConfig set to adjust-resize.
					if (popupWebView != null) {
						removeViewInLayout(popupWebView);
						popupWebView = null;
					}

					if (getChildAt(0) != null && getChildAt(0).getVisibility() == View.GONE) {
						getChildAt(0).setVisibility(View.VISIBLE);
					}

					((Activity) context).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
				} else if (url.startsWith(successRedirect)) {
					// Same teardown as the failure branch, but methodType is success and data is
					// the redirect URL.
					Bundle bundle = new Bundle();
					bundle.putString("data", url);
					bundle.putString("callbackid", callbackId);
					bundle.putString("methodType", "success");
					Message message = Message.obtain();
					message.setData(bundle);
					callbackHandler.sendMessage(message);

					if (popupWebView != null) {
						removeViewInLayout(popupWebView);
						popupWebView = null;
					}

					if (getChildAt(0) != null && getChildAt(0).getVisibility() == View.GONE) {
						getChildAt(0).setVisibility(View.VISIBLE);
					}

					((Activity) context).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
				} else if (url == null || !url.contains("appscenter")) {
					// The intercepted URL opens externally and the popup stays on its current
					// page, since true is returned.
					Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
					context.startActivity(Intent.createChooser(browserIntent, "Choose browser"));
				} else
					overrideHandled = false;

				return overrideHandled;
			}
		};

		chromeClient = new WebChromeClient() {

			@Override
			public final boolean onConsoleMessage(ConsoleMessage consoleMessage) {
				return false;
			}

			@Override
			public final boolean onJsAlert(WebView view, String url, String message, JsResult result) {
				return super.onJsAlert(view, url, message, result);
			}

			@Override
			public final boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
				return false;
			}

			@Override
			public final boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
				return false;
			}
		};

		// Back key on the popup: with history it goes back and consumes the event; without history
		// it reports failure, sending failureRedirect as data, closes the popup, and leaves the
		// event unconsumed.
		keyListener = new OnKeyListener() {
			@Override
			public final boolean onKey(View v, int keyCode, KeyEvent event) {
				boolean stopEventPropogation = false;

				if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK)) {
					if (popupWebView.canGoBack()) {
						popupWebView.goBack();
						stopEventPropogation = true;
					} else {
						Bundle bundle = new Bundle();
						bundle.putString("data", failureRedirect);
						bundle.putString("callbackid", callbackId);
						bundle.putString("methodType", "failure");
						Message message = Message.obtain();
						message.setData(bundle);
						callbackHandler.sendMessage(message);

						if (popupWebView != null) {
							removeViewInLayout(popupWebView);
							popupWebView = null;
						}

						if (getChildAt(0) != null && getChildAt(0).getVisibility() == View.GONE) {
							getChildAt(0).setVisibility(View.VISIBLE);
						}
						((Activity) context).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
					}
				}
				return stopEventPropogation;
			}
		};
	}

	/**
	 * Registered on the application context; on Android 13 and later RECEIVER_NOT_EXPORTED keeps
	 * broadcasts from other apps from reaching it.
	 */
	private void registerReloadReceiver() {
		IntentFilter filter = new IntentFilter("reload-index");
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			context.getApplicationContext().registerReceiver(reloadReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			context.getApplicationContext().registerReceiver(reloadReceiver, filter);
		}
	}

	private void setUp() {
		registerReloadReceiver();
		webView = new MFAWebView(context);
		// The main view always takes index 0, which the getChildAt(0) checks elsewhere rely on.
		addViewInLayout(webView, 0, new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
		if (bridge == null)
			bridge = new MFAViewBridge(context, webView, this);
		bridge.setUpWebView();

	}

	/**
	 * Deallocate the WebView
	 */
	public final void destroy() {

		// While an upgrade is running nothing is released; otherwise the session consumer is
		// cleared, the receiver is unregistered and the main view is blanked.
		if (!RuntimeFlags.isUpgrading) {
			ScriptSession.clearConsumer();

			if (context != null) {
				try {
					if (context.getApplicationContext() != null && reloadReceiver != null)
						context.getApplicationContext().unregisterReceiver(reloadReceiver);
				} catch (Exception e) {
					// receiver is not registered
				}
			}
			// Blanking stops the loaded package page without destroying the WebView.
			webView.loadUrl("about:blank");
		}
	}

	/**
	 * Opens the url supplied in the params, in an internal web view or in an
	 * external browser.
	 * 
	 * @param context
	 * @param params
	 * @param callbackId
	 * @param handler
	 */
	public final void loadWithConfig(Context context, String params, String callbackId, Handler handler) {
		this.context = context;

		callbackHandler = handler;
		this.callbackId = callbackId;

		JSONObject paramJSON;
		try {
			paramJSON = new JSONObject(params);

			// A missing flag means false, which sends the URL to the external browser path.
			boolean isInternalBrowser = paramJSON.has("isInternalBrowser") ? paramJSON.getBoolean("isInternalBrowser") : false;

			// Absent keys keep earlier values: a later config with only successRedirect reuses the
			// earlier url and failureRedirect.
			if (paramJSON.has("url")) {
				pageUrl = paramJSON.getString("url");
			}
			if (paramJSON.has("successRedirect")) {
				successRedirect = paramJSON.getString("successRedirect");
			}
			if (paramJSON.has("failureRedirect")) {
				failureRedirect = paramJSON.getString("failureRedirect");
			}

			if (isInternalBrowser && isValidURLNYDLAPP(pageUrl, successRedirect, failureRedirect)) {
				loading = true;
				popupWebView = new MFAWebView(this.context);
				// Index 1 places the popup after the main view; onPageFinished later hides the
				// main view.
				addViewInLayout(popupWebView, 1, new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
				((Activity) this.context).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
				popupWebView.setWebViewClient(webViewClient);
				popupWebView.setWebChromeClient(chromeClient);
				popupWebView.setOnKeyListener(keyListener);
				popupWebView.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
				popupWebView.setHorizontalScrollbarOverlay(true);
				popupWebView.setVerticalScrollbarOverlay(true);

				WebSettings settings = popupWebView.getSettings();
				// Scripts run in the popup, while form data and passwords are not saved.
				settings.setJavaScriptEnabled(Boolean.TRUE);
				settings.setSaveFormData(false);
				settings.setSavePassword(false);

				// Software layer plus a transparent background; before Jelly Bean an alpha of 1 is
				// used in place of full transparency.
				popupWebView.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
					popupWebView.setBackgroundColor(Color.argb(1, 0, 0, 0));
				else
					popupWebView.setBackgroundColor(Color.TRANSPARENT);

				popupWebView.loadUrl(pageUrl);
			} else {
				String paramUrl = pageUrl;
				if (!URLUtil.isHttpsUrl(paramUrl) && !URLUtil.isHttpUrl(paramUrl)) {
					paramUrl = "https://" + paramUrl;
				}

				if (URLUtil.isValidUrl(paramUrl)) {
					Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(paramUrl));
					context.startActivity(Intent.createChooser(browserIntent, "Choose browser"));
				}
			}

		} catch (JSONException e) {
		}
	}

	private static boolean isYdlAppUrl(String url) {
		return (url != null && url.trim().length() > 0 && url.startsWith("ydl-app"));
	}

	/**
	 * All of these must hold: non-blank, valid, http or https page URL, and both redirects
	 * starting with ydl-app.
	 */
	private static boolean isValidURLNYDLAPP(String url, String success, String failure) {
		return (url != null && url.trim().length() > 0) && URLUtil.isValidUrl(url) && (URLUtil.isHttpsUrl(url) || URLUtil.isHttpUrl(url)) && isYdlAppUrl(success)
		        && isYdlAppUrl(failure);
	}

	/**
	 * Needs the bridge made by setUp. If index.html already exists it is loaded with secureId;
	 * otherwise the asset archivePath is copied to the files dir, the file named
	 * UpgradeConfig.upgradeZipName is checked against a fixed Base64 signature, and only a passing
	 * check leads to extraction and loading.
	 */
	@Override
	public void init(Context context, String archivePath, final MFA.OnInitStatusListener onInitStatusListener) {
		this.context = context;
		registerReloadReceiver();
		this.initStatusListener = onInitStatusListener;
		bridge.setInitStatusListener(initStatusListener);
		try {
			String filePath = this.context.getFilesDir().getPath().toString() + "/webpkg/index.html";
			File file = new File(filePath);
			if (file.exists()) {
				webView.loadUrl("file:///" + this.context.getFilesDir().getPath().toString() + "/webpkg/index.html?secureId=" + UpgradeConfig.upgradeBaseUrl);
			} else {

				// Failing to open or copy the asset lands in the outer catch and is reported as
				// MFA_WEB_PKG_NOT_FOUND.
				InputStream inputStream = this.context.getAssets().open(archivePath);
				File destFile = AppUtils2.copyStreamToFilesDir(this.context, inputStream);
				boolean isSignatureValid = false;
				/** Verify zip signature **/
				try {
					isSignatureValid = AppUtils2.verifySignature(context.getFilesDir().getPath().toString() + "/" + UpgradeConfig.upgradeZipName,
					        "aRrBNfTVlcvYZiuQ4A2/JGpLSqCOjEWN9atjnAyNQi8uS5xzo2v5eFXGj9KskP3tk+h9k+JXat1TyENbtdD0HuaQ9uZowWyGrX6QwsWw80ku/LupR24AeWxD3KdqkSPv1yFlb0+pygH/sJaZmY1kO8GYoLtHm9hXr9IUCU/Ryr09HA3D2yM6B2SNl5+YTSag5An4XY09SSN+RmEDrxFtvRJegFh85LubHuXcL4oWmlu9WnBmukPnyXHrSx6KZQvRGua7JtHJo9CMJbi44UZWN5fslTWCuk4JH9V4liwHWL2jRrpUb0iHkmbhpCFS3FEsnmPkO88n4XFV9krmMIe18w==");
				} catch (MfaException e) {
					MFAError error = MFAErrorBuilder.getInstance().createError(MFAErrorCode.MFA_WEB_PKG_SIGNATURE_VERIFICATION_FAILED, e.getMessage());
					initStatusListener.onInitFailure(error);
				}

				// A false result, including one left by a thrown MfaException, skips extraction
				// and reports a verification failure.
				if (isSignatureValid) {
					try {
						AppUtils2.extractZip(destFile, this.context.getFilesDir());
					} catch (IOException e) {
						MFAError error = MFAErrorBuilder.getInstance().createError(MFAErrorCode.MFA_ZIP_EXTRACTION_FAILED, e.getMessage());
						this.initStatusListener.onInitFailure(error);
					}
					webView.loadUrl("file:///" + this.context.getFilesDir().getPath().toString() + "/webpkg/index.html?secureId=" + UpgradeConfig.upgradeBaseUrl);
				} else {
					MFAError error = MFAErrorBuilder.getInstance().createError(MFAErrorCode.MFA_WEB_PKG_SIGNATURE_VERIFICATION_FAILED, "webpkg.zip Signature verification failed.");
					this.initStatusListener.onInitFailure(error);
				}
			}

		} catch (IOException e) {
			MFAError error = MFAErrorBuilder.getInstance().createError(MFAErrorCode.MFA_WEB_PKG_NOT_FOUND, e.getMessage());
			this.initStatusListener.onInitFailure(error);
		}
	}

	/**
	 * Authorization is passed straight to the bridge, along with the listener for later updates.
	 */
	@Override
	public void initAuthParams(JSONObject auth, SessionMgr.OnAuthUpdateListener onAuthUpdateListener) {
		bridge.setAuthorization(auth, onAuthUpdateListener);
	}
}
