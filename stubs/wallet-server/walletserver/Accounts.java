/*
 * Stands in for the wallet server's payment accounts: tender types (from the catalogue), adding,
 * listing, updating, verifying and deleting a customer's accounts, balances, gift-card loads and
 * provisioning. The fields of an account are the tender type's data fields (catalogue
 * "dataFields"), checked against their rules; a field marked maskingRequired is only ever shown
 * masked and one marked storageRestricted is checked but not kept. An account of a tender type
 * marked "verification" starts PENDING until /paymentaccountverification/ gets its two trial
 * deposits: 0.01 * (1 + n % 99) for n = the first and for n = the last two of the last four
 * digits of its masked field.
 */
package walletserver;

import static walletserver.WalletServer.*;

import java.util.*;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

final class Accounts {

    private final WalletServer s;

    Accounts(WalletServer s) {
        this.s = s;
        s.on("GET", "/supportedtendertypes/libra", r -> tenderTypes(false));
        s.on("GET", "/supportedtendertypes/scorpio/{provisioning}", r -> tenderTypes(Boolean.parseBoolean(r.var("provisioning"))));
        s.on("POST", "/supportedtendertype/libra", r -> tenderType(tender(need(r.json(), "paymentAccountTypeUri"), need(r.json(), "paymentAccountNetworkTypeUri"))));
        s.on("GET", "/paymentaccountconfigs", r -> s.cat.path("accountConfigurations"));
        s.on("GET", "/billingaddresses", r -> {
            Set<JsonNode> addresses = new LinkedHashSet<>();
            for (Account a : r.user().accounts.values())
                if (address(a).size() > 0) addresses.add(address(a));
            return obj("billingAddresses", arr(addresses));
        });
        s.on("GET", "/paymentaccounts/retrieve", r -> {
            List<JsonNode> list = new ArrayList<>();
            for (Account a : r.user().accounts.values()) list.add(complete(a));
            return obj("count", list.size(), "paymentAccountList", arr(list));
        });
        s.on("GET", "/paymentaccount/retrieve/{!uri}", r -> complete(s.account(r.user(), r.var("uri"))));
        s.on("GET", "/paymentaccount/retrieve/virgo/{!uri}", r -> complete(s.account(r.user(), r.var("uri"))));
        s.on("GET", "/paymentaccounts/retrieve/libra/{meta}", r -> {
            List<JsonNode> list = new ArrayList<>();
            for (Account a : r.user().accounts.values()) list.add(data(a, Boolean.parseBoolean(r.var("meta"))));
            return obj("paymentAccounts", arr(list));
        });
        s.on("GET", "/paymentaccount/retrieve/libra/{!uri}/{meta}", r -> data(s.account(r.user(), r.var("uri")), Boolean.parseBoolean(r.var("meta"))));
        s.on("GET", "/paymentaccount/refresh/{!uri}", r -> balance(s.account(r.user(), r.var("uri"))));
        s.on("POST", "/paymentaccount/libra", r -> {
            JsonNode b = r.json();
            Account a = add(r.user(), tender(need(b, "paymentAccountTypeUri"), need(b, "paymentAccountNetworkTypeUri")), values(b.path("additionalData")), false);
            return detailed(a, "Payment account added");
        });
        s.on("POST", "/paymentaccount", r -> {
            JsonNode b = r.json();
            JsonNode t = tender(need(b, "paymentAccountTypeUri"), need(b, "paymentAccountNetworkTypeUri"));
            Account a = add(r.user(), t, flatValues(t, b), false);
            return obj("accountUri", a.uri, "message", "Payment account added");
        });
        s.on("PUT", "/paymentaccount/update/libra", r -> {
            JsonNode b = r.json();
            Account a = s.account(r.user(), need(b, "paymentAccountUri"));
            update(a, values(b.path("additionalData")));
            return detailed(a, "Payment account updated");
        });
        s.on("PUT", "/paymentaccount/update", r -> {
            JsonNode b = r.json();
            Account a = s.account(r.user(), need(b, "accountUri"));
            update(a, flatValues(a.tender, b));
            return null;
        });
        s.on("DELETE", "/paymentaccount/{!uri}", r -> {
            User u = r.user();
            s.accounts.remove(s.account(u, r.var("uri")).uri);
            u.accounts.remove(r.var("uri"));
            return null;
        });
        s.on("POST", "/paymentaccountverification", r -> {
            JsonNode b = r.json();
            Account a = s.account(r.user(), need(b, "accountUri"));
            double[] trial = trialDeposits(a);
            if (trial == null) throw fail(409, "This account needs no verification");
            if (Math.abs(b.path("firstAmount").asDouble() - trial[0]) > 0.001 || Math.abs(b.path("secondAmount").asDouble() - trial[1]) > 0.001)
                throw fail(400, "The amounts do not match the trial deposits");
            a.verification = "VERIFIED";
            return obj("accountUri", a.uri, "message", "Payment account verified");
        });
        s.on("POST", "/paymentaccount/provision", r -> provision(r.user(), r.json()));
        s.on("POST", "/tender/load/configuration", r -> {
            JsonNode b = r.json();
            String type = str(b.path("a"), "a"), network = str(b.path("b"), "a");
            List<JsonNode> configs = new ArrayList<>();
            for (JsonNode t : s.cat.path("tenderTypes"))
                if (t.has("loadValues") && (type == null || type.equals(typeUri(t))) && (network == null || network.equals(networkUri(t))))
                    configs.add(obj("a", letters(t.path("accountType")), "b", letters(t.path("networkType")), "c", t.path("issuingPartner"),
                            "d", s.cat.path("currencyCode"), "e", t.path("loadValues")));
            return obj("a", arr(configs));
        });
        s.on("POST", "/paymentinstrument/load", r -> load(r.user(), r.json()));
    }

