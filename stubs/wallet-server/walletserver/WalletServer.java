/*
 * Stands in for the wallet server: a small in-memory replacement on plain http on 127.0.0.1.
 * Every call the wallet SDK makes lives under /mobile; two more calls are the point of sale's,
 * POST /pos/transactions (see Payments), and the MFA sign-in server's,
 * POST /services/srest/client/v1.0/user/authenticate/access_token (see the constructor). The
 * state (users, devices, sessions, accounts, tokens, transactions, ...) is kept here; catalogue
 * data comes from catalogue.json beside this class, where "{base}" stands for this server's own
 * http://127.0.0.1:<port>/mobile.
 */
package walletserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

public class WalletServer {

    static final ObjectMapper JSON = new ObjectMapper();
    static final String WIRE_DATE = "MM/dd/yyyy/HH/mm/zz";

    final JsonNode cat;
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, Device> devices = new HashMap<>();
    final Map<String, Session> sessions = new HashMap<>();
    final Map<String, Account> accounts = new LinkedHashMap<>();
    final Map<String, Token> tokens = new HashMap<>();
    final Map<String, Tx> txs = new LinkedHashMap<>();
    final List<JsonNode> logEntries = new ArrayList<>();
    final Accounts acc;
    final Payments pay;
    final Receipts rec;
    final Rewards rew;
    private final List<Route> routes = new ArrayList<>();
    private final Random random = new Random();
    private long counter = 1000;
    private HttpServer http;
    private ExecutorService pool;
    private String base = "";
    private volatile String maintenance;

    public WalletServer() throws IOException {
        try (InputStream in = WalletServer.class.getResourceAsStream("catalogue.json")) {
            if (in == null) throw new IOException("walletserver/catalogue.json is not on the class path");
            cat = JSON.readTree(in);
        }
        new Customers(this);
        acc = new Accounts(this);
        pay = new Payments(this);
        rec = new Receipts(this);
        rew = new Rewards(this);
        // Stands in for the MFA sign-in server that MfaModule posts to (its mb.mfa.login.url): plain,
        // with no user list and no check of the OAuth signature that the query string carries.
        route("POST", "/services/srest/client/v1.0/user/authenticate/access_token", r -> {
            JsonNode body = r.json();
            if (str(body, "uname") == null || str(body, "password") == null)
                return new Reply(401, obj("error", obj("details", "User name and password are required")), null);
            return obj("deviceInfo", obj("status", "REGISTERED"), "oAuthAccessInfo", obj("accessToken",
                    UUID.randomUUID().toString(), "accessTokenSecret", UUID.randomUUID().toString()));
        });
    }

