package com.lorvolor.android.ui.service.captureToken.camera;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.SurfaceHolder;

import com.lorvolor.android.core.domain.PlanarYUVLuminanceSource;
import com.lorvolor.android.core.exception.LorvolorClientException;
import com.lorvolor.android.ui.service.captureToken.ICameraEventListener;

/**
 * 	This object wraps the Camera service object and expects to be the only one talking to it.
 * 	The implementation encapsulates the steps needed to take preview-sized images, which are used for both preview and decoding.
 *
 */
public final class CameraManager {

	private final String TAG = CameraManager.class.getSimpleName();

	private final CameraConfigurationManager configManager;
	private static CameraManager cameraManager;

	static final int SDK_INT;

	static {
		// Stays 10000 when Build.VERSION.SDK is not a number.
		int sdkInt = 10000;
		try {
			sdkInt = Integer.parseInt(Build.VERSION.SDK);
		} catch (NumberFormatException nfe) {
			// Keep the default when the SDK string is not a number
		}
		SDK_INT = sdkInt;
	}
	/**
	 * These frame fields are static, so every caller shares them.
	 */
	private static int startX=0;
	private static int startY=0;
	private static int frameWidth = 0;
	private static int frameHeight = 0;
	private static int minFrameWidth;
	private static int minFrameHeight;
	private static int maxFrameWidth;
	private static int maxFrameHeight;
	private static int leftOffset;
	private static int topOffset;


	private Camera camera;
	private Rect framingRect;
	private Rect framingRectInPreview;
	private boolean initialized;
	private boolean previewing;
	private final boolean useOneShotPreviewCallback;
	/**
	 * Preview frames are delivered here, which we pass on to the registered handler.
	 * Make sure to clear the handler so it will only receive one message.
	 */
	private final PreviewCallback previewCallback;
	/** Autofocus callbacks arrive here, and are dispatched to the Handler which requested them. */
	private final AutoFocusCallback autoFocusCallback;


	private ICameraEventListener cameraEventListener;
	/**
	 * Initializes this static object with the Context of the calling Activity.
	 *
	 * @param context The Activity which wants to use the camera.
	 */
	private CameraManager(Context context) {
		this.configManager = new CameraConfigurationManager(context);
		Point screenResolution = configManager.getScreenResolution();
		// Example for a 1080x1920 screen: min frame 180x640, max frame 900x1280, and offsets 90
		// and 320 that centre the max frame.
		minFrameWidth = (screenResolution.x*1)/6;
		minFrameHeight = (screenResolution.y*1)/3;
		maxFrameWidth = (screenResolution.x*5)/6;
		maxFrameHeight = (screenResolution.y*2)/3;
		leftOffset = (screenResolution.x-maxFrameWidth)/2;
		topOffset = (screenResolution.y-maxFrameHeight)/2;
		Log.d(TAG, "minFrameWidth|maxFrameWidth " + minFrameWidth + "|" + maxFrameWidth );
		Log.d(TAG, "minFrameHeight|maxFrameHeight " + minFrameHeight + "|" + maxFrameHeight );
		Log.d(TAG, "leftOffset|topOffset " + leftOffset + "|" + topOffset );
		// Above SDK 3 each requested frame registers a one-shot callback; otherwise frames stream
		// continuously.
		useOneShotPreviewCallback = Integer.parseInt(Build.VERSION.SDK) > 3;
		previewCallback = new PreviewCallback(configManager, useOneShotPreviewCallback);
		autoFocusCallback = new AutoFocusCallback();
	}

	/**
	 * Should be called in the activity onCreate method before getting
	 * any other instance of this class.
	 * @param context
	 */
	public static void init(Context context){
		// Only the first call builds the manager; later contexts are ignored.
		if(cameraManager==null){
			cameraManager= new CameraManager(context);
		}
	}


	/**
	 * Singleton factory method to obtain the CameraManager.
	 *
	 * @return CameraManager object.
	 */
	public static CameraManager get() {
		if (null == cameraManager) {
			throw new LorvolorClientException( LorvolorClientException.CAMERA_NOT_STARTED, "Camera not initialized", "Camera not initialized");
		}

		return cameraManager;
	}



	/**
	 * New values only take effect before getFramingRect first caches framingRect; later changes do
	 * not move the cached rect.
	 */
	public void changeViewFinderFrameDimension(int startX, int startY, int frameWidth, int frameHeight) throws LorvolorClientException {
		if(validateViewFinderDimensions(startX,startY,frameWidth,frameHeight)){
			CameraManager.startX = startX;
			CameraManager.startY = startY;
			CameraManager.frameWidth=frameWidth;
			CameraManager.frameHeight=frameHeight;
		} else{
			throw new LorvolorClientException( LorvolorClientException.INVALID_VIEWFINDER_DIMENSIONS, "Invalid view finder frame dimensions","View finder frame dimensions out of range.");
		}

	}

