package com.lorvolor.android.ui.service.captureToken;

/**
 * Message ids of the capture state machine (CaptureServiceHandler and DecodeHandler).
 */
public final class R {

	public static final class id {
		public static final int auto_focus = 101;
		public static final int decode_succeeded = 102;
		public static final int decode_failed = 104;
		public static final int decode = 105;
		public static final int quit = 106;
	}
}
