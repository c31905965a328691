/*
 * Receives LineFitter.calcAB's fit y = a + b x; flipped means x and y were swapped.
 */
package com.google.zxing.qrcode.detector;

public final class LineFitterHolder {
	float a;
	float b;
	boolean flipped;
}