    // ---- catalogue ------------------------------------------------------------------------------

    private Object tenderTypes(boolean provisioningOnly) {
        List<JsonNode> list = new ArrayList<>();
        for (JsonNode t : s.cat.path("tenderTypes"))
            if (!provisioningOnly || t.path("supportsProvisioning").asBoolean()) list.add(tenderType(t));
        return obj("tenderTypes", arr(list));
    }

    private JsonNode tenderType(JsonNode t) {
        List<JsonNode> meta = new ArrayList<>();
        for (JsonNode k : t.path("fields")) meta.add(field(k.asText()));
        return obj("accountType", t.path("accountType"), "networkType", t.path("networkType"), "imagePath", t.path("imagePath"),
                "supportsProvisioning", t.path("supportsProvisioning"), "metaData", arr(meta));
    }

    JsonNode tender(String typeUri, String networkUri) {
        for (JsonNode t : s.cat.path("tenderTypes"))
            if (typeUri.equals(typeUri(t)) && networkUri.equals(networkUri(t))) return t;
        throw fail(404, "No such tender type");
    }

    static String typeUri(JsonNode t) {
        return t.path("accountType").path("paymentAccountTypeUri").asText();
    }

    static String networkUri(JsonNode t) {
        return t.path("networkType").path("paymentAccountNetworkTypeUri").asText();
    }

    /** The catalogue's {uri, name} of a type or network with the one-letter keys a, b. */
    static JsonNode letters(JsonNode typeOrNetwork) {
        Iterator<JsonNode> v = typeOrNetwork.getElements();
        return obj("a", v.next(), "b", v.next());
    }

    private ObjectNode field(String key) {
        return put(copy(s.cat.path("dataFields").path(key)), "key", key);
    }

    // ---- accounts -------------------------------------------------------------------------------

    private static Map<String, String> values(JsonNode additionalData) {
        Map<String, String> m = new LinkedHashMap<>();
        for (JsonNode d : additionalData) {
            String k = str(d, "key") != null ? str(d, "key") : str(d, "a");
            if (k != null) m.put(k, str(d, "key") != null ? str(d, "value") : str(d, "b"));
        }
        return m;
    }

    /** The values of a flat request object (and its billingAddress) named like the tender's fields. */
    private static Map<String, String> flatValues(JsonNode tender, JsonNode b) {
        Map<String, String> m = new LinkedHashMap<>();
        for (JsonNode k : tender.path("fields")) {
            String v = str(b, k.asText()) != null ? str(b, k.asText()) : str(b.path("billingAddress"), k.asText());
            if (v != null) m.put(k.asText(), v);
        }
        return m;
    }

    private Account add(User u, JsonNode tender, Map<String, String> values, boolean provisioned) {
        check(tender, values, true, provisioned);
        String number = fullNumber(tender, values);
        for (Account other : u.accounts.values())
            if (other.tender == tender && !number.isEmpty() && number.equals(fullNumber(other.tender, other.data)))
                throw fail(409, "This payment account is already in the wallet");
        Account a = new Account(s.id("account"), tender, u);
        store(a, values);
        if (tender.path("verification").asBoolean()) a.verification = "PENDING";
        if ("EXPIRED".equals(state(a))) throw fail(400, "The card has expired");
        u.accounts.put(a.uri, a);
        s.accounts.put(a.uri, a);
        return a;
    }

