/*
 * Stands in for the wallet server's history: receipts (plain, split tender and transaction-flow
 * forms), refundable receipts, transaction history and order history, all built from the
 * customer's transactions. Lists are newest first; startIndex counts from 0 and a noOfRecords of
 * 0 or less means all; date ranges apply to the time a receipt was issued (a transaction's
 * history to the time it was opened).
 */
package walletserver;

import static walletserver.WalletServer.*;

import java.util.*;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

import walletserver.WalletServer.Req;

final class Receipts {

    private static final List<String> TYPES = List.of("PURCHASE", "REFUND", "CASH_WITHDRAWAL", "CASH_DEPOSIT");
    private final WalletServer s;

    Receipts(WalletServer s) {
        this.s = s;
        for (String dates : new String[] {"", "/{from}/{to}"}) {
            s.on("GET", "/transactiondata/{start}/{n}" + dates, this::history);
            s.on("GET", "/transactiondata/{partner}/{start}/{n}" + dates, this::history);
            s.on("GET", "/transactionreceipt/user/{start}/{n}" + dates, r -> listing(r, false, false));
            s.on("GET", "/transactionreceipt/user/acceptancepartner/{!partner}/{!merchant}/{start}/{n}" + dates, r -> listing(r, false, false));
            s.on("GET", "/transactionreceipt/user/scorpio/{start}/{n}" + dates, r -> listing(r, true, false));
            s.on("GET", "/transactionreceipt/user/acceptancepartner/scorpio/{partner}/{merchant}/{start}/{n}" + dates, r -> listing(r, true, false));
            s.on("GET", "/refundabletransactionreceipt/{!partner}/{!merchant}/{!store}/{start}/{n}" + dates, r -> listing(r, false, true));
            s.on("GET", "/refundablereceipts/scorpio/{partner}/{merchant}/{store}/{start}/{n}" + dates, r -> listing(r, true, true));
        }
        s.on("GET", "/transactiondata/{ref}", r -> transaction(byRef(r.user(), r.var("ref"), false)));
        s.on("GET", "/transactionreceipt/{ref}", r -> receipt(byRef(r.user(), r.var("ref"), true), false));
        s.on("GET", "/transactionreceipt/scorpio/{ref}", r -> receipt(byRef(r.user(), r.var("ref"), true), true));
        s.on("GET", "/orderhistory", r -> {
            List<JsonNode> orders = new ArrayList<>();
            for (Tx t : orders(r.user()))
                orders.add(obj("orderId", t.receiptId, "trackingNo", t.ref, "storeId", t.store.path("storeLocationid"),
                        "orderAmount", money(t.total()), "orderDate", wireDate(t.closed)));
            return arr(orders);
        });
        s.on("GET", "/orderhistorysummary", r -> {
            List<JsonNode> orders = new ArrayList<>();
            for (Tx t : orders(r.user())) orders.add(order(t, false));
            return arr(orders);
        });
        s.on("GET", "/orderdetails/{orderId}", r -> {
            for (Tx t : orders(r.user())) if (t.receiptId.equals(r.var("orderId"))) return order(t, true);
            throw fail(404, "No such order");
        });
    }

    // ---- lookups ---------------------------------------------------------------------------------

    private Tx byRef(User u, String ref, boolean receipt) {
        Tx t = s.txs.get(ref);
        if (t == null || t.user != u || (receipt && t.receiptId == null)) throw fail(404, receipt ? "No receipt for this transaction" : "No such transaction");
        return t;
    }

    /** The closed purchase a refund refers to, by receipt id or by reference. */
    Tx receipt(User u, String receiptId, String ref) {
        for (Tx t : u.txs)
            if (t.type.equals("PURCHASE") && t.receiptId != null && (t.receiptId.equals(receiptId) || t.ref.equals(ref))) return t;
        throw fail(404, "No such receipt");
    }

    double refundable(Tx orig) {
        double left = orig.paid();
        for (Tx t : orig.user.txs) if (t.original == orig && t.receiptId != null) left -= t.paid();
        return round(left);
    }

