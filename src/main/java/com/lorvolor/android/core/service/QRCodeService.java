/*
 * Wraps a ZXing reader that decodes QR codes from camera luminance frames, and makes two REST
 * calls that obtain and release a checkout token from the configured host. The constructor builds
 * the reader once with a QR-only format hint. Each decode call binarizes a frame, decodes it with
 * those stored hints and resets the reader afterwards. Before each request, both REST methods copy
 * that request's timeout and retry count from the SDK config into RestTemplateFactory. They then
 * turn Spring's client exceptions into Lorvolor client or server exceptions in the same way.
 */
package com.lorvolor.android.core.service;

import android.util.Log;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.qrcode.CameraParameters;
import com.google.zxing.qrcode.QRCodeParameters;
import com.lorvolor.android.config.HostContext;
import com.lorvolor.android.config.LorvolorApplicationConfig;
import com.lorvolor.android.config.LorvolorSDKConfigHandler;
import com.lorvolor.android.core.domain.CheckoutToken;
import com.lorvolor.android.core.domain.PlanarYUVLuminanceSource;
import com.lorvolor.android.core.exception.LorvolorClientException;
import com.lorvolor.android.core.exception.LorvolorDecodeException;
import com.lorvolor.android.core.exception.LorvolorServerException;
import com.lorvolor.android.core.util.RestTemplateFactory;
import com.lorvolor.android.ui.service.captureToken.util.DecodeFormatManager;

import java.net.SocketTimeoutException;
import java.security.cert.CertificateException;
import java.util.Hashtable;
import java.util.Vector;

import org.springframework.http.converter.HttpMessageConversionException;
import org.springframework.web.client.HttpClientErrorException;
import org.springframework.web.client.HttpServerErrorException;
import org.springframework.web.client.ResourceAccessException;
import org.springframework.web.client.RestTemplate;

/**
 * This class implements the <code>IQRCodeService</code> interface
 *
 */
public class QRCodeService implements IQRCodeService {

    private String TAG = "QRCodeDecoderService";
    /**
     * Created once in the constructor and reused by every decode call, so its hints stay fixed for
     * the life of the service.
     */
    private MultiFormatReader multiFormatReader = null;
    private RestTemplate restTemplate = RestTemplateFactory.getRestTemplate();
    /**
     * The host URL is read from this context on each REST call to build the request path.
     */
    private HostContext hostContext = LorvolorApplicationConfig.getLorvolorApplicationConfig().getHostContext();