    /** Starts on 127.0.0.1 at the given port (0 = any free port) and returns the bound port. */
    public synchronized int start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newCachedThreadPool();
        http.setExecutor(pool);
        http.createContext("/", this::serve);
        http.start();
        int bound = http.getAddress().getPort();
        base = "http://127.0.0.1:" + bound + "/mobile";
        return bound;
    }

    public synchronized void stop() {
        if (http != null) {
            http.stop(0);
            pool.shutdownNow();
            http = null;
        }
    }

    /** A non-null message puts the server in maintenance mode: every /mobile call answers 203. */
    public void setMaintenance(String message) {
        maintenance = message;
    }

    public static void main(String[] args) throws IOException {
        int port = new WalletServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("wallet server stand-in on http://127.0.0.1:" + port + "/mobile");
    }

    // ---- state -------------------------------------------------------------------------------

    static final class User {
        final String uri, username;
        String password, passcode, firstName, lastName, email, phone;
        Map<String, String> mfa = new LinkedHashMap<>();
        JsonNode extra, loyaltyProfile;
        boolean active = true, passwordExpired, loyalty;
        final Set<Device> devices = new LinkedHashSet<>();
        final Map<String, Account> accounts = new LinkedHashMap<>();
        final Map<String, Integer> points = new LinkedHashMap<>();
        final Map<String, ObjectNode> offers = new LinkedHashMap<>();
        final List<Tx> txs = new ArrayList<>();
        final List<ObjectNode> accruals = new ArrayList<>();

        User(String uri, String username) {
            this.uri = uri;
            this.username = username;
        }
    }

    static final class Device {
        final String id;
        String type, description, fingerprint, question;
        User user;
        boolean active = true;

        Device(String id) {
            this.id = id;
        }
    }

    static final class Session {
        final String id;
        final User user;
        final Device device;
        long seen = System.currentTimeMillis();

        Session(String id, User user, Device device) {
            this.id = id;
            this.user = user;
            this.device = device;
        }
    }

    static final class Account {
        final String uri;
        final JsonNode tender;
        final User user;
        final Map<String, String> data = new LinkedHashMap<>();
        final boolean credit;
        double funds;
        String verification = "VERIFIED";
        final long created = System.currentTimeMillis();

        Account(String uri, JsonNode tender, User user) {
            this.uri = uri;
            this.tender = tender;
            this.user = user;
            this.credit = "CREDIT".equals(tender.path("funding").asText());
            this.funds = tender.path("openingFunds").asDouble();
        }
    }

    static final class Token {
        final String value, type;
        final User user;
        final long created = System.currentTimeMillis();
        boolean released;
        Tx tx;

        Token(String value, String type, User user) {
            this.value = value;
            this.type = type;
            this.user = user;
        }
    }

    static final class Tx {
        final String ref, type;
        final Token token;
        final User user;
        JsonNode merchant, store;
        ArrayNode items;
        double sale, tax, tip, discount;
        String status = "OPEN", receiptId, receiptType, merchantTxId;
        final List<Pay> pays = new ArrayList<>();
        final List<ObjectNode> offers = new ArrayList<>();
        Tx original;
        boolean networkDiscount;
        final long created = System.currentTimeMillis();
        long closed;

        Tx(String ref, String type, Token token) {
            this.ref = ref;
            this.type = type;
            this.token = token;
            this.user = token.user;
        }

        double total() {
            return round(sale + tax);
        }

        double paid() {
            double p = 0;
            for (Pay pay : pays) p += pay.amount;
            return round(p);
        }

        double due() {
            return Math.max(0, round(total() + tip - discount - paid()));
        }
    }

    static final class Pay {
        final String ref;
        final Account account;
        final double amount;
        final long time = System.currentTimeMillis();

        Pay(String ref, Account account, double amount) {
            this.ref = ref;
            this.account = account;
            this.amount = amount;
        }
    }

    synchronized String id(String prefix) {
        return prefix + "-" + (++counter);
    }

    synchronized String digits(int n) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < n; i++) b.append((char) ('0' + random.nextInt(10)));
        return b.toString();
    }

    // ---- routing -----------------------------------------------------------------------------

    interface Handler {
        Object handle(Req r) throws Exception;
    }

    private record Route(String method, String[] segs, Handler handler) {
    }

    /** A reply with a status other than 200, or a body that is not JSON. */
    record Reply(int status, Object body, String type, String... headers) {
    }

    static final class Fail extends RuntimeException {
        final int status;

        Fail(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    static Fail fail(int status, String message) {
        return new Fail(status, message);
    }

    /** Registers a route under /mobile. "{x}" is a path variable, "{!x}" one the client encodes twice. */
    void on(String method, String pattern, Handler handler) {
        route(method, "/mobile" + pattern, handler);
    }

    void route(String method, String pattern, Handler handler) {
        routes.add(new Route(method, segments(pattern), handler));
    }

    private static String[] segments(String path) {
        return Arrays.stream(path.split("/")).filter(s -> !s.isEmpty()).toArray(String[]::new);
    }

    final class Req {
        final HttpExchange x;
        final Map<String, String> vars = new HashMap<>();
        final byte[] body;
        String cookie;

        Req(HttpExchange x) throws IOException {
            this.x = x;
            body = x.getRequestBody().readAllBytes();
        }

        String var(String name) {
            return vars.get(name);
        }

        int intVar(String name) {
            try {
                return Integer.parseInt(vars.get(name));
            } catch (NumberFormatException e) {
                throw fail(400, "Not a number: " + vars.get(name));
            }
        }

        String text() {
            return new String(body, StandardCharsets.UTF_8).trim();
        }

        JsonNode json() {
            try {
                return body.length == 0 ? JSON.createObjectNode() : JSON.readTree(text());
            } catch (IOException e) {
                throw fail(400, "Malformed JSON: " + e.getMessage());
            }
        }

        Map<String, String> form() {
            Map<String, String> m = new LinkedHashMap<>();
            for (String pair : text().split("&")) {
                int i = pair.indexOf('=');
                if (i > 0) m.put(decode(pair.substring(0, i)), decode(pair.substring(i + 1)));
            }
            return m;
        }

        Session session() {
            String id = null;
            for (String h : x.getRequestHeaders().getOrDefault("Cookie", List.of()))
                for (String c : h.split(";"))
                    if (c.trim().startsWith("JSESSIONID=")) id = c.trim().substring(11);
            Session s = id == null ? null : sessions.get(id);
            long timeout = cat.path("sessionTimeoutSeconds").asLong() * 1000;
            if (s == null || System.currentTimeMillis() - s.seen > timeout) {
                if (s != null) sessions.remove(id);
                throw fail(401, "Not signed in");
            }
            s.seen = System.currentTimeMillis();
            return s;
        }

        User user() {
            return session().user;
        }
    }

    private void serve(HttpExchange x) {
        try (x) {
            String[] raw = segments(x.getRequestURI().getRawPath());
            String[] segs = new String[raw.length];
            for (int i = 0; i < raw.length; i++) segs[i] = decode(raw[i].replace("+", "%2B"));
            Object out;
            try {
                if (segs.length > 0 && segs[0].equals("mobile") && maintenance != null)
                    throw fail(203, maintenance);
                Req req = new Req(x);
                Route best = null;
                int score = -1;
                boolean pathKnown = false;
                for (Route r : routes) {
                    int s = match(r.segs, segs, null);
                    if (s < 0) continue;
                    pathKnown = true;
                    if (r.method.equals(x.getRequestMethod()) && s > score) {
                        best = r;
                        score = s;
                    }
                }
                if (best == null) throw fail(pathKnown ? 405 : 404, "No such call");
                match(best.segs, segs, req.vars);
                synchronized (this) {
                    out = best.handler.handle(req);
                }
            } catch (Fail f) {
                out = new Reply(f.status, obj("message", f.getMessage()), null);
            } catch (Exception e) {
                e.printStackTrace();
                out = new Reply(500, obj("message", String.valueOf(e)), null);
            }
            Reply reply = out instanceof Reply ? (Reply) out : new Reply(out == null ? 204 : 200, out, null);
            Object body = reply.body;
            String type = reply.type != null ? reply.type : "application/json";
            byte[] bytes = body == null ? new byte[0] : body instanceof byte[] ? (byte[]) body
                    : (body instanceof String ? (String) body : JSON.writeValueAsString(body))
                            .replace("{base}", base).getBytes(StandardCharsets.UTF_8);
            for (int i = 0; i + 1 < reply.headers.length; i += 2) x.getResponseHeaders().add(reply.headers[i], reply.headers[i + 1].replace("{base}", base));
            if (bytes.length > 0) x.getResponseHeaders().set("Content-Type", type);
            x.sendResponseHeaders(reply.status, bytes.length == 0 ? -1 : bytes.length);
            if (bytes.length > 0) x.getResponseBody().write(bytes);
        } catch (IOException e) {
            // the client went away; nothing to answer
        }
    }

    /** Returns the number of literal segments matched (-1: no match) and fills vars when given. */
    private static int match(String[] pattern, String[] segs, Map<String, String> vars) {
        if (pattern.length != segs.length) return -1;
        int literals = 0;
        for (int i = 0; i < segs.length; i++) {
            String p = pattern[i];
            if (p.startsWith("{")) {
                if (vars != null) {
                    boolean twice = p.charAt(1) == '!';
                    vars.put(p.substring(twice ? 2 : 1, p.length() - 1), twice ? decode(segs[i]) : segs[i]);
                }
            } else if (p.equals(segs[i])) {
                literals++;
            } else {
                return -1;
            }
        }
        return literals;
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    // ---- JSON and value helpers ---------------------------------------------------------------

    /** An object from key/value pairs; null values are left out. */
    static ObjectNode obj(Object... kv) {
        return put(JSON.createObjectNode(), kv);
    }

    /** Puts the key/value pairs into the object (null values are left out) and returns it. */
    static ObjectNode put(ObjectNode o, Object... kv) {
        for (int i = 0; i + 1 < kv.length; i += 2)
            if (kv[i + 1] != null) o.put((String) kv[i], kv[i + 1] instanceof JsonNode ? (JsonNode) kv[i + 1] : JSON.valueToTree(kv[i + 1]));
        return o;
    }

    static ArrayNode arr(Iterable<?> items) {
        ArrayNode a = JSON.createArrayNode();
        for (Object o : items) a.add(o instanceof JsonNode ? (JsonNode) o : JSON.valueToTree(o));
        return a;
    }

    static ObjectNode copy(JsonNode n) {
        return n == null || !n.isObject() ? JSON.createObjectNode() : (ObjectNode) JSON.valueToTree(n);
    }

    /** The text of a field, or null when it is missing, null or empty. */
    static String str(JsonNode n, String field) {
        JsonNode v = n == null ? null : n.get(field);
        return v == null || v.isNull() || v.asText().isEmpty() ? null : v.asText();
    }

    static String need(JsonNode n, String field) {
        String v = str(n, field);
        if (v == null) throw fail(400, field + " is required");
        return v;
    }

    static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    static String money(double v) {
        return String.format(Locale.US, "%.2f", v);
    }

    static String wireDate(long millis) {
        SimpleDateFormat f = new SimpleDateFormat(WIRE_DATE, Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("GMT"));
        return f.format(new Date(millis));
    }

    /** Reads the date forms the client sends: wire dates, path dates and Date.toString(). */
    static Long parseDate(String s) {
        if (s == null) return null;
        for (String p : new String[] {"MM/dd/yyyy/HH/mm/Z", "MM/dd/yyyy/HH/mm/zz", "dd-MM-yy-HH-mm", "EEE MMM dd HH:mm:ss zzz yyyy"}) {
            try {
                SimpleDateFormat f = new SimpleDateFormat(p, Locale.US);
                f.setLenient(false);
                return f.parse(s.replace("UTC", "+0000")).getTime();
            } catch (ParseException e) {
                // try the next form
            }
        }
        throw fail(400, "Unreadable date: " + s);
    }

    /** The page [start, start+count) of a list; count <= 0 means the rest. */
    static <T> List<T> page(List<T> list, int start, int count) {
        int from = Math.min(Math.max(start, 0), list.size());
        int to = count <= 0 ? list.size() : Math.min(list.size(), from + count);
        return list.subList(from, to);
    }

    /** A catalogue entry of the array at field whose key field equals value, or null. */
    JsonNode find(String array, String key, String value) {
        for (JsonNode n : cat.path(array))
            if (n.path(key).asText().equals(value)) return n;
        return null;
    }

    Account account(User u, String uri) {
        Account a = u.accounts.get(uri);
        if (a == null) throw fail(404, "No such payment account: " + uri);
        return a;
    }
}
