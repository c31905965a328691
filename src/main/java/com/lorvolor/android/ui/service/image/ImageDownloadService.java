package com.lorvolor.android.ui.service.image;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Log;

import com.lorvolor.android.config.LorvolorApplicationConfig;
import com.lorvolor.android.core.domain.DownloadImageInfo;
import com.lorvolor.android.core.exception.LorvolorClientException;
import com.lorvolor.android.core.exception.LorvolorException;
import com.lorvolor.android.core.facade.ImageDownloadManagerFacade;
import com.lorvolor.android.core.service.ImageDownloadManagerService;
import com.lorvolor.android.ui.service.AbstractUIService;

import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Image Download service service implementation.
 * 
 *
 */
public class ImageDownloadService extends AbstractUIService implements IImageDownloadService {

    private ImageDownloadManagerFacade imageDownloadManagerFacade = null;
    private IImageDownloadListener imageDownloadListener = null;
    /**
     * The constructor sets this to 5. Callers can change it through setMaxPoolSize.
     */
    int default_pool_size = 0;

    /**
     * Instantiates a new image download service.
     */
    public ImageDownloadService() {
        LorvolorApplicationConfig config = LorvolorApplicationConfig.getLorvolorApplicationConfig();
        this.default_pool_size = 5;
    }

        /* (non-Javadoc)
         * @see com.lorvolor.android.ui.service.AbstractUIService#onCreate()
         */
    public void onCreate() {
        super.onCreate();
        imageDownloadManagerFacade = new ImageDownloadManagerFacade(new ImageDownloadManagerService());
        // The facade takes the pool size only here. A setMaxPoolSize call after onCreate changes
        // the field but not the facade.
        imageDownloadManagerFacade.setPoolSize(default_pool_size);
        Log.d(TAG, "SERVICE CREATED: " + TAG);
    }

        /* (non-Javadoc)
         * @see com.lorvolor.android.ui.service.AbstractUIService#doCleanup()
         */
    protected void doCleanup() {
        imageDownloadListener = null;
        imageDownloadManagerFacade = null;
        Log.d(TAG, "Service cleaning up");
    }

        /* (non-Javadoc)
         * @see com.lorvolor.android.ui.service.image.IImageDownloadService#setImageDownloadListener(com.lorvolor.android.ui.service.image.IImageDownloadListener)
         */
    public void setImageDownloadListener(IImageDownloadListener imageDownloadListener) {
        this.imageDownloadListener = imageDownloadListener;
    }

        /* (non-Javadoc)
         * @see com.lorvolor.android.ui.service.image.IImageDownloadService#removeListener()
         */
    public void removeListener() {
        this.imageDownloadListener = null;
    }

        /* (non-Javadoc)
         * @see com.lorvolor.android.ui.service.image.IImageDownloadService#loadImageList(java.util.List)
         */
    public void loadImageList(List<URL> imageURLList) throws LorvolorClientException {

        // The error path below calls the listener directly, so the listener must be set before any
        // URL is checked.
        if (imageDownloadListener == null) {
            throw new LorvolorClientException(LorvolorClientException.LISTENER_NOT_FOUND, "Listener null" , "image download Listener not set");
        }
        
        List<DownloadImageInfo> downloadImageInfoList = new ArrayList<DownloadImageInfo>();
        // Both the list and each URL in it must be non-null, or this loop throws.
        for(URL url : imageURLList) {
            // URLs that fail the pattern are logged and skipped. They are not reported to the
            // listener one by one.
            if( validateImageUrl(url.toString()) ) {
                DownloadImageInfo imageInfo = new DownloadImageInfo();
                imageInfo.setImageURL(url.toString());
                downloadImageInfoList.add(imageInfo);
            } else {
                Log.d(TAG , "Inavlid image URL:" + url.toString());
            }
        }
        
        // An empty input list, or one where every URL is rejected, reports the error right away
        // from the caller's thread. The task below is not started.
        if(downloadImageInfoList.size() == 0) {
            imageDownloadListener.onImageDownloadError((new LorvolorClientException(LorvolorClientException.INVALID_IMAGE_URL_LIST, "invalid Image urls", "Invalid image URL")));
            return;
        }
        
        this.operationInProgress = true;
        new ImageDownloadTask().execute(downloadImageInfoList);
    }

        /* (non-Javadoc)
         * @see com.lorvolor.android.ui.service.image.IImageDownloadService#setMaxPoolSize(int)
         */
    public void setMaxPoolSize(int MAX_POOL_SIZE) {
        this.default_pool_size = MAX_POOL_SIZE;
    }

    /**
     * Validate image url.
     * 
     * @param url the url
     * @return true, if successful
     */
    private boolean validateImageUrl(String url) {
        // matches() must match the whole string: an http or https scheme, a dotted host[:port], at least
        // one path segment, and a listed image extension at the very end. A query string after the
        // extension fails. So does an extension in mixed case that is not listed, such as "pNg".
        String regex = "(http|https)://([\\w-]+\\.)+[\\w-]+(:\\d+)?(/[\\w- ./]*)+\\.(?:gif|jpg|jpeg|png|bmp|GIF|JPEG|JPG|PNG|BMP|Gif|Jpg|Jpeg|Png|Bmp)$";
        return url.matches(regex);
    }

    /**
     * The Class ImageDownloadTask.
     */
    class ImageDownloadTask extends AsyncTask<List<DownloadImageInfo>, Void, List<DownloadImageInfo> > {

        // Each task keeps its own error, so concurrent requests do not share one.
        private LorvolorException lorvolorException = null;

        ImageDownloadTask() {
            runningTaskCount++;
        }

        /* (non-Javadoc)
         * @see android.os.AsyncTask#doInBackground(Params[])
         */
        protected List<DownloadImageInfo> doInBackground(List<DownloadImageInfo>... downloadImageInfoList) {
            List<DownloadImageInfo> resultImageInfoList = null;
            if (imageDownloadManagerFacade != null) {
                try {
                    resultImageInfoList = imageDownloadManagerFacade.downloadImageList(downloadImageInfoList[0]);
                } catch (LorvolorException e) {
                    Log.e(TAG, "Lorvolor Exception thrown : " + e.getStatusCode());
                    // The task cannot return both a list and an error, so the error is kept in the
                    // field that onPostExecute checks first.
                    lorvolorException = e;
                }
            }

            return resultImageInfoList;

        }

        protected void onProgressUpdate(Void unused) {

        }

        /* (non-Javadoc)
         * @see android.os.AsyncTask#onPostExecute(java.lang.Object)
         */
        @Override
        protected void onPostExecute(List<DownloadImageInfo> resultImageInfoList) {
            if (imageDownloadListener != null) {
                if (lorvolorException != null) {
                    imageDownloadListener.onImageDownloadError(lorvolorException);
                } else if (resultImageInfoList != null) {
                    // The map key is the URL string, so duplicate URLs collapse into one entry and
                    // the last bitmap wins.
                    Map<String, Bitmap> resultMap = new HashMap<String, Bitmap>();
                    for(DownloadImageInfo downloadImageInfo : resultImageInfoList) {
                        resultMap.put(downloadImageInfo.getImageURL(), downloadImageInfo.getBitmapImg());
                    }
                    imageDownloadListener.onImageDownloadSuccess(resultMap);
                }
            }
            operationInProgress = --runningTaskCount > 0;
            // If service onDestroy method execution is in progress
            // cleanup resources to prevent memory leaks.
            if (serviceDestroying && !operationInProgress) {
                // Cleanup put off while the download ran happens here, after the listener has been
                // told.
                doCleanup();
            }
        }
    }


}
