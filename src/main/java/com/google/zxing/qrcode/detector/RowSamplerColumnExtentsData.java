/*
 * Column range set by RowSamplerMiddle.getColExtents, cutting borderFrac of the width from each
 * side.
 */
package com.google.zxing.qrcode.detector;

public class RowSamplerColumnExtentsData {
	public int colStart;
	public int colEnd;
}
