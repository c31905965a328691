package com.mf.lorvolor.sdk;

import java.util.*;
import org.junit.Test;

public class PaymentAccountJobsTest extends WalletJobTest {
    static String d(Object o) {
        if (o instanceof Object[]) { StringBuilder b = new StringBuilder("["); for (Object x : (Object[]) o) b.append(d(x)).append(", "); return b + "]"; }
        if (o instanceof Map && ((Map) o).containsKey("key") && ((Map) o).containsKey("value")) return ((Map) o).get("key") + "=" + ((Map) o).get("value") + (((Map) o).containsKey("dataGroup") ? "(def)" : "");
        if (o instanceof Map) { StringBuilder b = new StringBuilder("{"); for (Map.Entry<?,?> e : ((Map<?,?>) o).entrySet()) b.append(e.getKey()).append('=').append(d(e.getValue())).append(", "); return b + "}"; }
        return String.valueOf(o) + (o == null ? "" : ":" + o.getClass().getSimpleName());
    }
    void p(String n, androidhost.Program.Reply r) { System.out.println(n + " " + r.callback + " " + d(r.data)); }

    @Test
    public void probe() throws Exception {
        p("TT", call(wallet::getAllTenderTypes));
        p("REG", call(wallet::registerUser, "userData", newUser("pa1")));
        p("LOGIN", call(wallet::login, "username", "pa1", "password", PASSWORD));
        String q = (String) ((Map) call(wallet::login, "username", "pa1", "password", PASSWORD).data).get("mfaSecretQuestion");
        p("MFA", call(wallet::registerByMFA, "question", q, "answer", q.contains("pet") ? "Rex" : "Leeds"));
        p("BA0", call(wallet::getAllPaymentAccountBillingAddresses));
        Map<String, Object> m = new HashMap<>();
        m.put("nickname", "Shopping"); m.put("accountNumber", "4111111111111111"); m.put("holderName", "Alice Moss");
        m.put("expirationDate", "12/2030"); m.put("cvv", "123"); m.put("addressLine1", "1 Elm St"); m.put("city", "Madison");
        m.put("state", "WI"); m.put("zipCode", "53703"); m.put("country", "US");
        androidhost.Program.Reply add = call(wallet::addPaymentAccount, "accountTypeUri", "type-credit", "accountNetworkTypeUri", "network-visa", "metaData", m);
        p("ADD", add);
        Map<String, Object> c = new HashMap<>();
        c.put("holderName", "Alice Moss"); c.put("routingNumber", "123456789"); c.put("bankAccountNumber", "00012345");
        p("ADD2", call(wallet::addPaymentAccount, "accountTypeUri", "type-checking", "accountNetworkTypeUri", "network-ach", "metaData", c));
        
        p("ALLnometa", call(wallet::getAllPaymentAccounts, "includeMetaData", false));
        p("BA", call(wallet::getAllPaymentAccountBillingAddresses));
        String card = "account-1002", bank = "account-1003";
        p("GET", call(wallet::getPaymentAccount, "accountUri", card));
        p("GETnometa", call(wallet::getPaymentAccount, "accountUri", card, "includeMetaData", false));
        Map<String, Object> u = new HashMap<>(); u.put("nickname", "Groceries"); u.put("city", "Verona");
        p("UPD", call(wallet::updatePaymentAccount, "accountUri", card, "metaData", u));
        p("GET2", call(wallet::getPaymentAccount, "accountUri", card, "includeMetaData", false));
        p("VER", call(wallet::verifyPaymentAccount, "accountUri", bank, "firstAmount", 0.24, "secondAmount", 0.46));
        p("VERbad", call(wallet::verifyPaymentAccount, "accountUri", bank, "firstAmount", 0.25, "secondAmount", 0.46));
        Map<String, Object> a = new HashMap<>(); Map<String, Object> id = new HashMap<>();
        id.put("accountUri", card); id.put("accountTypeUri", "type-credit");
        a.put("accountIdentifier", id); a.put("additionalData", new HashMap<>());
        a.put("accountTypeUri", "type-credit"); a.put("accountNetworkTypeUri", "network-visa");
        a.put("availableBalance", 0.0); a.put("availableCredit", 0.0); a.put("discountAmount", 0.0);
        a.put("status", 1); a.put("supportedPaymentType", 1); a.put("paymentType", 1);
        a.put("defaultAccount", true); a.put("displayWarning", false); a.put("discountUpdated", false);
        Map<String, Object> b = new HashMap<>(a); Map<String, Object> id2 = new HashMap<>(id); id2.put("accountUri", "account-77"); b.put("accountIdentifier", id2);
        p("REFS", call(wallet::refreshPaymentAccounts, "paymentAccounts", new Object[] {a, b}));
        p("REFB", call(wallet::refreshPaymentAccountBalance, "accountUri", bank));
        p("NOREF", call(wallet::retrievePaymentAccountWithoutBalanceRefresh, "accountUri", bank));
        p("DEL", call(wallet::deletePaymentAccount, "accountUri", bank));
        p("ALL2", call(wallet::getAllPaymentAccounts, "includeMetaData", false));
        p("GETunknown", call(wallet::getPaymentAccount, "accountUri", "account-9"));
        p("DELunknown", call(wallet::deletePaymentAccount, "accountUri", "account-9"));
        m.remove("holderName");
        p("ADDmissing", call(wallet::addPaymentAccount, "accountTypeUri", "type-debit", "accountNetworkTypeUri", "network-mastercard", "metaData", m));
    }
}
