/*
 * Holds the service and image info given to the constructor and does nothing until call() runs.
 * Building a worker is therefore cheap, and the download happens on the executor's thread.
 */
package com.lorvolor.android.core.util.threads;

import com.lorvolor.android.core.domain.DownloadImageInfo;
import com.lorvolor.android.core.service.IImageDownloadManagerService;

import java.util.concurrent.Callable;

/**
 * Downloads one image through the service when an executor runs it. Exceptions from the service
 * reach whoever reads the Future.
 */
public class ImageDownloadWorker implements Callable<DownloadImageInfo>
{
    private DownloadImageInfo downloadImageInfo;
    private IImageDownloadManagerService service;

    @Override
    public DownloadImageInfo call() throws Exception
    {
        // The result is the service's return value, not the stored downloadImageInfo.
        return service.downloadImage(downloadImageInfo);
    }

    public ImageDownloadWorker(
            IImageDownloadManagerService service,
            DownloadImageInfo downloadImageInfo)
    {
        this.service = service;
        this.downloadImageInfo = downloadImageInfo;
    }
}
