/*
 * Runs the wallet's payment-account jobs and checks their replies. Each test calls a wallet method
 * through call, giving its arguments as alternating key and value, and reads the Reply's callback
 * name and named results. Tests that touch accounts first sign up under a name no other test uses,
 * then add cards or a bank account. Each later job is addressed by the account URI string those
 * helpers return. Account details come back as an additionalData array of key/value entries, which
 * find and value search.
 */
package com.mf.lorvolor.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import androidhost.Program.Reply;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class PaymentAccountJobsTest extends WalletJobTest {

    @Test
    public void getAllTenderTypes() throws Exception {
        // This job needs neither a signed-in user nor any arguments.
        Reply reply = call(wallet::getAllTenderTypes);
        assertEquals("onSuccess", reply.callback);
        Object[] types = reply.get("tenderTypes");
        assertEquals(4, types.length);
        // The first tender type is expected to be the credit type; its URI sits two maps deep.
        assertEquals("type-credit", ((Map<?, ?>) ((Map<?, ?>) types[0]).get("paymentAccountType")).get("paymentAccountTypeUri"));
    }

    @Test
    public void getTenderType() throws Exception {
        // Selects one tender type by its account type and network type URIs.
        Reply reply = call(wallet::getTenderType, "accountTypeUri", "type-checking", "accountNetworkTypeUri", "network-ach");
        assertEquals("onSuccess", reply.callback);
        Map<?, ?> type = reply.get("tenderType");
        assertEquals("ACH", ((Map<?, ?>) type.get("paymentAccountNetworkType")).get("paymentAccountNetworkTypeName"));
        assertEquals(4, ((Object[]) type.get("metaData")).length);
    }

    @Test
    public void getPaymentAccountConfigurations() throws Exception {
        Reply reply = call(wallet::getPaymentAccountConfigurations);
        assertEquals("onSuccess", reply.callback);
        Map<?, ?> configurations = reply.get("paymentAccountConfigurations");
        assertEquals("US", ((Map<?, ?>) ((Object[]) configurations.get("countries"))[0]).get("value"));
        assertEquals(12, ((Object[]) configurations.get("months")).length);
    }

    @Test
    public void getAllPaymentAccountBillingAddresses() throws Exception {
        signUp("pa-billing");
        addCard("type-credit", "network-visa", "4111111111111111");
        Reply reply = call(wallet::getAllPaymentAccountBillingAddresses);
        assertEquals("onSuccess", reply.callback);
        assertEquals("Madison", ((Map<?, ?>) ((Object[]) reply.get("billingAddresses"))[0]).get("city"));
    }

    @Test
    public void addPaymentAccount() throws Exception {
        signUp("pa-add");
        // The same job adds both kinds of account; only the metaData map differs, card fields for
        // the card and bank() for the checking account.
        Reply card = call(wallet::addPaymentAccount, "accountTypeUri", "type-credit", "accountNetworkTypeUri", "network-visa", "metaData", card("4111111111111111"));
        Reply bank = call(wallet::addPaymentAccount, "accountTypeUri", "type-checking", "accountNetworkTypeUri", "network-ach", "metaData", bank());
        assertEquals("onSuccess", card.callback);
        // The card number comes back masked to its last four digits: 4111111111111111 becomes
        // XXXX1111.
        assertEquals("XXXX1111", value(card.get("paymentAccount"), "accountNumber"));
        assertEquals("onSuccess", bank.callback);
        // A new bank account waits in PENDING until its trial deposits are confirmed by
        // verifyPaymentAccount.
        assertEquals("PENDING", ((Map<?, ?>) bank.get("paymentAccount")).get("accountVerificationStatus"));
    }

    @Test
    public void getAllPaymentAccounts() throws Exception {
        signUp("pa-all");
        String card = addCard("type-credit", "network-visa", "4111111111111111"), bank = addBank();
        // Even with includeMetaData false, the routing number is still listed in additionalData,
        // carrying a value and no name.
        Reply reply = call(wallet::getAllPaymentAccounts, "includeMetaData", false);
        assertEquals("onSuccess", reply.callback);
        Object[] accounts = reply.get("paymentAccounts");
        // Accounts come back in the order they were added, card first, then bank.
        assertEquals(card, at(accounts[0], "accountIdentifier", "accountUri"));
        assertEquals(bank, at(accounts[1], "accountIdentifier", "accountUri"));
        Map<?, ?> routing = (Map<?, ?>) find(accounts[1], "routingNumber");
        assertEquals("123456789", routing.get("value"));
        assertNull(routing.get("name"));
    }

    @Test
    public void getPaymentAccount() throws Exception {
        signUp("pa-get");
        String card = addCard("type-credit", "network-visa", "4111111111111111");
        Reply reply = call(wallet::getPaymentAccount, "accountUri", card, "includeMetaData", true);
        assertEquals("onSuccess", reply.callback);
        Map<?, ?> account = reply.get("paymentAccount");
        // A freshly added credit card reports 2500.0 of available credit.
        assertEquals(2500.0, account.get("availableCredit"));
        // The nickname entry is expected to carry the display name "Nickname" in its name field.
        assertEquals("Nickname", ((Map<?, ?>) find(account, "nickname")).get("name"));
    }

    @Test
    public void updatePaymentAccount() throws Exception {
        signUp("pa-update");
        String card = addCard("type-credit", "network-visa", "4111111111111111");
        Map<String, Object> change = new HashMap<>();
        change.put("nickname", "Groceries");
        // The change map carries only the field being changed, keyed as in additionalData.
        Reply updated = call(wallet::updatePaymentAccount, "accountUri", card, "metaData", change);
        assertEquals("onSuccess", updated.callback);
        assertEquals("Groceries", value(updated.get("account"), "nickname"));
        // The nickname is read back with a separate getPaymentAccount call, which shows it was
        // stored and not only echoed.
        assertEquals("Groceries", value(call(wallet::getPaymentAccount, "accountUri", card).get("paymentAccount"), "nickname"));
    }

    @Test
    public void verifyPaymentAccount() throws Exception {
        signUp("pa-verify");
        String bank = addBank();
        // The trial deposits of account number ...2345: 0.01 * (1 + 23) and 0.01 * (1 + 45).
        assertEquals("onSuccess", call(wallet::verifyPaymentAccount, "accountUri", bank, "firstAmount", 0.24, "secondAmount", 0.46).callback);
        Map<?, ?> account = call(wallet::getPaymentAccount, "accountUri", bank).get("paymentAccount");
        // After matching deposits, the stored account reads VERIFIED.
        assertEquals("VERIFIED", account.get("accountVerificationStatus"));
    }

    @Test
    public void refreshPaymentAccounts() throws Exception {
        signUp("pa-refresh");
        String card = addCard("type-credit", "network-visa", "4111111111111111");
        // The accounts are passed in the shape the JavaScript side shows them, built by
        // shownAccounts from the card's URI and types.
        Reply reply = call(wallet::refreshPaymentAccounts, "paymentAccounts", shownAccounts(card, "type-credit", "network-visa"));
        assertEquals("onSuccess", reply.callback);
        Map<?, ?> account = (Map<?, ?>) ((Object[]) reply.get("paymentAccounts"))[0];
        assertEquals(card, at(account, "accountIdentifier", "accountUri"));
        assertEquals(2500.0, account.get("availableCredit"));
    }

    @Test
    public void refreshPaymentAccountBalance() throws Exception {
        signUp("pa-balance");
        String bank = addBank();
        Reply reply = call(wallet::refreshPaymentAccountBalance, "accountUri", bank);
        assertEquals("onSuccess", reply.callback);
        // The checking account reports 1500.0 available, tagged with its own URI.
        assertEquals(1500.0, ((Map<?, ?>) reply.get("accountBalance")).get("availableBalance"));
        assertEquals(bank, ((Map<?, ?>) reply.get("accountBalance")).get("paymentAccountUri"));
    }

    @Test
    public void retrievePaymentAccountWithoutBalanceRefresh() throws Exception {
        signUp("pa-stored");
        String card = addCard("type-credit", "network-visa", "4111111111111111");
        Reply reply = call(wallet::retrievePaymentAccountWithoutBalanceRefresh, "accountUri", card);
        assertEquals("onSuccess", reply.callback);
        // Without a refresh, the stored figure for the card is the same 2500.0 credit.
        assertEquals(2500.0, ((Map<?, ?>) reply.get("accountBalance")).get("availableCredit"));
        assertEquals(card, ((Map<?, ?>) reply.get("accountBalance")).get("paymentAccountUri"));
    }

    @Test
    public void deletePaymentAccount() throws Exception {
        signUp("pa-delete");
        String card = addCard("type-credit", "network-visa", "4111111111111111");
        assertEquals("onSuccess", call(wallet::deletePaymentAccount, "accountUri", card).callback);
        // Once the only account is deleted, listing all accounts returns an empty array, not a
        // failure.
        assertEquals(0, ((Object[]) call(wallet::getAllPaymentAccounts).get("paymentAccounts")).length);
    }

    @Test
    public void mistakesReachOnFailure() throws Exception {
        signUp("pa-mistakes");
        // failure yields the reply's numeric status: 404 for an unknown account URI.
        assertEquals(404, failure(call(wallet::getPaymentAccount, "accountUri", "account-unknown")));
        Map<String, Object> card = card("4111111111111111");
        // Dropping holderName makes the card data incomplete, which the add job rejects with 400.
        card.remove("holderName");
        assertEquals(400, failure(call(wallet::addPaymentAccount, "accountTypeUri", "type-credit", "accountNetworkTypeUri", "network-visa", "metaData", card)));
        // 0.25 misses the expected first deposit of 0.24, so verification reaches onFailure; its
        // status is not checked here.
        Reply wrongDeposits = call(wallet::verifyPaymentAccount, "accountUri", addBank(), "firstAmount", 0.25, "secondAmount", 0.46);
        assertEquals("onFailure", wrongDeposits.callback);
    }

    /**
     * A new map on every call, so a test may alter it without touching others. The account
     * number's last digits, 2345, fix the trial deposits that verifyPaymentAccount checks.
     */
    private static Map<String, Object> bank() {
        Map<String, Object> bank = new HashMap<>();
        bank.put("holderName", "Alice Moss");
        bank.put("routingNumber", "123456789");
        bank.put("bankAccountNumber", "00012345");
        return bank;
    }

    /**
     * Returns the new checking account's URI, ready for any accountUri argument.
     */
    private String addBank() throws Exception {
        return addAccount("type-checking", "network-ach", bank());
    }

    /**
     * Scans the account's additionalData array in order and returns the first entry whose "key"
     * matches, or null if none does. An account without additionalData makes the loop throw
     * NullPointerException.
     */
    private static Object find(Object account, String key) {
        for (Object data : (Object[]) ((Map<?, ?>) account).get("additionalData")) {
            if (key.equals(((Map<?, ?>) data).get("key"))) {
                return data;
            }
        }
        return null;
    }

    /**
     * Unlike find, this throws NullPointerException when no entry has the key, since it reads from
     * the null that find returns.
     */
    private static Object value(Object account, String key) {
        return ((Map<?, ?>) find(account, key)).get("value");
    }
}
