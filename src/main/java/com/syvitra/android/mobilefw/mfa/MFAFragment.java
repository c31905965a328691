/*
 * Hosts the MFA web package in a WebView and runs its startup. onCreateView builds the MFAWebView
 * and its MFAViewBridge and registers reloadReceiver, so init and initAuthParams must be called
 * after it, because both use sessionBridge. init loads webpkg/index.html from the app's files
 * directory when it exists; otherwise it copies the asset zip there, checks its signature,
 * extracts it and loads the page, reporting failures through the init listener. Every page URL
 * carries UpgradeConfig.upgradeBaseUrl as secureId, the same value that MFAScriptHandler and
 * reloadReceiver compare against. onStop tears everything down unless RuntimeFlags.isUpgrading is
 * true.
 */
package com.syvitra.android.mobilefw.mfa;

import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syvitra.AppUtils2;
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

import org.json.JSONObject;

public class MFAFragment extends Fragment implements MFA.Provider, MFA.SessionProvider {

  /**
   * Set from the host activity in onCreateView and then replaced by the context passed to init; it
   * supplies the files directory and the receiver registration.
   */
  private Context context;
  private MFAWebView webView;
  private MFAViewBridge sessionBridge;
  private MFA.OnInitStatusListener initListener;
  private String tag = "MFAFragment";

  /**
   * Handles "reload-index" broadcasts, acting only when the secureTransactionId extra equals
   * UpgradeConfig.upgradeBaseUrl; a missing bundle, missing extra or other value is ignored.
   */
  private final BroadcastReceiver reloadReceiver = new BroadcastReceiver() {
    @Override
    public final void onReceive(final Context context, final Intent intent) {
      Bundle packageMetaData = intent.getExtras();
      if (packageMetaData != null) {
        String pkgUpgradeURI = packageMetaData.getString("secureTransactionId");
        if (pkgUpgradeURI != null && pkgUpgradeURI.equals(UpgradeConfig.upgradeBaseUrl)) {
          UpgradeConfig.forceUpgrade = true;
          // Clears the cache so the reload reads the files on disk, then loads the same index URL
          // that init uses, with isUpgrade=true added.
          webView.clearCache(true);
          String url = "file:///" + MFAFragment.this.context.getFilesDir() + "/" + "webpkg"
              + "/index.html?isUpgrade=true&" + "secureId=" + UpgradeConfig.upgradeBaseUrl;
          webView.loadUrl(url);
        }
      }
    }
  };

