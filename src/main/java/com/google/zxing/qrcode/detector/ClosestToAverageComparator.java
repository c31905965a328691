package com.google.zxing.qrcode.detector;

/**
 * <p>orders by the smallest distance of a given assumed module size</p>
 */
public final class ClosestToAverageComparator {

  private float averageModuleSize;

  public ClosestToAverageComparator(float inAverageModuleSize) {
	  averageModuleSize = inAverageModuleSize;
  }
  
  /**
   * Returns 1 only when a's module size is strictly closer to the average than b's, and 0
   * otherwise. It never returns a negative value.
   */
  public int compare(FinderPattern a, FinderPattern b) {
    float dA = Math.abs(a.getModA() - averageModuleSize);
    float dB = Math.abs(b.getModA() - averageModuleSize);
    return dA < dB ? 1 : 0; // If a's distance is less than b's return that a is better, i.e. 1
  }
}
