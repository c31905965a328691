/*
 * Applies a 2-D filter to a row-major float image in place: each output pixel is the
 * filter-weighted sum of its neighbourhood divided by divBy.
 */
package com.google.zxing.qrcode.detector;

public  final class Convolve {

public void ConvolveWithFilterFloat (float [] buffer, float [] tmpBuffer, int sizeX, int sizeY, float [] filter, int filterSizeX, int filterSizeY, float divBy)
{
    int ii, ix, iy, fix, fiy;
    // The loops keep half a filter width from each edge so every tap stays inside the image; a 3x3
    // filter on a 10x10 image gives ix and iy 1 to 8, leaving the outer ring zero.
    int bufferX = filterSizeX / 2;
    int bufferY = filterSizeY / 2;
    int hix = filterSizeX/2;
    int hiy = filterSizeY/2;
    float divByFlip = 1.0f/divBy;

    float sum;
    
    // Clear tmp, so the edges the filter can't reach end up zero
    for (ii = 0; ii < sizeX*sizeY; ii++)
        tmpBuffer[ii] = 0.0f;
    
    for (ix = bufferX; ix < sizeX-bufferX; ix++) {
        for (iy = bufferY; iy < sizeY-bufferY; iy++) {
          sum = 0.0f;
          for (fix = 0; fix < filterSizeX; fix++) {
            for (fiy = 0; fiy < filterSizeY; fiy++) {
              sum +=  buffer[ix-hix+fix + (iy - hiy + fiy)*sizeX] * filter[fix + fiy*filterSizeX];
            }
          }
          // Writing to tmpBuffer keeps later sums reading unfiltered input.
          tmpBuffer[ix + iy*sizeX] = sum * divByFlip;
        }
     }

    // Put it back...
    for (ii = 0; ii < sizeX*sizeY; ii++)
        buffer[ii] = tmpBuffer[ii];
}
}
