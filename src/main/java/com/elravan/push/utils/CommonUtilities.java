package com.elravan.push.utils;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import org.appcelerator.titanium.TiApplication;

public final class CommonUtilities {

	private static String GOOGLE_SENDER_ID = null;

	/**
	 * Tag used on log messages.
	 */
	public static final String TAG = "-XtifyNativePushModule-";

	/**
	 * Action of the broadcast sent by {@link #displayMessage(Context, String)}.
	 */
	static final String DISPLAY_MESSAGE_ACTION = "com.elravan.enterprise.mbanking.push.DISPLAY_MESSAGE";

	static final String EXTRA_MESSAGE = "message";

	public static final String EXTRA_MESSAGE_PAYLOAD = "PushNotificationPayload";

	/**
	 * Key used to access the notification content.
	 */
	public static final String MESSAGE_KEY = "com.xtify.sdk.NOTIFICATION_CONTENT";

	/**
	 * Key used to access Notification Title
	 */
	public static final String MESSAGE_TITLE_KEY = "com.xtify.sdk.NOTIFICATION_TITLE";

	/**
	 * Key used to access the notification action type.
	 */
	public static final String ACTION_TYPE_KEY = "com.xtify.sdk.NOTIF_ACTION_TYPE";

	/**
	 * Key used to access the data attached to the notification action.
	 */
	public static final String DATA_KEY = "com.xtify.sdk.NOTIF_ACTION_DATA";

	/**
	 * Broadcasts the given message.
	 */
	static void displayMessage(Context context, String message) {
		// Broadcast carrying the message under EXTRA_MESSAGE. Receivers must filter on
		// DISPLAY_MESSAGE_ACTION.
		Intent intent = new Intent(DISPLAY_MESSAGE_ACTION);
		intent.putExtra(EXTRA_MESSAGE, message);
		context.sendBroadcast(intent);
	}

	/**
	 * The cached id is re-read from the app property while it is null or empty. A missing property
	 * is therefore not cached for good and is retried on each call. The id is written to the debug
	 * log on every call.
	 */
	public static String getSenderId() {
		if (GOOGLE_SENDER_ID == null) {
			GOOGLE_SENDER_ID = TiApplication.getInstance().getAppProperties().getString("mb.push.googleSender.id", "");
		} else if (GOOGLE_SENDER_ID.length() < 1) {
			GOOGLE_SENDER_ID = TiApplication.getInstance().getAppProperties().getString("mb.push.googleSender.id", "");
		}
		Log.d("CommonUtilities", "Returning a Google Sender Id: " +GOOGLE_SENDER_ID);
		return GOOGLE_SENDER_ID;

	}

}