	private boolean validateViewFinderDimensions(int startX, int startY, int frameWidth, int frameHeight) {
		boolean result = true;
		// Only the right and bottom edges are checked. With the example screen the right edge may
		// reach 90 + 900 = 990. getFramingRect rewrites leftOffset and topOffset, so after it runs
		// the bound uses the centred offsets of the chosen frame.
		int effectiveWidth = (frameWidth==0 || frameWidth>maxFrameWidth) ? maxFrameWidth : Math.max(frameWidth, minFrameWidth);
		int effectiveHeight = (frameHeight==0 || frameHeight>maxFrameHeight) ? maxFrameHeight : Math.max(frameHeight, minFrameHeight);
		if(startX + effectiveWidth> (leftOffset + maxFrameWidth) || startY + effectiveHeight > (topOffset + maxFrameHeight) ){
			result = false;
		}
		return result;
	}

	/**
	 * Opens the camera driver and initializes the hardware parameters.
	 *
	 * @param holder
	 *            The surface object which the camera will draw preview frames
	 *            into.
	 * @throws LorvolorClientException
	 *             Indicates the camera driver failed to open.
	 */


	public void openDriver(SurfaceHolder holder, CameraConfigParameters cameraConfigParameters) throws LorvolorClientException {
		// The camera is opened only when none is held, but the preview display is set on every
		// call so a new holder takes over.
		if (camera == null) {
			try
			{
				camera = Camera.open();
				if (cameraEventListener != null) {
					// camera opened
					cameraEventListener.onCameraEvent(1, camera);
				}
			}catch (Exception e)
			{
				throw new LorvolorClientException(LorvolorClientException.CAMERA_NOT_STARTED, "Camera driver failed to open", "Camera driver failed to open");
			}
		}
		try
		{
			camera.setPreviewDisplay(holder);
		}catch (Exception e)
		{
			throw new LorvolorClientException(LorvolorClientException.CAMERA_NOT_STARTED, "Camera driver failed to open", "Camera driver failed to open");
		}

		// initialized is never cleared, so after closeDriver and a reopen only
		// setDesiredCameraParameters runs again.
		if (!initialized) {
			initialized = true;
			configManager.initFromCameraParameters(camera,cameraConfigParameters);

		}
		configManager.setDesiredCameraParameters(camera,cameraConfigParameters);
	}

	/**
	 * Closes the camera driver if still in use.
	 */
	public void closeDriver() {
		if (camera != null) {
			// The listener receives the already released camera; clearing the field afterwards
			// lets openDriver open a new one.
			camera.release();
			if (cameraEventListener != null) {
				// camera closed
				cameraEventListener.onCameraEvent(2, camera);
			}
			camera = null;
		}
	}

	/**
	 * Asks the camera hardware to begin drawing preview frames to the screen.
	 */
	public void startPreview() throws LorvolorClientException {
		if (camera != null && !previewing) {


			try
			{
				camera.startPreview();
				if (cameraEventListener != null) {
					// preview started
					cameraEventListener.onCameraEvent(3, camera);
				}
			}catch(Exception e)
			{
				throw new LorvolorClientException(LorvolorClientException.CAMERA_START_PREVIEW_ERROR, "Camera preview initialization failed.", "Camera preview initialization failed.");
			}
			// Set only after startPreview succeeds, so a failed start can be retried.
			previewing = true;
		}
	}

	/**
	 * Tells the camera to stop drawing preview frames.
	 */
	public void stopPreview() {
		// A no-op unless a preview is running.
		if (camera != null && previewing) {
			// Clear any continuous preview callback before stopping the preview.
			camera.setPreviewCallback(null);

			camera.stopPreview();
			if (cameraEventListener != null) {
				// preview stopped
				cameraEventListener.onCameraEvent(4, camera);
			}
			// Detaching the handlers makes a frame or focus result that arrives after the stop go
			// nowhere.
			previewCallback.setHandler(null, 0);
			autoFocusCallback.setHandler(null, 0);
			previewing = false;
		}
	}

	/**
	 * A single preview frame will be returned to the handler supplied. The data will arrive as byte[] according to the
	 * camera.setOneShotPreviewCallback(callback) on SDK versions above 3. Otherwise a
	 * camera.setPreviewCallback(callback) will be used to continuously stream images through the handler (fps dependent
	 * on device speed).
	 *
	 * @param handler The handler to send the message to.
	 * @param message The what field of the message to be sent.
	 */
	public void requestPreviewFrame(Handler handler, int message) {
		if (camera != null && previewing) {
			// The handler is stored before the callback is registered, so the first delivered
			// frame has a target.
			previewCallback.setHandler(handler, message);
			if (useOneShotPreviewCallback) {
				camera.setOneShotPreviewCallback(previewCallback);
			} else {
				camera.setPreviewCallback(previewCallback);
			}
		}
	}

