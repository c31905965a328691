package com.google.zxing.qrcode.detector;

/**
 * Per line, stores the x, y, intensity, angle that is the maximum bin value for that line
 * 
 *
 */
public final class AngleHistogramMaximum {
		/**
		 * Filled by AngleHistogram per bin. theId is the value passed to addValue.
		 */
		public int x;
		public int y;
		public float angle;
		public float intensity;
		public int theId;
}
