package com.google.zxing.qrcode.detector;

import java.util.Collections;
import java.util.Vector;

/**
 * Encapsulates charting info per line, i.e. the histogram travels across the image
 * 
 *
 */
public final class AngleHistogram {
    int numBins;
    int [] bins;
    static float TooCloseAngle = (float)Math.PI/4.0f ;
    AngleHistogramMaximum [] maxPixels;
    
    /**
     * Each bin starts with a maximum of intensity 0, so a pixel is recorded only when its
     * intensity is positive.
     */
    public AngleHistogram (int numBinsIn) {
    	numBins = numBinsIn;
    	bins = new int[numBins];
   	    maxPixels = new AngleHistogramMaximum [numBins];
    	
    	for (int i = 0; i < numBins; i++) {
    		bins[i] = 0;
    	    maxPixels[i] = new AngleHistogramMaximum();
    	    maxPixels[i].intensity = 0.0f;
    	}
    }
    
    /**
     * Leaves bins and maxPixels unallocated. Only the sized constructor makes an instance ready
     * for addValue.
     */
    public AngleHistogram () {
    }
    
    public void addValue(float angle, int whereX, int whereY, float whereIntensity, int theId) {
    	
    	final float myPi = (float) Math.PI;
    	
    	// There is one wrap in each direction, so an input must lie within (-3π, 3π) to end up in
    	// [-π, π].
    	if (angle < -myPi)
    			angle += 2.f * myPi; // Wrap angle around
    	if (angle > myPi)
    			angle -= 2.f * myPi; // Wrap angle around
    	
    	// Normalize to the range 0 (first bin) to numBins
    	float binFPV = (angle + myPi) / (2.0f * myPi) * (float)numBins;
    	// Example with 36 bins: angle 0 gives 18.0, so bin 18. Angle π gives 36.0, which is
    	// clamped to 35.
    	int bin = (int)binFPV;
    	
    	// Some error checking
    	bin = Math.max(0,bin);
    	bin = Math.min(numBins-1, bin);
    	
    	bins[bin]++;  // Add a hit to this slot
    	
    	// The comparison is strict, so on equal intensity the first pixel recorded keeps the slot.
    	if (whereIntensity > maxPixels[bin].intensity) {
    		maxPixels[bin].intensity = whereIntensity;  // Maximum/strongest value for this angle
    		maxPixels[bin].x = whereX;
    		maxPixels[bin].y = whereY;
    		maxPixels[bin].angle = angle;
    		maxPixels[bin].theId = theId;
    	}
    	
    }
    
    /**
     * Whether the first peak has a smaller value than the second
     * @param first
     * @param second
     * @return true if first is smaller
     */
    public boolean PeaksByAngle(AngleHistogramSinglePeak first,  AngleHistogramSinglePeak second) {
    	return first.lessThan(second);
    }
    
