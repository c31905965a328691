/*
 * Stands in for the wallet server's checkout: checkout tokens, the transactions a merchant opens
 * against them, payments (single and split tender), refunds, ATM cash access, cancelling, and
 * the transaction-flow calls (/payment/transaction, one-letter JSON keys).
 *
 * The point of sale's part is the one extra call POST /pos/transactions (outside /mobile):
 *   {"checkoutTokenValue": "...", "merchantUri": "...", "storeLocationUri": "..." (optional, first
 *    store otherwise), "merchantTransactionId": "..." (optional), "amount": 12.34 (total incl. tax,
 *    optional: else the line items' sum plus tax), "tax": 1.00 (optional),
 *    "lineItems": [{"description", "itemCount", "unitPrice", "amount", "categoryName", ...}]}
 * It opens one transaction on a PURCHASE, REFUND or CASH_ACCESS token that is neither used,
 * released nor older than the catalogue's checkoutTokenLifetimeSeconds, and answers 201 with
 * {"lorvolorReferenceId", "transactionStatus", "amountDue", "checkoutTokenType"}. On a REFUND
 * token the amount is the most to refund (none: all the receipt the customer picks); on a
 * CASH_ACCESS token (an ATM) the customer chooses the amount.
 */
package walletserver;

import static walletserver.WalletServer.*;

import java.util.*;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

import walletserver.WalletServer.Req;

final class Payments {

    private static final List<String> TOKEN_TYPES = List.of("PURCHASE", "REFUND", "OFFER", "CASH_ACCESS");
    private final WalletServer s;

    Payments(WalletServer s) {
        this.s = s;
        s.on("POST", "/obtaincheckouttoken/{type}", r -> {
            Token t = newToken(r.user(), r.var("type"));
            return obj("checkoutTokenValue", t.value, "checkoutTokenType", t.type);
        });
        s.on("POST", "/releasecheckouttoken/{token}", r -> {
            token(r.user(), r.var("token")).released = true;
            return null;
        });
        s.route("POST", "/pos/transactions", r -> open(r.json()));
        s.on("GET", "/transactioninformation/{token}", r -> info(opened(r, r.var("token")), false, r, false));
        s.on("GET", "/transactioninformation/{token}/{start}/{n}", r -> info(opened(r, r.var("token")), false, r, false));
        s.on("GET", "/transactioninformation/{token}/{start}/{n}/{from}/{to}", r -> info(opened(r, r.var("token")), false, r, true));
        s.on("GET", "/transactioninformation/scorpio/{token}/{start}/{n}", r -> info(opened(r, r.var("token")), true, r, false));
        s.on("GET", "/transactioninformation/scorpio/{token}/{start}/{n}/{from}/{to}", r -> info(opened(r, r.var("token")), true, r, true));
        s.on("GET", "/transactionamount/{token}/{ref}", r -> info(tx(r.user(), r.var("token"), r.var("ref")), false, r, false));
        s.on("DELETE", "/deletetransaction/{token}/{ref}", r -> {
            cancel(tx(r.user(), r.var("token"), r.var("ref")));
            return null;
        });
        s.on("POST", "/payment", r -> {
            JsonNode b = r.json();
            User u = r.user();
            Tx tx = tx(u, str(b, "checkoutTokenValue"), need(b, "lorvolorTransactionRefId"));
            List<JsonNode> failed = prepare(tx, b.path("offerUris"), b.path("totalTipAmount").asDouble());
            Pay p = pay(tx, s.account(u, need(b, "accountUri")), false);
            return obj("transactionInformation", info(tx, false, null, false), "transactionId", p.ref, "accountUri", p.account.uri,
                    "redemptionFailedOffers", arr(failed));
        });
        s.on("POST", "/payment/libra", r -> {
            JsonNode b = r.json();
            User u = r.user();
            Tx tx = tx(u, str(b, "checkoutTokenValue"), need(b, "lorvolorReferenceId"));
            List<JsonNode> failed = prepare(tx, b.path("offerUris"), b.path("totalTipAmount").asDouble());
            Pay p = pay(tx, s.account(u, need(b, "paymentAccountUri")), true);
            List<JsonNode> previous = new ArrayList<>();
            for (Pay q : tx.pays) if (q != p) previous.add(result(tx, q));
            return new Reply(tx.due() <= 0 ? 201 : 200, obj("paymentAccountUri", p.account.uri, "transactionId", p.ref,
                    "transactionInformation", info(tx, true, null, false), "paymentResult", result(tx, p),
                    "previousPaymentResults", arr(previous), "redemptionFailedOffers", arr(failed)), null);
        });
        s.on("POST", "/refund", r -> {
            JsonNode b = r.json();
            User u = r.user();
            Tx orig = s.rec.receipt(u, str(b, "receiptId"), str(b, "lorvolorRefId"));
            Tx refund = str(b, "refundLorvolorRefId") != null ? tx(u, null, str(b, "refundLorvolorRefId"))
                    : opened(u, need(b, "checkoutTokenValue"));
            refund(orig, refund);
            Pay first = refund.pays.get(0);
            return obj("currencyCode", s.cat.path("currencyCode"), "merchantURI", orig.merchant.path("merchantUri"),
                    "originalpaymentRefId", orig.pays.get(0).ref, "lorvolorRefId", refund.ref, "paymentRefId", first.ref,
                    "paymentAccountURI", first.account.uri, "paymentAccountTypeUri", Accounts.typeUri(first.account.tender),
                    "paymentAccountNetworkUri", Accounts.networkUri(first.account.tender), "paymentStatus", "REFUNDED",
                    "paymentStatusCode", 0, "receiptId", refund.receiptId, "refundDateTime", wireDate(refund.closed), "amount", refund.paid());
        });
        s.on("POST", "/atmcashaccessamount", r -> {
            JsonNode b = r.json(), detail = b.path("cashAccessDetail");
            User u = r.user();
            Tx tx = tx(u, null, need(b.path("transactionKey"), "lorvolorTransactionRefId"));
            Pay p = cash(tx, s.account(u, need(detail, "accountUri")), need(detail, "cashAccessType"), detail.path("cashAmount").asDouble());
            return obj("cashAccessResult", obj("accountUri", p.account.uri, "cashAccessType", detail.path("cashAccessType"),
                    "cashAmount", p.amount, "currencyCode", s.cat.path("currencyCode"), "lorvolorTransactionRefId", tx.ref,
                    "transactionDate", wireDate(tx.closed)), "messageContent", obj("message", tx.receiptType + " of " + money(p.amount) + " done"));
        });
        s.on("POST", "/payment/transaction", r -> flow(r.user(), r.json(), false));
        s.on("POST", "/payment/transaction/metadata", r -> flow(r.user(), r.json(), true));
    }

