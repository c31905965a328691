/*
 * Checks the wallet module's receipt queries against a shopper who has made exactly two paid
 * purchases: 20 at the grocer merchant, then 8 at the coffee merchant. Each test first calls
 * shopper, which signs up, adds a card and runs buy twice, keeping the two transaction references
 * in fields that the assertions compare against. Replies are read through at, and refs turns a
 * receipt collection into its reference ids in the order the server sends them. buy is static so
 * that other test classes can make a paid transaction the same way.
 */
package com.mf.lorvolor.sdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import androidhost.Program;

import java.text.SimpleDateFormat;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

public class ReceiptJobsTest extends WalletJobTest {
    /**
     * buy opens each sale against one of these merchants, and the merchant-filtered queries select
     * on them, so each of those queries should match exactly one of the two purchases.
     */
    private static final String GROCER = "merchant-grocer", COFFEE = "merchant-coffee";
    /**
     * JUnit builds a new instance for each test method, so these only ever hold the references
     * that shopper made in the current test.
     */
    private String grocerRef, coffeeRef;

    @Test
    public void getAllReceiptsByUser() throws Exception {
        shopper("rcuser1");
        // Asks for a page of one record starting at index 1. The reply still reports 2 as the
        // total count but returns one receipt, the grocer one, because the list comes back newest
        // first: coffee is at index 0 and grocer at index 1.
        Program.Reply r = call(wallet::getAllReceiptsByUser, "startIndex", 1, "noOfRecords", 1);
        assertEquals("onSuccess", r.callback);
        assertEquals(2, at(r.data, "receiptCollection", "noOfRecords"));
        assertEquals(1, ((Object[]) at(r.data, "receiptCollection", "receipts")).length);
        assertEquals(grocerRef, at(r.data, "receiptCollection", "receipts", 0, "lorvolorReferenceId"));
    }

    @Test
    public void getAllReceiptsByMerchant() throws Exception {
        shopper("rcmerch1");
        // Both partner URIs select the coffee merchant, so only the 8 purchase matches. buy passed
        // the double 8, but the amount comes back as the two-decimal string "8.00".
        Program.Reply r = call(wallet::getAllReceiptsByMerchant, "acceptancePartnerPartnerUri", "partner-coffee",
                "acceptancePartnerUri", COFFEE, "startIndex", 0, "noOfRecords", 10);
        assertArrayEquals(new Object[] {coffeeRef}, refs(r));
        assertEquals("8.00", at(r.data, "receiptCollection", "receipts", 0, "amount"));
    }

    @Test
    public void getReceiptByRefId() throws Exception {
        shopper("rcref1");
        // Looks up one receipt by reference. buy always names its single line item Apples,
        // whatever the merchant.
        Program.Reply r = call(wallet::getReceiptByRefId, "transactionRefId", grocerRef);
        assertEquals("20.00", at(r.data, "receipt", "paidAmount"));
        assertEquals("Apples", at(r.data, "receipt", "lineItems", 0, "description"));
    }

    @Test
    public void retrieveRefundableReceipts() throws Exception {
        shopper("rcrefund1");
        // Filters refundable receipts down to the grocer's main store, so the coffee purchase must
        // not appear.
        Program.Reply r = call(wallet::retrieveRefundableReceipts, "acceptancePartnerPartnerUri", "partner-grocer",
                "acceptancePartnerUri", GROCER, "storeLocationUri", "store-grocer-main", "startIndex", 0, "noOfRecords", 10);
        assertArrayEquals(new Object[] {grocerRef}, refs(r));
    }

    @Test
    public void retrieveReceiptWithSplitTenderInfo() throws Exception {
        shopper("rcsplit1");
        // The split-tender view lists one payment result per tender. One card paid the whole sale,
        // so the first result carries the full 8.00.
        Program.Reply r = call(wallet::retrieveReceiptWithSplitTenderInfo, "transactionRefId", coffeeRef);
        assertEquals(coffeeRef, at(r.data, "receipt", "lorvolorReferenceId"));
        assertEquals("8.00", at(r.data, "receipt", "transactionPaymentResults", 0, "paidOrRefundAmount"));
    }

