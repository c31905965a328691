package com.mf.lorvolor.sdk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidhost.AndroidHost;
import androidhost.JsCallback;
import androidhost.Program;

import com.elravan.lorvolor.operation.token.TokenCaptureActivity;
import com.elravan.mb.android.mb_BMOH071025661.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.lorvolor.android.ui.service.captureToken.camera.CameraManager;

import java.util.ArrayList;

import org.appcelerator.titanium.TiApplication;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

public class PaymentJobsTest extends WalletJobTest {

    public void probeScan() throws Exception {
        JsCallback ok = new JsCallback(), failed = new JsCallback(), cancel = new JsCallback();
        wallet.startScanSession(Program.dict("title", "Scan", "onSuccess", ok, "onFailure", failed, "onCancel", cancel));
        Camera[] camera = new Camera[1];
        CameraManager.get().setCameraEventListener((event, c) -> camera[0] = c);
        Activity launcher = TiApplication.getInstance().getCurrentActivity();
        ShadowActivity.IntentForResult started = shadowOf(launcher).getNextStartedActivityForResult();
        System.out.println("STARTED " + started.intent);
        TokenCaptureActivity capture = Robolectric.buildActivity(TokenCaptureActivity.class, started.intent).setup().get();
        SurfaceView view = capture.findViewById(R.id.preview_view_zxing);
        SurfaceHolder holder = view.getHolder();
        for (SurfaceHolder.Callback cb : new ArrayList<>(shadowOf(view).getFakeSurfaceHolder().getCallbacks())) cb.surfaceCreated(holder);
        System.out.println("CAMERA " + camera[0] + " " + camera[0].getParameters().getPreviewSize().width + "x" + camera[0].getParameters().getPreviewSize().height + " fmt " + camera[0].getParameters().getPreviewFormat());
        shadowOf(camera[0]).invokePreviewCallback(frame("7423901884412290", camera[0].getParameters().getPreviewSize()));
        AndroidHost.await(capture::isFinishing);
        System.out.println("FINISHING " + capture.isFinishing() + " " + shadowOf(capture).getResultCode() + " " + shadowOf(capture).getResultIntent());
        shadowOf(launcher).receiveResult(started.intent, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        AndroidHost.await(() -> ok.called() || failed.called() || cancel.called());
        System.out.println("OK " + ok.last() + " FAIL " + failed.last() + " CANCEL " + cancel.last());
    }


    static String d(Object o) {
        if (o instanceof Object[]) { StringBuilder b = new StringBuilder("["); for (Object x : (Object[]) o) b.append(d(x)).append(", "); return b + "]"; }
        if (o instanceof java.util.List) return d(((java.util.List<?>) o).toArray());
        if (o instanceof java.util.Map) { StringBuilder b = new StringBuilder("{"); for (java.util.Map.Entry<?,?> e : ((java.util.Map<?,?>) o).entrySet()) b.append(e.getKey()).append('=').append(d(e.getValue())).append(", "); return b + "}"; }
        return String.valueOf(o) + (o == null ? "" : ":" + o.getClass().getSimpleName());
    }
    void p(String n, Program.Reply r) { System.out.println(n + " " + r.callback + " " + d(r.data)); }

    static String pos(String json) throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL("http://127.0.0.1:" + PORT + "/pos/transactions").openConnection();
        c.setRequestMethod("POST"); c.setDoOutput(true); c.setRequestProperty("Content-Type", "application/json");
        c.getOutputStream().write(json.getBytes("UTF-8"));
        java.io.InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
        return c.getResponseCode() + " " + new String(in.readAllBytes(), "UTF-8");
    }
    static int PORT;

