package com.lorvolor.android.core.domain;

import android.graphics.Bitmap;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * This POJO class holds the data for downloaded image information
 * 
 */
@JsonIgnoreProperties(ignoreUnknown=true)
public class DownloadImageInfo {

    //Start with default
    private String imageURL = null;
    /**
     * Both fields start null, so callers must handle a missing URL or an image that has not been
     * set.
     */
    private Bitmap bitmapImg = null;
    
    public String getImageURL() {
        return imageURL;
    }
    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }
    public Bitmap getBitmapImg() {
        return bitmapImg;
    }
    public void setBitmapImg(Bitmap bitmapImg) {
        this.bitmapImg = bitmapImg;
    }
    

}
