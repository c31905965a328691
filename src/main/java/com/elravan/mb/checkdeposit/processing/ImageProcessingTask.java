/*
 * Turns one encrypted JPEG into a resized, recompressed main image and a color thumbnail, off the
 * caller's thread. execute() submits the work to a static single-thread executor shared by every
 * task, so tasks run one at a time in submission order. The input file is read first through
 * readAndDelete, then both outputs are made from the same bytes, and either the result or the
 * failure goes to the Callback.
 */
package com.elravan.mb.checkdeposit.processing;

import android.graphics.Bitmap;

import com.elravan.mb.checkdeposit.util.EncryptedTempData;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ImageProcessingTask {
    private static ExecutorService imageTaskExecutor = Executors.newSingleThreadExecutor();

    private EncryptedTempData imageFile;
    private int width;
    private int thumbnailWidth;
    private float compression;
    private boolean color;
    private Callback callback;

    public ImageProcessingTask(EncryptedTempData imageFile, int width, int thumbnailWidth, float compression, boolean color, Callback callback) {
        this.imageFile = imageFile;
        this.width = width;
        this.thumbnailWidth = thumbnailWidth;
        this.compression = compression;
        this.color = color;
        this.callback = callback;
    }

    public void execute() {
        imageTaskExecutor.submit(new Runnable() {
            @Override
            public void run() {
                byte[] inputImage;
                try {
                    inputImage = imageFile.readAndDelete();
                } catch (IOException e) {
                    callback.call(e);
                    return;
                }
                imageFile = null;

                byte[] processedImage;
                byte[] thumbnailImage;
                try {
                    processedImage = createProcessedImage(inputImage);
                    // Each call decodes the input bytes afresh, since the ImageUtils steps in
                    // processImage recycle the bitmaps they are given.
                    thumbnailImage = createThumbnailImage(inputImage);
                } catch (Throwable t) {
                    // Catching Throwable also routes errors from the bitmap work, such as
                    // OutOfMemoryError, to the callback instead of leaving them unseen on the
                    // executor thread.
                    callback.call(t);
                    return;
                }
                callback.call(processedImage, thumbnailImage);
            }
        });
    }

    private byte[] createProcessedImage(byte[] inputImage) {
        return processImage(inputImage, width, compression, color);
    }

    /**
     * The thumbnail always keeps color and uses compression 0.5, which jpegEncode turns into
     * quality 50.
     */
    private byte[] createThumbnailImage(byte[] inputImage) {
        // create a thumbnail that is half the width of the display width
        return processImage(inputImage, thumbnailWidth, 0.5F, true);
    }

    /**
     * The steps are a half-resolution decode, scaling to the width, optional grayscale and JPEG
     * encoding; each step after the decode consumes the previous bitmap.
     */
    private byte[] processImage(byte[] inputImage, int width, float compression, boolean color) {
        Bitmap bmp = ImageUtils.jpegDecode(inputImage);
        bmp = ImageUtils.resize(bmp, width);
        if (!color) {
            bmp = ImageUtils.convertToGrayscale(bmp);
        }
        return ImageUtils.jpegEncode(bmp, compression);
    }

    /**
     * On success both encoded images are passed; if the input cannot be read or processed, the
     * exception is passed.
     */
    public interface Callback {
        public void call(byte[] processedImage, byte[] thumbnailImage);
        public void call(Throwable error);
    }

}
