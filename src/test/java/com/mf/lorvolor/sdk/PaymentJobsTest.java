/*
 * Walks in-store payment jobs as the JavaScript calls them and checks their replies against
 * merchant-side effects. shopper signs up and stores credit and debit account URIs in fields,
 * which later calls pass as accountUri. purchase obtains a token and has a merchant open it with
 * an amount. ref then looks up the transaction's reference id, which makePayment, cancel and
 * refund need. scan drives the scan job together with the Android capture activity it starts.
 * frame draws a QR code into an NV21 preview buffer the camera callback can deliver.
 */
package com.mf.lorvolor.sdk;

import static androidhost.Program.dict;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidhost.AndroidHost;
import androidhost.Program;

import com.elravan.lorvolor.operation.token.TokenCaptureActivity;
import com.elravan.mb.android.mb_BMOH071025661.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.google.zxing.qrcode.QRCodeWriter;
import com.lorvolor.android.ui.service.captureToken.camera.CameraManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import org.appcelerator.titanium.TiApplication;
import org.appcelerator.titanium.TiBlob;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/** Paying in a store: checkout tokens, scanning a merchant's code, paying, cancelling, refunds and ATM cash. */
public class PaymentJobsTest extends WalletJobTest {

    /**
     * Both fields are set only by shopper, so tests using them must call it first; the scan tests
     * never do.
     */
    private String credit;
    private String debit;

