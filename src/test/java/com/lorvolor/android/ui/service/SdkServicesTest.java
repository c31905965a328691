/*
 * Uses the wallet SDK's bound services end to end against the host in the SDK configuration. Each
 * test binds a service through bindService, installs a dynamic-proxy listener, makes a call and
 * then waits in result for the callback name and first argument the listener recorded. signUp,
 * addCard and addAccount come from WalletJobTest, while buy drives a purchase through two flow
 * steps with a POS request in between. The fields callback and value form one slot shared by
 * listener and result, so calls must be awaited one at a time.
 */
package com.lorvolor.android.ui.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.IBinder;

import androidhost.AndroidHost;

import com.lorvolor.android.common.util.LorvolorLocationUtility;
import com.lorvolor.android.common.util.LorvolorLoggingUtility;
import com.lorvolor.android.config.LorvolorApplicationConfig;
import com.lorvolor.android.core.domain.Transaction;
import com.lorvolor.android.core.domain.TransactionList;
import com.lorvolor.android.core.domain.giftaccount.LoadConfiguration;
import com.lorvolor.android.core.domain.giftaccount.LoadPaymentAccountParameters;
import com.lorvolor.android.core.domain.giftaccount.LoadPaymentAccountResponse;
import com.lorvolor.android.core.domain.orderhistory.v2.Order;
import com.lorvolor.android.core.domain.securecloud.EnrollmentData;
import com.lorvolor.android.core.domain.securecloud.Issuer;
import com.lorvolor.android.core.domain.transactionflow.CheckoutToken;
import com.lorvolor.android.core.domain.transactionflow.TransactionParameters;
import com.lorvolor.android.core.domain.transactionflow.TransactionResponse;
import com.lorvolor.android.core.enums.LorvolorLoggingEntryKey;
import com.lorvolor.android.core.enums.LorvolorLoggingEventType;
import com.lorvolor.android.core.enums.transactionflow.TransactionFlowRule;
import com.lorvolor.android.core.enums.transactionflow.TransactionStatus;
import com.lorvolor.android.core.exception.LorvolorClientException;
import com.lorvolor.android.core.exception.LorvolorException;
import com.lorvolor.android.net.Reachability;
import com.lorvolor.android.ui.service.common.LocalBinder;
import com.lorvolor.android.ui.service.giftaccount.GiftAccountManagementService;
import com.lorvolor.android.ui.service.giftaccount.IGiftAccountManagementListener;
import com.lorvolor.android.ui.service.image.IImageDownloadListener;
import com.lorvolor.android.ui.service.image.ImageDownloadService;
import com.lorvolor.android.ui.service.logging.ILorvolorLoggingServiceListener;
import com.lorvolor.android.ui.service.logging.LorvolorLoggingService;
import com.lorvolor.android.ui.service.orderhistory.IOrderHistoryServiceListener;
import com.lorvolor.android.ui.service.orderhistory.OrderHistoryService;
import com.lorvolor.android.ui.service.preference.IPreferenceListener;
import com.lorvolor.android.ui.service.preference.PreferenceService;
import com.lorvolor.android.ui.service.securecloud.ISecureCloudServiceListener;
import com.lorvolor.android.ui.service.securecloud.SecureCloudService;
import com.lorvolor.android.ui.service.transaction.ITransactionHistoryRetrievalListener;
import com.lorvolor.android.ui.service.transaction.TransactionHistoryRetrievalService;
import com.lorvolor.android.ui.service.transactionflow.ITransactionFlowManagementListener;
import com.lorvolor.android.ui.service.transactionflow.TransactionFlowManagementService;
import com.mf.lorvolor.sdk.WalletJobTest;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * The wallet SDK's own services, which the module does not call, used as an app uses them: bound,
 * given a listener, called, and answered through the listener.
 */
public class SdkServicesTest extends WalletJobTest {

    /**
     * Set by whichever listener fires, from any thread, and cleared by result; it holds only the
     * latest callback, so a second callback that arrives before result reads the first replaces
     * it.
     */
    private String callback;
    private Object value;

