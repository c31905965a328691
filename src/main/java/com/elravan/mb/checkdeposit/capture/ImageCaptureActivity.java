/*
 * Runs a full-screen landscape camera screen that takes one photo, lets the user accept or retake
 * it, and returns the accepted bytes as an encrypted temp file in the activity result. onCreate
 * reads text and options from the launching intent and builds the whole view tree in code through
 * the inner UI class. The camera opens only once both the surface exists and the activity has
 * resumed. A capture press starts autofocus with a timeout dialog, and the picture callback moves
 * the screen into a confirm state. Accept encrypts on a background task and finishes with
 * RESULT_OK, while cancel and errors finish with RESULT_CANCELED. A static instance field and a
 * chained thread exception handler guard against a second live screen and an unreleased camera.
 */
package com.elravan.mb.checkdeposit.capture;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.hardware.Camera;
import android.hardware.Camera.CameraInfo;
import android.hardware.Camera.PictureCallback;
import android.hardware.Camera.ShutterCallback;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.elravan.mb.checkdeposit.util.CameraConfigHelper;
import com.elravan.mb.checkdeposit.util.EncryptedTempData;

import java.io.IOException;
import java.lang.Thread.UncaughtExceptionHandler;
import java.lang.ref.WeakReference;
import java.util.List;

import org.appcelerator.titanium.TiApplication;
import org.appcelerator.titanium.util.TiRHelper;
import org.json.JSONException;
import org.json.JSONObject;

public class ImageCaptureActivity extends Activity{

	/**
	 * Static handle on the live activity. It is set in onCreate, cleared in onDestroy, and checked
	 * on creation so that two of these screens never stay open together.
	 */
	protected static ImageCaptureActivity instance;
	
	private static final String TAG = ImageCaptureActivity.class.getSimpleName();

	/**
	 * Open camera, or null. It is opened in startCameraPreview and released and nulled by
	 * stopCameraPreview and by the exception handler, so other code checks for null before using
	 * it.
	 */
	private Camera camera = null;

	private Context context;

	/**
	 * True between surfaceCreated and surfaceDestroyed. startCameraPreview opens nothing without
	 * it, so the preview starts from whichever of onResume and surfaceCreated runs second.
	 */
	private boolean hasSurface;

	/**
	 * Bytes of the last picture. confirmImage sets it, startCameraPreview and the discard button
	 * clear it, and the accept task reads it off the UI thread.
	 */
	private byte[] snapShot = null;

	private UI ui;

	/**
	 * Raw JSON string from the intent. onCreate parses it into the overlay text and the three
	 * strings of the autofocus timeout dialog.
	 */
	private String textData;
	private String overlayText;

	/**
	 * The title, message and button label of the dialog shown when autofocus does not answer in
	 * time. They stay null if textData is malformed or lacks the keys.
	 */
	private String autoFocusErrorText_Title;

	private String autoFocusErrorText_Message;

	private String autoFocusErrorText_Button;
	
	//Determines when the screen is auto-focusing on an image
	private boolean isAutoFocusing = false;

	// The Auto Focus Timeout
	private int AUTO_FOCUS_TIMEOUT_TIME = 3000;
	