    // ---- tokens and transactions -----------------------------------------------------------------

    private Token newToken(User u, String type) {
        if (!TOKEN_TYPES.contains(type)) throw fail(400, "Unknown checkout token type " + type);
        String value;
        do value = s.digits(16); while (s.tokens.containsKey(value));
        Token t = new Token(value, type, u);
        s.tokens.put(value, t);
        return t;
    }

    Token token(User u, String value) {
        Token t = s.tokens.get(value);
        if (t == null || t.user != u) throw fail(404, "No such checkout token");
        return t;
    }

    private Tx opened(Req r, String token) {
        return opened(r.user(), token);
    }

    private Tx opened(User u, String token) {
        Token t = token(u, token);
        if (t.tx == null) throw fail(404, "No transaction has been opened on this token yet");
        return t.tx;
    }

    /** A transaction of the customer by its reference, checked against the token when one is given. */
    private Tx tx(User u, String token, String ref) {
        Tx tx = s.txs.get(ref);
        if (tx == null || tx.user != u || (token != null && !tx.token.value.equals(token))) throw fail(404, "No such transaction");
        return tx;
    }

    private Object open(JsonNode b) {
        Token t = s.tokens.get(need(b, "checkoutTokenValue"));
        if (t == null) throw fail(404, "No such checkout token");
        if (t.tx != null || t.released || t.type.equals("OFFER")
                || System.currentTimeMillis() - t.created > s.cat.path("checkoutTokenLifetimeSeconds").asLong() * 1000)
            throw fail(409, "The checkout token cannot be used");
        JsonNode merchant = s.find("merchants", "merchantUri", need(b, "merchantUri"));
        if (merchant == null) throw fail(404, "No such merchant");
        JsonNode store = merchant.path("stores").get(0);
        for (JsonNode st : merchant.path("stores"))
            if (st.path("uri").asText().equals(str(b, "storeLocationUri"))) store = st;
        if (store == null || (str(b, "storeLocationUri") != null && !store.path("uri").asText().equals(str(b, "storeLocationUri"))))
            throw fail(404, "No such store");
        Tx tx = new Tx(s.id("tx"), t.type, t);
        tx.merchant = merchant;
        tx.store = store;
        tx.merchantTxId = str(b, "merchantTransactionId") != null ? str(b, "merchantTransactionId") : s.id("order");
        tx.receiptType = t.type.equals("CASH_ACCESS") ? null : t.type;
        tx.items = JSON.createArrayNode();
        double sum = 0;
        for (JsonNode i : b.path("lineItems")) {
            ObjectNode item = copy(i);
            int count = i.path("itemCount").asInt(1);
            double amount = i.has("amount") ? i.path("amount").asDouble() : round(count * i.path("unitPrice").asDouble());
            put(item, "itemCount", count, "amount", money(amount), "unitPrice", money(i.has("unitPrice") ? i.path("unitPrice").asDouble() : amount / count));
            tx.items.add(item);
            sum += amount;
        }
        tx.tax = round(b.path("tax").asDouble());
        tx.sale = round(b.has("amount") ? b.path("amount").asDouble() - tx.tax : sum);
        if (tx.sale < 0 || (t.type.equals("PURCHASE") && tx.total() <= 0)) throw fail(400, "The amount must be positive");
        t.tx = tx;
        s.txs.put(tx.ref, tx);
        tx.user.txs.add(tx);
        return new Reply(201, obj("lorvolorReferenceId", tx.ref, "transactionStatus", tx.status, "amountDue", tx.due(), "checkoutTokenType", t.type), null);
    }

