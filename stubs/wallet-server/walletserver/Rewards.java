/*
 * Stands in for the wallet server's offers, loyalty and secure-cloud issuers. Offer campaigns,
 * loyalty programs, the loyalty registration profile and the issuers come from the catalogue.
 * A customer picks an offer (with a checkout token of type OFFER) and redeems it in a payment at
 * the campaign's merchant. A customer registered for loyalty is enrolled in every program that
 * names no tender type or one of the customer's tender types, until opting out; a purchase
 * earns pointsPerUnit points per unit paid with a matching account.
 */
package walletserver;

import static walletserver.WalletServer.*;

import java.util.*;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ObjectNode;

final class Rewards {

    private final WalletServer s;
    private final Map<User, Set<String>> optedOut = new HashMap<>();

    Rewards(WalletServer s) {
        this.s = s;
        s.on("POST", "/availableoffers", r -> {
            JsonNode f = r.json();
            User u = r.user();
            List<JsonNode> list = new ArrayList<>();
            for (JsonNode c : s.cat.path("offerCampaigns"))
                if (current(c, f) && !picked(u, c) && inCategories(c, f)) list.add(campaign(c));
            return obj("availableOffers", arr(page(list, f.path("startIndex").asInt(), f.path("maxNumberOfRows").asInt())),
                    "filterParameters", f, "noOfRecords", list.size());
        });
        s.on("GET", "/availableoffer/{!uri}", r -> {
            r.user();
            return campaign(campaign(r.var("uri")));
        });
        s.on("POST", "/offers", r -> {
            JsonNode f = r.json();
            boolean ranged = str(f, "startDate") != null || str(f, "endDate") != null;
            List<JsonNode> list = new ArrayList<>();
            for (ObjectNode o : r.user().offers.values())
                if (!ranged || current(o.path("offerCampaign"), f)) list.add(o);
            return obj("offers", arr(page(list, f.path("startIndex").asInt(), f.path("maxNumberOfRows").asInt())));
        });
        s.on("GET", "/offer/{!uri}", r -> offer(r.user(), r.var("uri")));
        s.on("DELETE", "/deleteoffer/{!uri}", r -> {
            r.user().offers.remove(offer(r.user(), r.var("uri")).path("offerUri").asText());
            return null;
        });
        s.on("POST", "/pickoffer", r -> {
            JsonNode b = r.json();
            User u = r.user();
            Token t = s.pay.token(u, need(b, "checkoutTokenValue"));
            if (!t.type.equals("OFFER")) throw fail(400, "Offers are picked with an OFFER token");
            JsonNode c = campaign(need(b, "offerCampaignUri"));
            if (picked(u, c)) throw fail(409, "This offer was already picked");
            if (!current(c, null)) throw fail(409, "This offer campaign is over");
            ObjectNode offer = obj("offerUri", s.id("offer"), "offerCampaign", put(campaign(c), "checkoutTokenValue", t.value),
                    "offerStatus", "ACTIVE", "discountAmount", 0.0, "expiryDate", c.path("endDate"), "offerCombinable", c.path("combinable").asBoolean());
            u.offers.put(offer.path("offerUri").asText(), offer);
            return offer;
        });
        s.on("GET", "/loyalty/registration", r -> obj("customerRegistered", r.user().loyalty));
        s.on("GET", "/loyalty/registration/profile", r -> obj("registrationProfileData", s.cat.path("loyaltyProfileData")));
        s.on("POST", "/loyalty/registration", r -> {
            User u = r.user();
            JsonNode given = r.json().path("customerProfileData");
            for (JsonNode wanted : s.cat.path("loyaltyProfileData")) {
                boolean found = false;
                for (JsonNode g : given)
                    found |= g.path("profileDataType").equals(wanted.path("profileDataType")) && str(g, "profileDataValue") != null;
                if (!found) throw fail(400, wanted.path("profileDataType").asText() + " is required");
            }
            u.loyalty = true;
            u.loyaltyProfile = given;
            return null;
        });
        s.on("GET", "/loyalty/enrolledprogram", r -> programs(r.user(), true));
        s.on("GET", "/loyalty/availableprogram", r -> programs(r.user(), false));
        s.on("GET", "/loyalty/program/{uri}/pointsbalance", r -> obj("pointsBalance", enrolled(r.user(), r.var("uri"))));
        s.on("GET", "/loyalty/program/{uri}", r -> {
            r.user();
            JsonNode p = s.find("loyaltyPrograms", "loyaltyProgramUri", r.var("uri"));
            if (p == null) throw fail(404, "No such loyalty program");
            return program(p);
        });
        s.on("DELETE", "/loyalty/program/{uri}/enrollment", r -> {
            User u = r.user();
            enrolled(u, r.var("uri"));
            optedOut.computeIfAbsent(u, k -> new HashSet<>()).add(r.var("uri"));
            u.points.remove(r.var("uri"));
            return null;
        });
        s.on("GET", "/loyalty/transaction/{ref}", r -> {
            List<JsonNode> list = new ArrayList<>();
            for (ObjectNode a : r.user().accruals) if (a.path("lorvolorReferenceId").asText().equals(r.var("ref"))) list.add(a);
            return obj("accrualActivities", arr(list));
        });
        s.on("POST", "/loyalty/externalactivity", r -> {
            JsonNode b = r.json();
            User u = r.user();
            List<JsonNode> list = new ArrayList<>();
            for (JsonNode p : enrolled(u))
                if (p.path("externalActivityPoints").asInt() > 0) list.add(earn(u, p, b.path("externalActivityWeight").asInt() * p.path("externalActivityPoints").asInt(), need(b, "externalActivityUri")));
            return obj("accrualActivities", arr(list));
        });
        s.on("GET", "/securecloud/issuer", r -> {
            r.user();
            List<JsonNode> list = new ArrayList<>();
            for (JsonNode i : s.cat.path("issuers")) {
                ObjectNode issuer = copy(i);
                issuer.remove("enrollmentUrl");
                list.add(issuer);
            }
            return obj("issuers", arr(list));
        });
        s.on("GET", "/securecloud/issuer/{iisn}/enrollmenturl", r -> {
            User u = r.user();
            JsonNode i = s.find("issuers", "issuerIISN", r.var("iisn"));
            if (i == null) throw fail(404, "No such issuer");
            return obj("enrollmentUrl", i.path("enrollmentUrl").asText() + "?customer=" + u.uri);
        });
    }

