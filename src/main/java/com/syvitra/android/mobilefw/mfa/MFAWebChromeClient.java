/*
 * Leaves console messages and script alert, confirm and prompt dialogs to the WebView's default
 * handling. MFAViewBridge.setUpWebView installs it.
 */
package com.syvitra.android.mobilefw.mfa;

import android.webkit.ConsoleMessage;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class MFAWebChromeClient extends WebChromeClient {

		/**
		 * <p>
		 * Will be invoked during error messages (mostly sourced from JS files).
		 * Messages are not handled here.
		 */
		@Override
		public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
			return false;
		}

		@Override
		public boolean onJsAlert(WebView view, String url, String message,
				JsResult result) {
			return super.onJsAlert(view, url, message, result);
		}

		@Override
		public boolean onJsConfirm(WebView view, String url, String message,
				JsResult result) {
			// Returning false leaves the dialog to the default behaviour.
			return false;
		}

		@Override
		public boolean onJsPrompt(WebView view, String url, String message,
				String defaultValue, JsPromptResult result) {
			return false;
		}

	}
