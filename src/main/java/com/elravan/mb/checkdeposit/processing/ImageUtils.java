/*
 * Static bitmap helpers for ImageProcessingTask that decode a JPEG at half resolution, scale to a
 * width while keeping the aspect ratio, remove color, and encode back to JPEG. resize,
 * convertToGrayscale and jpegEncode recycle the bitmap they receive, so each consumes its input
 * and callers must continue with the returned bitmap.
 */
package com.elravan.mb.checkdeposit.processing;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

public class ImageUtils {
    private static final String LOG_TAG = ImageUtils.class.getSimpleName();

    public static Bitmap jpegDecode(byte [] jpeg) {
        Log.v(LOG_TAG, "jpegDecode entered");
        BitmapFactory.Options boundsOpts = new BitmapFactory.Options();
        // With inJustDecodeBounds set, this first pass allocates no pixels and only records the
        // image size in boundsOpts.
        boundsOpts.inJustDecodeBounds = true;
        boundsOpts.inPreferredConfig = Bitmap.Config.RGB_565;
        ByteArrayInputStream boundsStream = new ByteArrayInputStream(jpeg);
        BitmapFactory.decodeStream(boundsStream, null, boundsOpts);

        BitmapFactory.Options sampledOpts = new BitmapFactory.Options();
        // A sample size of 2 keeps every other pixel in each direction, so a 3264x2448 JPEG
        // decodes to 1632x1224; RGB_565 uses two bytes per pixel.
        sampledOpts.inSampleSize = 2;
        sampledOpts.inPurgeable = true;
        sampledOpts.inPreferredConfig = Bitmap.Config.RGB_565;
        ByteArrayInputStream sampledStream = new ByteArrayInputStream(jpeg);
        return BitmapFactory.decodeStream(sampledStream, null, sampledOpts);
    }

    public static byte[] jpegEncode(Bitmap bitmap, float compression) {
        Log.v(LOG_TAG, "jpegEncode entered");
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // Quality falls as compression rises: 0 gives 100 and 0.5 gives 50, with the product
        // truncated toward zero.
        int jpegQuality = (int) ((1 - compression) * 100);
        bitmap.compress(Bitmap.CompressFormat.JPEG, jpegQuality, bos);
        bitmap.recycle();
        return bos.toByteArray();
    }

    public static Bitmap resize(Bitmap bmpOriginal, int newWidth) {
        Log.v(LOG_TAG, "resize entered");
        Log.v(LOG_TAG, "Resizing bitmap to width: " + newWidth);
        int oldWidth = bmpOriginal.getWidth();
        int oldHeight = bmpOriginal.getHeight();

        // Converting to Float avoids integer division; for example, scaling 1632x1224 to width
        // 1200 gives a scale of about 0.735 and a height of round(900.0) = 900.
        float scale = new Float(newWidth) / oldWidth;
        int newHeight = Math.round(oldHeight * scale);

        Bitmap bmpResized = Bitmap.createScaledBitmap(bmpOriginal, newWidth, newHeight, true);
        // The caller hands over the original; it is recycled and must not be used again, unless
        // it already had the new size and came back as the result.
        if (bmpResized != bmpOriginal) {
            bmpOriginal.recycle();
        }
        return bmpResized;
    }

    public static Bitmap convertToGrayscale(Bitmap bmpOriginal) {
        Log.v(LOG_TAG, "convertToGrayscale entered");
        int height = bmpOriginal.getHeight();
        int width = bmpOriginal.getWidth();    

        Bitmap bmpGrayscale = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bmpGrayscale);
        Paint paint = new Paint();
        ColorMatrix cm = new ColorMatrix();
        // Saturation 0 removes color; the result stays an RGB_565 bitmap of the same size.
        cm.setSaturation(0);
        ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
        paint.setColorFilter(f);
        canvas.drawBitmap(bmpOriginal, 0, 0, paint);
        bmpOriginal.recycle();
        return bmpGrayscale;
    }

}