    /** Robolectric keeps static fields from test to test; on a device each start is a new process. */
    @Before
    public void newProcess() throws Exception {
        // Nulls every field typed as its own class in these two utilities, so that a logging or
        // location instance from an earlier test does not carry over.
        for (Class<?> type : Arrays.asList(LorvolorLoggingUtility.class, LorvolorLocationUtility.class)) {
            for (Field field : type.getDeclaredFields()) {
                if (field.getType() == type) {
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        }
    }

    @Test
    public void giftAccountLoadsAnEligibleAmount() throws Exception {
        // Each test signs up under its own name, so that accounts and history from other tests
        // stay apart.
        signUp("sdk-gift");
        String debit = addCard("type-debit", "network-mastercard", "5500000000000004");
        String gift = addAccount("type-gift", "network-storegift", giftCard());
        GiftAccountManagementService gifts = bind(GiftAccountManagementService.class);
        gifts.setGiftAccountManagementListener(listener(IGiftAccountManagementListener.class));
        gifts.retrieveLoadConfiguration("type-gift", "network-storegift");
        // The first configuration lists the load amounts the server allows; the load uses the
        // second one, 25.0, and the resulting balance equals it.
        LoadConfiguration configuration = this.<List<LoadConfiguration>>result("onRetrieveLoadConfigurationSuccess").get(0);
        assertEquals(Arrays.asList(10.0, 25.0, 50.0, 100.0), configuration.getEligibleValues());
        gifts.loadGiftAccount(load(debit, gift, configuration.getEligibleValues().get(1)));
        assertEquals(25.0, this.<LoadPaymentAccountResponse>result("onLoadGiftAccountSuccess").getBalance(), 0.001);
    }

    @Test
    public void transactionFlowPaysAPurchase() throws Exception {
        signUp("sdk-flow");
        // buy orders 3 apples at 2.50 plus 1.50 tax, 9.00 in all as order history shows, while the
        // flow reports 8.82 paid; the transaction ends CLOSED as a full payment, not a partial
        // one.
        TransactionResponse paid = buy(addCard("type-debit", "network-mastercard", "5500000000000004"));
        assertEquals(TransactionStatus.CLOSED, paid.getTransactionStatus());
        assertFalse(paid.isPaymentTransactionPartialPayment());
        assertEquals(8.82, paid.getTransactionDetail().getTransactionAmountSummary().getTotalAmountPaid(), 0.001);
    }

    @Test
    public void orderHistoryListsSummarisesAndDetailsTheOrder() throws Exception {
        signUp("sdk-orders");
        // The purchase's reference id is what order history returns as the tracking number.
        String reference = buy(addCard("type-debit", "network-mastercard", "5500000000000004")).getTransactionKey().getLorvolorReferenceId();
        OrderHistoryService orders = bind(OrderHistoryService.class);
        orders.setOrderHistoryServiceListener(listener(IOrderHistoryServiceListener.class));
        orders.retrieveOrderHistory();
        // Fully qualified because the v2 Order imported above is the type used for the summary and
        // the detail.
        List<com.lorvolor.android.core.domain.orderhistory.Order> history = result("onRetrieveOrderHistorySuccess");
        assertEquals(1, history.size());
        assertEquals(reference, history.get(0).getTrackingNo());
        assertEquals("G001", history.get(0).getStoreId());
        // The order amount is text with two decimals: 3 × 2.50 + 1.50 = 9.00.
        assertEquals("9.00", history.get(0).getOrderAmount());
        orders.retrieveOrderHistorySummary();
        Order summary = this.<List<Order>>result("onRetrieveOrderHistorySummarySuccess").get(0);
        assertEquals(reference, summary.getTrackingNo());
        // The detail is fetched by the summary's order id, not by the tracking number.
        orders.retrieveOrder(summary.getOrderId());
        assertEquals("Apples", this.<Order>result("onRetrieveOrderSuccess").getOrderLineItems().get(0).getName());
    }

    @Test
    public void transactionHistoryListsAndFindsTheTransaction() throws Exception {
        signUp("sdk-history");
        String reference = buy(addCard("type-debit", "network-mastercard", "5500000000000004")).getTransactionKey().getLorvolorReferenceId();
        TransactionHistoryRetrievalService history = bind(TransactionHistoryRetrievalService.class);
        history.setTransactionHistoryRetrievalListener(listener(ITransactionHistoryRetrievalListener.class));
        // The page starts at index 0 and holds up to 10 entries; the only purchase comes first.
        history.retrieveTransactionHistoryByUser(0, 10);
        assertEquals(reference, this.<TransactionList>result("onTransactionListRetrievalSuccess").getTransaction().get(0).getLorvolorReferenceId());
        history.retrieveTransaction(reference);
        Transaction transaction = result("onTransactionRetrievalSuccess");
        assertEquals("CLOSED", transaction.getTransactionStatus());
        // The paid amount comes back as text, matching the 8.82 the flow reported.
        assertEquals("8.82", transaction.getPaidAmount());
    }

    @Test
    public void secureCloudListsIssuersAndAnEnrolmentUrl() throws Exception {
        signUp("sdk-cloud");
        SecureCloudService cloud = bind(SecureCloudService.class);
        cloud.setSecureCloudServiceListener(listener(ISecureCloudServiceListener.class));
        cloud.retrieveIssuerList();
        Issuer issuer = this.<List<Issuer>>result("onRetrieveIssuersListSuccess").get(0);
        assertEquals("North Bank", issuer.getIssuerName());
        // The enrolment URL is requested with the issuer's IISN from the list and carries a
        // customer parameter.
        cloud.retrieveIssuerApplicationURL(issuer.getIssuerIISN());
        assertTrue(this.<EnrollmentData>result("onRetrieveIssuerApplicationUrlSuccess").getEnrollmentUrl().startsWith("https://enrol.example.org/northbank?customer="));
    }

    @Test
    public void preferenceGivesTheSessionTimeout() throws Exception {
        signUp("sdk-preference");
        PreferenceService preferences = bind(PreferenceService.class);
        preferences.setTenantDataRetrievalListener(listener(IPreferenceListener.class));
        preferences.getTimeoutValue();
        assertEquals("900", result("onTenantTimeoutRetrievalSuccess"));
    }

    @Test
    public void imageDownloadGetsTheServersImage() throws Exception {
        ImageDownloadService images = bind(ImageDownloadService.class);
        images.setImageDownloadListener(listener(IImageDownloadListener.class));
        String url = host() + "/images/card-gift.png";
        images.loadImageList(Collections.singletonList(new URL(url)));
        // The result maps each requested URL's text to its Bitmap; 120 is the width the server's
        // image decodes to.
        assertEquals(120, this.<Map<String, Bitmap>>result("onImageDownloadSuccess").get(url).getWidth());
    }

    @Test
    public void loggingUtilitySendsItsEntriesToTheServer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // init runs before getInstance, since newProcess cleared the earlier instance; logging is
        // enabled before the entry is added.
        LorvolorLoggingUtility.init(app, 10, false);
        LorvolorLoggingUtility logging = LorvolorLoggingUtility.getInstance();
        logging.setLoggingEnabled(true);
        LinkedHashMap<LorvolorLoggingEntryKey, String> message = new LinkedHashMap<>();
        message.put(LorvolorLoggingEntryKey.CUSTOM_MESSAGE_KEY, "Opened the wallet");
        logging.addSuccessLogMessage(LorvolorLoggingEventType.CUSTOM_LOG_EVENT, message);
        // idle runs the pending work from adding the entry before the send; await then polls the
        // server's log entries until the message shows up.
        AndroidHost.idle();
        logging.sendLogMessages();
        assertTrue(AndroidHost.await(() -> get("/logentries").contains("Opened the wallet")));
    }

    @Test
    public void reachabilityBroadcastsThatTheServerAnswers() throws Exception {
        assertTrue(reachability());
    }

    @Test
    public void locationUtilityFollowsTheDevicesFix() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // A fix is simulated before the utility starts, so the first reading is 43.07; the second
        // fix, 44.5, reaches it after an idle, which shows it follows updates rather than keeping
        // the first fix.
        shadowOf(locations).simulateLocation(fix(43.07));
        LorvolorLocationUtility location = LorvolorLocationUtility.getInstance();
        location.startLocationUpdationService(app);
        AndroidHost.await(location::isLocationServicesConnected);
        assertEquals(43.07, location.getLocation(app).getLatitude(), 1e-9);
        shadowOf(locations).simulateLocation(fix(44.5));
        AndroidHost.idle();
        assertEquals(44.5, location.getLocation(app).getLatitude(), 1e-9);
    }

