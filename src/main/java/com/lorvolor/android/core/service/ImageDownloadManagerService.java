/*
 * Fetches an image with a GET to the URL held on a DownloadImageInfo. It converts the reply to a
 * Bitmap, stores the Bitmap on that same object and returns the object. Before the request it sets
 * the download timeout and retry count through static RestTemplateFactory calls. Failures are
 * caught and rethrown after the same root-cause checks that the gift account service uses.
 */
package com.lorvolor.android.core.service;

import android.graphics.Bitmap;
import android.util.Log;

import com.lorvolor.android.config.LorvolorSDKConfigHandler;
import com.lorvolor.android.core.domain.DownloadImageInfo;
import com.lorvolor.android.core.exception.LorvolorClientException;
import com.lorvolor.android.core.exception.LorvolorServerException;
import com.lorvolor.android.core.util.RestTemplateFactory;

import java.net.SocketTimeoutException;
import java.security.cert.CertificateException;

import org.springframework.http.converter.HttpMessageConversionException;
import org.springframework.web.client.HttpClientErrorException;
import org.springframework.web.client.HttpServerErrorException;
import org.springframework.web.client.ResourceAccessException;
import org.springframework.web.client.RestTemplate;

/**
 * Downloads an image as a Bitmap and stores it on the passed-in info object. Every mapped failure,
 * including a 4xx response, comes back as a Lorvolor exception.
 */
public class ImageDownloadManagerService implements IImageDownloadManagerService {

	private static final String TAG = "ImageDownloadManagerService";
	private RestTemplate restTemplate;

	/**
	 * The RestTemplate is fetched once and reused for every download.
	 */
	public ImageDownloadManagerService() {
		this.restTemplate = RestTemplateFactory.getRestTemplate();
	}

	@Override
	public DownloadImageInfo downloadImage(DownloadImageInfo downloadImageInfo) {

		// The URL is used as given, with no host prefix. A null downloadImageInfo throws
		// NullPointerException here, before the try, so that error is not mapped.
		String url = downloadImageInfo.getImageURL();
		Bitmap bitImage;

		try {
			// setting Timeout
			RestTemplateFactory.setRequestTimOut(LorvolorSDKConfigHandler.getInstance().getDownloadImageTimeOut());

			// setting retry
			RestTemplateFactory.setRetryCount(LorvolorSDKConfigHandler.getInstance().getDownloadImageRetryCount());

			// A reply with no body gives null, and that null is stored on the info object
			// unchanged. Callers may therefore get back an object whose bitmap is null.
			bitImage = restTemplate.getForObject(url, Bitmap.class);
			// The passed-in object is changed in place, and it is the same instance that is
			// returned.
			downloadImageInfo.setBitmapImg(bitImage);

			return downloadImageInfo;

		} catch (HttpServerErrorException e) {
			// Only the status code and text are logged, not the exception itself, so a 5xx reply
			// leaves no stack trace in the log.
			Log.e(TAG, "HttpServerErrorException : The Status Code " + e.getStatusCode());
			Log.e(TAG, "HttpServerErrorException : The Status Text " + e.getStatusText());
			throw new LorvolorServerException(e.getStatusCode().value(), e.getStatusText(), e.getLocalizedMessage());
		} catch (HttpClientErrorException httpclientException) {
			// Unlike the gift account service, a 4xx response here is mapped to
			// LorvolorServerException, carrying the HTTP status.
			Log.e(TAG, "HttpClientError Exception " + " : The Status Code " + httpclientException.getStatusCode());
			throw new LorvolorServerException(httpclientException.getStatusCode().value(),
					httpclientException.getStatusText(), httpclientException.getLocalizedMessage());
		} catch (HttpMessageConversionException httpExcep) {
			// Only a SocketTimeoutException at the bottom of the cause chain is told apart; any
			// other conversion failure becomes IO_ERROR.
			Log.e(TAG, "IO error", httpExcep);
			if (httpExcep.getRootCause() instanceof SocketTimeoutException) {
				throw new LorvolorClientException(LorvolorClientException.SOCKET_READ_TIME_OUT,
						httpExcep.getLocalizedMessage(), httpExcep.getLocalizedMessage());
			} else {
				throw new LorvolorClientException(LorvolorClientException.IO_ERROR, httpExcep.getLocalizedMessage(),
						httpExcep.getLocalizedMessage());
			}
		} catch (ResourceAccessException resourceAccessException) {
			Log.e(TAG, "Cannot access server", resourceAccessException);
			// A timeout becomes SOCKET_READ_TIME_OUT and a certificate failure becomes
			// SSL_CERTIFICATE_ERROR. Any other cause, or a null root cause, becomes
			// SERVER_ACCESS_EXCEPTION.
			if (resourceAccessException.getRootCause() instanceof SocketTimeoutException) {
				throw new LorvolorClientException(LorvolorClientException.SOCKET_READ_TIME_OUT,
						resourceAccessException.getLocalizedMessage(), resourceAccessException.getLocalizedMessage());
			} else if (resourceAccessException.getRootCause() instanceof CertificateException) {
				throw new LorvolorClientException(LorvolorClientException.SSL_CERTIFICATE_ERROR,
						resourceAccessException.getLocalizedMessage(), resourceAccessException.getLocalizedMessage());
			} else {
				throw new LorvolorClientException(LorvolorClientException.SERVER_ACCESS_EXCEPTION,
						resourceAccessException.getLocalizedMessage(), resourceAccessException.getLocalizedMessage());
			}
		} catch (IllegalArgumentException illegalArgumentException) {
			// The original message appears only in this log entry, because the thrown exception
			// carries fixed text.
			Log.e(TAG, illegalArgumentException.getMessage(), illegalArgumentException);
			throw new LorvolorClientException(LorvolorClientException.PARAM_INVALID,
					"Illegal Arguments Received", "Illegal Argument received");
		}
	}
}
