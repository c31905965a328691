package com.lorvolor.android.ui.service.captureToken.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.lorvolor.android.ui.service.captureToken.camera.CameraManager;

/**
 * This view is overlaid on top of the camera preview. It adds the viewfinder rectangle and partial
 * transparency outside
 * it.
 *
 */
public final class ViewfinderView extends View {

	private final Paint paint;
	private final int maskColor;
	private final int frameColor;


	// This constructor is used when the class is built from an XML resource.
	public ViewfinderView(Context context, AttributeSet attrs) {
		super(context, attrs);

		paint = new Paint();

		// Initialize these once for performance rather than calling them every time in onDraw().
		maskColor=Integer.valueOf("60000000",16);
		frameColor=Integer.valueOf("FF00000",16);

	}

	@Override
	public void onDraw(Canvas canvas) {
		// get() throws if CameraManager.init has not run; a null frame means the camera is not
		// open, so nothing is drawn.
		Rect frame = CameraManager.get().getFramingRect();

		if (frame == null) {
			return;
		}
		int width = canvas.getWidth();
		int height = canvas.getHeight();


		// The drawn window sits 25 pixels inside the framing rect on each side, so the mask also
		// covers that 25-pixel band.
		final int CONSTANT_MARGIN=25;
		// Draw the exterior (i.e. outside the framing rect) darkened
		paint.setColor(maskColor);
        // The four mask rects cover the top band, the left and right strips, and the bottom band
        // around the inset window; the +1 allows for Rect right and bottom being exclusive.
        canvas.drawRect(0,0,width,frame.top+CONSTANT_MARGIN,paint);
		canvas.drawRect(0,frame.top+CONSTANT_MARGIN,frame.left+CONSTANT_MARGIN,frame.bottom+1-CONSTANT_MARGIN, paint);
		canvas.drawRect(frame.right+1-CONSTANT_MARGIN,frame.top+CONSTANT_MARGIN,width,frame.bottom+1-CONSTANT_MARGIN, paint);
		canvas.drawRect(0,frame.bottom+1-CONSTANT_MARGIN,width,height, paint);
		// Draw the frame border
		paint.setColor(frameColor);
		// Border lines are 2 pixels thick and drawn just inside the inset window.
		canvas.drawRect(frame.left+CONSTANT_MARGIN,frame.top+CONSTANT_MARGIN,frame.right+1-CONSTANT_MARGIN,frame.top+2+CONSTANT_MARGIN, paint);
		canvas.drawRect(frame.left+CONSTANT_MARGIN,frame.top+2+CONSTANT_MARGIN,frame.left+2+CONSTANT_MARGIN,frame.bottom-1-CONSTANT_MARGIN,paint);
		canvas.drawRect(frame.right-1-CONSTANT_MARGIN,frame.top+CONSTANT_MARGIN,frame.right+1-CONSTANT_MARGIN,frame.bottom-1-CONSTANT_MARGIN,paint);
		canvas.drawRect(frame.left+CONSTANT_MARGIN,frame.bottom-1-CONSTANT_MARGIN,frame.right+1-CONSTANT_MARGIN,frame.bottom+1-CONSTANT_MARGIN,paint);
	}

	/**
	 * Requests a redraw of the viewfinder.
	 */
	public void drawViewfinder() {
		invalidate();
	}


}
