/*
 * Yields rows rowSkip apart, starting at rowSkip - 1, until a row reaches numRows.
 */
package com.google.zxing.qrcode.detector;

public class RowSamplerLinear extends RowSampler {

	private int numRows;
	private int rowSkip;
	private int where;

	public RowSamplerLinear(int inNumRows, int inRowSkip) {
		numRows = inNumRows;
		rowSkip = inRowSkip;
		where = rowSkip - 1;
	}

	@Override
	public boolean nextSample(RowSamplerData dataHolder) {
		// With rowSkip 3 and numRows 10: rows 2, 5 and 8 return true, then 11 returns false.
		dataHolder.row = where;
		where += rowSkip;
		return (dataHolder.row < numRows);
	}

	public class nextSampleData {
		int row;
	}
}
