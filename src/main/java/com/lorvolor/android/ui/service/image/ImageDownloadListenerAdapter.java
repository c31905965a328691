package com.lorvolor.android.ui.service.image;

import android.graphics.Bitmap;

import com.lorvolor.android.core.exception.LorvolorException;

import java.util.Map;

/**
 * This is the listener adapter implementation of IImageDownloadListener interface. This adapter class will provide empty implementation for all the methods.
 * 
 *
 */
public class ImageDownloadListenerAdapter implements IImageDownloadListener {


        /* (non-Javadoc)
         * @see com.lorvolor.android.ui.service.image.IImageDownloadListener#onImageDownloadSuccess(java.util.Map)
         */
    @Override
    public void onImageDownloadSuccess(Map<String, Bitmap> downloadImageMap) {
    }
    
        /* (non-Javadoc)
         * @see com.lorvolor.android.ui.service.image.IImageDownloadListener#onImageDownloadError(com.lorvolor.android.core.exception.LorvolorException)
         */
    @Override
    public void onImageDownloadError(LorvolorException lorvolorException) {
    }
}