    @Test
    public void probeBuy() throws Exception {
        java.lang.reflect.Field f = WalletJobTest.class.getDeclaredField("port"); f.setAccessible(true); PORT = f.getInt(null);
        signUp("payer1");
        java.util.Map<String, Object> m = new java.util.HashMap<>();
        m.put("nickname", "Shopping"); m.put("accountNumber", "4111111111111111"); m.put("holderName", "Alice Moss");
        m.put("expirationDate", "12/2030"); m.put("cvv", "123"); m.put("addressLine1", "1 Elm St"); m.put("city", "Madison");
        m.put("state", "WI"); m.put("zipCode", "53703"); m.put("country", "US");
        call(wallet::addPaymentAccount, "accountTypeUri", "type-credit", "accountNetworkTypeUri", "network-visa", "metaData", m);
        m.put("accountNumber", "5500000000000004");
        call(wallet::addPaymentAccount, "accountTypeUri", "type-debit", "accountNetworkTypeUri", "network-mastercard", "metaData", m);
        
        Program.Reply tok = call(wallet::obtainCheckoutToken, "checkoutTokenType", "PURCHASE");
        p("OBTAIN", tok);
        String token = tok.get("qrCode");
        System.out.println("POS " + pos("{\"checkoutTokenValue\":\"" + token + "\",\"merchantUri\":\"merchant-grocer\",\"tax\":1.5,\"lineItems\":[{\"description\":\"Apples\",\"itemCount\":3,\"unitPrice\":2.5}]}"));
        Program.Reply info = call(wallet::getTransactionInformation, "checkoutToken", token);
        p("INFO", info);
        p("INFO2", call(wallet::getTransactionDetailsWithSplitTenderInfo, "checkoutToken", token));
        String ref = info.get("transactionInformation") == null ? null : (String) ((java.util.Map) info.get("transactionInformation")).get("lorvolorReferenceId");
        java.util.Map<String, Object> a = new java.util.HashMap<>(); java.util.Map<String, Object> id = new java.util.HashMap<>();
        id.put("accountUri", "account-1003"); id.put("accountTypeUri", "type-debit");
        a.put("accountIdentifier", id); a.put("additionalData", new java.util.HashMap<>());
        a.put("accountTypeUri", "type-debit"); a.put("accountNetworkTypeUri", "network-mastercard");
        a.put("availableBalance", 0.0); a.put("availableCredit", 0.0); a.put("discountAmount", 0.0);
        a.put("status", 1); a.put("supportedPaymentType", 1); a.put("paymentType", 1);
        a.put("defaultAccount", true); a.put("displayWarning", false); a.put("discountUpdated", false);
        p("APPLY", call(wallet::applyDiscountsForPaymentAccounts, "paymentAccounts", new Object[] {a}, "transactionInformation", info.get("transactionInformation")));
        p("CLEAR", call(wallet::clearDiscountsForPaymentAccounts, "paymentAccounts", new Object[] {a}));
        Program.Reply paid = call(wallet::makePayment, "accountUri", "account-1003", "lorvolorTransactionRefId", ref);
        p("PAY", paid);
        p("INFO3", call(wallet::getTransactionInformation, "checkoutToken", token));
        p("PAYAGAIN", call(wallet::makePayment, "accountUri", "account-1003", "lorvolorTransactionRefId", ref));
        p("RELEASE", call(wallet::releaseCheckoutToken, "checkoutToken", token));
        p("RELEASEbad", call(wallet::releaseCheckoutToken, "checkoutToken", "0000"));
        p("INFObad", call(wallet::getTransactionInformation, "checkoutToken", "0000"));
        // split
        String t2 = call(wallet::obtainCheckoutToken, "checkoutTokenType", "PURCHASE").get("qrCode");
        System.out.println("POS2 " + pos("{\"checkoutTokenValue\":\"" + t2 + "\",\"merchantUri\":\"merchant-coffee\",\"amount\":1000}"));
        String ref2 = (String) ((java.util.Map) call(wallet::getTransactionInformation, "checkoutToken", t2).get("transactionInformation")).get("lorvolorReferenceId");
        p("SPLIT1", call(wallet::makePayment, "accountUri", "account-1003", "lorvolorTransactionRefId", ref2));
        p("SPLIT2", call(wallet::makePayment, "accountUri", "account-1002", "lorvolorTransactionRefId", ref2));
        // cancel
        String t3 = call(wallet::obtainCheckoutToken, "checkoutTokenType", "PURCHASE").get("qrCode");
        System.out.println("POS3 " + pos("{\"checkoutTokenValue\":\"" + t3 + "\",\"merchantUri\":\"merchant-grocer\",\"amount\":20}"));
        String ref3 = (String) ((java.util.Map) call(wallet::getTransactionInformation, "checkoutToken", t3).get("transactionInformation")).get("lorvolorReferenceId");
        p("CANCEL", call(wallet::cancelTransactionByToken, "checkoutToken", t3, "lorvolorTransactionRefId", ref3));
        p("CANCEL2", call(wallet::cancelTransactionByToken, "checkoutToken", t3, "lorvolorTransactionRefId", ref3));
        // refund
        String t4 = call(wallet::obtainCheckoutToken, "checkoutTokenType", "REFUND").get("qrCode");
        System.out.println("POS4 " + pos("{\"checkoutTokenValue\":\"" + t4 + "\",\"merchantUri\":\"merchant-grocer\"}"));
        Program.Reply rinfo = call(wallet::getTransactionInformation, "checkoutToken", t4);
        p("RINFO", rinfo);
        java.util.Map<String, Object> rr = new java.util.HashMap<>();
        rr.put("checkoutTokenValue", t4); rr.put("lorvolorRefId", ref);
        p("REFUND", call(wallet::refundTransaction, "refundRequest", rr));
        // atm
        String t5 = call(wallet::obtainCheckoutToken, "checkoutTokenType", "CASH_ACCESS").get("qrCode");
        System.out.println("POS5 " + pos("{\"checkoutTokenValue\":\"" + t5 + "\",\"merchantUri\":\"merchant-atm\"}"));
        String ref5 = (String) ((java.util.Map) call(wallet::getTransactionInformation, "checkoutToken", t5).get("transactionInformation")).get("lorvolorReferenceId");
        p("ATM", call(wallet::submitATMCashAccessAmount, "transactionRefId", ref5, "accountUri", "account-1003", "amount", 40));
        p("ALLend", call(wallet::getAllPaymentAccounts, "includeMetaData", false));
    }

    /** A camera preview frame (NV21) showing a QR code of the text in its middle. */
    private static byte[] frame(String text, Camera.Size size) throws Exception {
        int width = size.width, height = size.height, side = 140;
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
        byte[] frame = new byte[width * height * 3 / 2];
        java.util.Arrays.fill(frame, (byte) 0x80);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int cx = x - (width - side) / 2, cy = y - (height - side) / 2;
                boolean dark = cx >= 0 && cy >= 0 && cx < side && cy < side && code.get(cx, cy);
                frame[y * width + x] = (byte) (dark ? 0 : 0xff);
            }
        }
        return frame;
    }
}
