/*
 * Bridge object exposed to page JavaScript. exec packs data and a callback id into a Message under
 * the keys "data" and "callbackid" and sends it to the constructor's handler. It does this only
 * when secureId equals UpgradeConfig.upgradeBaseUrl, the value MFAFragment puts in the page URL.
 */
package com.syvitra.android.mobilefw.mfa;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.webkit.JavascriptInterface;

import com.syvitra.UpgradeConfig;

@SuppressLint("SetJavaScriptEnabled")
public class MFAScriptHandler {
	private Handler handler = null;

	public MFAScriptHandler(Handler sessionHandler) {
		handler = sessionHandler;
	}

	@JavascriptInterface
	public void exec(String data, String callbackid, String secureId) {
		if (UpgradeConfig.upgradeBaseUrl.equals(secureId)) {
			Bundle bundle = new Bundle();
			bundle.putString("data", data);
			bundle.putString("callbackid", callbackid);
			Message msg = Message.obtain();
			msg.setData(bundle);
			if (handler != null) {
				handler.sendMessage(msg);
			}
		}
	}
}
