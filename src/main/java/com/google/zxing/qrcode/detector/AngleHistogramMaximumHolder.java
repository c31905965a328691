/*
 * Collects the AngleHistogramMaximum entries that AngleHistogram.findPeaks appends, in ascending
 * bin order.
 */
package com.google.zxing.qrcode.detector;

import java.util.Vector;

public  final class AngleHistogramMaximumHolder {
	Vector<AngleHistogramMaximum> maxValues;
	public AngleHistogramMaximumHolder () {
		maxValues = new Vector<AngleHistogramMaximum>();

	}
}
