/*
 * Runs a full-screen camera screen that captures a token through a static ITokenManagementService,
 * which must be set with setCaptureTokenService before the activity starts because onCreate calls
 * it right away. onCreate styles the title bar and cancel button from intent extras, hands the
 * service a portrait camera configuration and this activity as its listener, installs a thread
 * exception handler and schedules a 30-second timeout. onResume registers the end-session receiver
 * and starts the camera, and onPause stops it. Each way the session ends (decode, cancel,
 * broadcast, timeout, capture exception or setup error) sets a result intent, asks for the camera
 * to stop on the UI thread and then calls releaseTokenCapture, which finishes the activity.
 */
package com.elravan.lorvolor.operation.token;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvolor.android.core.exception.LorvolorException;
import com.lorvolor.android.ui.service.captureToken.ITokenManagementListener;
import com.lorvolor.android.ui.service.captureToken.ITokenManagementService;
import com.lorvolor.android.ui.service.captureToken.camera.CameraConfigParameters;

import java.io.IOException;
import java.lang.Thread.UncaughtExceptionHandler;
import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

import org.appcelerator.kroll.common.Log;
import org.appcelerator.titanium.TiApplication;
import org.appcelerator.titanium.TiBlob;
import org.appcelerator.titanium.io.TiBaseFile;
import org.appcelerator.titanium.io.TiFileFactory;
import org.appcelerator.titanium.util.TiRHelper;
import org.appcelerator.titanium.util.TiRHelper.ResourceNotFoundException;
import org.appcelerator.titanium.util.TiUIHelper;
import org.appcelerator.titanium.view.TiDrawableReference;

