package com.lorvolor.android.ui.service.captureToken;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.lorvolor.android.core.domain.CheckoutToken;
import com.lorvolor.android.core.exception.LorvolorClientException;
import com.lorvolor.android.core.exception.LorvolorException;
import com.lorvolor.android.core.facade.QRCodeManagerFacade;
import com.lorvolor.android.core.service.QRCodeService;
import com.lorvolor.android.ui.service.AbstractUIService;
import com.lorvolor.android.ui.service.captureToken.camera.CameraConfigParameters;
import com.lorvolor.android.ui.service.captureToken.camera.CameraManager;
import com.lorvolor.android.ui.service.captureToken.view.ViewfinderView;

/**
 * this service is responsible for capturing the data from the QR code
 * 
 */
public class TokenManagementService extends AbstractUIService implements
		ITokenManagementService, SurfaceHolder.Callback {

	private CaptureServiceHandler handler;

	private ViewfinderView viewfinderView;

	private SurfaceView surfaceView;

	private ITokenManagementListener listener;
	
	private CameraConfigParameters camaraConfigparms;

	private QRCodeManagerFacade qrCodeManagerFacade = null;

	private QRCodeService qrCodeService = null;

	private SurfaceHolder surfaceHolder = null;

	/**
	 * Only compared against Payload.taskType; the two values just need to differ.
	 */
	private final int OBTAIN_CHECKOUT_TOKEN_TASK = 1000;

	private final int RELEASE_CHECKOUT_TOKEN_TASK = 1001;
	
	/**
	 * True between surfaceCreated and surfaceDestroyed; decides whether startCameraSession opens
	 * the camera at once or waits for the callback.
	 */
	private boolean hasSurface;
	
	//Default heights and width
	private int defaultHeight = 250;
	
	private int defaultWidth = 250;

	/**
	 * Does not init CameraManager or the facade; onCreate does that when the class runs as a
	 * service.
	 */
	public TokenManagementService() {
		super();
	}

	/**
	 * For use outside the service lifecycle; does the same setup as onCreate.
	 */
	public TokenManagementService(Context context) {
		CameraManager.init(context);
		hasSurface = false;
		qrCodeService = new QRCodeService();
		qrCodeManagerFacade = new QRCodeManagerFacade(qrCodeService);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Service#onCreate()
	 */
	@Override
	public void onCreate() {
		super.onCreate();
		CameraManager.init(this);
		hasSurface = false;
		qrCodeService = new QRCodeService();
		qrCodeManagerFacade = new QRCodeManagerFacade(qrCodeService);
		Log.d(TAG, "SERVICE CREATED: " + TAG);
	}

	/* (non-Javadoc)
	 * @see com.lorvolor.android.ui.service.captureToken.ITokenManagementService#changeViewFinderFrameDimension(int, int, int, int)
	 */
	@Override
	public boolean changeViewFinderFrameDimension(int startX, int startY, int width, int height) {
		// Returns true on failure. The driver is then closed and the surface callback removed, so
		// a new session must be started.
		boolean exception = false;
		try {
			CameraManager.get().changeViewFinderFrameDimension(startX, startY, width, height);
		} catch (LorvolorClientException lorvolorException) {
			exception = true;
			if (listener != null) {
				listener
						.onCaptureException(lorvolorException);
			}
			CameraManager.get().closeDriver();
			if (surfaceHolder != null) {
				surfaceHolder.removeCallback(this);
			}

			if (viewfinderView != null) {
				viewfinderView.drawViewfinder();
			}
		}
		return exception;	
	}
	
	/**
	 * @return the camaraConfigparms
	 */
	public CameraConfigParameters getCamaraConfigparms() {
		return camaraConfigparms;
	}
	
	/* (non-Javadoc)
	 * @see com.lorvolor.android.ui.service.captureToken.ITokenManagementService#setCamaraConfigparms(com.lorvolor.android.ui.service.captureToken.camera.CameraConfigParameters)
	 */
	@Override
	public void setCamaraConfigparms(CameraConfigParameters camaraConfigparms) {
		this.camaraConfigparms = camaraConfigparms;
	
		// Resetting this makes the next startCameraSession install the callback and open the
		// camera only from surfaceCreated.
		hasSurface = false;
	}

	/* (non-Javadoc)
	 * @see com.lorvolor.android.ui.service.captureToken.ITokenManagementService#startCameraSession(com.lorvolor.android.ui.service.captureToken.view.ViewfinderView, android.view.SurfaceView)
	 */
	@Override
	public void startCameraSession(ViewfinderView viewFinderView,
			SurfaceView surfaceView) throws LorvolorClientException {
		if (surfaceView == null) {
			throw new LorvolorClientException(
					LorvolorClientException.VIEW_DOESNOT_EXIST,
					"SurfaceView is null", "surfaceView does not exist.");
		}
		if (viewFinderView == null) {
			throw new LorvolorClientException(
					LorvolorClientException.VIEW_DOESNOT_EXIST,
					"ViewfinderView is null",
					"viewfinderView does not exist.");
		}

		this.surfaceView = surfaceView;
		this.viewfinderView = viewFinderView;
		
		if (camaraConfigparms == null) {
			camaraConfigparms = new CameraConfigParameters();
		}

		viewfinderView
				.setVisibility(ViewfinderView.VISIBLE);

		surfaceHolder = this.surfaceView.getHolder();
		
		if (hasSurface) {
			// The activity was paused but not stopped, so the surface still
			// exists. Therefore
			// surfaceCreated() won't be called, so init the camera here.
			initCamera(surfaceHolder, this, viewFinderView, camaraConfigparms);
			
		} else {
			// Install the callback and wait for surfaceCreated() to init the
			// camera.
			surfaceHolder.addCallback(this);
			// Push buffers are needed for camera preview on older Android versions; newer ones set
			// the type themselves.
			surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		}
	}

	/* (non-Javadoc)
	 * @see com.lorvolor.android.ui.service.captureToken.ITokenManagementService#startCameraSession(android.view.SurfaceView)
	 */
	@Override
	public void startCameraSession(SurfaceView surfaceView)
			throws LorvolorClientException {
		if (surfaceView == null) {
			throw new LorvolorClientException(
					LorvolorClientException.VIEW_DOESNOT_EXIST,
					"SurfaceView is null", "surfaceView does not exist.");
		}
		
		this.surfaceView = surfaceView;
		
		if (camaraConfigparms == null) {
			camaraConfigparms = new CameraConfigParameters();
		}

		surfaceHolder = this.surfaceView.getHolder();
		
		if (hasSurface) {
			// The activity was paused but not stopped, so the surface still
			// exists. Therefore
			// surfaceCreated() won't be called, so init the camera here.
			initCamera(surfaceHolder, this, null, camaraConfigparms);
			
		} else {
			// Install the callback and wait for surfaceCreated() to init the
			// camera.
			surfaceHolder.addCallback(this);
			surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		}
	}

	/* (non-Javadoc)
	 * @see com.lorvolor.android.ui.service.captureToken.ITokenManagementService#setListener(com.lorvolor.android.ui.service.captureToken.ITokenManagementListener)
	 */
	@Override
	public void setListener(ITokenManagementListener capturetokenListener) {
		this.listener = capturetokenListener;
	}

	void initCamera(SurfaceHolder surfaceHolder,
			ITokenManagementService CaptureTokenService,
			ViewfinderView viewFinderView,
			CameraConfigParameters CameraConfigParameters)
			throws LorvolorClientException {
		// A failure to open the driver is reported to the listener and not rethrown; execution
		// continues to handler creation.
		try {
			CameraManager.get().openDriver(surfaceHolder,
					CameraConfigParameters);
		} catch (LorvolorClientException lorvolorException) {
			if (listener != null) {
				listener
						.onCaptureException(lorvolorException);
			}
			CameraManager.get().closeDriver();
			if (surfaceHolder != null) {
				surfaceHolder.removeCallback(this);
			}

			if (viewFinderView != null) {
				viewFinderView.drawViewfinder();
			}
			
			
		}
		
		// Creating the handler starts the preview, which can also throw a
		// RuntimeException.
		try {
			// Without a listener no handler is made, so no preview or decoding starts.
			// stopCameraSession clears the handler so the next session builds a fresh one.
			if (handler == null && listener != null) {
				handler = new CaptureServiceHandler(viewFinderView,
						listener);
			}
		} catch (Exception ex) {
			throw new LorvolorClientException(
					LorvolorClientException.CAMERA_AUTO_FOCUS_ERROR,
					"Camera auto focus failed.",
					"Camera auto focus failed.");
		}

	}

	/* (non-Javadoc)
	 * @see com.lorvolor.android.ui.service.captureToken.ITokenManagementService#stopCameraSession()
	 */
	@Override
	public void stopCameraSession() {
		if (handler != null) {
			// The decode thread is stopped and joined before the driver is closed beneath it.
			handler.quitSynchronously();
			handler = null;
		}
		CameraManager.get().closeDriver();
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder)
			throws LorvolorClientException {
		// Repeated surfaceCreated calls do not open the camera twice.
		if (!hasSurface) {
			Log.d(TAG,"CameraManager initialized for given CameraConfigParameters " + CameraManager
					.get());
			hasSurface = true;
			try {
				initCamera(holder, this, viewfinderView,
						camaraConfigparms);
			} catch (LorvolorClientException lorvolorException) {
				listener
						.onCaptureException(lorvolorException);
			}
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Uses the stored holder, not the argument; the next start waits for surfaceCreated.
		hasSurface = false;
		surfaceHolder.removeCallback(this);
	}

	/* (non-Javadoc)
	 * @see com.lorvolor.android.ui.service.captureToken.ITokenManagementService#removeCaptureTokenListener()
	 */
	@Override
	public void removeCaptureTokenListener() {
		this.listener = null;
	}

	/**
	 * @param barcodeString
	 * @param width
	 * @param height
	 * @return bitmap
	 * @throws LorvolorClientException 
	 */
	private Bitmap getBitmap(String barcodeString, int width, int height) {
		Bitmap bitmap = null;
		MultiFormatWriter matrix = new MultiFormatWriter();
		BitMatrix byteMatrix;
		try {
			byteMatrix = matrix.encode(barcodeString, BarcodeFormat.QR_CODE,
					width, height);
		} catch (WriterException exception) {
			throw new LorvolorClientException(
					LorvolorClientException.QR_ENCRYPTION_ERROR_OCCURRED,
					"QR writer failed", "QR writer failed");

		}

		int mWidth = byteMatrix.getWidth();
		int mHeight = byteMatrix.getHeight();
		bitmap = Bitmap.createBitmap(mWidth, mHeight, Bitmap.Config.ARGB_8888);
		for (int nY = 0; nY < height; nY++) {
			for (int nX = 0; nX < width; nX++) {
				// A set cell is painted black, a clear one white.
				bitmap.setPixel(nX, nY, byteMatrix.get(nX, nY) ? Color.BLACK : Color.WHITE);
			}
		}
		return bitmap;

	}

	/**
	 * This class performs actual functional operation asynchronously in
	 * background.
	 * 
	 */
	class TokenManagerTask extends AsyncTask<Payload, Void, Payload> {

		private LorvolorException lorvolorException = null;

		TokenManagerTask() {
			runningTaskCount++;
		}

		@Override
		protected Payload doInBackground(Payload... params) {
			Payload serviceParam = null;

			// Null after doCleanup, or with the no-arg constructor before onCreate; returning null
			// makes onPostExecute skip all callbacks.
			if (qrCodeManagerFacade == null) {
				return null;
			}
			serviceParam = params[0];

			// Calling respective methods on the QR code manager facade to
			// obtain or release the checkout token.
			try {
				// An unknown task type does nothing and returns the payload with error still
				// false.
				switch (serviceParam.taskType) {
				case OBTAIN_CHECKOUT_TOKEN_TASK:
					CheckoutToken QRCode = qrCodeManagerFacade
							.obtainCheckoutToken(serviceParam
									.getCheckoutTokenType());
					serviceParam.setCheckoutTokenValue(QRCode
							.getCheckoutTokenValue());
					serviceParam.setQRImage(getBitmap(
							QRCode.getCheckoutTokenValue(),
							serviceParam.getQRwidth(),
							serviceParam.getQRheight()));
					serviceParam.setError(false);
					break;
				case RELEASE_CHECKOUT_TOKEN_TASK:
					qrCodeManagerFacade.releaseCheckoutToken(serviceParam
							.getCheckoutTokenValue());
					break;
				}

			} catch (LorvolorException LorvolorException) {
				Log.e(TAG, "Lorvolor Exception thrown : "
						+ LorvolorException.getStatusCode());
				// Kept on the task, not in the payload; onPostExecute reads this field for the
				// error callback.
				lorvolorException = LorvolorException;
				if (serviceParam != null) {
					serviceParam.setError(true);
				}
			}
			return serviceParam;
		}

		protected void onProgressUpdate(Void values) {
			// no use for now
		}

		@Override
		protected void onPostExecute(Payload result) {

			// Calling respective listener methods
			if (result != null && listener != null) {
				if (result.taskType == OBTAIN_CHECKOUT_TOKEN_TASK) {
					if (!result.isError())
						listener.onObtainCheckoutSuccess(result.getQRImage(),
								result.getCheckoutTokenValue());
					else {
						listener
								.onObtainCheckoutError(lorvolorException);
					}
				} else if (result.taskType == RELEASE_CHECKOUT_TOKEN_TASK) {
					if (!result.isError())
						listener.onReleaseCheckoutSuccess();
					else {
						listener
								.onReleaseCheckoutError(lorvolorException);
					}
				}
			}

			// Clears the flag once no started task is left. If the service began shutting down
			// while tasks ran, cleanup is done here instead.
			operationInProgress = --runningTaskCount > 0;
			// Do cleanup if service is being destroyed
			if (serviceDestroying && !operationInProgress) {
				doCleanup();
			}
		}
	}

	/**
	 * This class is used for communicating and passing result between UI thread
	 * and background thread
	 * 
	 */
	private static class Payload {

		// To specify the type of task ,
		// could be OBTAIN_CHECKOUT_TOKEN_TASK or
		// RELEASE_CHECKOUT_TOKEN_TASK
		private int taskType;

		/**
		 * Stays false on the release path unless an exception sets it.
		 */
		private Boolean error = false;

		private String checkoutTokenType;

		private String checkoutTokenValue;

		private Bitmap QRImage;
		
		private int QRheight;
		
		private int QRwidth;

		public Payload(int taskType) {
			this.taskType = taskType;
		}

		/**
		 * @param checkoutTokenType
		 *            the checkoutTokenType to set
		 */
		public void setCheckoutTokenType(String checkoutTokenType) {
			this.checkoutTokenType = checkoutTokenType;
		}

		/**
		 * @return the checkoutTokenType
		 */
		public String getCheckoutTokenType() {
			return checkoutTokenType;
		}

		/**
		 * @return the bitmap
		 */
		public Bitmap getQRImage() {
			return QRImage;
		}

		/**
		 * @param qRImage
		 *            the QRImage to set
		 */
		public void setQRImage(Bitmap qRImage) {
			QRImage = qRImage;
		}

		/**
		 * @return the error
		 */
		public Boolean isError() {
			return error;
		}

		/**
		 * @param error
		 *            the error to set
		 */
		public void setError(Boolean error) {
			this.error = error;
		}

		/**
		 * @param checkoutTokenValue
		 *            the checkoutTokenValue to set
		 */
		public void setCheckoutTokenValue(String checkoutTokenValue) {
			this.checkoutTokenValue = checkoutTokenValue;
		}

		/**
		 * @return the checkoutTokenValue
		 */
		public String getCheckoutTokenValue() {
			return checkoutTokenValue;
		}

		public void setQRheight(int qRheight) {
			QRheight = qRheight;
		}

		/**
		 * @return the qRheight
		 */
		public int getQRheight() {
			return QRheight;
		}

		public void setQRwidth(int qRwidth) {
			QRwidth = qRwidth;
		}

		/**
		 * @return the qRwidth
		 */
		public int getQRwidth() {
			return QRwidth;
		}


	}

	@Override
	public void obtainCheckoutToken(String checkout_token_type, int qrHeight, int qrWidth) {
		// A listener is required, since results arrive only through it.
		if (listener == null) {
			throw new LorvolorClientException(
					LorvolorClientException.LISTENER_NOT_FOUND, "Listener null",
					"payment account Listener not set");
		}
		
		if(qrHeight <= 0){
			qrHeight = defaultHeight;
		}
		
		if(qrWidth <= 0){
			qrWidth = defaultWidth;
		}

		// Cleared again in onPostExecute once the task finishes.
		operationInProgress = true;

		Payload param = new Payload(OBTAIN_CHECKOUT_TOKEN_TASK);
		param.setCheckoutTokenType(checkout_token_type);
		param.setQRheight(qrHeight);
		param.setQRwidth(qrWidth);
		new TokenManagerTask().execute(param);

	}

	@Override
	public void releaseCheckoutToken(String checkout_token_value) {
		if (listener == null) {
			throw new LorvolorClientException(
					LorvolorClientException.LISTENER_NOT_FOUND, "Listener null",
					"payment account Listener not set");
		}
		operationInProgress = true;

		Payload param = new Payload(RELEASE_CHECKOUT_TOKEN_TASK);
		param.setCheckoutTokenValue(checkout_token_value);
		new TokenManagerTask().execute(param);

	}

	@Override
	protected void doCleanup() {
		// After this, pending tasks return null and no listener is called.
		listener = null;
		qrCodeManagerFacade = null;
		qrCodeService = null;
		Log.d(TAG, "Service Cleaning up");
	}

	/**
	 * @param qrCodeManagerFacade
	 *            the qrCodeManagerFacade to set
	 */
	public void setQrCodeManagerFacade(QRCodeManagerFacade qrCodeManagerFacade) {
		this.qrCodeManagerFacade = qrCodeManagerFacade;
	}

	/**
	 * @return the qrCodeManagerFacade
	 */
	public QRCodeManagerFacade getQrCodeManagerFacade() {
		return qrCodeManagerFacade;
	}

	/* (non-Javadoc)
	 * @see com.lorvolor.android.ui.service.captureToken.ITokenManagementService#setCameraEventListener(com.lorvolor.android.ui.service.captureToken.ICameraEventListener)
	 */
	@Override
	public void setCameraEventListener(ICameraEventListener cameraEventListener) {
		// CameraManager is shared, so this applies to whichever session uses the camera.
		CameraManager.get().setCameraEventListener(cameraEventListener);
	}
}
