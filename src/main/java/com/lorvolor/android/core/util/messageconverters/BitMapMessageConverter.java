/*
 * Lets a Spring RestTemplate read an image response body into an Android Bitmap. It offers four
 * image media types, reads only the exact Bitmap class and refuses every write, so it is chosen
 * only for Bitmap results. read hands the raw body stream straight to BitmapFactory.
 */
package com.lorvolor.android.core.util.messageconverters;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.springframework.http.HttpInputMessage;
import org.springframework.http.HttpOutputMessage;
import org.springframework.http.MediaType;
import org.springframework.http.converter.HttpMessageConverter;
import org.springframework.http.converter.HttpMessageNotReadableException;
import org.springframework.http.converter.HttpMessageNotWritableException;

public class BitMapMessageConverter implements HttpMessageConverter<Bitmap>
{
    @Override
    public List<MediaType> getSupportedMediaTypes()
    {

        // A new list is built on each call, so a caller that changes the returned list does not
        // affect later calls.
        List<MediaType> mediaTypeList = new ArrayList<MediaType>();
        MediaType mimeType = new MediaType("image", "png");
        mediaTypeList.add(mimeType);
        mimeType = new MediaType("image", "jpg");
        mediaTypeList.add(mimeType);
        mimeType = new MediaType("image", "bmp");
        mediaTypeList.add(mimeType);
        mimeType = new MediaType("image", "jpeg");
        mediaTypeList.add(mimeType);
        return mediaTypeList;
    }

    public boolean supports(Class<? extends Object> clazz)
    {
        // An exact class match, so a subclass of Bitmap is not accepted.
        return Bitmap.class.equals(clazz);
    }
    
    @Override
    public boolean canRead(Class<?> clazz, MediaType mediaTypes)
    {
        // Only the requested class decides; the media type argument is ignored.
        return supports(clazz);
    }
    
    @Override
    public boolean canWrite(Class<?> clazz, MediaType mediaTypes)
    {
        return false;
    }
      
    @Override
    public Bitmap read(Class<? extends Bitmap> clazz, HttpInputMessage input) throws IOException, HttpMessageNotReadableException
    {
        // BitmapFactory returns null when the bytes cannot be decoded, so an unreadable image
        // gives the caller null rather than an exception.
        return BitmapFactory.decodeStream(input.getBody());
    }
    
    @Override
    public void write(Bitmap t, MediaType contentType, HttpOutputMessage outputMessage) throws IOException, HttpMessageNotWritableException
    {
        throw new UnsupportedOperationException("Not implemented");
    }
}