    /**
     * Builds the one reader that every decode call reuses, limited to QR code formats.
     */
    public QRCodeService() {
        Vector<BarcodeFormat> decodeFormats=null;

        if(multiFormatReader==null) {
            Log.d(TAG,"Create MultiFormatReader");
            Hashtable<DecodeHintType,Object> hints = new Hashtable<DecodeHintType,Object>(3);

            // The list is seeded here with the QR formats from DecodeFormatManager, so the reader
            // only looks for QR symbols.
            if(decodeFormats==null || decodeFormats.isEmpty()) {
                decodeFormats = new Vector<BarcodeFormat>();
                decodeFormats.addAll(DecodeFormatManager.QR_CODE_FORMATS);
            }
            // ZXing reads POSSIBLE_FORMATS as a collection of BarcodeFormat values.
            hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);

            //Decode Specific Parameters

            boolean useGenericModel = false;
            QRCodeParameters codeParam;
            CameraParameters camParam;
            // The published reader takes no code or camera dimensions, so neither pair is handed
            // to it.
            if (useGenericModel) {
                codeParam = new QRCodeParameters(0.04761905f, 0.04761905f);
                camParam = new CameraParameters();
                camParam.imagePlaneX=1.0f;
                camParam.imagePlaneY=1.0f;
            }
            else {
                codeParam = new QRCodeParameters(1.935f,1.935f);
                camParam = new CameraParameters(
                        7.0f, //focalLength.
                        5.0f, //imagePlaneX
                        2.9f //imagePlaneY
                );
            }

            multiFormatReader = new MultiFormatReader();
            // The hints are set once here because decode uses decodeWithState, which keeps the
            // stored hints. A plain decode(bitmap) call would clear them.
            multiFormatReader.setHints(hints);
        }
    }

    /*
     *  (non-Javadoc)
     *  @see com.lorvolor.android.core.service.IQRCodeService#decode(com.lorvolor.android.core.domain.PlanarYUVLuminanceSource)
     */
    @Override
    public String decode(PlanarYUVLuminanceSource source) throws LorvolorDecodeException {
        try {

            // GlobalHistogramBinarizer picks one black point from the luminance histogram of the
            // whole frame and uses it to turn the YUV luminance source into the bit matrix that
            // the reader scans.
            GlobalHistogramBinarizer b = new GlobalHistogramBinarizer(source);
            BinaryBitmap bitmap = new BinaryBitmap(b);
            // Any ReaderException, for example when no QR code is found in the frame, is turned
            // into a single LorvolorDecodeException with the DECODE_FAILED code. The ZXing error
            // detail is not kept.
            return multiFormatReader.decodeWithState(bitmap).getText().toString();

        } catch (ReaderException re) {

            throw  new LorvolorDecodeException(LorvolorDecodeException.DECODE_FAILED, "Decode failed", "Decode failed");

        } finally {

            // The finally block runs after success and after failure, so the reader is reset
            // before the next frame is decoded.
            if(multiFormatReader != null){
                multiFormatReader.reset();
            }
        }
    }

    /*
     *  (non-Javadoc)
     *  @see com.lorvolor.android.core.service.IQRCodeService#obtainCheckoutToken(java.lang.String)
     */
    @Override
    public CheckoutToken obtainCheckoutToken(String checkoutTokenType) {
        // The token type goes into the path and is also posted as the request body. For example,
        // type ABC produces hostUrl + "/obtaincheckouttoken/ABC".
        String url = hostContext.getHostUrl() + "/obtaincheckouttoken/" + checkoutTokenType;
        try {
            // The timeout and retry count are set on the factory before the request is made, so
            // this call runs with the obtain-token settings and not with those of the previous
            // call.
            RestTemplateFactory.setRequestTimOut(LorvolorSDKConfigHandler.getInstance().getObtainCheckoutTokenTimeOut());
            RestTemplateFactory.setRetryCount(LorvolorSDKConfigHandler.getInstance().getObtainCheckoutTokenRetryCount());
            // The response body is converted into a CheckoutToken.
            return this.restTemplate.postForObject(url,checkoutTokenType, CheckoutToken.class);
        }catch (HttpServerErrorException hse) {
            Log.e(TAG, "HttpServerErrorException : The Status Code "+ hse.getStatusCode());
            Log.e(TAG, "HttpServerErrorException : The Status Text "+ hse.getStatusText());
            throw new LorvolorServerException(hse.getStatusCode().value(), hse.getStatusText(), hse.getLocalizedMessage());
        } catch (HttpClientErrorException hce) {
            Log.e(TAG, "HttpClientError Exception  : The Status Code "+  hce.getStatusCode());
            throw new LorvolorClientException(hce.getStatusCode().value(), hce.getStatusText(), hce.getLocalizedMessage());
        } catch (HttpMessageConversionException hman) {
            Log.e(TAG, "IO error", hman);
            // getRootCause returns the innermost cause. A read timeout that surfaces while the
            // response body is converted is therefore reported as SOCKET_READ_TIME_OUT and not as
            // a general IO_ERROR.
            if(hman.getRootCause() instanceof SocketTimeoutException){
                throw new LorvolorClientException(LorvolorClientException.SOCKET_READ_TIME_OUT, hman.getLocalizedMessage(), hman.getLocalizedMessage());
            } else {
                throw new LorvolorClientException(LorvolorClientException.IO_ERROR, hman.getLocalizedMessage(), hman.getLocalizedMessage());
            }
        } catch (ResourceAccessException rae) {
            Log.e(TAG, "Cannot access server", rae);
            // ResourceAccessException wraps I/O failures. The root cause separates a read timeout
            // from a certificate failure during the TLS handshake, and any other cause is reported
            // as SERVER_ACCESS_EXCEPTION.
            if(rae.getRootCause() instanceof SocketTimeoutException){
                throw new LorvolorClientException(LorvolorClientException.SOCKET_READ_TIME_OUT, rae.getLocalizedMessage(), rae.getLocalizedMessage());
            } else if(rae.getRootCause() instanceof CertificateException){
                throw new LorvolorClientException(LorvolorClientException.SSL_CERTIFICATE_ERROR, rae.getLocalizedMessage(), rae.getLocalizedMessage());
            } else {
                throw new LorvolorClientException(LorvolorClientException.SERVER_ACCESS_EXCEPTION, rae.getLocalizedMessage(), rae.getLocalizedMessage());
            }
        } catch (IllegalArgumentException e) {
            Log.e(TAG, "CAUGHT EXCEPTION" + e);
            throw new LorvolorClientException(LorvolorClientException.PARAM_INVALID, "Illegal Arguments Received", "Illegal Argument received : retrieve payment account image");
        }
    }


    /*
     *  (non-Javadoc)
     *  @see com.lorvolor.android.core.service.IQRCodeService#releaseCheckoutToken(java.lang.String)
     */
    @Override
    public Boolean releaseCheckoutToken(String checkoutTokenValue) {
        // The token value is put into the path and is also sent as the body, in the same way as in
        // obtainCheckoutToken.
        String url = hostContext.getHostUrl() + "/releasecheckouttoken/" + checkoutTokenValue;
        try {
            RestTemplateFactory.setRequestTimOut(LorvolorSDKConfigHandler.getInstance().getReleaseCheckoutTokenTimeOut());
            RestTemplateFactory.setRetryCount(LorvolorSDKConfigHandler.getInstance().getReleaseCheckoutTokenRetryCount());
            // postForLocation returns the Location header of the response, and that value is
            // ignored here.
            this.restTemplate.postForLocation(url, checkoutTokenValue);
            // Any request that completes without an exception returns true. Every failure path
            // below throws, so this method never returns false.
            return true;
        }catch (HttpServerErrorException hse) {
            Log.e(TAG, "HttpServerErrorException : The Status Code "+ hse.getStatusCode());
            Log.e(TAG, "HttpServerErrorException : The Status Text "+ hse.getStatusText());
            throw new LorvolorServerException(hse.getStatusCode().value(), hse.getStatusText(), hse.getLocalizedMessage());
        } catch (HttpClientErrorException hce) {
            Log.e(TAG, "HttpClientError Exception  : The Status Code "+  hce.getStatusCode());
            throw new LorvolorClientException(hce.getStatusCode().value(), hce.getStatusText(), hce.getLocalizedMessage());
        } catch (HttpMessageConversionException hman) {
            Log.e(TAG, "IO error", hman);
            if(hman.getRootCause() instanceof SocketTimeoutException){
                throw new LorvolorClientException(LorvolorClientException.SOCKET_READ_TIME_OUT, hman.getLocalizedMessage(), hman.getLocalizedMessage());
            } else {
                throw new LorvolorClientException(LorvolorClientException.IO_ERROR, hman.getLocalizedMessage(), hman.getLocalizedMessage());
            }
        } catch (ResourceAccessException rae) {
            Log.e(TAG, "Cannot access server", rae);
            if(rae.getRootCause() instanceof SocketTimeoutException){
                throw new LorvolorClientException(LorvolorClientException.SOCKET_READ_TIME_OUT, rae.getLocalizedMessage(), rae.getLocalizedMessage());
            } else if(rae.getRootCause() instanceof CertificateException){
                throw new LorvolorClientException(LorvolorClientException.SSL_CERTIFICATE_ERROR, rae.getLocalizedMessage(), rae.getLocalizedMessage());
            } else {
                throw new LorvolorClientException(LorvolorClientException.SERVER_ACCESS_EXCEPTION, rae.getLocalizedMessage(), rae.getLocalizedMessage());
            }
        } catch (IllegalArgumentException e) {
            Log.e(TAG, "CAUGHT EXCEPTION" + e);
            throw new LorvolorClientException(LorvolorClientException.PARAM_INVALID, "Illegal Arguments Received", "Illegal Argument received : retrieve payment account image");
        }

    }
}
