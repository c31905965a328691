package com.lorvolor.android.ui.service.captureToken;

import android.os.Handler;
import android.os.Message;

import com.lorvolor.android.core.exception.LorvolorClientException;
import com.lorvolor.android.ui.service.captureToken.camera.CameraManager;
import com.lorvolor.android.ui.service.captureToken.view.ViewfinderView;

/**
 * This class handles all the messaging which comprises the state machine for
 * capture.
 * 
 */
public final class CaptureServiceHandler extends Handler {
	
	private ITokenManagementListener listener;

    /**
     * PREVIEW means frame and focus requests keep cycling; SUCCESS means a decode finished and
     * nothing is re-requested; DONE is set by quitSynchronously and also ends the focus loop.
     */
    private enum State {
        PREVIEW, SUCCESS, DONE
    }

    private final DecodeThread decodeThread;
    ViewfinderView viewfinderView;
    private State state;

    protected CaptureServiceHandler(ViewfinderView viewfinderView,
			ITokenManagementListener captureTokenlistener) throws LorvolorClientException {
        if (viewfinderView != null) {
            this.viewfinderView = viewfinderView;
        }

        decodeThread = new DecodeThread(this);
        decodeThread.start();
        // Starting in SUCCESS lets the guard in restartPreviewAndDecode pass, so the first frame
        // and focus requests are issued below.
        state = State.SUCCESS;

        // Start ourselves capturing previews and decoding.
        this.listener = captureTokenlistener;
        // The preview is started before the first frame and focus requests are made.
        CameraManager.get().startPreview();
        restartPreviewAndDecode();
    }

    private void invalidateViewfinderView() {
        if (viewfinderView != null) {
            viewfinderView.invalidate();
        }
    }

    @Override
    public void handleMessage(Message message) {

        switch (message.what) {

        case R.id.decode_failed:
            // Decoding failed for this frame, so request the next one.
            state = State.PREVIEW;
            CameraManager.get().requestPreviewFrame(decodeThread.getHandler(),
                    R.id.decode);
            break;

        case R.id.decode_succeeded:
            // No new frame is requested here, so scanning stops after one result;
            // restartPreviewAndDecode is called only from the constructor.
            state = State.SUCCESS;

            invalidateViewfinderView();

            if (getListener() != null) {
                getListener().handleDecode(message.obj.toString());
            }
            break;

        case R.id.auto_focus:
            // When one auto focus pass finishes, start another.
            if (state == State.PREVIEW) {
                CameraManager.get().requestAutoFocus(this, R.id.auto_focus);
            }
            break;

        default:
        	break;
       
        }

    }

    /**
     * Blocks the caller until the decode thread exits. DONE is set first so a late auto_focus
     * message does not re-arm focusing.
     */
    protected void quitSynchronously() {
        state = State.DONE;
        CameraManager.get().stopPreview();
        Message quit = Message.obtain(decodeThread.getHandler(),
                R.id.quit);
        quit.sendToTarget();

        try {
            // Wait for the decode thread to finish.
            decodeThread.join();
        } catch (InterruptedException e) {
        	//Do nothing
        }

        // Be absolutely sure we don't send any queued up messages
        removeMessages(R.id.decode_succeeded);
        // These removals run after the join, so results the decode thread posted before exiting
        // are never handled.
        removeMessages(R.id.decode_failed);

    }

    private void restartPreviewAndDecode() {

        if (state == State.SUCCESS) {
            state = State.PREVIEW;
            CameraManager.get().requestPreviewFrame(decodeThread.getHandler(),
                    R.id.decode);
            CameraManager.get().requestAutoFocus(this, R.id.auto_focus);
            if (viewfinderView != null) {
                viewfinderView.drawViewfinder();
            }

        }
    }

	/**
	 * @return the listener
	 */
	private ITokenManagementListener getListener() {
		return listener;
	}

	/**
	 * @param listener the listener to set
	 */
	public void setListener(ITokenManagementListener listener) {
		this.listener = listener;
	}
}