    /**
     * Smooths the bins, finds their peaks, drops peaks that are too close in angle to a bigger one,
     * and adds the strongest pixels of the best numPeaks peaks, ordered by angle, to maxHolder.
     * 
     * @param numPeaks
     * @param halfSpread
     * @param maxHolder
     */
    public void findPeaks(int numPeaks, int halfSpread,  AngleHistogramMaximumHolder maxHolder) {
    	// A circular smoothing window of 2*halfSpread+1 bins. The weights are flat except for
    	// halfSpread 2, which tapers.
    	int numSumFactors = halfSpread * 2 + 1;
    	float [] sumFactors = new float[numSumFactors];
    	for (int ii = 0; ii < numSumFactors; ii++) sumFactors[ii] = 1.0f;
    	if (halfSpread == 2) {
    		sumFactors[0] = 0.16f;
    		sumFactors[1] = 0.5f;
    		sumFactors[2] = 1.0f;
    		sumFactors[3] = 0.5f;
    		sumFactors[4] = 0.16f;
    	}
    	float [] sums = new float[numBins];
    	for (int ii = 0; ii < numBins; ii++) {
    		float sum = 0.0f;
    		for (int bi = 0; bi < numSumFactors; bi++) {
    			// Adding numBins keeps the index non-negative as long as halfSpread does not
    			// exceed numBins.
    			int whichBin = (ii+bi-halfSpread+numBins)%numBins;
    			sum += bins[whichBin] * sumFactors[bi];
    		}
    		sums[ii] = sum;
    	}
    	
    	Vector<AngleHistogramSinglePeak> peaks = new Vector<AngleHistogramSinglePeak>();
    	
    	for (int ii = 0; ii < numBins; ii++) {
    	 float sum = sums[ii];
		 float prevSum = sums[(ii-1+numBins)%numBins];
		 float nextSum = sums[(ii+1)%numBins];
		 if (sum > 0.0f && sum > prevSum && sum > nextSum) {
		   AngleHistogramSinglePeak newPeak = new AngleHistogramSinglePeak(ii, sum);
		   peaks.add(newPeak);
		 } else { // Check for a flat peak and plateaus: > 0 && =prev && >= nextNext
			        // > 0 && =next && >= prevPrev
		   float nextNextSum = sums[(ii+2)%numBins];
		   float prevPrevSum = sums[(numBins+ii-2)%numBins];
		   // Example: smoothed sums 1, 3, 3, 1 make both middle bins peaks. With more than 8 bins,
		   // the pruning below drops one of them.
		   if  ((sum > 0.0f &&
					((sum == nextSum && sum >= prevSum && nextSum >= nextNextSum) ||
					(sum == prevSum && sum >= nextSum && prevSum >= prevPrevSum))
				  )
			   ) {
			   AngleHistogramSinglePeak newPeak = new AngleHistogramSinglePeak(ii, sum);
			   peaks.add(newPeak);
		   }
		   
		 }
    	}
    	
    	// Prune peaks that are too close together (TooCloseAngle, 45 degrees), keeping the bigger one
    	boolean gotOne = true;
    	// Peaks are added in ascending bin order, so each is compared with the next one, and the
    	// last with the first across the wrap. Each pass removes at most one peak and then starts
    	// again, until a pass removes none.
    	while (peaks.size() > 1 && gotOne) {
    	gotOne = false;
        for (int ii = 0; ii < peaks.size(); ii++) {
        	AngleHistogramSinglePeak peakAt = peaks.elementAt(ii);
        	AngleHistogramSinglePeak nextPeak = peaks.elementAt((ii+1)%peaks.size());
        	// Example with 36 bins: bins 2 and 5 are 30 degrees apart, under 45, so one of them
        	// goes. On equal values the later peak is removed.
        	float diffAng =  (float) (nextPeak.whichBin - peakAt.whichBin)/(float) numBins * 2.0f * (float)Math.PI;
        	if (diffAng < 0.0f) diffAng += 2.0f*(float)Math.PI;
        	if (diffAng < TooCloseAngle) {
	        	// Which is bigger?
	        	if (nextPeak.binVal > peakAt.binVal)	
	        		peaks.removeElementAt(ii);
	        	else	
	        		peaks.removeElementAt((ii+1)%peaks.size());
		        	gotOne = true;
		        	break;
        	}
        }
    	}
    	
        // Sort peaks by value, biggest first
       Collections.sort(peaks);
       // Sorting ascending and then reversing puts the biggest first.
       Collections.reverse(peaks);
       
       // Now we grab only the maximum number of desired values
       Vector<AngleHistogramSinglePeak> bestPeaks = new Vector<AngleHistogramSinglePeak>(); 
       // Yields fewer than numPeaks entries when not enough peaks survive.
       for (int ii = 0; ii < peaks.size() && ii < numPeaks; ii++)
    	   bestPeaks.add(peaks.elementAt(ii));

       
    
       // Now we sort the best peaks by their bin = angle
       Collections.sort(bestPeaks, AngleHistogramSinglePeak.COMPARE_BY_ANGLE);
       
       for (int ii = 0; ii < bestPeaks.size(); ii ++) {
    	   
    	   // The fields are copied, so later addValue calls do not change what maxHolder holds.
    	   // This appends, and entries already in maxHolder stay.
    	   AngleHistogramMaximum thisMax = new AngleHistogramMaximum();
    	   thisMax.x = maxPixels[bestPeaks.elementAt(ii).whichBin].x;
    	   thisMax.y = maxPixels[bestPeaks.elementAt(ii).whichBin].y;
    	   thisMax.intensity = maxPixels[bestPeaks.elementAt(ii).whichBin].intensity;
    	   thisMax.angle = maxPixels[bestPeaks.elementAt(ii).whichBin].angle;
    	   thisMax.theId = maxPixels[bestPeaks.elementAt(ii).whichBin].theId;
    	   maxHolder.maxValues.add(thisMax);
       }
       
    	
    }
    
}