	@Override
	public void init(Context context, String pathOnLocal, MFA.OnInitStatusListener listener) {
		this.context = context;
		this.initListener = listener;
		// sessionBridge is only created in onCreateView, so it must have run before this call.
		sessionBridge.setInitStatusListener(initListener);

		try {

			String indexHtmlPath = context.getFilesDir().getPath().toString() + "/webpkg/index.html";
			File file = new File(indexHtmlPath);

			// An already extracted package is loaded directly, with no copy or signature check.
			if( file.exists() ) {
        String url = "file:///" + this.context.getFilesDir().getPath().toString()
            + "/" + "webpkg" + "/index.html?" + "secureId=" + UpgradeConfig.upgradeBaseUrl;
				webView.loadUrl(url);
			} else {
				AssetManager assetManager = context.getAssets();
				InputStream webpkgStream =  assetManager.open(pathOnLocal);
				// The signature check below reads filesDir/UpgradeConfig.upgradeZipName, while
				// extraction uses the returned webpkgZip.
				File webpkgZip = AppUtils2.copyStreamToFilesDir(context, webpkgStream);

				boolean verifySignResult = false;
				try {
          String webpkgPath = context.getFilesDir().getPath().toString() + "/"
              + UpgradeConfig.upgradeZipName;
					// Checks the zip against the embedded Base64 string. An MfaException is
					// reported as a signature-verification failure and leaves verifySignResult
					// false.
					verifySignResult = AppUtils2.verifySignature(webpkgPath,
							"aRrBNfTVlcvYZiuQ4A2/JGpLSqCOjEWN9atjnAyNQi8uS5xzo2v5eFXGj9KskP3tk+h9k+JXat1TyENbtdD0HuaQ9uZowWyGrX6QwsWw80ku/LupR24AeWxD3KdqkSPv1yFlb0+pygH/sJaZmY1kO8GYoLtHm9hXr9IUCU/Ryr09HA3D2yM6B2SNl5+YTSag5An4XY09SSN+RmEDrxFtvRJegFh85LubHuXcL4oWmlu9WnBmukPnyXHrSx6KZQvRGua7JtHJo9CMJbi44UZWN5fslTWCuk4JH9V4liwHWL2jRrpUb0iHkmbhpCFS3FEsnmPkO88n4XFV9krmMIe18w==");
				} catch (MfaException e) {
					MFAError error = MFAErrorBuilder.getInstance().createError(
              MFAErrorCode.MFA_WEB_PKG_SIGNATURE_VERIFICATION_FAILED,
              e.getMessage());
					initListener.onInitFailure(error);
				}

				// Only a zip that passes the check is extracted into the files directory before
				// the page is loaded.
				if( verifySignResult ) {
					try {
						AppUtils2.extractZip(webpkgZip, context.getFilesDir());
					} catch (IOException e) {
						MFAError error = MFAErrorBuilder.getInstance().createError(
								MFAErrorCode.MFA_ZIP_EXTRACTION_FAILED,
								e.getMessage());
						initListener.onInitFailure(error);
					}
          String url = "file:///" + this.context.getFilesDir().getPath().toString() + "/"
              + "webpkg" + "/index.html?" + "secureId=" + UpgradeConfig.upgradeBaseUrl;
					webView.loadUrl(url);
				} else {
					MFAError error = MFAErrorBuilder.getInstance().createError(
							MFAErrorCode.MFA_WEB_PKG_SIGNATURE_VERIFICATION_FAILED,
							"webpkg.zip Signature verification failed.");
					initListener.onInitFailure(error);
				}
			}

		} catch (IOException e) {
			// Any IOException raised in the try is reported as MFA_WEB_PKG_NOT_FOUND, for example
			// when assetManager.open finds no asset at pathOnLocal.
			MFAError error = MFAErrorBuilder.getInstance().createError(
					MFAErrorCode.MFA_WEB_PKG_NOT_FOUND,
					e.getMessage());
			initListener.onInitFailure(error);
		}

	}

	@Override
	public void initAuthParams(JSONObject authParams,
			SessionMgr.OnAuthUpdateListener listener) {
		// Hands the credentials and listener to the bridge, which reports the auth outcome through
		// that listener.
		sessionBridge.setAuthorization(authParams,listener);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		context = getActivity();
    // Registered on the application context, which is the same context onStop uses to unregister
    // it.
    context.getApplicationContext()
        .registerReceiver(reloadReceiver, new IntentFilter("reload-index"));
    AppUtils2.generateRandomKey();

		webView = new MFAWebView(context);

		// Only the first onCreateView creates the bridge; later calls keep the existing one.
		if(sessionBridge == null)
			sessionBridge = new MFAViewBridge(context,webView,null);

    sessionBridge.setUpWebView();
    return webView;
  }

	@Override
	public void onStop() {
		super.onStop();
		// While an upgrade is in progress, the session, the receiver and the loaded page are all
		// left in place.
		if(!RuntimeFlags.isUpgrading) {
			ScriptSession.clearSession();
			if (context != null) {
				try {
					// If the receiver is not registered, unregisterReceiver throws, and the catch
					// below absorbs that.
					if (context.getApplicationContext() != null && reloadReceiver != null) {		
						context.getApplicationContext().unregisterReceiver(reloadReceiver);
					}
				} catch (Exception e) {
					// Receiver was not registered; ignored.
				}
			}
			// Replaces the page with a blank one so the web package stops running after the
			// fragment stops.
			webView.loadUrl("about:blank");
		}
	}	
}
