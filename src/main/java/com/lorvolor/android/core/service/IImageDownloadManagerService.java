/*
 * ImageDownloadWorker calls downloadImage, so an implementation runs on whatever thread executes
 * that worker.
 */
package com.lorvolor.android.core.service;

import com.lorvolor.android.core.domain.DownloadImageInfo;

/**
 * Downloads one image into the given DownloadImageInfo and returns it.
 */
public interface IImageDownloadManagerService {

    public DownloadImageInfo downloadImage(DownloadImageInfo downloadImageInfo);
}
