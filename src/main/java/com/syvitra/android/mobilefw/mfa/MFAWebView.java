package com.syvitra.android.mobilefw.mfa;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * MFAWebView.java This class provides android webView unique instance for MFA widget. 
 * 
 * 
 */
public class MFAWebView extends WebView {

	/**
	 * Adds nothing to WebView. Each constructor passes its arguments to the matching WebView
	 * constructor.
	 */
	public MFAWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public MFAWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MFAWebView(Context context) {
		super(context);
	}
}