	/**
	 * Asks the camera hardware to perform an autofocus.
	 *
	 * @param handler The Handler to notify when the autofocus completes.
	 * @param message The message to deliver.
	 */
	public void requestAutoFocus(Handler handler, int message) {
		if (camera != null && previewing) {
			autoFocusCallback.setHandler(handler, message);
			camera.autoFocus(autoFocusCallback);
		}
	}

	/**
	 * Calculates the framing rect which the UI should draw to show the user where to place the
	 * barcode.
	 *
	 * @return The rectangle to draw on screen in window coordinates, or null if the camera is not open.
	 */
	public Rect getFramingRect() throws LorvolorClientException {
		Point screenResolution = configManager.getScreenResolution();

		if (framingRect == null) {
			if (camera == null) {
				return null;
			}

			// A width of 0, or above the maximum, selects the maximum; below the minimum it is
			// raised to the minimum. Height follows the same rule.
			if((frameWidth==0) || (frameWidth>maxFrameWidth)){
				frameWidth = maxFrameWidth;
			} else if(frameWidth<minFrameWidth) {
				frameWidth = minFrameWidth;
			}
			if((frameHeight==0) || (frameHeight>maxFrameHeight)){
				frameHeight = maxFrameHeight;
			} else if(frameHeight<minFrameHeight) {
				frameHeight = minFrameHeight;
			}

			leftOffset = (screenResolution.x - frameWidth) / 2;
			topOffset = (screenResolution.y - frameHeight) / 2;

			// A start of 0 means centre the frame, so an explicit 0 origin cannot be requested.
			// Example: width 0 on a 1080-wide screen gives 900, leftOffset (1080 - 900) / 2 = 90,
			// left 90 and right 990.
			if (startX==0){
				startX=leftOffset;
			}
			if (startY==0){
				startY=topOffset;
			}

			framingRect = new Rect(startX,startY,startX+frameWidth,startY+frameHeight);

			Log.d(TAG, "Calculated framing rect: " + framingRect);
		}
		return framingRect;
	}

	/**
	 * Like {@link #getFramingRect} but coordinates are in terms of the preview frame,
	 * not UI / screen.
	 */
	public Rect getFramingRectInPreview() {
		// Cached after the first call, like framingRect.
		if (framingRectInPreview == null) {
			Rect rect = new Rect(getFramingRect());
			Point cameraResolution = configManager.getCameraResolution();
			Point screenResolution = configManager.getScreenResolution();
			// Multiplying before dividing keeps precision under integer division. Example: a
			// 1080-wide screen and a 1920-wide camera turn left 90 into 90 * 1920 / 1080 = 160.
			rect.left = rect.left * cameraResolution.x / screenResolution.x;
			rect.right = rect.right * cameraResolution.x / screenResolution.x;
			rect.top = rect.top * cameraResolution.y / screenResolution.y;
			rect.bottom = rect.bottom * cameraResolution.y / screenResolution.y;
			framingRectInPreview = rect;
		}
		return framingRectInPreview;
	}

	/**
	 * Converts the image created by the camera to a PlanarYUVLuminanceSource that will be decoded.
	 *
	 *
	 * @param data A preview frame.
	 * @param width The width of the image.
	 * @param height The height of the image.
	 * @return A PlanarYUVLuminanceSource instance.
	 */
	public PlanarYUVLuminanceSource buildLuminanceSource(byte[] data, int width, int height) {
		Rect rect = getFramingRectInPreview();
		int previewFormat = configManager.getPreviewFormat();
		String previewFormatString = configManager.getPreviewFormatString();
		switch (previewFormat) {
			// YUV 4:2:2 semi-planar; only the Y channel is used, so allow it.
			case 16:
			// YUV 4:2:0 semi-planar, the standard Android preview format.
			case 17:
				// rect is in preview coordinates, so the crop lines up with frame data of the
				// given width and height.
				return new PlanarYUVLuminanceSource(data, width, height, rect.left, rect.top,
						rect.width(), rect.height());
			default:
				// The yuv420p variant also has all the Y data up front, so we can read it.
				if ("yuv420p".equals(previewFormatString)) {
					return new PlanarYUVLuminanceSource(data, width, height, rect.left, rect.top,
							rect.width(), rect.height());
				}
		}
		// Every format not accepted above ends here.
		throw new IllegalArgumentException("Unsupported picture format: " +
				previewFormat + "/" + previewFormatString);
	}

	public void setCameraEventListener(ICameraEventListener cameraEventListener) {
		this.cameraEventListener = cameraEventListener;
	}

}
