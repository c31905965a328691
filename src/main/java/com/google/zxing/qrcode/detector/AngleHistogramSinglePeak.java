/*
 * Records one histogram peak as its bin index and smoothed bin value, and orders peaks by value
 * through the natural order or COMPARE_BY_VALUE, or by bin through COMPARE_BY_ANGLE.
 * AngleHistogram.findPeaks sorts by value to keep the strongest peaks, then by bin before
 * reporting them.
 */
package com.google.zxing.qrcode.detector;

import java.util.Comparator;

public final class AngleHistogramSinglePeak  implements  Comparable<AngleHistogramSinglePeak> {
	public AngleHistogramSinglePeak (int whichBinIn, float binValIn) {
		whichBin = whichBinIn;
		binVal = binValIn;
	}
	public boolean lessThan(AngleHistogramSinglePeak otherPeak) {
		return (binVal < otherPeak.binVal) ;
	}
	
	public int whichBin;
	public float binVal;
	
	@Override
	public int compareTo(AngleHistogramSinglePeak other) {
	        // Equal values compare as 0, so Collections.sort, being stable, leaves equal peaks in
	        // their original order.
	        return (binVal < other.binVal) ? -1: (binVal == other.binVal) ? 0 : 1;
	}
	
	// For sorting by peak value
	public static Comparator<AngleHistogramSinglePeak> COMPARE_BY_VALUE
            = new Comparator<AngleHistogramSinglePeak>() {
        @Override
		public int compare(AngleHistogramSinglePeak firstPeak, AngleHistogramSinglePeak secondPeak) {
                return (firstPeak.binVal < secondPeak.binVal) ? -1: (firstPeak.binVal == secondPeak.binVal) ? 0 : 1;	
		}
	};
	
	// For sorting by bin number (angle)
	public static Comparator<AngleHistogramSinglePeak> COMPARE_BY_ANGLE
    = new Comparator<AngleHistogramSinglePeak>() {
	@SuppressWarnings("static-access")
	@Override
	public int compare(AngleHistogramSinglePeak firstPeak, AngleHistogramSinglePeak secondPeak) {
	        // A smaller bin means a smaller angle, since AngleHistogram.addValue maps -pi to bin 0
	        // upward.
	        return (firstPeak.whichBin < secondPeak.whichBin) ? -1: (firstPeak.whichBin == secondPeak.whichBin) ? 0 : 1;	
			}
	};
	
}