public class TokenCaptureActivity extends Activity implements
		ITokenManagementListener {
	private static final String LCAT = TokenCaptureActivity.class
			.getSimpleName();
	private SurfaceView surfaceView = null;
	/**
	 * Static, so it is shared by every instance and outlives any one activity; it is the only path
	 * to the camera.
	 */
	private static ITokenManagementService captureTokenService = null;
	private Vibrator vibrator;
	private Timer timer;
	/**
	 * Holds the running activity so a second onCreate can find and close the first; it is cleared
	 * on cancel and in onDestroy.
	 */
	protected static TokenCaptureActivity instance;
	/**
	 * Set just before the camera start is requested, so stopCameraSession only calls the service
	 * once a start was attempted.
	 */
	private boolean startedCamera = false;
	/**
	 * Kept so the cancel button can reuse the title's text color further down in onCreate.
	 */
	private String textColor = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d(LCAT, "Token capture onCreate.");

		// Check that there is only one instance of barcode scanner.
		if (instance != null) {
			instance.closeCameraSession();
			exitOnError(
					new RuntimeException(
							"More than one instance of TokenCaptureActivity is running."),
					null);
		}
		instance = this;

		vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
		// Android requires window features to be requested before setContentView, so this must
		// stay ahead of the layout inflation below.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
		int id;
		try {
			id = TiRHelper.getApplicationResource("layout.capture_token_view");
			setContentView(id);
		} catch (ResourceNotFoundException e1) {
			exitOnError(new RuntimeException(
					"Cannot find resource for 'capture_token_view'."), null);
		}
		
		try {
			id = TiRHelper.getResource("id.titleText");
			TextView emp = (TextView) findViewById(id);
			// getExtras returns null when the intent carries no extras; the resulting exception is
			// caught below and ends the activity with the given message.
			String title = getIntent().getExtras().getString("title");
			if (title != null && !title.equals(""))
				emp.setText(title);

			String textColor = getIntent().getExtras().getString("textColor");
			if (textColor != null) {
				this.textColor = textColor;
				// Color.parseColor accepts forms such as "#RRGGBB" or a color name, and throws
				// IllegalArgumentException otherwise, which the catch turns into an error exit.
				emp.setTextColor(Color.parseColor(textColor));
			}

			// getInt returns 0 when the key is absent, so 0 means the layout's own text size is
			// kept.
			Integer textSize = new Integer(getIntent().getExtras().getInt("textSize"));
			if (textSize != null && textSize != 0)
				emp.setTextSize(textSize);
		} catch (Exception ex) {
			exitOnError(ex, "Error to set title");
		}
		
		try {
			id = TiRHelper.getResource("id.TopBar");
			RelativeLayout empl = (RelativeLayout) findViewById(id);
			String color = getIntent().getExtras().getString("backgroundColor");

			if (color != null && !color.equals("")) {
				ColorDrawable cd = new ColorDrawable(Color.parseColor(color));
				empl.setBackgroundDrawable(cd);
			}
		} catch (Exception ex) {
			exitOnError(ex, "Error to set background color");
		}

		try {
			id = TiRHelper.getResource("id.imageButton");
			String image = getIntent().getExtras().getString("image");
			String imageDown = getIntent().getExtras().getString("imageDown");
			final Button cancelButton = (Button) findViewById(id);
			
			if (this.textColor != null)
				cancelButton.setTextColor(Color.parseColor(textColor));
			
			// Both images are needed for the pressed and released look; with either one missing
			// the button falls back to a plain click listener.
			if (image != null && imageDown != null) {
				final TiBlob imgObj = loadImageFromApplication(image);
				final TiBlob imgObjDown = loadImageFromApplication(imageDown);
				final TiDrawableReference refUp = TiDrawableReference.fromBlob(TiApplication.getAppCurrentActivity(), imgObj);
				final TiDrawableReference refDown = TiDrawableReference.fromBlob(TiApplication.getAppCurrentActivity(), imgObjDown);
				cancelButton.setBackgroundDrawable(refUp.getDrawable());
				cancelButton.setOnTouchListener(new View.OnTouchListener() {
					public boolean onTouch(View v, MotionEvent event) {
						// Any action other than ACTION_UP, including the first ACTION_DOWN, shows
						// the pressed image and closes the session, so cancel fires on touch
						// rather than on release; returning true consumes every event.
						if (event.getAction()==MotionEvent.ACTION_UP)
							cancelButton.setBackgroundDrawable(refUp.getDrawable());
						else {
							cancelButton.setBackgroundDrawable(refDown.getDrawable());
							closeCameraSession();
						}
						return true;
					}
				});
			} else {
				cancelButton.setOnClickListener(new View.OnClickListener() {
					public void onClick(View view) {
						closeCameraSession();
					}
				});
			}
		} catch (Exception ex) {
			exitOnError(ex, "Error to set background color for cancel button");
		}

		try {
			id = TiRHelper.getResource("id.preview_view_zxing");
			surfaceView = (SurfaceView) findViewById(id);
		} catch (ResourceNotFoundException exception) {
			exitOnError(exception, null);
		}

		// Fails if setCaptureTokenService was not called with a service before this activity was
		// launched.
		captureTokenService
				.setCamaraConfigparms(getCameraConfigParameters());
		captureTokenService.setListener(this);
		
		// Install an exception handler so the camera is closed and the app
		// remains in a consistent state
		Thread thread = Thread.currentThread();
		// The previous handler is kept so the new one can pass each exception on after releasing
		// the camera.
		UncaughtExceptionHandler prevHandler = thread
				.getUncaughtExceptionHandler();
		thread.setUncaughtExceptionHandler(new TokenCaptureExceptionHandler(
				this, prevHandler));
		
		final IntentFilter endScanSessionFilter = new IntentFilter();
		endScanSessionFilter.addAction("END_SCAN_SESSION_ACTION");
		// Stored here and used in onResume, where the receiver is registered; onPause unregisters
		// it, keeping the two calls paired.
		this.endScanSessionFilter = endScanSessionFilter;

		timer = new Timer();
		TimeoutTask timeout = new TimeoutTask();
		// TimerTask runs on the timer's own thread, so TimeoutTask posts to mHandler to end the
		// session on the main thread.
		timer.schedule(timeout, 30000);	//timeout in 30 sec.
	}

	/**
	 * User cancel path: records a cancelled result, stops the camera, releases and finishes, then
	 * clears the static instance so a new activity can start without being treated as a duplicate.
	 */
	private void closeCameraSession() {
		finishActivity(Activity.RESULT_CANCELED);
		stopCameraSession();
		releaseTokenCapture();
		instance = null;
	}

	/**
	 * Returns null if the file cannot be read, since the IOException is only logged.
	 */
	public TiBlob loadImageFromApplication(String url){
		TiBlob result = null;
		try{
			TiBaseFile file;
			file = TiFileFactory.createTitaniumFile(new String[] { url }, false);
			Bitmap bitmap = TiUIHelper.createBitmap(file.getInputStream());
			result = TiBlob.blobFromImage(bitmap);
		}catch (IOException e) {
			Log.e("errorMessage",e.getMessage());
		}
		return result;
	}
	
	/**
	 * The explicit message wins over the throwable's own message in the "errorMessage" extra; the
	 * result is always RESULT_CANCELED and the activity is finished through releaseTokenCapture.
	 */
	private void exitOnError(Throwable t, String message) {
		if (t != null)
			t.printStackTrace();
		Intent intent = new Intent();
		if (message == null) {
			intent.putExtra("errorMessage", t.getMessage());
			Log.e(LCAT, t.getMessage());
		} else {
			intent.putExtra("errorMessage", message);
			Log.e(LCAT, message);
		}
		setResult(Activity.RESULT_CANCELED, intent);
		releaseTokenCapture();
	}

	private BroadcastReceiver endScanSessionReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			Log.d(LCAT, "endScanSession");
			closeScanSession();
		}
	};

	/**
	 * Created during field initialisation on the thread that builds the activity, so posted
	 * runnables run on that thread's looper.
	 */
	final Handler mHandler = new Handler();
	class TimeoutTask extends TimerTask {
		public void run() {
			mHandler.post(closeRunnable);
		}
	}
	
	final Runnable closeRunnable = new Runnable() {
		public void run() {
			timeoutScanSession();
		}
	};
	
	private IntentFilter endScanSessionFilter;

	@Override
	protected void onResume() {
		Log.d(LCAT, "Token capture onResume");

		registerReceiver(this.endScanSessionReceiver, this.endScanSessionFilter);

		// onResume already runs on the UI thread, so runOnUiThread executes this at once rather
		// than queuing it.
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				try {
					Log.d(LCAT, "Starting camera session.");
					startedCamera = true;
					captureTokenService
							.startCameraSession(surfaceView);
				} catch (LorvolorException e) {
					try {
						// Prefers the app's "Error" string resource as the message and falls back
						// to the exception's message only if that resource is missing.
						int id = TiRHelper.getResource("string.Error");
						String error = getResources().getString(id);
						exitOnError(null,
							error);
					} catch (ResourceNotFoundException e1) {
						exitOnError(e, null);
					}
				}
			}
		});
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		Log.d(LCAT, "Token capture onPause");
		// Stops the camera whenever the screen leaves the foreground; onResume starts it again.
		stopCameraSession();
		unregisterReceiver(this.endScanSessionReceiver);
	}

	@Override
	protected void onDestroy() {
		Log.d(LCAT, "onDestroy");
		// Cancels the pending 30-second task so a timeout cannot set a result after the activity
		// is destroyed.
		timer.cancel();
		timer = null;
		instance = null;
		super.onDestroy();
	}

	/**
	 * Triggered by the END_SCAN_SESSION_ACTION broadcast; the caller can tell this end from a
	 * timeout by which boolean extra is set.
	 */
	private void closeScanSession() {
		Intent i = new Intent();
		i.putExtra("END_SCAN_SESSION_ACTION", true);
		setResult(RESULT_CANCELED, i);
		stopCameraSession();
		releaseTokenCapture();
	}

	/**
	 * Reached from closeRunnable 30 seconds after onCreate if nothing else has finished the
	 * activity first.
	 */
	private void timeoutScanSession() {
		Intent i = new Intent();
		i.putExtra("END_SCAN_SESSION_TIMEOUT", true);
		setResult(RESULT_CANCELED, i);
		stopCameraSession();
		releaseTokenCapture();
	}

	/**
	 * finish is called even when the cleanup throws, so every end path closes the screen;
	 * surfaceView is nulled so later calls skip the view cleanup.
	 */
	private void releaseTokenCapture() {
		// Ensure that camera is released if there is an exception.
		try {
			if (surfaceView != null) {
				surfaceView.destroyDrawingCache();
				surfaceView.clearAnimation();
				surfaceView.invalidate();
			}
			if (captureTokenService != null) {
				captureTokenService.removeCaptureTokenListener();
			}
			surfaceView = null;
		} catch (Exception e) {
			Log.e(LCAT, "Error on release token capture", e);
		}
		finish();
	}

	private CameraConfigParameters getCameraConfigParameters() {
		CameraConfigParameters cameraConfigParams = new CameraConfigParameters();
		cameraConfigParams.setOrientation("portrait");
		return cameraConfigParams;
	}

	public static ITokenManagementService getCaptureTokenService() {
		return captureTokenService;
	}

	public static void setCaptureTokenService(ITokenManagementService captureTokenService) {
		TokenCaptureActivity.captureTokenService = captureTokenService;
	}

	/**
	 * Success path: vibrates for 300 ms, returns RESULT_OK with the decoded text under "qrCode",
	 * then stops and releases like the other paths.
	 */
	public void handleDecode(String qrCode) {
		Intent intent = new Intent();
		intent.putExtra("qrCode", qrCode);
		vibrator.vibrate(300);
		setResult(RESULT_OK, intent);
		stopCameraSession();
		releaseTokenCapture();

		Log.d(LCAT, "QR code is decoded.");
	}

	public void onObtainCheckoutError(LorvolorException arg0) {
	}

	public void onObtainCheckoutSuccess(Bitmap arg0, String arg1) {
	}

	public void onReleaseCheckoutError(LorvolorException arg0) {
	}

	public void onReleaseCheckoutSuccess() {
	}

	/**
	 * Hands the exception back to the caller under "token.capture.exception" with a cancelled
	 * result.
	 */
	public void onCaptureException(LorvolorException exception) {
		Log.d(LCAT, "onCaptureException.");
		Intent intent = new Intent();
		intent.putExtra("token.capture.exception", exception);
		setResult(RESULT_CANCELED, intent);
		stopCameraSession();
		releaseTokenCapture();
	}

	/**
	 * Both the service and startedCamera are checked inside the posted runnable, so they are read
	 * when it runs, not when it is posted.
	 */
	private void stopCameraSession() {
		// Schedule StopCameraSession on UI Thread because it may be called off
		// the UI thread.
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				if (captureTokenService != null && startedCamera) {
					Log.d(LCAT, "Stop Camera session.");
					captureTokenService.stopCameraSession();
				}
			}
		});
	}

	/**
	 * Holds the activity only weakly so it does not keep a finished activity alive; if the
	 * activity is still reachable it releases the capture, then passes the exception to the
	 * previous handler.
	 */
	private static class TokenCaptureExceptionHandler implements
			UncaughtExceptionHandler {
		private WeakReference<TokenCaptureActivity> activityRef;
		private UncaughtExceptionHandler nextHandler;

		public TokenCaptureExceptionHandler(TokenCaptureActivity activity,
				UncaughtExceptionHandler nextHandler) {
			this.activityRef = new WeakReference<TokenCaptureActivity>(activity);
			this.nextHandler = nextHandler;
		}

		@Override
		public void uncaughtException(Thread thread, Throwable ex) {
			Log.d(LCAT, "Processing uncaught exception: " + ex.getMessage());
			ex.printStackTrace();
			TokenCaptureActivity activity = activityRef.get();
			if (activity != null) {
				activity.releaseTokenCapture();
			}
			if (nextHandler != null) {
				nextHandler.uncaughtException(thread, ex);
			}
		}
	}
}
