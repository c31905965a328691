package com.lorvolor.android.ui.service.image;

import com.lorvolor.android.core.exception.LorvolorClientException;

import java.net.URL;
import java.util.List;

/**
 * Image Download service interface class. Using this service, an image can be downloaded
 * asynchronously.
 * 
 *
 */
public interface IImageDownloadService {

    /**
     * Set maximum pool size for number of connections
     * 
     * @param MAX_POOL_SIZE
     *            default pool size used for connections is 5
     * 
     */
    public void setMaxPoolSize(int MAX_POOL_SIZE);

    /**
     * Method to load images asynchronously from multiple urls concurrently.
     * 
     * @param imageUrls
     *            the image urls
     * @throws LorvolorClientException
     *             if the image download listener is not set
     */
    public void loadImageList(List<URL> imageUrls) throws LorvolorClientException;

    /**
     * Method to set listener to receive callback methods invoked during execution of
     * request/response.
     * 
     * @param imageDownloadlistener
     *            the image download listener
     */
    public void setImageDownloadListener(IImageDownloadListener imageDownloadlistener);

    /**
     * Removes listener.
     */
    public void removeListener();

}
