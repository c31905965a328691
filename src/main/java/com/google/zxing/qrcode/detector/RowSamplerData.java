/*
 * Holder through which a sampler's nextSample reports the chosen row.
 */
package com.google.zxing.qrcode.detector;

public class RowSamplerData {
	public int row;
}
