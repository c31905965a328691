/*
 * Adapts ZXing's source to this package's constructor: the superclass gets the crop size, and
 * every row and matrix request is forwarded to the wrapped ZXing source.
 */
package com.lorvolor.android.core.domain;

import com.google.zxing.LuminanceSource;

/**
 * Luminance of a YUV preview frame cropped to the framing rectangle; reads the Y plane through
 * ZXing's own source, which takes the same arguments plus a mirroring flag.
 */
public final class PlanarYUVLuminanceSource extends LuminanceSource {

    private final com.google.zxing.PlanarYUVLuminanceSource source;

    public PlanarYUVLuminanceSource(byte[] yuvData, int dataWidth, int dataHeight, int left, int top,
            int width, int height) {
        super(width, height);
        // The final false turns mirroring off, so rows come out in the order they are stored in
        // the frame.
        source = new com.google.zxing.PlanarYUVLuminanceSource(yuvData, dataWidth, dataHeight, left, top,
                width, height, false);
    }

    @Override
    public byte[] getRow(int y, byte[] row) {
        return source.getRow(y, row);
    }

    @Override
    public byte[] getMatrix() {
        return source.getMatrix();
    }
}