    private static void requireOpen(Tx tx, String type) {
        if (!tx.type.equals(type)) throw fail(409, "This is a " + tx.type + " transaction");
        if (!tx.status.equals("OPEN") && !tx.status.equals("PARTIAL_PAYMENT")) throw fail(409, "The transaction is " + tx.status);
    }

    /** Redeems the offers (returning those that fail) and sets the tip before a payment. */
    private List<JsonNode> prepare(Tx tx, JsonNode offerUris, double tip) {
        requireOpen(tx, "PURCHASE");
        if (tip > 0) {
            if (!tx.store.path("tippingEnable").asBoolean()) throw fail(400, "This store takes no tips");
            if (!tx.pays.isEmpty()) throw fail(409, "The tip is set with the first payment");
            tx.tip = round(tip);
        }
        List<JsonNode> failed = new ArrayList<>();
        for (JsonNode uri : offerUris)
            if (!s.rew.redeem(tx, uri.asText())) failed.add(tx.user.offers.getOrDefault(uri.asText(), obj("offerUri", uri.asText())));
        return failed;
    }

    /** Pays what is due from the account; with split allowed, only what the account holds. */
    private Pay pay(Tx tx, Account a, boolean split) {
        requireOpen(tx, "PURCHASE");
        JsonNode pct = tx.merchant.path("networkDiscountPercent").get(a.tender.path("networkTypeId").asText());
        if (pct != null && !tx.networkDiscount && tx.pays.isEmpty()) {
            tx.discount = round(tx.discount + tx.total() * pct.asDouble() / 100);
            tx.networkDiscount = true;
        }
        double amount = tx.due();
        if (split && a.funds < amount && a.funds > 0 && a.tender.path("splitPaymentEnabled").asBoolean()) amount = a.funds;
        s.acc.take(a, amount);
        Pay p = new Pay(s.id("payment"), a, amount);
        tx.pays.add(p);
        if (tx.due() <= 0) close(tx);
        else tx.status = "PARTIAL_PAYMENT";
        return p;
    }

    private void close(Tx tx) {
        tx.status = "CLOSED";
        tx.closed = System.currentTimeMillis();
        tx.receiptId = s.id("receipt");
        s.rew.accrue(tx);
    }

