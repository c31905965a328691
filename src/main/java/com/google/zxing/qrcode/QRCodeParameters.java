/*
 * Holds a QR code's module size along x and y, an alternative size pair set by setAltXY, and a
 * version number; the alternative sizes and version stay zero until assigned.
 */
package com.google.zxing.qrcode;

/**
 * Module sizes and version of a QR code
 * 
 */
public final class QRCodeParameters  {
	
	public float modSizeX;
	public float modSizeY;
	public float altSizeX;
	public float altSizeY;
	public int version;
		
	public QRCodeParameters () {
		modSizeX = 1.3809f;
		modSizeY = 1.3809f;
	}
	
	public QRCodeParameters (float inModSizeX, float inModSizeY) {
		modSizeX = inModSizeX;
		modSizeY = inModSizeY;
	}
		
	public void setAltXY (float inX, float inY) {
		altSizeX = inX;
		altSizeY = inY;
	}
	
}
