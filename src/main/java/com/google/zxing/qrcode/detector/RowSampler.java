/*
 * Base row iterator: nextSample writes a row and returns whether it is usable; this base yields
 * none.
 */
package com.google.zxing.qrcode.detector;

public class RowSampler {

	public boolean nextSample(RowSamplerData dataHolder) {
		return false;
	}
}