    private void cancel(Tx tx) {
        if (!tx.status.equals("OPEN") && !tx.status.equals("PARTIAL_PAYMENT")) throw fail(409, "The transaction is " + tx.status);
        for (Pay p : tx.pays) p.account.funds = round(p.account.funds + p.amount);
        for (ObjectNode o : tx.offers) put(o, "offerStatus", "ACTIVE", "discountAmount", 0.0);
        tx.pays.clear();
        tx.offers.clear();
        tx.status = "CANCELED";
    }

    /** Returns the refund's amount to the accounts that paid the original, last payment first. */
    private void refund(Tx orig, Tx refund) {
        requireOpen(refund, "REFUND");
        if (!orig.merchant.equals(refund.merchant)) throw fail(409, "The receipt is from another merchant");
        double left = s.rec.refundable(orig), amount = refund.total() > 0 ? Math.min(refund.total(), left) : left;
        if (amount <= 0) throw fail(409, "Nothing left to refund on this receipt");
        refund.original = orig;
        refund.sale = amount;
        refund.tax = 0;
        if (refund.items.size() == 0) refund.items = JSON.valueToTree(orig.items);
        for (int i = orig.pays.size() - 1; i >= 0 && amount > 0; i--) {
            Pay p = orig.pays.get(i);
            double already = 0;
            for (Tx t : orig.user.txs)
                if (t.original == orig && t != refund)
                    for (Pay q : t.pays) if (q.account == p.account) already += q.amount;
            double part = round(Math.min(amount, p.amount - already));
            if (part <= 0) continue;
            p.account.funds = round(p.account.funds + part);
            refund.pays.add(new Pay(s.id("refund"), p.account, part));
            amount = round(amount - part);
        }
        close(refund);
    }

    private Pay cash(Tx tx, Account a, String type, double amount) {
        requireOpen(tx, "CASH_ACCESS");
        if (a.credit) throw fail(400, "Cash needs an account with a balance");
        double unit = s.cat.path("cashUnit").asDouble(), limit = s.cat.path("cashLimit").asDouble();
        if (amount <= 0 || amount > limit || Math.abs(amount / unit - Math.round(amount / unit)) > 1e-9)
            throw fail(400, "Cash comes in multiples of " + money(unit) + " up to " + money(limit));
        if (type.equals("WITHDRAWAL")) s.acc.take(a, amount);
        else if (type.equals("DEPOSIT")) a.funds = round(a.funds + amount);
        else throw fail(400, "Unknown cash access type " + type);
        tx.receiptType = "CASH_" + type;
        tx.sale = round(amount);
        Pay p = new Pay(s.id("cash"), a, tx.sale);
        tx.pays.add(p);
        close(tx);
        return p;
    }

    // ---- answers ------------------------------------------------------------------------------

