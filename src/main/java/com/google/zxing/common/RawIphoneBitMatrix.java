package com.google.zxing.common;

import com.google.zxing.LuminanceSource;

/**
 * RawIPhoneBitMatrix, treats a RawLuminanceSource as a BitMatrix for use with
 * 2-D barcode readers, assuming (for now), that it is a raw image from an iPhone
 * 
 */
public final class RawIphoneBitMatrix extends BitMatrix {

  /**
   * Holds one threshold per region, row by row, so region (rx, ry) is at index rx + ry*regionX.
   */
  private int[] blackPoints;
  private LuminanceSource source_;
  private int regionSizeX;
  private int regionSizeY;
  private int regionX;
  private int regionY;
  private float invX;
  private float invY;
  
  /**
   * Creates a matrix over the given source, thresholded per region by the given black points.
   * @param source The luminance source.
   * @param inRegionX Number of regions across.
   * @param inRegionY Number of regions down.
   * @param inBlackPoints Black point of each region, row by row.
   */
  public RawIphoneBitMatrix(LuminanceSource source, int inRegionX, int inRegionY, int [] inBlackPoints) {
	  super(source.getWidth(), source.getHeight());
	  source_ = source;
	  regionX = inRegionX;
	  regionY = inRegionY;
	  // Integer division, so leftover pixels at the right and bottom join the last region.
	  // Example: width 482 and regionX 8 give regionSizeX 60, with 2 columns left over. regionX
	  // and regionY must be at least 1.
	  regionSizeX = (int)source_.getWidth() / regionX;
	  regionSizeY = (int)source_.getHeight() / regionY;
	  // The black points are copied, so inBlackPoints needs at least regionX*regionY entries, and
	  // later changes to it have no effect here.
	  blackPoints = new int[regionX * regionY];
	  for (int ii = 0; ii < (regionX*regionY); ii++) 
		  blackPoints[ii] = inBlackPoints[ii];
	  // The reciprocals let each lookup multiply instead of divide.
	  invX = 1.0f / regionSizeX;
	  invY = 1.0f / regionSizeY;
  }

  /**
   * <p>Gets the requested bit, where true means black.</p>
   *
   * @param x The horizontal component (i.e. which column)
   * @param y The vertical component (i.e. which row)
   * @return value of given bit in matrix
   */
  @Override
  public boolean get(int x, int y) {
      // Use image to determine raw boolean value for this pixel
	  int regionIDx = (int)((float)x * invX);
	  // With width 482 and regionSizeX 60, x = 481 gives 8.01, so region 8, which the clamp below
	  // brings back to 7.
	  int regionIDy = (int)((float)y * invY);
	  // Just in case we go too far over...
	  if (regionIDy >= (regionY-1))  regionIDy = regionY-1;
	  if (regionIDx >= (regionX-1))  regionIDx = regionX-1;
	  
      int thisBlackPoint = blackPoints[regionIDx + regionIDy*regionX];
      int pixVal = source_.getPixel(x, y);
      // A pixel strictly darker than its region's black point is black. An equal value counts as
      // white.
      return (pixVal < thisBlackPoint);
  }

  @Override
  public int getRaw(int x, int y) {
      // Raw luminance, with no threshold applied.
      int pixVal = source_.getPixel(x, y);
      return pixVal;
  }
  
  @Override
  public int getBlackPoint(int x, int y) {
	  // Same region lookup and clamping as get.
	  int regionIDx = (int)((float)x * invX);
	  int regionIDy = (int)((float)y * invY);
	  // Just in case we go too far over...
	  if (regionIDy >= (regionY-1))  regionIDy = regionY-1;
	  if (regionIDx >= (regionX-1))  regionIDx = regionX-1;
	  
	  int thisBlackPoint = blackPoints[regionIDx + regionIDy*regionX];

      return thisBlackPoint;
  }

  /**
   * <p>Does nothing; the bits come from the source image.</p>
   *
   * @param x The horizontal component (i.e. which column)
   * @param y The vertical component (i.e. which row)
   */
  @Override
  public void set(int x, int y) {
  }

  /**
   * <p>Does nothing; the bits come from the source image.</p>
   *
   * @param x The horizontal component (i.e. which column)
   * @param y The vertical component (i.e. which row)
   */
  @Override
  public void flip(int x, int y) { 
  }

  /**
   * <p>Does nothing; the bits come from the source image.</p>
   */
  @Override
  public void clear() {
  }

  /**
   * <p>Does nothing; the bits come from the source image.</p>
   *
   * @param left The horizontal position to begin at (inclusive)
   * @param top The vertical position to begin at (inclusive)
   * @param width The width of the region
   * @param height The height of the region
   */
  @Override
  public void setRegion(int left, int top, int width, int height) {
  }
  
  @Override
  public boolean getPixRow(int row, int[] pixRow, int stride) {	  

	  // pixRow is first filled with raw luminance, then overwritten in place with 1 for black and
	  // 0 for white.
	  source_.getPixRow(row, pixRow, stride);

	  int jj = 0;
	  // Entry jj stands for column jj*stride, so pixRow is read compactly while ii walks the full
	  // width.
	  for (int ii = 0; ii < width; ii += stride) {
		  //Use image to determine raw boolean value for this pixel
		  int regionIDx = (int)((float)ii * invX);
		  int regionIDy = (int)((float)row * invY);
		  // Just in case we go too far over...
		  if (regionIDy >= (regionY-1))  regionIDy = regionY-1;
		  if (regionIDx >= (regionX-1))  regionIDx = regionX-1;
		  int thisBlackPoint = blackPoints[regionIDx + regionIDy*regionX];
			if (pixRow[jj] < thisBlackPoint)
		  		pixRow[jj] = 1;
		  	else
		  		pixRow[jj] = 0;
		  	jj++;
	  } 

	  return true;

  }

	
}
