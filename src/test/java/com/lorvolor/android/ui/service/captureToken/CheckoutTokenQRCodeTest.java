/*
 * Checks the checkout token QR code both ways through QRCodeManagerFacade. The first test answers
 * obtainCheckoutToken with a fixed token, so the service's own drawing produces the bitmap. The
 * bitmap is caught from the listener, turned into a one-byte-per-pixel luminance frame, and
 * decoded by the same facade. The second test feeds random bytes and expects a
 * LorvolorDecodeException carrying DECODE_FAILED.
 */
package com.lorvolor.android.ui.service.captureToken;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import com.lorvolor.android.config.LorvolorApplicationConfig;
import com.lorvolor.android.core.domain.CheckoutToken;
import com.lorvolor.android.core.domain.PlanarYUVLuminanceSource;
import com.lorvolor.android.core.exception.LorvolorDecodeException;
import com.lorvolor.android.core.facade.QRCodeManagerFacade;
import com.lorvolor.android.core.service.QRCodeService;

import java.util.Random;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * The checkout token QR code the service draws decodes back to the token value, and a frame with
 * no code fails with the status the scan loop waits for.
 */
@RunWith(RobolectricTestRunner.class)
public class CheckoutTokenQRCodeTest {

    private static final String TOKEN_VALUE = "7c9e6679-7425-40de-944b-e07fc1f90ae7";

    @Before
    public void setUp() {
        // Every test starts with the application config pointed at the loopback host over http.
        LorvolorApplicationConfig.getLorvolorApplicationConfig().setHostContext("127.0.0.1", "http");
    }

    @Test
    public void checkoutTokenBitmapDecodesToTokenValue() {
        // The server's answer is given here; drawing and decoding the code are the service's own.
        QRCodeManagerFacade facade = new QRCodeManagerFacade(new QRCodeService() {
            @Override
            public CheckoutToken obtainCheckoutToken(String checkoutTokenType) {
                CheckoutToken token = new CheckoutToken();
                token.setCheckoutTokenType(checkoutTokenType);
                token.setCheckoutTokenValue(TOKEN_VALUE);
                return token;
            }
        });
        // A one-element array lets the anonymous listener store the bitmap, since a captured local
        // must be effectively final.
        final Bitmap[] image = new Bitmap[1];
        TokenManagementService service = new TokenManagementService(RuntimeEnvironment.getApplication());
        service.setQrCodeManagerFacade(facade);
        service.setListener(new TokenManagementListenerAdapter() {
            @Override
            public void onObtainCheckoutSuccess(Bitmap tokenImage, String checkoutTokenValue) {
                image[0] = tokenImage;
            }
        });
        // With AsyncTask work run inline on the calling thread, obtainCheckoutToken's background
        // part finishes before the looper is idled. Idling then runs what was posted to the main
        // thread, so image[0] is set before it is read.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        service.obtainCheckoutToken("QR", 0, 0);
        shadowOf(Looper.getMainLooper()).idle();

        int width = image[0].getWidth();
        int height = image[0].getHeight();
        // The frame holds only the luminance plane, width * height bytes, and the crop rectangle
        // below covers all of it.
        byte[] frame = new byte[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // The red channel serves as luminance because the code is black and white: a black
                // module gives 0 and a white one gives 255, stored as (byte) -1.
                frame[y * width + x] = (byte) Color.red(image[0].getPixel(x, y));
            }
        }
        assertEquals(TOKEN_VALUE, facade.retrieveDecodeResult(
                new PlanarYUVLuminanceSource(frame, width, height, 0, 0, width, height)));
    }

    @Test
    public void frameWithoutCodeFailsWithDecodeFailed() {
        // The buffer has the NV21 size for 320×240: 76800 luminance bytes plus half that again for
        // chroma, 115200 in all. Seed 7 makes the noise the same on every run.
        byte[] frame = new byte[320 * 240 * 3 / 2];
        new Random(7).nextBytes(frame);
        try {
            new QRCodeManagerFacade(new QRCodeService()).retrieveDecodeResult(
                    new PlanarYUVLuminanceSource(frame, 320, 240, 0, 0, 320, 240));
            // fail throws an AssertionError, which the catch below does not take, so a frame that
            // decodes fails the test.
            fail("decoded a frame without a code");
        } catch (LorvolorDecodeException exception) {
            assertEquals(LorvolorDecodeException.DECODE_FAILED, exception.getStatusCode());
        }
    }
}