    private void update(Account a, Map<String, String> values) {
        for (String k : values.keySet())
            if (!field(k).path("updatesAllowed").asBoolean()) throw fail(400, field(k).path("name").asText() + " cannot be changed");
        check(a.tender, values, false, false);
        store(a, values);
    }

    private void check(JsonNode tender, Map<String, String> values, boolean creating, boolean provisioned) {
        Set<String> known = new HashSet<>();
        for (JsonNode k : tender.path("fields")) {
            ObjectNode f = field(k.asText());
            known.add(k.asText());
            String v = values.get(k.asText()), name = f.path("name").asText();
            if (v == null) {
                if (creating && f.path("required").asBoolean() && !(provisioned && f.path("ignoreForProvisioning").asBoolean()))
                    throw fail(400, name + " is required");
                continue;
            }
            if (v.length() < f.path("minLength").asInt() || (f.path("maxLength").asInt() > 0 && v.length() > f.path("maxLength").asInt()))
                throw fail(400, name + " has the wrong length");
            for (JsonNode rule : f.path("additionalDataValidations"))
                if (!v.matches(rule.path("regex").asText())) throw fail(400, name + " is not valid");
        }
        for (String k : values.keySet())
            if (!known.contains(k)) throw fail(400, "Unknown field " + k);
    }

    private void store(Account a, Map<String, String> values) {
        values.forEach((k, v) -> {
            if (!field(k).path("storageRestricted").asBoolean()) a.data.put(k, v);
        });
    }

    private String masked(JsonNode tender, Map<String, String> values) {
        String full = fullNumber(tender, values);
        return full.isEmpty() ? null : "XXXX" + full.substring(Math.max(0, full.length() - 4));
    }

    private String fullNumber(JsonNode tender, Map<String, String> values) {
        for (JsonNode k : tender.path("fields"))
            if (field(k.asText()).path("maskingRequired").asBoolean() && values.get(k.asText()) != null) return values.get(k.asText());
        return "";
    }

    private double[] trialDeposits(Account a) {
        String n = fullNumber(a.tender, a.data);
        if (!a.tender.path("verification").asBoolean() || n.length() < 4) return null;
        String last = n.substring(n.length() - 4);
        return new double[] {0.01 * (1 + Integer.parseInt(last.substring(0, 2)) % 99), 0.01 * (1 + Integer.parseInt(last.substring(2)) % 99)};
    }

    /** ACTIVE, ABOUT_TO_EXPIRE (within 60 days) or EXPIRED, from an expirationDate of MM/yyyy. */
    private static String state(Account a) {
        String exp = a.data.get("expirationDate");
        if (exp == null || !exp.matches("\\d{2}/\\d{4}")) return "ACTIVE";
        Calendar end = Calendar.getInstance();
        end.clear();
        end.set(Integer.parseInt(exp.substring(3)), Integer.parseInt(exp.substring(0, 2)), 1);
        long left = end.getTimeInMillis() - System.currentTimeMillis();
        return left <= 0 ? "EXPIRED" : left < 60L * 24 * 3600 * 1000 ? "ABOUT_TO_EXPIRE" : "ACTIVE";
    }

    ObjectNode address(Account a) {
        ObjectNode o = obj();
        a.data.forEach((k, v) -> {
            if ("billingAddress".equals(field(k).path("dataGroup").asText())) o.put(k, v);
        });
        return o;
    }

    String nickname(Account a) {
        String n = a.data.get("nickname");
        return n != null ? n : a.tender.path("networkType").path("paymentAccountNetworkTypeName").asText() + " " + masked(a.tender, a.data);
    }