    // ---- offers ---------------------------------------------------------------------------------

    private JsonNode campaign(String uri) {
        JsonNode c = s.find("offerCampaigns", "offerCampaignUri", uri);
        if (c == null) throw fail(404, "No such offer campaign");
        return c;
    }

    /** The campaign with its merchant's store locations. */
    private ObjectNode campaign(JsonNode c) {
        JsonNode m = s.find("merchants", "merchantUri", c.path("merchantUri").asText());
        ObjectNode byUri = obj();
        List<JsonNode> stores = new ArrayList<>();
        for (JsonNode st : m.path("stores")) {
            ObjectNode store = Receipts.store(m, st);
            stores.add(store);
            byUri.put(st.path("uri").asText(), store);
        }
        return put(copy(c), "storeLocations", arr(stores), "storeLocationUris", byUri);
    }

    /** Whether the campaign runs now, or overlaps the filter's date range when it has one. */
    private static boolean current(JsonNode c, JsonNode filter) {
        long start = parseDate(c.path("startDate").asText()), end = parseDate(c.path("endDate").asText()), now = System.currentTimeMillis();
        Long from = filter == null ? null : parseDate(str(filter, "startDate")), to = filter == null ? null : parseDate(str(filter, "endDate"));
        return from == null && to == null ? start <= now && now <= end : (to == null || start <= to) && (from == null || end >= from);
    }

    private static boolean inCategories(JsonNode c, JsonNode f) {
        if (f.path("offerCategoryNames").size() == 0 && f.path("offerCategoryUris").size() == 0) return true;
        for (JsonNode cat : c.path("offerCategories"))
            for (JsonNode want : f.path("offerCategoryNames")) if (want.equals(cat.path("name"))) return true;
        for (JsonNode cat : c.path("offerCategories"))
            for (JsonNode want : f.path("offerCategoryUris")) if (want.equals(cat.path("offerCategoryUri"))) return true;
        return false;
    }

    private static boolean picked(User u, JsonNode c) {
        for (ObjectNode o : u.offers.values())
            if (o.path("offerCampaign").path("offerCampaignUri").equals(c.path("offerCampaignUri"))) return true;
        return false;
    }

    private ObjectNode offer(User u, String uri) {
        ObjectNode o = u.offers.get(uri);
        if (o == null) throw fail(404, "No such offer");
        return o;
    }

    /** The customer's offers that can be redeemed in this transaction. */
    List<ObjectNode> usable(Tx tx) {
        List<ObjectNode> list = new ArrayList<>();
        for (ObjectNode o : tx.user.offers.values()) if (usable(tx, o)) list.add(o);
        return list;
    }