	/**
	 * Intent options: whether the info text starts visible (false when absent), and a minimum
	 * width handed to CameraConfigHelper (-1 when absent).
	 */
	private boolean showInfoOverlayByDefault;
	private int minWidth;

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		// On a second creation the older activity is finished and this one also exits with an
		// error result, so neither stays open.
		if (instance != null){
			//instead of throwing an exception, which may not be caught, destroy the previous instance
			instance.finishActivity(0);
			instance.finish();
			instance = null;
			exitOnError(new RuntimeException("More than one instance of ImageCaptureActivity is running."), null);
		} else {
			instance = this;
			
	    	//Check camera access with DevicePolicyManager
	    	if (getCameraDisabled()){
	    		// exitOnError only sets the result and calls finish, so the rest of onCreate still
	    		// runs before the activity closes.
	    		exitOnError(null, "1712");
	    	}
			// load passed in parameters if any
			Intent in = getIntent();	
			textData = in.getStringExtra("textData");
			showInfoOverlayByDefault= in.getBooleanExtra("showInfoOverlayByDefault",	false);
			minWidth = in.getIntExtra("minWidth", -1);
			Log.d(TAG, "Required minWidth: " + minWidth);
			Log.d(TAG, "showInfoOverlayByDefault=" + showInfoOverlayByDefault);

			//load textData fields
			try {
				// The keys are read in order, so fields parsed before a missing key keep their
				// values and the later ones stay null.
				JSONObject textDataObj = new JSONObject(textData);
				overlayText = textDataObj.getString("overlayText");
				autoFocusErrorText_Title = textDataObj.getJSONObject("autoFocusError").getString("title");
				autoFocusErrorText_Message = textDataObj.getJSONObject("autoFocusError").getString("message");
				autoFocusErrorText_Button = textDataObj.getJSONObject("autoFocusError").getString("button");
			} catch (JSONException e) {
				Log.d(TAG,"Invalid textData JSON String, please verify that a valid Stringified JSON Object is passed in as textData to the RDC Module");
			}

			//remove titlebar & android header
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			// The no-title request just above must come before setContentView, which is why all
			// window set-up precedes building the UI.
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
			// The numeric visibility flag is applied only from API 11, where setSystemUiVisibility
			// exists.
			if(Build.VERSION.SDK_INT >= 11){
				getWindow().getDecorView().setSystemUiVisibility(8);
			}
			if(Build.VERSION.SDK_INT >= 14){
				// Navigation hiding is applied only for one manufacturer's devices on API 14 and
				// up. The same flag is applied again when the autofocus dialog is dismissed.
				if(Build.MANUFACTURER.equals("Amazon")){
					Log.d(TAG,"Amazon Device");
					getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
				}
			}
			// The lock keeps the display rotation landscape, and getDeviceOrientation reads that
			// rotation to turn the preview.
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

			// context must be set before UI is built, because the UI constructor creates every
			// view from it.
			context = this;	
			ui = new UI(overlayText, showInfoOverlayByDefault);
			setContentView(ui.contentView);

			// The callback keeps hasSurface in step with the surface and starts or stops the
			// preview with it.
			ui.cameraView.getHolder().addCallback(new SurfaceHolderCallback());
			ui.cameraView.getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

			//Attach ImageCaptureExceptionHandler to the current Thread		
			Thread thread = Thread.currentThread();
			UncaughtExceptionHandler prevHandler = thread.getUncaughtExceptionHandler();
			// The previous handler is kept and called after the camera is released, so the default
			// crash handling still runs.
			thread.setUncaughtExceptionHandler(new ImageCaptureExceptionHandler(this, prevHandler));
			
		}
	}

	@Override
	protected void onResume() {
		// The listeners are attached on every resume. Each setOnClickListener replaces the earlier
		// listener, so they never stack.
		ui.captureButton.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				Log.d(TAG, "Capture Image Button Clicked!");
	    		Drawable cameraDownDrawable = getImageAsset("camera_down");
				ui.captureButton.setBackgroundDrawable(cameraDownDrawable);
				// Disabling both buttons blocks a second capture or a cancel while focus and the
				// picture are pending. Only the autofocus timeout path and later screen states
				// enable them again.
				ui.captureButton.setClickable(false);
				ui.cancelButton.setClickable(false);

				//We must run on UI thread
				runOnUiThread(new Runnable(){
					@Override
					public void run() {
						takeSnapshot();
					}
				});
			}
		});


		ui.cancelButton.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
		    	//Before we finish the activity, store the applications boolean that we clicked the cancel button.
		    	TiApplication.getInstance().getAppProperties().setBool("canceledViaBtn", true);
				// canceledViaBtn is set to true only here, before the RESULT_CANCELED result.
				ui.captureButton.setClickable(false);
				ui.cancelButton.setClickable(false);
				setResult(RESULT_CANCELED);
				finish();
			}
		});

		ui.infoButton.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				toggleInfoOverlay();
			}
		});	

		// This does nothing until the surface exists, and surfaceCreated then makes the same call.
		startCameraPreview();
		super.onResume();
	}


	@Override
	protected void onPause() {
		// The camera is released and the activity finished on every pause, so this screen never
		// resumes. Leaving it this way yields RESULT_CANCELED unless a result was set earlier.
		super.onPause();
		stopCameraPreview();
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Log.d(TAG, "onDestroy");
		// Clearing the static lets the next launch pass the single-instance check in onCreate.
		instance = null;
	}

	private void startCameraPreview() {
		// Each start drops any earlier picture.
		snapShot = null;
		Log.d(TAG, "in startCameraPreview");
		// The surface must exist for setPreviewDisplay, and a non-null camera means the preview is
		// already running. So the two callers open the camera only once between them.
		if (hasSurface && camera == null) {
			try {
				camera = Camera.open();
				// Camera.open returns null when the device has no back-facing camera, which is
				// turned into an error here.
				if (camera == null) throw new RuntimeException("No back-facing camera on this device");
			} catch (Throwable t) {
				exitOnError(t, "1712");
				return;
			}
			// The rotation is worked out before configuring, because the helper and
			// setDisplayOrientation both use it.
			int cameraOrientation = getDeviceOrientation();

			camera.setDisplayOrientation(cameraOrientation);
			SurfaceHolder surfaceHolder = ui.cameraView.getHolder();
			try {
				
				Display display = getWindowManager().getDefaultDisplay();
				CameraConfigHelper ich = new CameraConfigHelper();
				ich.configure(camera, minWidth, display.getWidth(), display.getHeight(), cameraOrientation);
				camera.setPreviewDisplay(surfaceHolder);
				
			} catch (IOException ioe) {
				// The given text replaces the IOException message in the error result.
				exitOnError(ioe, "No back-facing camera on this device");
				return;
			}

			camera.startPreview();
		}
	}
	
	/**
	 * Returns true only on API 14 and up, with at least one active device admin, and when policy
	 * disables the camera. In every other case it returns false.
	 */
	private boolean getCameraDisabled(){
		boolean cameraDisabled = false;
		if (Build.VERSION.SDK_INT >= 14) {
			DevicePolicyManager activeDevicePolicyManager = (DevicePolicyManager) ((TiApplication) TiApplication.getInstance()).getSystemService(Context.DEVICE_POLICY_SERVICE);		
			List<ComponentName> activeAdmins = activeDevicePolicyManager.getActiveAdmins();
			// if there are not any active admins (i.e. we don't have access to getCameraDisabled)
			if (activeAdmins == null || activeAdmins.isEmpty()) {	
				Log.d(TAG, "No Active Device Policy Manager");
			} else {
				// A null admin component asks whether any active admin has disabled the camera.
				cameraDisabled = activeDevicePolicyManager.getCameraDisabled(null);
			}
		}

		Log.d(TAG, "getCameraDisabled(" + cameraDisabled + ")");
		
		return cameraDisabled;
	}

	//This only works with backFacingCamera
	private int getDeviceOrientation(){
		// Maps the display rotation to degrees and combines it with the mount angle of the first
		// back-facing camera to get the preview rotation.
		int currentDeviceOrientation = getWindowManager().getDefaultDisplay().getRotation();
		int degrees = 0;
		switch (currentDeviceOrientation){
		case Surface.ROTATION_0:
			degrees = 0;
			break;
		case Surface.ROTATION_90:
			degrees = 90;
			break;
		case Surface.ROTATION_180:
			degrees = 180;
			break;
		case Surface.ROTATION_270:
			degrees = 270;
			break;
		}

		int cameraCount = 0;
		// If no camera faces back, the id stays 0 and the first camera's info is used.
		int backFacingCameraId = 0;
		cameraCount = Camera.getNumberOfCameras();
		Log.d(TAG, "Number of cameras detected: " + cameraCount);

		Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
		for ( int i = 0; i < cameraCount; i++ ) {
			Camera.getCameraInfo(i, cameraInfo);
			if (cameraInfo.facing == CameraInfo.CAMERA_FACING_BACK) {
				backFacingCameraId = i;
				break;
			}
		}
		Log.d(TAG, "Back Facing Camera Id: " + backFacingCameraId);

		Camera.getCameraInfo(backFacingCameraId, cameraInfo);
		Log.d(TAG, "CameraInfo.orientation: " + cameraInfo.orientation);
		Log.d(TAG, "Device orientation is: " + degrees + " degrees relative to the orientation of the camera.");

		//adjust cameraOrientation required for the device's orientation and the cameraInfo.orientation where the camera's base orientation is returned (i.e. CameraInfo.orientation):
		int cameraOrientation = (cameraInfo.orientation - degrees + 360) % 360;
		Log.d(TAG, "Return cameraOrientation: " + cameraOrientation);

		return cameraOrientation;
	}

	/**
	 * If stopPreview or release throws, the failure is only logged and the null assignment is
	 * skipped.
	 */
	private void stopCameraPreview() {
		if (camera != null) {
			try {
				camera.stopPreview();
				camera.release();
				camera = null;
			} catch (Throwable t) {
				Log.e(TAG, t.getMessage());
			}
		}
	}


	//Take snapshot if auto focus succeeds, delay if needed
	private void takeSnapshot(){
		// This flag is shared by the timeout runnable and the autofocus callback, and whichever
		// runs first clears it. If focus answers within AUTO_FOCUS_TIMEOUT_TIME (3000 ms), the
		// runnable finds it false and does nothing.
		isAutoFocusing = true;

		//see if autofocus succeeds within TIMEOUT_TIME
		new Handler().postDelayed(new Runnable(){
			@Override
			public void run() {
				// The null check covers a pause that released the camera before the timeout fired.
				if(isAutoFocusing && camera != null){
					isAutoFocusing = false;

					//restore camera buttons, can restart auto focus
					camera.cancelAutoFocus();
		    		// On timeout the capture button gets its normal image back and both buttons
		    		// are enabled again, so the user can retry after closing the dialog.
		    		Drawable cameraButtonDrawable = getImageAsset("camera_button");
					ui.captureButton.setBackgroundDrawable(cameraButtonDrawable);
					ui.cancelButton.setClickable(true);
					ui.captureButton.setClickable(true);

					//show dialog notifying that camera cannot auto focus on the screen
					AlertDialog.Builder builder = new AlertDialog.Builder(context);
					builder.setTitle(autoFocusErrorText_Title);
					builder.setMessage(autoFocusErrorText_Message);
					builder.setPositiveButton(autoFocusErrorText_Button, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							if(Build.VERSION.SDK_INT >= 14){
								if(Build.MANUFACTURER.equals("Amazon")){
									getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);									
								}
							}
						}
					});

					AlertDialog alert = builder.create();
					alert.show();					
				}
			}
		}, AUTO_FOCUS_TIMEOUT_TIME);

		// Both callbacks are built before autoFocus is started, so the focus callback can hand
		// them to takePicture.
		final PictureCallback callback = new PictureCallback() {
			@Override
			public void onPictureTaken(byte[] data, Camera camera) {
				confirmImage(data);
			}                                
		};

		final ShutterCallback shutterCallback = new ShutterCallback() {
			@Override
			public void onShutter() {
				hideInfoOverlay();
			}
		};

		// onAutoFocus takes the picture whether success is true or false. The timeout dialog
		// appears only when no focus answer arrives within the delay.
		camera.autoFocus(new Camera.AutoFocusCallback() {
			public void onAutoFocus(boolean success, Camera camera) {
				Log.d(TAG, "onAutoFocus: success=" + success);
				isAutoFocusing = false;
				// The raw callback is null and the last argument receives the JPEG bytes. The
				// shutter callback hides the info text so it is gone once the picture is taken.
				camera.takePicture(shutterCallback, null, callback);		                    
			}                                   
		});	
	}

	private void showInfoOverlay() {
		ui.infoOverlay.setVisibility(TextView.VISIBLE);
	}

	private void hideInfoOverlay() {
		ui.infoOverlay.setVisibility(TextView.GONE);
	}

	private void toggleInfoOverlay() {
		// The info button flips between the two states, starting from whatever the intent or the
		// shutter left.
		if (ui.infoOverlay.getVisibility() == TextView.VISIBLE) {
			hideInfoOverlay();
		} else {
			showInfoOverlay();
		}
	}

	//Confirms if the image taken is acceptable
	public void confirmImage(byte[] data) {

		// Called from the JPEG callback. It keeps the bytes for the accept task and switches the
		// bar to its confirm state.
		snapShot = data;

		// Stop camera preview on API 11 and above
		if(Build.VERSION.SDK_INT >= 11){
			camera.stopPreview();			
		}

		Log.d(TAG, "in confirmImage");
		// Accept and discard sit where capture and cancel sat, so hiding one pair and showing the
		// other swaps the controls in place.
		ui.captureButton.setVisibility(View.GONE);
		ui.cancelButton.setVisibility(View.GONE);
		ui.viewfinderView.setVisibility(View.GONE);

		//set up camera button
    	Drawable cameraButtonDrawable = getImageAsset("camera_up");
		ui.captureButton.setBackgroundDrawable(cameraButtonDrawable);

		ui.captureButton.setClickable(true);
		ui.acceptButton.setVisibility(View.VISIBLE);
		ui.discardButton.setVisibility(View.VISIBLE);
		ui.acceptButton.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				// All three buttons are disabled so a second tap cannot start another encryption
				// task.
				ui.acceptButton.setClickable(false);
				ui.discardButton.setClickable(false);
				ui.infoButton.setClickable(false);
	    		Drawable acceptDownDrawable = getImageAsset("accept_btn_down");
				ui.acceptButton.setBackgroundDrawable(acceptDownDrawable);
				new AcceptButtonClickedTask().execute();
			}

		});


		ui.discardButton.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				ui.discardButton.setVisibility(View.GONE);
				ui.acceptButton.setVisibility(View.GONE);					
				// The reference is dropped and a collection is requested to free the large image
				// before the next capture.
				snapShot = null;
				System.gc();
				try{
					// If restarting the existing preview throws, the camera is fully released and
					// opened again.
					camera.startPreview();
				}catch(Exception e){
					stopCameraPreview();
					startCameraPreview();
				}

				ui.viewfinderView.setVisibility(View.VISIBLE);
				ui.captureButton.setVisibility(View.VISIBLE);
				ui.cancelButton.setVisibility(View.VISIBLE);
				ui.cancelButton.setClickable(true);
				
			}
		});
	}

	/**
	 * Puts an "errorMessage" extra in the result, using the given text or, when that is null, the
	 * throwable's message. It then releases the camera and finishes with RESULT_CANCELED.
	 */
	private void exitOnError(Throwable t, String errorDisplayMessage) {		
		if (t != null)
			t.printStackTrace();

		Intent in = new Intent();
		if (errorDisplayMessage == null) {
			in.putExtra("errorMessage", t.getMessage());	
			Log.e(TAG, t.getMessage());
		}
		else {
			in.putExtra("errorMessage", errorDisplayMessage);
			Log.e(TAG, errorDisplayMessage);
		}

		stopCameraPreview();

		// exit/destroy this activity and return back to the activity that called it
		setResult(RESULT_CANCELED, in);
		finish();
	}

	/**
	 * Converts dp to pixels with the screen density, and adding 0.5 before truncating rounds to
	 * nearest. Example: density 1.5 and 60 dp give 90.5, so 90 pixels.
	 */
	private static int dpsToPixels(final Context context, int dps)
	{
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dps*scale + 0.5f);
	}

	/**
	 * Holds every view of the screen. The left part stacks the preview, viewfinder image and info
	 * text, and a 60 dp bar on the right holds the buttons.
	 */
	private class UI
	{
		public final RelativeLayout contentView;

		public final SurfaceView cameraView;

		public final ImageView viewfinderView;

		public final TextView infoOverlay;
		
		public final ImageButton captureButton;
		public final ImageButton acceptButton;
		public final ImageButton cancelButton;
		public final ImageButton infoButton;
		public final ImageButton discardButton;

		public UI(String overlayText, boolean showInfoOverlayByDefault)
		{

			// Initialize all resources
			contentView = new RelativeLayout(context);
			cameraView = new SurfaceView(context);         
			viewfinderView = new ImageView(context);
			infoOverlay = new TextView(context);
			captureButton = new ImageButton(context);
			acceptButton = new ImageButton(context);
			cancelButton = new ImageButton(context);
			infoButton = new ImageButton(context);    
			discardButton = new ImageButton(context);
			// Containers and the views on the left take sequential ids from 1000. The buttons
			// instead take ids looked up by resource name, which are 0 if that name is not
			// defined.
			int uid = 1000;

			// Layout main container
			contentView.setId(uid++);
			contentView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

			// Width of the Note Hanger ( Bar on the screen)
			int rightWidth = dpsToPixels(context, 60);
			
			// Layout left container
			RelativeLayout leftContainer = new RelativeLayout(context);
			leftContainer.setId(uid++);
			// This container spans the whole screen, and its right padding equals the bar width,
			// so its children stop at the bar's edge.
			RelativeLayout.LayoutParams leftContainerParams = new RelativeLayout.LayoutParams( LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

			//Padding pushes the camera/viewfinder 60
			leftContainer.setPadding(0, 0, rightWidth, 0);

			leftContainerParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			leftContainer.setLayoutParams(leftContainerParams);
			contentView.addView(leftContainer);


			// Layout right container (hanger for buttons)
			RelativeLayout hangerRelativeLayout = new RelativeLayout(context);
			hangerRelativeLayout.setId(uid++);
			// The bar is exactly rightWidth wide and aligned right, matching the padding of the
			// left container.
			RelativeLayout.LayoutParams hangerLayout = new RelativeLayout.LayoutParams(rightWidth, LayoutParams.MATCH_PARENT);
			
			// New UI Holder, 60dp in width and placed on the right
			GradientDrawable rightContainerGradient = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{0xFF303030, 0xFF202020,  0xFF181818});

			// Set gravity and set background
			hangerLayout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			hangerRelativeLayout.setBackgroundDrawable(rightContainerGradient);
			hangerRelativeLayout.setLayoutParams(hangerLayout);
			contentView.addView(hangerRelativeLayout);


			// Camera view init
			cameraView.setId(uid++);
			cameraView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
			// The insert indices 0, 1 and 2 fix the drawing order: the preview at the bottom, the
			// viewfinder over it, and the info text on top.
			leftContainer.addView(cameraView, 0, cameraView.getLayoutParams());

			
			//viewFinderView shows the camera_align.png
			viewfinderView.setId(uid++);
    		Drawable viewFinderDrawable = getImageAsset("camera_align");
			viewfinderView.setImageDrawable(viewFinderDrawable);
			// These paddings, like those of the info text, are raw pixels, unlike the bar sizes
			// that go through dpsToPixels.
			viewfinderView.setPadding(35, 0, 35, 0);

			RelativeLayout.LayoutParams viewFinderParams = new RelativeLayout.LayoutParams (LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			viewFinderParams.addRule (RelativeLayout.ALIGN_PARENT_TOP);
			viewFinderParams.addRule (RelativeLayout.ALIGN_PARENT_LEFT);
			viewfinderView.setLayoutParams(viewFinderParams);
			leftContainer.addView(viewfinderView, 1, viewfinderView.getLayoutParams());

			// Overlays to show the information.
			infoOverlay.setId(uid++);
			infoOverlay.setPadding(20, 33, 20, 33);
			infoOverlay.setGravity(17);
			// The initial visibility comes from the intent. The info button toggles it, and the
			// shutter hides it.
			infoOverlay.setVisibility(showInfoOverlayByDefault ? TextView.VISIBLE : TextView.GONE);
			infoOverlay.setText(overlayText);
			infoOverlay.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
			infoOverlay.setBackgroundColor(0xB0000000);
			LayoutParams infoOverlayParams = new LayoutParams (
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			infoOverlay.setLayoutParams(infoOverlayParams);
			leftContainer.addView(infoOverlay, 2, infoOverlay.getLayoutParams());

			// Capture Button anchoring and drawable assets init
			int testID = context.getResources().getIdentifier("Take_Button", "id", context.getPackageName());
			captureButton.setId(testID);
    		Drawable cameraButtonDrawable = getImageAsset("camera_button");
			captureButton.setBackgroundDrawable(cameraButtonDrawable);
			RelativeLayout.LayoutParams capturelp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			capturelp.addRule(RelativeLayout.CENTER_VERTICAL);
			capturelp.addRule(RelativeLayout.CENTER_HORIZONTAL);
			captureButton.setLayoutParams(capturelp);
			// Capture and accept share the centred spot, and cancel and discard share the bottom
			// one. Only one of each pair is visible at a time.
			hangerRelativeLayout.addView(captureButton);
			
			// OK Button anchoring and drawable init
			testID = context.getResources().getIdentifier("Accept_Button", "id", context.getPackageName());
			acceptButton.setId(testID);
    		Drawable acceptButtonDrawable = getImageAsset("accept_button");
			acceptButton.setBackgroundDrawable(acceptButtonDrawable);
			acceptButton.setVisibility(View.GONE);
			LayoutParams oklp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			oklp.addRule(RelativeLayout.CENTER_VERTICAL);
			oklp.addRule(RelativeLayout.CENTER_HORIZONTAL);
			acceptButton.setLayoutParams(oklp);
			hangerRelativeLayout.addView(acceptButton);

			// Cancel button anchoring and drawable init
			testID = context.getResources().getIdentifier("Cancel_Button", "id", context.getPackageName());
			cancelButton.setId(testID);
    		Drawable closeDrawable = getImageAsset("close");
			cancelButton.setBackgroundDrawable(closeDrawable);
			LayoutParams cancellp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			cancellp.addRule(RelativeLayout.CENTER_HORIZONTAL);
			cancellp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			cancellp.setMargins(0, 0, 0, dpsToPixels(context, 16));
			cancelButton.setLayoutParams(cancellp);
			hangerRelativeLayout.addView(cancelButton);
			
			// Add Info Button to the Hanger
			testID = context.getResources().getIdentifier("Info_Button", "id", context.getPackageName());
			infoButton.setId(testID);
    		Drawable infoDrawable = getImageAsset("info");
			infoButton.setBackgroundDrawable(infoDrawable);
			LayoutParams infolp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			infolp.addRule(RelativeLayout.CENTER_HORIZONTAL);
			infolp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			infolp.setMargins(0, dpsToPixels(context, 16), 0, 0);
			infoButton.setLayoutParams(infolp);
			hangerRelativeLayout.addView(infoButton);
			
			// Add DiscardButton
			testID = context.getResources().getIdentifier("Discard_Button", "id", context.getPackageName());
			discardButton.setId(testID);
    		Drawable retakeDrawable = getImageAsset("retake_btn");
			discardButton.setBackgroundDrawable(retakeDrawable);
			discardButton.setVisibility(View.GONE);
			LayoutParams discardLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			discardLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
			discardLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			discardLayoutParams.setMargins(0, 0, 0, dpsToPixels(context, 16));
			discardButton.setLayoutParams(discardLayoutParams);
			hangerRelativeLayout.addView(discardButton);

			//Make Amazon Button right under hanger
			if(Build.MANUFACTURER.equals("Amazon")){
				LayoutParams amazonlp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				amazonlp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
				amazonlp.addRule(RelativeLayout.CENTER_HORIZONTAL);
				amazonlp.setMargins(0, dpsToPixels(context, 190), 0, 0);
				captureButton.setLayoutParams(amazonlp);
				acceptButton.setLayoutParams(amazonlp);
			}

		}

	}

	/**
	 * Only creation and destruction matter. Size changes are ignored, so the preview set-up is not
	 * recalculated after surfaceChanged.
	 */
	private class SurfaceHolderCallback implements SurfaceHolder.Callback {

		@Override
		public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {}

		@Override
		public void surfaceCreated(SurfaceHolder holder) {
			hasSurface = true;
			startCameraPreview();
		}

		@Override
		public void surfaceDestroyed(SurfaceHolder holder) {
			hasSurface = false;
			stopCameraPreview();
		}

	}

	/**
	 * Resolves "drawable." plus the name through the Titanium resource helper. If that fails, the
	 * screen exits with the exception message and null is returned.
	 */
	private Drawable getImageAsset(String imageName) {
		Drawable img = null;
		try {
			img = getResources().getDrawable(
					TiRHelper.getApplicationResource("drawable." + imageName));
		} catch (Exception e) {
			exitOnError(e, null);
		}

		return img;
	}

	/**
	 * Encrypts the accepted picture into a temp file under the app's files directory on a
	 * background thread. The result is handed back on the UI thread.
	 */
	private class AcceptButtonClickedTask extends AsyncTask<Object, Object, EncryptedTempData> {

		@Override 
		protected void onPreExecute() {
			Log.d(TAG, "AcceptButtonClickedTask about to start.");
			super.onPreExecute();
		}

		@Override
		protected EncryptedTempData doInBackground(Object... params) {
			EncryptedTempData file = null;
			// With no picture the task returns null, which takes the error exit in onPostExecute.
			if (snapShot != null) {
				Log.d(TAG, "About to create EncryptedTempData.create.");
				//now, store encrypted data into a temp file & pass back
				try {
					file = EncryptedTempData.create(getFilesDir(), snapShot); 
				}
				catch (Throwable t) {
					exitOnError(t, "Unable to create EncryptedTempData.");
				}
				Log.d(TAG, "Done EncryptedTempData.create.");
			}

			return file;
		}

		@Override
		protected void onPostExecute(EncryptedTempData file) {

			Log.d(TAG, "In onPostExecute.");

			// A null file covers both a missing picture and a failed create, and both end with the
			// same error text.
			if(file==null){
				//This exit occurs if there is no snapshot or if EncryptedTempData could not be created
				exitOnError(null, "EncryptedTempData wasn't generated most likely because of OutOfMemoryError.");
			}else{
				Intent in = new Intent();
				in.putExtra("encryptedData", file);
	
				// The accepted file travels back under "encryptedData" with RESULT_OK.
				setResult(RESULT_OK, in);
				finish();
			}
		}		
	}
	
	
	/**
	 * This exception handler ensures that the camera is properly released in response
	 * to an uncaught exception.
	 */
	private static class ImageCaptureExceptionHandler implements UncaughtExceptionHandler {
		/**
		 * A weak reference, so the handler installed on the thread does not keep a finished
		 * activity in memory.
		 */
		private WeakReference<ImageCaptureActivity> activityRef;
		private UncaughtExceptionHandler nextHandler;

		public ImageCaptureExceptionHandler(ImageCaptureActivity activity, UncaughtExceptionHandler nextHandler)
		{
			this.activityRef = new WeakReference<ImageCaptureActivity>(activity);
			this.nextHandler = nextHandler; 
		}

		@Override
		public void uncaughtException(Thread thread, Throwable ex) {
			Log.d(TAG, "Processing uncaught exception: " + ex.getMessage());
			ex.printStackTrace();
			ImageCaptureActivity activity = activityRef.get();			
			// The camera is released without stopping the preview first, and the exception is then
			// always passed on to the earlier handler if one existed.
			if(activity != null)
			{
				if(activity.camera != null)
				{
					activity.camera.release();
					activity.camera = null;
				}	
			}

			//If there is a parent handler, call it
			if(nextHandler != null)
				nextHandler.uncaughtException(thread, ex);
		}

	}	
}