    ObjectNode complete(Account a) {
        JsonNode t = a.tender;
        String st = state(a);
        return obj("accountUri", a.uri, "nickname", nickname(a), "displayName", nickname(a), "maskedAccountNumber", masked(t, a.data),
                "accountImageUrl", t.path("imagePath"), "accountImageModifiedDate", wireDate(a.created),
                "accountStatus", "VERIFIED".equals(a.verification) ? 1 : 0, "accountStatusDescription", a.verification,
                "currencyUri", s.cat.path("currencyUri"), "financialInstitutionUri", t.path("financialInstitutionUri"),
                "paymentAccountType", t.path("accountTypeId"), "paymentAccountTypeUri", typeUri(t),
                "paymentAccountTypeDescription", t.path("accountType").path("paymentAccountTypeName"),
                "paymentAccountNetworkType", t.path("networkTypeId"), "paymentAccountNetworkTypeUri", networkUri(t),
                "paymentAccountNetworkTypeDescription", t.path("networkType").path("paymentAccountNetworkTypeName"),
                "supportedPaymentType", t.path("supportedPaymentType"), "supportedPaymentDescription", t.path("supportedPaymentDescription"),
                "balanceUpdateStatusCode", 0, "balanceUpdateStatusMessage", "Balance is current",
                "availableBalance", a.credit ? 0 : a.funds, "availableCredit", a.credit ? a.funds : 0, "balanceAsOfDate", wireDate(System.currentTimeMillis()),
                "billingAddress", address(a), "holderName", a.data.get("holderName"), "expirationDate", a.data.get("expirationDate"),
                "paymentAccountState", st, "displayWarning", !st.equals("ACTIVE"));
    }

    ObjectNode data(Account a, boolean meta) {
        ArrayNode extra = JSON.createArrayNode();
        a.data.forEach((k, v) -> {
            ObjectNode f = field(k);
            extra.add(obj("key", k, "value", f.path("maskingRequired").asBoolean() ? masked(a.tender, a.data) : v, "definition", meta ? f : null));
        });
        String st = state(a);
        return obj("paymentAccountUri", a.uri, "paymentAccountTypeUri", typeUri(a.tender), "paymentAccountNetworkTypeUri", networkUri(a.tender),
                "paymentAccountTypeDescription", a.tender.path("accountType").path("paymentAccountTypeName"),
                "paymentAccountNetworkTypeDescription", a.tender.path("networkType").path("paymentAccountNetworkTypeName"),
                "additionalData", extra, "balanceUpdates", true, "accountVerificationStatus", a.verification,
                "displayWarning", !st.equals("ACTIVE"), "paymentAccountState", st, "accountBalance", balance(a));
    }

    private JsonNode balance(Account a) {
        return obj("accountUri", a.uri, "availableBalance", a.credit ? 0 : a.funds, "availableCredit", a.credit ? a.funds : 0,
                "balanceAsOfDate", wireDate(System.currentTimeMillis()), "balanceErrorCode", 0);
    }

    private JsonNode detailed(Account a, String message) {
        return obj("paymentAccount", data(a, true), "messageContent", obj("message", message));
    }

    // ---- gift cards and provisioning --------------------------------------------------------------

    private Object load(User u, JsonNode b) {
        Account from = s.account(u, need(b, "a")), to = s.account(u, need(b, "b"));
        double amount = round(b.path("d").asDouble());
        boolean allowed = false;
        for (JsonNode v : to.tender.path("loadValues")) allowed |= Math.abs(v.asDouble() - amount) < 0.001;
        if (!allowed) throw fail(400, "This amount cannot be loaded onto this card");
        if (to.credit) throw fail(400, "A credit account cannot be loaded");
        take(from, amount);
        to.funds = round(to.funds + amount);
        return obj("a", to.funds, "b", "00", "c", "Loaded " + money(amount));
    }

    /** Takes an amount from an account: from its balance, or from its available credit. */
    void take(Account a, double amount) {
        if (!"VERIFIED".equals(a.verification)) throw fail(409, "The payment account is not verified yet");
        if ("EXPIRED".equals(state(a))) throw fail(409, "The card has expired");
        if (a.funds + 0.001 < amount) throw fail(402, "Insufficient funds on " + nickname(a));
        a.funds = round(a.funds - amount);
    }

    private Object provision(User u, JsonNode b) {
        JsonNode t = tender(need(b.path("a"), "a"), need(b.path("b"), "a"));
        if (!t.path("supportsProvisioning").asBoolean()) throw fail(400, "This tender type cannot be provisioned");
        Map<String, String> values = values(b.path("c"));
        for (JsonNode k : t.path("fields"))
            if (field(k.asText()).path("maskingRequired").asBoolean()) values.putIfAbsent(k.asText(), s.digits(field(k.asText()).path("maxLength").asInt()));
        Account a = add(u, t, values, true);
        return obj("a", obj("a", letters(t.path("accountType")), "b", letters(t.path("networkType")), "c", b.path("c"), "d", a.uri),
                "b", "00", "c", "Provisioned " + masked(t, a.data));
    }
}