    @Test
    public void obtainCheckoutTokenHandsOverTheTokenAndItsQrImage() throws Exception {
        shopper("obtainer");
        Program.Reply reply = call(wallet::obtainCheckoutToken, "checkoutTokenType", "PURCHASE");
        assertEquals("onSuccess", reply.callback);
        // The reply's qrCode holds the token text and its checkoutToken holds a TiBlob image of
        // the code.
        String token = reply.get("qrCode");
        Bitmap image = ((TiBlob) reply.get("checkoutToken")).getImage();
        int[] pixels = new int[image.getWidth() * image.getHeight()];
        image.getPixels(pixels, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
        // The image is decoded with ZXing alone, apart from the wallet, and must read back as the
        // same token text.
        assertEquals(token, new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(image.getWidth(), image.getHeight(), pixels)))).getText());
        // 201 shows a merchant can open the freshly obtained token.
        assertEquals(201, open(token, "merchant-grocer", "amount", 9).getInt("status"));
    }

    @Test
    public void releaseCheckoutTokenLeavesNothingToOpen() throws Exception {
        shopper("releaser");
        String token = call(wallet::obtainCheckoutToken, "checkoutTokenType", "PURCHASE").get("qrCode");
        assertEquals("onSuccess", call(wallet::releaseCheckoutToken, "checkoutToken", token).callback);
        // After release, opening the same token gives 409, not 404.
        assertEquals(409, open(token, "merchant-grocer", "amount", 9).getInt("status"));
    }

    @Test
    public void startScanSessionDecodesTheMerchantCode() throws Exception {
        // The step hands the camera's preview callback a frame showing the merchant code, which
        // the scan then reports as its qrCode.
        Program.Reply reply = scan(camera -> shadowOf(camera).invokePreviewCallback(frame("7423901884412290", camera)));
        assertEquals("onSuccess", reply.callback);
        assertEquals("7423901884412290", reply.get("qrCode"));
    }

    @Test
    public void endScanSessionCancelsTheScan() throws Exception {
        // Ending the session while the capture activity shows makes it finish and the job answer
        // onCancel.
        assertEquals("onCancel", scan(camera -> wallet.endScanSession(dict())).callback);
    }

    @Test
    public void transactionInformationShowsWhatTheMerchantRangUp() throws Exception {
        shopper("looker");
        String token = call(wallet::obtainCheckoutToken, "checkoutTokenType", "PURCHASE").get("qrCode");
        String ref = open(token, "merchant-grocer", "amount", 9, "tax", 1.5).getString("lorvolorReferenceId");
        Program.Reply reply = call(wallet::getTransactionInformation, "checkoutToken", token);
        assertEquals("onSuccess", reply.callback);
        Map<String, Object> info = reply.get("transactionInformation");
        assertEquals(ref, info.get("lorvolorReferenceId"));
        assertEquals("Corner Grocer", info.get("merchantName"));
        assertEquals(9.0, (Double) ((Map<?, ?>) info.get("transactionAmount")).get("totalAmountDue"), 0);
        // The entry under "2" is 0.18, which is 2% of the 9.0 total.
        assertEquals("0.18", ((Map<?, ?>) info.get("discountMap")).get("2"));
    }

    @Test
    public void applyDiscountsForPaymentAccountsReadsTheAccountsAndTheTransaction() throws Exception {
        shopper("discounter");
        // The grocer gives Mastercard 2%; the accounts from JavaScript carry no numeric network type.
        Map<?, ?> info = call(wallet::getTransactionInformation, "checkoutToken", purchase("merchant-grocer", 27))
                .get("transactionInformation");
        // 2% of 27 is 0.54.
        assertEquals("0.54", ((Map<?, ?>) info.get("discountMap")).get("2"));
        // Each shownAccounts call builds an array for one account, so element 0 of each is joined
        // into a two-account array.
        Object[] accounts = {shownAccounts(debit, "type-debit", "network-mastercard")[0], shownAccounts(credit, "type-credit", "network-visa")[0]};
        // The transaction information is built by hand, with empty offers, tenders and receipts,
        // plus the discount map read just above.
        assertEquals("onSuccess", call(wallet::applyDiscountsForPaymentAccounts, "paymentAccounts", accounts,
                "transactionInformation", dict("discountMap", info.get("discountMap"), "offers", new Object[0],
                        "paymentTenderInformation", new Object[0], "receiptCollection", dict("receipts", new Object[0]),
                        "storeLocation", dict(), "transactionAmount", dict("amount", 27.0))).callback);
    }

    @Test
    public void clearDiscountsForPaymentAccounts() throws Exception {
        shopper("clearer");
        assertEquals("onSuccess", call(wallet::clearDiscountsForPaymentAccounts, "paymentAccounts", shownAccounts(debit, "type-debit", "network-mastercard")).callback);
    }

    @Test
    public void makePaymentPaysInFullAndTheReceiptFollows() throws Exception {
        shopper("payer");
        String token = purchase("merchant-grocer", 9);
        Program.Reply paid = call(wallet::makePayment, "accountUri", debit, "lorvolorTransactionRefId", ref(token));
        assertEquals("onSuccess", paid.callback);
        // One account covers the whole amount, so the payment is not partial.
        assertEquals(false, paid.get("partialPayment"));
        // Mastercard takes 2% off at the grocer.
        assertEquals(8.82, (Double) ((Map<?, ?>) ((Map<?, ?>) paid.get("paymentTransaction")).get("paymentResult")).get("paidAmount"), 0);
        // The second tender entry describes the debit card that paid.
        Map<?, ?> tender = (Map<?, ?>) ((Object[]) ((Map<?, ?>) ((Map<?, ?>) paid.get("paymentTransaction")).get("transactionInformation")).get("paymentTenderInformation"))[1];
        assertEquals("Debit card", tender.get("accountTypeName"));
        assertEquals("Mastercard", tender.get("networkTypeName"));
        Map<?, ?> info = call(wallet::getTransactionInformation, "checkoutToken", token).get("transactionInformation");
        Map<?, ?> receipt = (Map<?, ?>) ((Object[]) ((Map<?, ?>) info.get("receiptList")).get("receipts"))[0];
        assertNotNull(receipt.get("receiptId"));
        // The receipt reports the paid amount as the string "8.82", while the payment result holds
        // it as a Double.
        assertEquals("8.82", receipt.get("paidAmount"));
    }

    @Test
    public void makePaymentSplitsTheTenderWhenOneAccountFallsShort() throws Exception {
        shopper("splitter");
        // 1000 is more than the debit card's 800.00, and the coffee merchant's discount leaves the
        // amount whole. The debit payment covers 800 and leaves a partial payment; the credit card
        // then pays the remaining 200.
        String token = purchase("merchant-coffee", 1000);
        String ref = ref(token);
        Program.Reply first = call(wallet::makePayment, "accountUri", debit, "lorvolorTransactionRefId", ref);
        assertEquals(true, first.get("partialPayment"));
        Program.Reply second = call(wallet::makePayment, "accountUri", credit, "lorvolorTransactionRefId", ref);
        assertEquals(false, second.get("partialPayment"));
        Map<?, ?> transaction = second.get("paymentTransaction");
        assertEquals(200.0, (Double) ((Map<?, ?>) transaction.get("paymentResult")).get("paidAmount"), 0);
        // The earlier debit result stays on the transaction as the first previous payment result.
        assertEquals(800.0, (Double) ((Map<?, ?>) ((Object[]) transaction.get("previousPaymentResults"))[0]).get("paidAmount"), 0);
    }

    @Test
    public void cancelTransactionByTokenClosesItUnpaid() throws Exception {
        shopper("canceller");
        String token = purchase("merchant-grocer", 20);
        String ref = ref(token);
        assertEquals("onSuccess", call(wallet::cancelTransactionByToken, "checkoutToken", token, "lorvolorTransactionRefId", ref).callback);
        // A cancelled transaction can no longer be paid: makePayment fails with 409.
        assertEquals(409, failure(call(wallet::makePayment, "accountUri", debit, "lorvolorTransactionRefId", ref)));
    }

    @Test
    public void refundTransactionReturnsThePaymentToItsAccount() throws Exception {
        shopper("returner");
        // A purchase paid in full is what the refund goes back to.
        String paid = ref(purchase("merchant-grocer", 9));
        call(wallet::makePayment, "accountUri", debit, "lorvolorTransactionRefId", paid);
        String token = call(wallet::obtainCheckoutToken, "checkoutTokenType", "REFUND").get("qrCode");
        // The refund token is opened by the same merchant, with no amount.
        open(token, "merchant-grocer");
        Program.Reply reply = call(wallet::refundTransaction, "refundRequest", dict("checkoutTokenValue", token, "lorvolorRefId", paid));
        assertEquals("onSuccess", reply.callback);
        Map<?, ?> refund = reply.get("refundTransaction");
        // The refund equals what the debit card actually paid after its 2% discount, 8.82, not the
        // 9 rung up.
        assertEquals(8.82, (Double) refund.get("amount"), 0);
        assertEquals(debit, refund.get("paymentAccountUri"));
        assertEquals("REFUNDED", refund.get("paymentStatus"));
    }

    @Test
    public void submitATMCashAccessAmountWithdrawsCash() throws Exception {
        shopper("withdrawer");
        String token = call(wallet::obtainCheckoutToken, "checkoutTokenType", "CASH_ACCESS").get("qrCode");
        String ref = open(token, "merchant-atm").getString("lorvolorReferenceId");
        // The ATM transaction's reference comes from opening the CASH_ACCESS token; the amount is
        // taken from the debit account.
        Program.Reply reply = call(wallet::submitATMCashAccessAmount, "transactionRefId", ref, "accountUri", debit, "amount", 40);
        assertEquals("onSuccess", reply.callback);
        // The message shows the amount with two decimals, 40 as 40.00.
        assertEquals("CASH_WITHDRAWAL of 40.00 done", reply.get("cashAccessMessage"));
        Map<?, ?> result = reply.get("cashAccessResult");
        assertEquals("WITHDRAWAL", result.get("accessType"));
        assertEquals(40.0, ((Number) result.get("amount")).doubleValue(), 0);
    }

    @Test
    public void harmlessMistakesReachOnFailure() throws Exception {
        shopper("mistaken");
        // "0000" names no token, so both lookup and release give 404.
        assertEquals(404, failure(call(wallet::getTransactionInformation, "checkoutToken", "0000")));
        assertEquals(404, failure(call(wallet::releaseCheckoutToken, "checkoutToken", "0000")));
        String ref = ref(purchase("merchant-grocer", 9));
        call(wallet::makePayment, "accountUri", debit, "lorvolorTransactionRefId", ref);
        // A transaction already paid in full rejects a second payment with 409.
        assertEquals(409, failure(call(wallet::makePayment, "accountUri", credit, "lorvolorTransactionRefId", ref)));
    }

    // ---- helpers ------------------------------------------------------------------------------

    /** A signed-in customer holding a credit card and a debit card (800.00 on it), added as the JavaScript adds them. */
    private void shopper(String name) throws Exception {
        // Each call replaces both account fields with the new user's accounts.
        signUp(name);
        credit = addCard("type-credit", "network-visa", "4111111111111111");
        debit = addCard("type-debit", "network-mastercard", "5500000000000004");
    }

    /** A purchase token of the customer on which the merchant rang up the amount. */
    private String purchase(String merchant, double amount) throws Exception {
        String token = call(wallet::obtainCheckoutToken, "checkoutTokenType", "PURCHASE").get("qrCode");
        // The merchant's open rings up the amount on the token; its result is not checked here.
        open(token, merchant, "amount", amount);
        return token;
    }

    private String ref(String token) throws Exception {
        // The reference id comes from the transaction information of the opened token.
        return (String) call(wallet::getTransactionInformation, "checkoutToken", token).<Map<?, ?>>get("transactionInformation").get("lorvolorReferenceId");
    }

    /**
     * Unlike a plain functional interface, the step may throw checked exceptions.
     */
    private interface CameraStep {
        void run(Camera camera) throws Exception;
    }

    /**
     * startScanSession as the JavaScript calls it, with Android's part: the capture activity the app
     * started comes up with its surface and camera, the step runs while it shows, and its result goes
     * back to the activity that launched it.
     */
    private Program.Reply scan(CameraStep step) throws Exception {
        // The scan job's JavaScript-style argument is passed straight to startScanSession.
        return call(kd -> {
            try {
                wallet.startScanSession(kd);
                Camera[] camera = new Camera[1];
                // Registered before the surface callbacks run, so a camera opened from them is
                // kept for the step.
                CameraManager.get().setCameraEventListener((event, opened) -> camera[0] = opened);
                Activity launcher = TiApplication.getInstance().getCurrentActivity();
                // startScanSession started the capture activity for result from the current
                // activity, and its intent is reused below.
                IntentForResult started = shadowOf(launcher).getNextStartedActivityForResult();
                // setup takes the activity through create, start and resume.
                ActivityController<TokenCaptureActivity> capture = Robolectric.buildActivity(TokenCaptureActivity.class, started.intent).setup();
                SurfaceView preview = capture.get().findViewById(R.id.preview_view_zxing);
                // The callbacks are copied first, so a callback that changes the holder's list
                // during the loop cannot break the iteration.
                for (SurfaceHolder.Callback callback : new ArrayList<>(shadowOf(preview).getFakeSurfaceHolder().getCallbacks())) {
                    callback.surfaceCreated(preview.getHolder());
                }
                step.run(camera[0]);
                // The step must lead the activity to finish itself; await's result must be true.
                assertTrue(AndroidHost.await(capture.get()::isFinishing));
                capture.pause().stop().destroy();
                // Handing the activity's result code and intent back to the launcher completes the
                // job's reply.
                shadowOf(launcher).receiveResult(started.intent, shadowOf(capture.get()).getResultCode(), shadowOf(capture.get()).getResultIntent());
            } catch (Exception e) {
                // Any exception becomes an AssertionError so it fails the test from inside the
                // lambda.
                throw new AssertionError(e);
            }
        }, "title", "Scan to pay");
    }

    /** A camera preview frame (NV21, the camera's preview size) showing a QR code of the text in its middle. */
    private static byte[] frame(String text, Camera camera) throws Exception {
        // The frame must match the preview size the camera reports, or the decoder reads it with
        // the wrong stride.
        Camera.Size size = camera.getParameters().getPreviewSize();
        int side = 140;
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
        // NV21 puts a full-size luminance plane first and a chroma plane half its size after it.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        // 0x80 makes the chroma neutral; the luminance plane is then fully rewritten.
        Arrays.fill(frame, (byte) 0x80);
        for (int y = 0; y < size.height; y++) {
            for (int x = 0; x < size.width; x++) {
                // These offsets centre the 140-pixel code. For a 640×480 preview it spans x 250 to
                // 389 and y 170 to 309.
                int cx = x - (size.width - side) / 2, cy = y - (size.height - side) / 2;
                boolean dark = cx >= 0 && cy >= 0 && cx < side && cy < side && code.get(cx, cy);
                // Dark modules are black (0) and everything else, including the area outside the
                // code, is white (0xff).
                frame[y * size.width + x] = (byte) (dark ? 0 : 0xff);
            }
        }
        return frame;
    }
}
