package com.google.zxing.qrcode.detector;

 public final class AlignmentStateCounter {
	private int[] stateCount;
	/**
	 * Even states (0 and 2) are black runs and 1 is the white run. The state is also the index
	 * into stateCount.
	 */
	private int currentState;

	public AlignmentStateCounter() {
	  stateCount = new int[3]; // black1, white, black2
	  currentState = 0;
	}
	
	public void reset() {
		stateCount[0] = stateCount[1] = stateCount[2] = 0;
		currentState = 0;
	}
	
	/**
	 * This is called when we encounter pixels.  It counts the runs
	 * black1 -> white -> black2
	 * 
	 * it returns true when a white pixel follows the second black run,
	 * i.e. the entire ternary pattern was encountered
	 * 
	 * @param pixVal 0 for black, anything else for white
	 * @return true if the pattern is complete
	 */
	public boolean visitPixel(int pixVal) {
		if (pixVal == 0) { // Black
			if ((currentState & 0x01) == 1) { // Odd i.e. white
				currentState++;
			}
			stateCount[currentState]++;
		}
		else // White
		 if ((currentState & 0x01) == 0) { // Even, i.e. black
		     // The white pixel that completes the pattern is not counted.
		     if (currentState == 2) {  // A winner!
		    	 return true;
		     } else {  // Keep going
		       // From state 0 this also happens on a leading white pixel, which leaves
		       // stateCount[0] at 0.
		       currentState++;
		       stateCount[currentState]++;
		     }
		 } else { // Odd, i.e. white state
		      stateCount[currentState]++;
		}
		return false;
	      
	}
	 
	/** 
	 * Restarts counting with the last black run as the first one, inside a one-pixel white run
	 */
	public void rollBack() {
		// Example: counts {3, 2, 4} become {4, 1, 0} in state 1.
		stateCount[0] = stateCount[2];
		stateCount[1] = 1;
		stateCount[2] = 0;
		currentState = 1;		
	}
	
	/**
	 *   To process the stateCount
	 */
	public int [] getStateCount() {
		// Returns the internal array, so later visits and reset change what the caller holds.
		return stateCount;
	}

	public int getCurrentState() {
		return currentState;
		
	}
	

	
}
