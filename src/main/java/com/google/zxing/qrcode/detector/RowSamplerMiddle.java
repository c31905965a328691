/*
 * Samples rows outward from the middle, alternating below and above in steps of rowSkip.
 */
package com.google.zxing.qrcode.detector;

public class RowSamplerMiddle extends RowSampler {

	private int numRows;
	private int numCols;
	private int rowSkip;
	private float borderFrac;
	private int which;
	private int middle;

	public RowSamplerMiddle(int inNumRows, int inNumCols, int inRowSkip, float inBorderFrac) {
		numRows = inNumRows;
		numCols = inNumCols;
		rowSkip = inRowSkip;
		borderFrac = inBorderFrac;
		which = 1;
		middle = numRows / 2;
	}

	@Override
	public boolean nextSample(RowSamplerData dataHolder) {
		// With numRows 100 and rowSkip 5, which = 1, 2, 3, 4 gives rows 50, 55, 45, 60.
		if ((which & 1) != 0) // Count up and down
			dataHolder.row = middle - rowSkip * (which / 2); // Odd count
		else
			dataHolder.row = middle + rowSkip * (which / 2); // Even count
		which++;
		// A row counts only if 0 < row < (1 - borderFrac) * numRows; with borderFrac 0.1 and
		// numRows 100, that is rows 1 to 89.
		return (dataHolder.row < (int) ((1.0f - borderFrac) * numRows) && dataHolder.row > 0);
	}

	public void getColExtents(RowSamplerColumnExtentsData dataHolder) {
		dataHolder.colStart = (int) (borderFrac * numCols);
		dataHolder.colEnd = (int) ((1.0f - borderFrac) * numCols);
	}
}