    @Test
    public void mistakesReachTheErrorCallbacks() throws Exception {
        // Logging out first leaves no session, so the preference request fails with 401.
        call(wallet::logout);
        PreferenceService preferences = bind(PreferenceService.class);
        preferences.setTenantDataRetrievalListener(listener(IPreferenceListener.class));
        preferences.getTimeoutValue();
        assertEquals(401, error("onTenantDataRetrievalError"));

        signUp("sdk-mistakes");
        GiftAccountManagementService gifts = bind(GiftAccountManagementService.class);
        gifts.setGiftAccountManagementListener(listener(IGiftAccountManagementListener.class));
        // 33 is not one of the eligible amounts 10, 25, 50 and 100, so the load is refused with
        // 400.
        gifts.loadGiftAccount(load(addCard("type-debit", "network-mastercard", "5500000000000004"), addAccount("type-gift", "network-storegift", giftCard()), 33));
        assertEquals(400, error("onGiftAccountManagementError"));

        TransactionFlowManagementService flow = bind(TransactionFlowManagementService.class);
        flow.setTransactionFlowManagementListener(listener(ITransactionFlowManagementListener.class));
        // Submitting tenders on a token that no flow step issued answers 404.
        flow.updateTransaction(flowStep(TransactionFlowRule.SUBMIT_PAYMENT_TENDERS, "0000000000000000"));
        assertEquals(404, error("onTransactionFlowManagementError"));

        OrderHistoryService orders = bind(OrderHistoryService.class);
        orders.setOrderHistoryServiceListener(listener(IOrderHistoryServiceListener.class));
        orders.retrieveOrder("receipt-unknown");
        assertEquals(404, error("onOrderHistoryServiceError"));

        TransactionHistoryRetrievalService history = bind(TransactionHistoryRetrievalService.class);
        history.setTransactionHistoryRetrievalListener(listener(ITransactionHistoryRetrievalListener.class));
        history.retrieveTransaction("tx-unknown");
        assertEquals(404, error("onTransactionRetrievalError"));

        SecureCloudService cloud = bind(SecureCloudService.class);
        cloud.setSecureCloudServiceListener(listener(ISecureCloudServiceListener.class));
        // Issuer 1 is not in the server's list, so the request answers 404.
        cloud.retrieveIssuerApplicationURL(1);
        assertEquals(404, error("onSecureCloudServiceError"));

        ImageDownloadService images = bind(ImageDownloadService.class);
        images.setImageDownloadListener(listener(IImageDownloadListener.class));
        images.loadImageList(Collections.<URL>emptyList());
        // An empty URL list is refused with INVALID_IMAGE_URL_LIST, while a path the server does
        // not serve fails with IMAGE_DOWNLOAD_ERROR.
        assertEquals((int) LorvolorClientException.INVALID_IMAGE_URL_LIST, error("onImageDownloadError"));
        images.loadImageList(Collections.singletonList(new URL(host() + "/images/unknown.png")));
        assertEquals((int) LorvolorClientException.IMAGE_DOWNLOAD_ERROR, error("onImageDownloadError"));

        LorvolorLoggingService logging = bind(LorvolorLoggingService.class);
        logging.setLoggingServiceListener(listener(ILorvolorLoggingServiceListener.class));
        // An empty message map ends in onSendLogMessageFail; only the callback name is checked.
        logging.sendLogMessages(new HashMap<String, String>());
        result("onSendLogMessageFail");
    }