    private boolean usable(Tx tx, ObjectNode o) {
        JsonNode c = o.path("offerCampaign");
        return o.path("offerStatus").asText().equals("ACTIVE") && tx.type.equals("PURCHASE")
                && c.path("merchantUri").equals(tx.merchant.path("merchantUri")) && current(c, null);
    }

    /** Redeems the customer's offer in the transaction; false when it cannot be. */
    boolean redeem(Tx tx, String uri) {
        ObjectNode o = tx.user.offers.get(uri);
        if (o != null && tx.offers.contains(o)) return true;
        if (o == null || !usable(tx, o)) return false;
        JsonNode c = o.path("offerCampaign"), reward = c.path("offerReward");
        if (c.path("offerCampaignRedemptionSpecification").path("minimumSpendValue").asDouble() > tx.total()) return false;
        for (ObjectNode other : tx.offers)
            if (!other.path("offerCombinable").asBoolean() || !o.path("offerCombinable").asBoolean()) return false;
        double discount = reward.path("discountValue").asDouble() > 0 ? reward.path("discountValue").asDouble()
                : tx.total() * reward.path("discountPercentage").asDouble() / 100;
        discount = round(Math.min(discount, tx.due()));
        put(o, "offerStatus", "REDEEMED", "discountAmount", discount);
        tx.offers.add(o);
        tx.discount = round(tx.discount + discount);
        return true;
    }

    // ---- loyalty --------------------------------------------------------------------------------

    private List<JsonNode> enrolled(User u) {
        List<JsonNode> list = new ArrayList<>();
        if (!u.loyalty) return list;
        for (JsonNode p : s.cat.path("loyaltyPrograms")) {
            boolean eligible = str(p, "paymentAccountNetworkTypeUri") == null && str(p, "paymentAccountTypeUri") == null;
            for (Account a : u.accounts.values()) eligible |= matches(p, a);
            if (eligible && !optedOut.getOrDefault(u, Set.of()).contains(p.path("loyaltyProgramUri").asText())) {
                u.points.putIfAbsent(p.path("loyaltyProgramUri").asText(), 0);
                list.add(p);
            }
        }
        return list;
    }

    private int enrolled(User u, String programUri) {
        for (JsonNode p : enrolled(u)) if (p.path("loyaltyProgramUri").asText().equals(programUri)) return u.points.get(programUri);
        throw fail(404, "Not enrolled in this loyalty program");
    }

    private static boolean matches(JsonNode program, Account a) {
        String type = str(program, "paymentAccountTypeUri"), network = str(program, "paymentAccountNetworkTypeUri");
        return (type == null || type.equals(Accounts.typeUri(a.tender))) && (network == null || network.equals(Accounts.networkUri(a.tender)));
    }

    private Object programs(User u, boolean enrolled) {
        List<JsonNode> mine = enrolled(u), list = new ArrayList<>();
        for (JsonNode p : s.cat.path("loyaltyPrograms")) if (mine.contains(p) == enrolled) list.add(program(p));
        return obj("loyaltyPrograms", arr(list));
    }

    private static JsonNode program(JsonNode p) {
        return obj("loyaltyProgramUri", p.path("loyaltyProgramUri"), "loyaltyProgramType", p.path("loyaltyProgramType"),
                "paymentAccountTypeUri", p.get("paymentAccountTypeUri"), "paymentAccountNetworkTypeUri", p.get("paymentAccountNetworkTypeUri"),
                "loyaltyProgramArtifacts", p.path("loyaltyProgramArtifacts"), "loyaltyProgramStatus", "ACTIVE");
    }

    private ObjectNode earn(User u, JsonNode p, int points, String ref) {
        String uri = p.path("loyaltyProgramUri").asText();
        int balance = u.points.merge(uri, points, Integer::sum), per = p.path("pointsPerReward").asInt();
        ObjectNode a = obj("accrualActivityUri", s.id("accrual"), "lorvolorReferenceId", ref, "loyaltyProgramUri", uri, "pointsEarned", points,
                "pointsBalance", balance, "pointsPostStatus", "POSTED", "rewardBalance", round(balance / per * p.path("rewardValue").asDouble()), "pointsToRewardBalance", per - balance % per);
        u.accruals.add(a);
        return a;
    }

    /** Credits the points a closed purchase earns in each program the customer is enrolled in. */
    void accrue(Tx tx) {
        if (!tx.type.equals("PURCHASE")) return;
        for (JsonNode p : enrolled(tx.user)) {
            double spent = 0;
            for (Pay pay : tx.pays) if (matches(p, pay.account)) spent += pay.amount;
            if (spent > 0) earn(tx.user, p, (int) Math.floor(spent * p.path("pointsPerUnit").asDouble()), tx.ref);
        }
    }
}
