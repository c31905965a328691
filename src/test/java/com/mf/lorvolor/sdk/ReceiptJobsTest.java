package com.mf.lorvolor.sdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import androidhost.Program;

import com.elravan.lorvolor.common.LorvolorContext;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

import org.codehaus.jackson.map.ObjectMapper;
import org.junit.Test;

public class ReceiptJobsTest extends WalletJobTest {
    private static final String GROCER = "merchant-grocer", COFFEE = "merchant-coffee";
    private String grocerRef, coffeeRef;

    @Test
    public void getAllReceiptsByUser() throws Exception {
        shopper("rcuser1");
        Program.Reply r = call(wallet::getAllReceiptsByUser, "startIndex", 1, "noOfRecords", 1);
        assertEquals("onSuccess", r.callback);
        assertEquals(2, at(r.data, "receiptCollection", "noOfRecords"));
        assertEquals(1, ((Object[]) at(r.data, "receiptCollection", "receipts")).length);
        assertEquals(grocerRef, at(r.data, "receiptCollection", "receipts", 0, "lorvolorReferenceId"));
    }

    @Test
    public void getAllReceiptsByMerchant() throws Exception {
        shopper("rcmerch1");
        Program.Reply r = call(wallet::getAllReceiptsByMerchant, "acceptancePartnerPartnerUri", "partner-coffee",
                "acceptancePartnerUri", COFFEE, "startIndex", 0, "noOfRecords", 10);
        assertArrayEquals(new Object[] {coffeeRef}, refs(r));
        assertEquals("8.00", at(r.data, "receiptCollection", "receipts", 0, "amount"));
    }

    @Test
    public void getReceiptByRefId() throws Exception {
        shopper("rcref1");
        Program.Reply r = call(wallet::getReceiptByRefId, "transactionRefId", grocerRef);
        assertEquals("20.00", at(r.data, "receipt", "paidAmount"));
        assertEquals("Apples", at(r.data, "receipt", "lineItems", 0, "description"));
    }

    @Test
    public void retrieveRefundableReceipts() throws Exception {
        shopper("rcrefund1");
        Program.Reply r = call(wallet::retrieveRefundableReceipts, "acceptancePartnerPartnerUri", "partner-grocer",
                "acceptancePartnerUri", GROCER, "storeLocationUri", "store-grocer-main", "startIndex", 0, "noOfRecords", 10);
        assertArrayEquals(new Object[] {grocerRef}, refs(r));
    }

    @Test
    public void retrieveReceiptWithSplitTenderInfo() throws Exception {
        shopper("rcsplit1");
        Program.Reply r = call(wallet::retrieveReceiptWithSplitTenderInfo, "transactionRefId", coffeeRef);
        assertEquals(coffeeRef, at(r.data, "receipt", "lorvolorReferenceId"));
        assertEquals("8.00", at(r.data, "receipt", "transactionPaymentResults", 0, "paidOrRefundAmount"));
    }

    @Test
    public void retrieveRefundableReceiptsWithSplitTenderInfo() throws Exception {
        shopper("rcsplit2");
        Program.Reply r = call(wallet::retrieveRefundableReceiptsWithSplitTenderInfo, "acceptancePartnerPartnerUri", "partner-coffee",
                "acceptancePartnerUri", COFFEE, "storeLocationUri", "store-coffee-pier", "startIndex", 0, "noOfRecords", 10,
                "startDate", day(-1), "endDate", day(1));
        assertArrayEquals(new Object[] {coffeeRef}, refs(r));
    }

    @Test
    public void retrieveReceiptsByUserWithSplitTenderInfo() throws Exception {
        shopper("rcsplit3");
        Program.Reply r = call(wallet::retrieveReceiptsByUserWithSplitTenderInfo, "startIndex", 0, "noOfRecords", 10,
                "startDate", day(-1), "endDate", day(1));
        assertArrayEquals(new Object[] {coffeeRef, grocerRef}, refs(r));
        r = call(wallet::retrieveReceiptsByUserWithSplitTenderInfo, "startIndex", 0, "noOfRecords", 10,
                "startDate", day(-30), "endDate", day(-1));
        assertArrayEquals(new Object[] {}, refs(r));
    }