    @Test
    public void offlineAndUnconnectedAreReported() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try {
            // newProcess cleared the utility and nothing started it, so there is no location
            // client yet.
            LorvolorLocationUtility.getInstance().getLocation(app);
            throw new AssertionError("a location without a location client");
        } catch (LorvolorClientException expected) {
            assertEquals(LorvolorClientException.LOCATION_CLIENT_NOT_FOUND, expected.getStatusCode());
        }
        // With no active network, the reachability check broadcasts false.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertFalse(reachability());
    }

    // ---- helpers ------------------------------------------------------------------------------

    /** Binds the service as an app does and answers the service the binder holds. */
    @SuppressWarnings("unchecked")
    private static <T> T bind(Class<? extends Service> type) throws Exception {
        // A one-element array lets the anonymous connection hand out the service; await polls
        // until onServiceConnected has filled it.
        Object[] bound = new Object[1];
        Application app = RuntimeEnvironment.getApplication();
        app.bindService(new Intent(app, type), new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                // These services bind through LocalBinder, whose getService answers the service
                // object itself.
                bound[0] = ((LocalBinder<?>) binder).getService();
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        }, Context.BIND_AUTO_CREATE);
        AndroidHost.await(() -> bound[0] != null);
        return (T) bound[0];
    }

    /** A listener that records the callback it gets and its first argument. */
    private <T> T listener(Class<T> type) {
        // The proxy implements every listener method the same way: it stores the first argument,
        // or null when there are none, and then the method name; writing value before callback
        // means result never sees a name without its value.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            value = args == null ? null : args[0];
            callback = method.getName();
            return null;
        }));
    }

    /** Waits for the next callback, checks that it is the expected one and answers its argument. */
    @SuppressWarnings("unchecked")
    private <T> T result(String expected) throws Exception {
        // Clears callback after checking it, so the next result waits for a new call; value is
        // returned through an unchecked cast to the caller's type.
        AndroidHost.await(() -> callback != null);
        assertEquals(expected, callback);
        callback = null;
        return (T) value;
    }

    private int error(String expected) throws Exception {
        // Error callbacks pass the LorvolorException first, so its status code is what is
        // answered.
        return this.<LorvolorException>result(expected).getStatusCode();
    }

    /** Buys 3 apples and 1.50 tax at the grocer through the transaction flow, paying from the account. */
    private TransactionResponse buy(String account) throws Exception {
        TransactionFlowManagementService flow = bind(TransactionFlowManagementService.class);
        flow.setTransactionFlowManagementListener(listener(ITransactionFlowManagementListener.class));
        // The first step, given no token, obtains a checkout token.
        flow.updateTransaction(flowStep(TransactionFlowRule.OBTAIN_PURCHASE_TOKEN, null));
        String token = this.<TransactionResponse>result("onUpdateTransactionSuccess").getCheckoutToken().getCheckoutTokenValue();
        // The POS endpoint is the host URL with /mobile replaced by /pos/transactions.
        HttpURLConnection pos = (HttpURLConnection) new URL(host().replace("/mobile", "/pos/transactions")).openConnection();
        pos.setDoOutput(true);
        pos.setRequestProperty("Content-Type", "application/json");
        // Attaches the basket to the token, 3 apples at 2.50 each and 1.50 tax; 201 confirms that
        // the POS transaction was created.
        pos.getOutputStream().write(("{\"checkoutTokenValue\":\"" + token + "\",\"merchantUri\":\"merchant-grocer\",\"tax\":1.5,"
                + "\"lineItems\":[{\"description\":\"Apples\",\"itemCount\":3,\"unitPrice\":2.5}]}").getBytes(StandardCharsets.UTF_8));
        assertEquals(201, pos.getResponseCode());
        // The second step submits offers and tenders on the same token and pays only from the
        // given account.
        TransactionParameters payment = flowStep(TransactionFlowRule.SUBMIT_OFFERS_AND_PAYMENT_TENDERS, token);
        payment.setPaymentAccounts(Collections.singletonList(account));
        flow.updateTransaction(payment);
        return result("onUpdateTransactionSuccess");
    }

    private static TransactionParameters flowStep(TransactionFlowRule rule, String token) {
        TransactionParameters step = new TransactionParameters();
        step.setExecutingFlowRule(rule);
        // A null token leaves the step without a CheckoutToken, as the first step needs.
        if (token != null) {
            CheckoutToken checkoutToken = new CheckoutToken();
            checkoutToken.setCheckoutTokenValue(token);
            step.setCheckoutToken(checkoutToken);
        }
        return step;
    }

    /** Runs a reachability check until its first broadcast and answers what it broadcast. */
    private static boolean reachability() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Logging is set up first because newProcess cleared its instance.
        LorvolorLoggingUtility.init(app, 10, false);
        List<Boolean> reachable = new ArrayList<>();
        Reachability reachability = new Reachability(app, 60000, 0, 0);
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Stopping the check from the receiver ends it after its first result so that join
                // can return; only the first value is answered.
                reachability.stopRechableCheck();
                reachable.add(intent.getBooleanExtra(Reachability.EXTRA_REACHABILITY_SUCCESS, false));
            }
        }, new IntentFilter(Reachability.REACHABILITY_ACTION));
        reachability.start();
        AndroidHost.await(() -> !reachable.isEmpty());
        // Waits up to 10 seconds for the check's thread to end.
        reachability.join(10000);
        return reachable.get(0);
    }

    /**
     * The fields the server takes for a gift account: nickname, card number and PIN.
     */
    private static Map<String, Object> giftCard() {
        Map<String, Object> gift = new HashMap<>();
        gift.put("nickname", "Gift");
        gift.put("cardNumber", "6006491234567890");
        gift.put("giftPin", "1234");
        return gift;
    }

    private static LoadPaymentAccountParameters load(String from, String to, double amount) {
        LoadPaymentAccountParameters load = new LoadPaymentAccountParameters();
        load.setFundingPaymentAccountUri(from);
        load.setLoadingPaymentAccountUri(to);
        load.setCurrencyCode("USD");
        load.setLoadAmount(amount);
        return load;
    }

    private static Location fix(double latitude) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(-89.4);
        fix.setTime(System.currentTimeMillis());
        return fix;
    }

    private static String host() {
        // The host URL the SDK itself uses, so the test's own requests go to the same server.
        return LorvolorApplicationConfig.getLorvolorApplicationConfig().getHostContext().getHostUrl();
    }

    private static String get(String path) {
        // Reads the whole body; any IOException answers an empty text, so a poll in await simply
        // tries again.
        try (java.io.InputStream in = new URL(host() + path).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return "";
        }
    }
}
