package com.google.zxing.qrcode;

/**
 * Simple camera model: focal length and image plane size
 * 
 */
public final class CameraParameters  {
	
	public float f;
	public float imagePlaneX;
	public float imagePlaneY;
	public boolean genericModel;
	
	public CameraParameters () {
		// The default is a unit model: focal length 1 and a 1x1 image plane, marked by
		// genericModel.
		genericModel = true;
		f = 1.0f;
		imagePlaneX = imagePlaneY = 1.0f;
	}
	
	public CameraParameters (float inF, float inImagePlaneX, float inImagePlaneY) {
		f = inF;
		imagePlaneX = inImagePlaneX;
		imagePlaneY = inImagePlaneY;
		genericModel = false;
	}
	
	// Give it image pixel and size information
	public Point3D calcPoint(float px, float py, int sizeX, int sizeY) {
		// Transform into image relative coords
		float x = ((float)px/(float)sizeX - 0.5f);
		// y is flipped so that up is positive. The image centre maps to (0, 0), and pixel (0, 0)
		// maps to (-0.5, 0.5) before scaling.
		float y = (((float)sizeY-(float)py)/(float)sizeY - 0.5f);
		float scaledX = imagePlaneX * x;
		float scaledY = imagePlaneY * y;

		return new Point3D(scaledX, scaledY, f);

	}
			
}