    @Test
    public void retrieveReceiptsByMerchantWithSplitTenderInfo() throws Exception {
        shopper("rcsplit4");
        Program.Reply r = call(wallet::retrieveReceiptsByMerchantWithSplitTenderInfo, "acceptancePartnerPartnerUri", "partner-grocer",
                "acceptancePartnerUri", GROCER, "startIndex", 0, "noOfRecords", 10, "startDate", day(-1), "endDate", day(1));
        assertArrayEquals(new Object[] {grocerRef}, refs(r));
    }

    @Test
    public void unknownReceiptFails() throws Exception {
        signUp("rcnone1");
        Program.Reply r = call(wallet::getReceiptByRefId, "transactionRefId", "tx-0");
        assertEquals("onFailure", r.callback);
        assertEquals(404, at(r.data, "statusCode"));
    }

    /** A customer with a Visa card who bought apples at the grocer for 20.00, then a coffee for 8.00. */
    private void shopper(String name) throws Exception {
        signUp(name);
        String account = visa(wallet);
        grocerRef = buy(wallet, account, GROCER, 20);
        coffeeRef = buy(wallet, account, COFFEE, 8);
    }

    /** Adds a Visa credit card and returns its uri. */
    static String visa(LorvolorAndroidModule wallet) throws Exception {
        Map<String, Object> card = new HashMap<>();
        card.put("nickname", "Visa");
        card.put("accountNumber", "4111111111111111");
        card.put("holderName", "Alice Moss");
        card.put("expirationDate", "12/2030");
        card.put("cvv", "123");
        card.put("addressLine1", "1 Elm Street");
        card.put("city", "Madison");
        card.put("state", "WI");
        card.put("zipCode", "53703");
        card.put("country", "US");
        return (String) at(call(wallet::addPaymentAccount, "accountTypeUri", "type-credit", "accountNetworkTypeUri", "network-visa",
                "metaData", card).data, "paymentAccount", "accountIdentifier", "accountUri");
    }

    /** The merchant's point of sale opens a sale on a new checkout token, which the customer pays in full; returns its reference. */
    static String buy(LorvolorAndroidModule wallet, String account, String merchant, double amount) throws Exception {
        String token = call(wallet::obtainCheckoutToken, "checkoutTokenType", "PURCHASE").get("qrCode");
        Map<String, Object> apples = new HashMap<>();
        apples.put("description", "Apples");
        apples.put("itemCount", 1);
        apples.put("unitPrice", amount);
        apples.put("amount", amount);
        Map<String, Object> sale = new HashMap<>();
        sale.put("checkoutTokenValue", token);
        sale.put("merchantUri", merchant);
        sale.put("lineItems", new Object[] {apples});
        HttpURLConnection pos = (HttpURLConnection) new URL("http://127.0.0.1:"
                + LorvolorContext.getInstance().getLorvolorSDKProperties().getProperty("hostPort") + "/pos/transactions").openConnection();
        pos.setRequestMethod("POST");
        pos.setDoOutput(true);
        try (OutputStream out = pos.getOutputStream()) {
            out.write(new ObjectMapper().writeValueAsBytes(sale));
        }
        String ref = new ObjectMapper().readTree(pos.getInputStream()).path("lorvolorReferenceId").asText();
        assertEquals("onSuccess", call(wallet::makePayment, "accountUri", account, "lorvolorTransactionRefId", ref).callback);
        return ref;
    }

    /** The value at the path of keys and list indexes in a callback's data. */
    static Object at(Object data, Object... path) {
        for (Object step : path) {
            data = step instanceof Integer ? ((Object[]) data)[(Integer) step] : ((Map<?, ?>) data).get(step);
        }
        return data;
    }

    private static Object[] refs(Program.Reply r) {
        Object[] receipts = (Object[]) at(r.data, "receiptCollection", "receipts");
        Object[] refs = new Object[receipts.length];
        for (int i = 0; i < refs.length; i++) {
            refs[i] = at(receipts[i], "lorvolorReferenceId");
        }
        return refs;
    }

    /** The date this many days from today, as the JavaScript gives it. */
    private static String day(int offset) {
        return new SimpleDateFormat("MM/dd/yyyy").format(System.currentTimeMillis() + offset * 86400000L);
    }
}