    /** The customer's receipts, newest first, filtered by merchant, store and time of issue. */
    List<Tx> receipts(User u, String partner, String merchant, String store, Long from, Long to, boolean refundableOnly) {
        List<Tx> out = new ArrayList<>();
        for (int i = u.txs.size() - 1; i >= 0; i--) {
            Tx t = u.txs.get(i);
            if (t.receiptId != null && (partner == null || partner.equals(t.merchant.path("merchantPartnerUri").asText()))
                    && (merchant == null || merchant.equals(t.merchant.path("merchantUri").asText()))
                    && (store == null || store.equals(t.store.path("uri").asText())) && (from == null || t.closed >= from) && (to == null || t.closed <= to)
                    && (!refundableOnly || (t.type.equals("PURCHASE") && refundable(t) > 0)))
                out.add(t);
        }
        return out;
    }

    private List<Tx> orders(User u) {
        List<Tx> out = new ArrayList<>();
        for (Tx t : receipts(u, null, null, null, null, null, false)) if (t.type.equals("PURCHASE")) out.add(t);
        return out;
    }

    private Object listing(Req r, boolean split, boolean refundable) {
        Long from = parseDate(r.var("from")), to = parseDate(r.var("to"));
        List<Tx> all = receipts(r.user(), r.var("partner"), r.var("merchant"), r.var("store"), from, to, refundable);
        return put(list(all, split, r.intVar("start"), r.intVar("n"), from, to), "merchantUri", r.var("merchant"));
    }

    ObjectNode list(List<Tx> all, boolean split, int start, int n, Long from, Long to) {
        List<JsonNode> items = new ArrayList<>();
        for (Tx t : page(all, start, n)) items.add(receipt(t, split));
        return obj("receipts", arr(items), "startIndex", start, "endIndex", start + items.size() - 1, "noOfRecords", all.size(),
                "startDate", from == null ? null : wireDate(from), "endDate", to == null ? null : wireDate(to));
    }

    private Object history(Req r) {
        User u = r.user();
        Long from = parseDate(r.var("from")), to = parseDate(r.var("to"));
        String partner = r.var("partner");
        List<Tx> all = new ArrayList<>();
        for (int i = u.txs.size() - 1; i >= 0; i--) {
            Tx t = u.txs.get(i);
            if ((partner == null || partner.equals(t.merchant.path("merchantPartnerUri").asText()) || partner.equals(t.merchant.path("merchantUri").asText()))
                    && (from == null || t.created >= from) && (to == null || t.created <= to))
                all.add(t);
        }
        List<JsonNode> items = new ArrayList<>();
        int start = r.intVar("start");
        for (Tx t : page(all, start, r.intVar("n"))) items.add(transaction(t));
        return obj("transaction", arr(items), "startIndex", start, "endIndex", start + items.size() - 1, "maxNumberOfRows", r.intVar("n"),
                "startDate", from == null ? null : wireDate(from), "endDate", to == null ? null : wireDate(to));
    }

    // ---- renderings ------------------------------------------------------------------------------

    ObjectNode store(Tx t) {
        return store(t.merchant, t.store);
    }

    /** A StoreLocation: the catalogue's store with its merchant's names. */
    static ObjectNode store(JsonNode m, JsonNode store) {
        return put(copy(store), "merchantName", m.path("merchantName"), "merchantUri", m.path("merchantUri"),
                "merchantPartnerUri", m.path("merchantPartnerUri"), "merchantLogoUrl", m.path("merchantLogoUrl"));
    }

    private ArrayNode lineItems(Tx t) {
        ArrayNode items = JSON.createArrayNode();
        for (JsonNode i : t.items)
            items.add(put(copy(i), "createdTime", wireDate(t.created), "transactionSubType", t.type.equals("REFUND") ? "REFUND" : "SALE"));
        return items;
    }

    private JsonNode transaction(Tx t) {
        return obj("lorvolorReferenceId", t.ref, "merchantTransactionId", t.merchantTxId, "merchantUri", t.merchant.path("merchantUri"),
                "amount", t.total(), "paidAmount", money(t.paid()), "tax", money(t.tax), "savingsDiscount", money(t.discount),
                "createdTime", wireDate(t.created), "storeLocation", store(t), "lineItems", lineItems(t), "transactionStatus", t.status,
                "transactionType", TYPES.indexOf(t.receiptType != null ? t.receiptType : t.type));
    }

