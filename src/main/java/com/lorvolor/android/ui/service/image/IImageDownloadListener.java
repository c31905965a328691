/*
 * A request's images come in one map keyed by URL; a failure reports a single exception, not
 * per-image results.
 */
package com.lorvolor.android.ui.service.image;

import android.graphics.Bitmap;

import com.lorvolor.android.core.exception.LorvolorException;

import java.util.Map;

/**
 * Receives the downloaded images, keyed by URL, or the download error.
 */
public interface IImageDownloadListener {

    public void onImageDownloadSuccess(Map<String, Bitmap> downloadImageMap);

    public void onImageDownloadError(LorvolorException lorvolorException);
}