    /** TransactionInformation (plain or split tender); on a refund it lists the receipts to pick from. */
    private ObjectNode info(Tx tx, boolean split, Req r, boolean dates) {
        JsonNode m = tx.merchant;
        ObjectNode amount = obj("amount", tx.total(), "currencyCode", s.cat.path("currencyCode"), "currencyUri", s.cat.path("currencyUri"),
                "saleAmount", tx.sale, "taxAmount", tx.tax, "totalAmountDue", tx.due(), "totalAmountPaid", tx.paid(), "totalTipAmount", tx.tip,
                "totalOfferDiscountAmount", tx.discount, "discountedPrice", round(tx.total() - tx.discount));
        List<JsonNode> tenders = new ArrayList<>();
        for (JsonNode t : s.cat.path("tenderTypes"))
            tenders.add(obj("accountTypeName", t.path("accountType").path("paymentAccountTypeName"), "accountTypeUri", Accounts.typeUri(t),
                    "networkTypeName", t.path("networkType").path("paymentAccountNetworkTypeName"), "networkTypeUri", Accounts.networkUri(t),
                    "splitPaymentEnabled", split ? t.path("splitPaymentEnabled") : null));
        ObjectNode discounts = obj();
        m.path("networkDiscountPercent").getFields().forEachRemaining(e -> discounts.put(e.getKey(), money(tx.total() * e.getValue().asDouble() / 100)));
        List<JsonNode> picked = new ArrayList<>();
        for (ObjectNode o : tx.offers) picked.add(o.path("offerUri"));
        ObjectNode out = obj(split ? "lorvolorReferenceId" : "lorvolorTransactionRefId", tx.ref, "customerUri", tx.user.uri,
                "merchantName", m.path("merchantName"), "merchantLogoUrl", m.path("merchantLogoUrl"),
                "merchantLogoLastUpdateDate", m.path("merchantLogoLastUpdateDate"), "cardSurfaceDiscountLabel", m.path("cardSurfaceDiscountLabel"),
                "transactionDateTime", wireDate(tx.created), "transactionAmount", amount, "paymentTenderInformation", arr(tenders),
                "storeLocation", s.rec.store(tx), "offers", arr(s.rew.usable(tx)), "discountMap", discounts,
                "selectedRedeemOfferUris", split ? null : arr(picked), "checkoutTokenType", tx.token.type);
        if (tx.type.equals("REFUND")) {
            Long from = dates ? parseDate(r.var("from")) : null, to = dates ? parseDate(r.var("to")) : null;
            List<Tx> receipts = s.rec.receipts(tx.user, m.path("merchantPartnerUri").asText(), m.path("merchantUri").asText(), tx.store.path("uri").asText(), from, to, true);
            out.put("receiptList", s.rec.list(receipts, split, r == null ? 0 : r.intVar("start"), r == null ? 0 : r.intVar("n"), from, to));
        } else if (tx.receiptId != null) {
            out.put("receiptList", s.rec.list(List.of(tx), split, 0, 0, null, null));
        }
        return out;
    }

    private JsonNode result(Tx tx, Pay p) {
        return obj("lorvolorReferenceId", tx.ref, "paymentRefId", p.ref, "paymentAccountUri", p.account.uri,
                "paymentAccountTypeUri", Accounts.typeUri(p.account.tender), "paymentAccountNetworkTypeUri", Accounts.networkUri(p.account.tender),
                "paidAmount", p.amount, "paidTime", wireDate(p.time));
    }

    // ---- transaction flow (one-letter keys) ---------------------------------------------------------