    private ObjectNode receipt(Tx t, boolean split) {
        ObjectNode o = obj("receiptId", t.receiptId, "lorvolorReferenceId", t.ref, "merchantTransactionId", t.merchantTxId,
                "merchantUri", t.merchant.path("merchantUri"), "amount", money(t.total()), "paidAmount", money(t.paid()), "tax", money(t.tax),
                "tipAmount", money(t.tip), "savingsDiscount", money(t.discount), "createdTime", wireDate(t.closed), "storeLocation", store(t),
                "lineItems", lineItems(t), "offers", arr(t.offers), "originalReceiptId", t.original == null ? null : t.original.receiptId);
        if (!split) {
            Account first = t.pays.isEmpty() ? null : t.pays.get(0).account;
            return put(o, "receiptType", TYPES.indexOf(t.receiptType), "paymentAccountUri", first == null ? null : first.uri,
                    "paymentAccountTypeUri", first == null ? null : Accounts.typeUri(first.tender));
        }
        List<JsonNode> results = new ArrayList<>(), loyalty = new ArrayList<>();
        for (Pay p : t.pays)
            results.add(obj("paidOrRefundAmount", money(p.amount), "lorvolorReferenceId", t.ref, "paymentRefId", p.ref, "paymentAccountURI", p.account.uri,
                    "paymentAccountTypeUri", Accounts.typeUri(p.account.tender), "paymentAccountNetworkTypeUri", Accounts.networkUri(p.account.tender),
                    "paidOrRefundTime", wireDate(p.time), "paymentStatusDescription", t.type.equals("REFUND") ? "Refunded" : "Approved", "paymentStatusCode", 0));
        for (ObjectNode a : t.user.accruals)
            if (t.ref.equals(a.path("lorvolorReferenceId").asText()))
                loyalty.add(obj("accrualActivityUri", a.path("accrualActivityUri"), "loyaltyProgramUri", a.path("loyaltyProgramUri"), "points", a.path("pointsEarned"),
                        "loyaltyAccrualActivityType", "PURCHASE"));
        return put(o, "receiptType", t.receiptType, "transactionSubType", t.type.equals("REFUND") ? "REFUND" : "PAYMENT",
                "transactionPaymentResults", arr(results), "loyaltyReceipts", arr(loyalty),
                "receiptText", t.merchant.path("merchantName").asText() + " " + t.store.path("name").asText() + ", receipt " + t.receiptId);
    }

    ArrayNode flowItems(Tx t) {
        ArrayNode items = JSON.createArrayNode();
        for (JsonNode i : t.items)
            items.add(obj("a", i.path("amount").asDouble(), "b", i.get("categoryCode"), "c", i.get("categoryDisplayName"), "d", i.get("categoryName"),
                    "e", i.get("description"), "f", i.path("itemCount").asText(), "g", i.path("unitPrice").asDouble()));
        return items;
    }

    JsonNode flowReceipt(Tx t) {
        List<JsonNode> results = new ArrayList<>();
        for (Pay p : t.pays) results.add(s.pay.flowResult(t, p));
        return obj("b", flowItems(t), "e", arr(results), "f", t.receiptType, "h", wireDate(t.closed), "i", t.merchantTxId,
                "j", t.original == null ? null : t.original.receiptId, "k", t.ref, "l", t.receiptId, "m", t.discount, "n", t.sale,
                "o", t.tax, "q", t.tip, "r", t.total());
    }

    /** An order in the one-letter form; the details add its line items and promotions. */
    private JsonNode order(Tx t, boolean details) {
        String currency = s.cat.path("currencyCode").asText();
        ObjectNode o = obj("a", t.receiptId, "b", t.ref, "c", t.store.path("storeLocationid"), "f", wireDate(t.closed),
                "e", obj("a", money(t.total()), "b", money(t.sale), "c", currency, "d", arr(List.of(obj("a", "Tax", "b", money(t.tax), "c", currency)))));
        if (!details) return o;
        List<JsonNode> items = new ArrayList<>(), promotions = new ArrayList<>();
        for (JsonNode i : t.items)
            items.add(obj("a", i.path("description"), "b", i.path("itemCount").asText(), "c", i.path("unitPrice"), "d", currency));
        for (ObjectNode offer : t.offers)
            promotions.add(obj("a", offer.path("offerCampaign").path("offerCampaignSponsor").path("sponsorDisplayName"),
                    "b", money(offer.path("discountAmount").asDouble()), "d", currency));
        return put(o, "g", arr(items), "h", arr(promotions));
    }
}