    @Test
    public void retrieveRefundableReceiptsWithSplitTenderInfo() throws Exception {
        shopper("rcsplit2");
        // The window from yesterday to tomorrow always contains purchases made while this test
        // runs.
        Program.Reply r = call(wallet::retrieveRefundableReceiptsWithSplitTenderInfo, "acceptancePartnerPartnerUri", "partner-coffee",
                "acceptancePartnerUri", COFFEE, "storeLocationUri", "store-coffee-pier", "startIndex", 0, "noOfRecords", 10,
                "startDate", day(-1), "endDate", day(1));
        assertArrayEquals(new Object[] {coffeeRef}, refs(r));
    }

    @Test
    public void retrieveReceiptsByUserWithSplitTenderInfo() throws Exception {
        shopper("rcsplit3");
        // Coffee comes before grocer, the reverse of purchase order.
        Program.Reply r = call(wallet::retrieveReceiptsByUserWithSplitTenderInfo, "startIndex", 0, "noOfRecords", 10,
                "startDate", day(-1), "endDate", day(1));
        assertArrayEquals(new Object[] {coffeeRef, grocerRef}, refs(r));
        // A window ending yesterday excludes both of today's purchases, so refs gives an empty
        // array.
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
        // signUp alone makes no purchases, so no transaction can match this reference, and the
        // onFailure reply is expected to carry 404.
        signUp("rcnone1");
        assertEquals(404, failure(call(wallet::getReceiptByRefId, "transactionRefId", "tx-0")));
    }

    /** A customer with a Visa card who bought apples at the grocer for 20.00, then a coffee for 8.00. */
    private void shopper(String name) throws Exception {
        signUp(name);
        // The account returned here pays for both purchases.
        String account = addCard("type-credit", "network-visa", "4111111111111111");
        grocerRef = buy(wallet, account, GROCER, 20);
        // Bought after the grocer purchase, so it is the newest receipt.
        coffeeRef = buy(wallet, account, COFFEE, 8);
    }

    /** The merchant's point of sale opens a sale on a new checkout token, which the customer pays in full; returns its reference. */
    static String buy(LorvolorAndroidModule wallet, String account, String merchant, double amount) throws Exception {
        // A PURCHASE token is needed; its qrCode value is what the sale is opened on.
        String token = call(wallet::obtainCheckoutToken, "checkoutTokenType", "PURCHASE").get("qrCode");
        // With itemCount 1, unitPrice and amount are the same value; for example buy(…, 20) gives
        // unitPrice 20 and amount 20.
        JSONObject apples = new JSONObject().put("description", "Apples").put("itemCount", 1).put("unitPrice", amount).put("amount", amount);
        // The sale must be opened before makePayment, because the payment names the reference this
        // call returns.
        String ref = open(token, merchant, "lineItems", new JSONArray().put(apples)).getString("lorvolorReferenceId");
        // Asserting the payment here makes a failed payment stop the setup, instead of showing up
        // later as a wrong receipt count.
        assertEquals("onSuccess", call(wallet::makePayment, "accountUri", account, "lorvolorTransactionRefId", ref).callback);
        return ref;
    }

    /**
     * Keeps the server's order, so assertArrayEquals checks both which receipts came back and
     * their order; an empty collection gives an empty array.
     */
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
        // 86400000 is the number of milliseconds in a day, and its L suffix makes the product a
        // long. For offset -30 the product is -2,592,000,000, which is below the int minimum of
        // about -2.147 billion. The text uses the default time zone.
        return new SimpleDateFormat("MM/dd/yyyy").format(System.currentTimeMillis() + offset * 86400000L);
    }
}