    private Object flow(User u, JsonNode p, boolean metadata) {
        String rule = need(p, "e");
        Tx tx = null;
        Token token = null;
        if (!metadata && rule.startsWith("OBTAIN_")) {
            token = newToken(u, rule.equals("OBTAIN_REFUND_TOKEN") ? "REFUND" : "PURCHASE");
        } else {
            String ref = str(p.path("b"), "a");
            token = ref != null ? tx(u, null, ref).token : token(u, need(p.path("a"), "a"));
            tx = token.tx;
        }
        boolean closedNow = false;
        if (!metadata && tx != null) {
            String before = tx.status;
            switch (rule) {
                case "SUBMIT_OFFERS" -> prepare(tx, p.path("h"), 0);
                case "SUBMIT_PAYMENT_TENDERS", "SUBMIT_OFFERS_AND_PAYMENT_TENDERS", "PROCESS_PAYMENT" -> {
                    prepare(tx, p.path("h"), p.path("g").asDouble());
                    for (JsonNode uri : p.path("c")) if (tx.due() > 0) pay(tx, s.account(u, uri.asText()), true);
                }
                case "CONFIRM_TRANSACTION" -> {
                    if (!p.path("d").asBoolean()) cancel(tx);
                    else if (tx.due() <= 0 && !tx.status.equals("CLOSED")) close(tx);
                }
                case "SUBMIT_REFUNDABLE_RECEIPT" -> refund(s.rec.receipt(u, str(p.path("i"), "d"), str(p.path("i"), "c")), tx);
                case "SUBMIT_CASH_ACCESS_TICKET" -> cash(tx, s.account(u, need(p.path("f"), "c")), need(p.path("f"), "a"), p.path("f").path("b").asDouble());
                default -> { }
            }
            closedNow = !before.equals("CLOSED") && tx.status.equals("CLOSED");
        }
        String status = tx == null ? "START" : tx.status;
        String next = tx == null ? (rule.startsWith("OBTAIN_") ? "RETRIEVE_TRANSACTION_META_DATA_DISCOVERY" : rule)
                : !status.equals("OPEN") && !status.equals("PARTIAL_PAYMENT") ? null
                : tx.type.equals("REFUND") ? "SUBMIT_REFUNDABLE_RECEIPT" : tx.type.equals("CASH_ACCESS") ? "SUBMIT_CASH_ACCESS_TICKET"
                : "SUBMIT_OFFERS_AND_PAYMENT_TENDERS";
        JsonNode tokenNode = obj("a", token.value, "b", token.type), key = tx == null ? null : obj("a", tx.ref);
        JsonNode meta = obj("b", tenders()), detail = tx == null ? null : detail(tx);
        if (!metadata)
            return new Reply(closedNow ? 201 : 200, obj("a", status, "b", meta, "c", detail, "d", next, "e", rule, "f", tokenNode, "g", key), null);
        ObjectNode out = obj("c", meta, "d", status, "e", detail, "f", next, "g", rule, "i", tokenNode, "j", key);
        if (tx != null) {
            List<JsonNode> offers = new ArrayList<>();
            for (ObjectNode o : s.rew.usable(tx)) offers.add(flowOffer(o));
            out.put("b", obj("a", arr(offers), "c", offers.size() - 1, "d", offers.size(), "f", 0));
        }
        JsonNode rp = p.path("c");
        if (tx != null && (tx.type.equals("REFUND") || rp.path("c").asBoolean())) {
            Long from = parseDate(str(rp, "d")), to = parseDate(str(rp, "a"));
            List<JsonNode> receipts = new ArrayList<>();
            for (Tx t : page(s.rec.receipts(u, tx.merchant.path("merchantPartnerUri").asText(), tx.merchant.path("merchantUri").asText(), null, from, to, true),
                    rp.path("e").asInt(), rp.path("b").asInt()))
                receipts.add(s.rec.flowReceipt(t));
            out.put("a", obj("a", arr(receipts), "b", to == null ? null : wireDate(to), "c", rp.path("e").asInt() + receipts.size() - 1,
                    "d", rp.path("b").asInt(), "e", from == null ? null : wireDate(from), "f", rp.path("e").asInt()));
        }
        return out;
    }

    private ArrayNode tenders() {
        List<JsonNode> list = new ArrayList<>();
        for (JsonNode t : s.cat.path("tenderTypes"))
            list.add(obj("a", Accounts.letters(t.path("accountType")), "b", Accounts.letters(t.path("networkType")), "c", t.path("splitPaymentEnabled")));
        return arr(list);
    }

    private JsonNode detail(Tx tx) {
        List<JsonNode> results = new ArrayList<>(), offers = new ArrayList<>();
        for (Pay p : tx.pays) results.add(flowResult(tx, p));
        for (ObjectNode o : tx.offers) offers.add(flowOffer(o));
        JsonNode current = results.isEmpty() ? null : results.remove(results.size() - 1);
        return obj("a", obj("b", tx.sale, "c", tx.tax, "d", tx.total(), "e", tx.due(), "f", tx.paid(), "g", tx.tip, "h", tx.discount),
                "b", obj("a", s.rec.flowItems(tx), "b", tx.receiptType, "j", tx.merchantTxId, "k", tx.tax, "m", tx.total(), "n", tx.sale, "p", tx.tip),
                "c", arr(offers), "g", current, "h", arr(results));
    }

    private static JsonNode flowOffer(ObjectNode o) {
        return obj("a", obj("j", o.path("offerCampaign").path("offerCampaignUri")), "b", o.path("discountAmount"),
                "e", o.path("offerCombinable"), "f", o.path("offerUri"), "g", o.path("offerStatus"));
    }

    JsonNode flowResult(Tx tx, Pay p) {
        JsonNode t = p.account.tender;
        return obj("a", obj("a", p.account.uri, "b", obj("a", Accounts.letters(t.path("accountType")), "b", Accounts.letters(t.path("networkType")),
                "c", t.path("splitPaymentEnabled"))), "b", s.cat.path("currencyCode"), "c", p.amount, "d", wireDate(p.time),
                "e", tx.ref, "f", "SUCCESS", "g", 0, "j", p.ref);
    }
}
