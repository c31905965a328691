/*
 * Stands in for the wallet server's customer side: registration, sign-in (fingerprint template,
 * form login with the MFA question for an unknown device, PIN login on a known one), sessions,
 * devices, profile and credential changes, the forgotten-credential flows, texts, preferences,
 * log entries and the images the catalogue names. What a real server would e-mail (a forgotten
 * username, a temporary password or passcode) is returned in the answer's message.
 */
package walletserver;

import static walletserver.WalletServer.*;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.*;

import javax.imageio.ImageIO;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ObjectNode;

/**
 * The constructor registers every route on the shared WalletServer, so nearly all state lives
 * there: users keyed by lower-cased username, devices by id and sessions by the id sent as the
 * JSESSIONID cookie, with only pendingReset held here. Signing in on a device the user hasn't yet
 * linked takes two calls in order: the credential template call stores one of the user's security
 * questions on the Device, and the form login then passes only if it names that same question with
 * a matching answer, after which the device moves to this user. Likewise, a forgotpassword or
 * forgotpasscode call must come before a submitmfaanswers call of the same kind, which replaces
 * the secret and clears the pending entry.
 */
final class Customers {

    private final WalletServer s;
    private final Map<User, String> pendingReset = new HashMap<>();

    Customers(WalletServer s) {
        this.s = s;
        s.on("POST", "/template/credential/scorpio", r -> template(r.json(), true));
        s.on("POST", "/template/pin/scorpio", r -> template(r.json(), false));
        s.on("POST", "/j_spring_security_check", r -> login(r.form()));
        s.on("GET", "/device_logout", r -> {
            Session session = r.session();
            s.sessions.remove(session.id);
            return new Reply(200, obj("message", "Signed out"), null, "Set-Cookie", "JSESSIONID=" + session.id + "; Path=/mobile; Max-Age=0");
        });
        s.on("POST", "/deletedevice", r -> {
            User u = r.user();
            Device d = s.devices.get(need(r.json(), "deviceId"));
            if (d == null || d.user != u) throw fail(404, "Device is not linked to this customer");
            u.devices.remove(d);
            d.user = null;
            d.active = false;
            s.sessions.values().removeIf(x -> x.device == d);
            return obj("message", "Device unlinked");
        });
        s.on("POST", "/device/update", r -> {
            Session session = r.session();
            session.device.description = str(r.json(), "deviceDescription");
            return obj("message", "Device updated");
        });
        s.on("GET", "/pinggateway", r -> obj("message", "OK"));
        s.on("POST", "/isexistingemail", r -> {
            String email = need(r.json(), "email");
            if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw fail(400, "Invalid e-mail address");
            if (byEmail(email) != null) throw fail(409, "E-mail address already registered");
            return obj("message", "E-mail address available");
        });
        s.on("POST", "/isexistingusername", r -> {
            if (s.users.containsKey(key(need(r.json(), "username")))) throw fail(409, "Username already taken");
            return obj("message", "Username available");
        });
        s.on("GET", "/retrievemfaquestions", r -> obj("mfaQuestions", s.cat.path("mfaQuestions")));
        s.on("POST", "/registeruser", r -> register(r.json()));
        s.on("POST", "/updatecustomerprofile", r -> updateProfile(r.user(), r.json()));
        s.on("POST", "/updatepassword", r -> {
            JsonNode b = r.json();
            User u = r.user();
            u.password = newSecret(u.password, b, "Password", this::checkPassword);
            return obj("message", "Password updated");
        });
        s.on("POST", "/updatepasscode", r -> {
            JsonNode b = r.json();
            User u = r.user();
            u.passcode = newSecret(u.passcode, b, "Passcode", this::checkPasscode);
            return obj("message", "Passcode updated");
        });
        s.on("POST", "/updatemfaanswers", r -> {
            r.user().mfa = answers(r.json().path("mfaQuestionAnswers"));
            return obj("message", "Security answers updated");
        });
        s.on("POST", "/changeexpiredpassword", r -> {
            JsonNode b = r.json();
            User u = byName(need(b, "username"));
            u.password = newSecret(u.password, b, "Password", this::checkPassword);
            u.passwordExpired = false;
            return obj("message", "Password changed");
        });
        s.on("POST", "/forgotusername", r -> {
            User u = byEmail(need(r.json(), "email"));
            if (u == null) throw fail(404, "No customer with this e-mail address");
            return obj("message", "Your username is " + u.username);
        });
        s.on("POST", "/forgotpassword", r -> forgot(r.json(), "FORGOT_PASSWORD"));
        s.on("POST", "/forgotpasscode", r -> forgot(r.json(), "FORGOT_PASSCODE"));
        s.on("POST", "/submitmfaanswers", r -> submitAnswers(r.json()));
        s.on("POST", "/devicestate", r -> {
            Device d = s.devices.get(need(r.json(), "deviceId"));
            boolean registered = d != null && d.user != null;
            return obj("registered", registered, "active", registered && d.active && d.user.active);
        });
        s.on("GET", "/retrievepasswordconfiguration", r -> s.cat.path("passwordPolicy"));
        s.on("GET", "/customerprofile/retrieve", r -> customer(r.user()));
        s.on("GET", "/termsandconditions.html", r -> new Reply(200, s.cat.path("termsOfUse").asText(), "text/html"));
        s.on("GET", "/privacypolicy.html", r -> new Reply(200, s.cat.path("privacyPolicy").asText(), "text/html"));
        s.on("GET", "/preferenceprofile", r -> {
            r.user();
            return obj("sessionTimeout", s.cat.path("sessionTimeoutSeconds").asText());
        });
        s.on("GET", "/logentries", r -> arr(s.logEntries));
        s.on("POST", "/logentries", r -> {
            if (r.json().path("logEntries").size() == 0) throw fail(400, "No log entries");
            s.logEntries.add(r.json().path("logEntries"));
            return new Reply(201, null, null, "Location", "{base}/logentries/" + s.logEntries.size());
        });
        s.on("GET", "/images/{name}", r -> image(r.var("name")));
    }

    private Object template(JsonNode profile, boolean credentials) {
        JsonNode device = profile.path("device");
        Device d = s.devices.get(str(device, "deviceId"));
        ObjectNode out = obj("fingerprintTemplate", s.cat.path("fingerprintTemplate").asText(),
                "additionalAttributes", obj("deviceRegistered", String.valueOf(d != null && d.user != null && d.active)));
        JsonNode given = profile.path("userCredentials");
        User u = credentials ? s.users.get(key(str(given, "username"))) : null;
        boolean answered = device.path("deviceFingerprint").path("questionAndAnswer").isObject();
        // The password is checked first: a wrong one gets no question, and the login that follows fails.
        boolean passwordMatches = u != null && matches(u.password, str(given, "password"), false);
        if (passwordMatches && !answered && !trusted(u, d) && !u.mfa.isEmpty()) {
            if (d == null) s.devices.put(need(device, "deviceId"), d = new Device(need(device, "deviceId")));
            List<String> questions = new ArrayList<>(u.mfa.keySet());
            d.question = questions.get(Integer.parseInt(s.digits(3)) % questions.size());
            out.put("questionAndAnswer", obj("securityQuestion", d.question));
        }
        return out;
    }

    private static boolean trusted(User u, Device d) {
        return d != null && d.active && u.devices.contains(d);
    }

    private Object login(Map<String, String> f) {
        String deviceId = f.get("j_udid");
        if (deviceId == null) throw fail(401, "No device");
        Device d = s.devices.computeIfAbsent(deviceId, Device::new);
        d.type = f.get("j_device_type_identifier");
        User u;
        if ("200".equals(f.get("j_login_method"))) {
            u = d.user;
            if (u == null || !d.active || !matches(u.passcode, f.get("j_device_pin"), false)) throw fail(401, "Bad credentials");
        } else {
            u = s.users.get(key(f.get("j_username")));
            if (u == null || !matches(u.password, f.get("j_password"), false)) throw fail(401, "Bad credentials");
            if (!trusted(u, d)) {
                String q = f.get("j_security_question");
                if (q == null || !q.equals(d.question) || !matches(u.mfa.get(q), f.get("j_security_answer"), true))
                    throw fail(401, "Security answer required for a new device");
                if (d.user != null) d.user.devices.remove(d);
                d.user = u;
                d.active = true;
                d.question = null;
                u.devices.add(d);
            }
            if (u.passwordExpired) throw fail(403, "Password expired");
        }
        if (!u.active) throw fail(403, "Customer is not active");
        d.fingerprint = f.get("j_devicefingerprint");
        Session session = new Session(UUID.randomUUID().toString().replace("-", ""), u, d);
        s.sessions.put(session.id, session);
        return new Reply(200, obj("customerUri", u.uri), null, "Set-Cookie", "JSESSIONID=" + session.id + "; Path=/mobile; HttpOnly");
    }

    private Object register(JsonNode b) {
        String username = need(b, "username");
        if (s.users.containsKey(key(username))) throw fail(409, "Username already taken");
        String email = need(b, "email");
        if (byEmail(email) != null) throw fail(409, "E-mail address already registered");
        User u = new User(s.id("customer"), username);
        u.password = newSecret(null, b, "Password", this::checkPassword);
        u.passcode = newSecret(null, b, "Passcode", this::checkPasscode);
        u.mfa = answers(b.path("mfaQuestionAnswers"));
        u.email = email;
        u.firstName = str(b, "firstName");
        u.lastName = str(b, "lastName");
        u.phone = str(b, "phone");
        u.extra = b.get("additionalCustomerInformation");
        s.users.put(key(username), u);
        return obj("customerUri", u.uri, "message", "Customer " + username + " registered");
    }

    private Object updateProfile(User u, JsonNode b) {
        String name = str(b, "username"), email = str(b, "email");
        if (name != null && !key(name).equals(key(u.username))) throw fail(400, "The username cannot be changed");
        if (email != null && byEmail(email) != null && byEmail(email) != u) throw fail(409, "E-mail address already registered");
        if (email != null) u.email = email;
        if (str(b, "firstName") != null) u.firstName = str(b, "firstName");
        if (str(b, "lastName") != null) u.lastName = str(b, "lastName");
        if (str(b, "phone") != null) u.phone = str(b, "phone");
        if (b.path("additionalCustomerInformation").isObject()) u.extra = b.path("additionalCustomerInformation");
        return obj("message", "Profile updated");
    }

    private Object forgot(JsonNode b, String kind) {
        User u = byName(need(b, "username"));
        pendingReset.put(u, kind);
        return obj("message", "Answer the security questions", "mfaQuestions", u.mfa.keySet());
    }

    private Object submitAnswers(JsonNode b) {
        User u = byName(need(b, "username"));
        String kind = need(b, "mfaAnswersSubmitType");
        if (!kind.equals(pendingReset.get(u))) throw fail(409, "No " + kind + " request is pending");
        JsonNode given = b.path("mfaQuestionAnswers");
        for (Map.Entry<String, String> qa : u.mfa.entrySet())
            if (!matches(qa.getValue(), str(given, qa.getKey()), true)) throw fail(401, "Security answers do not match");
        pendingReset.remove(u);
        if (kind.equals("FORGOT_PASSWORD")) {
            u.password = "Tmp" + s.digits(6) + "x";
            u.passwordExpired = true;
            return obj("message", "Temporary password: " + u.password);
        }
        u.passcode = s.digits(s.cat.path("passcodeLength").asInt());
        return obj("message", "New passcode: " + u.passcode);
    }

    private JsonNode customer(User u) {
        return obj("customerUri", u.uri, "active", u.active, "username", u.username, "firstName", u.firstName,
                "lastName", u.lastName, "contactInformation", obj("email", u.email, "phone", u.phone),
                "additionalCustomerInformation", u.extra);
    }

    private Object image(String name) throws IOException {
        JsonNode colour = s.cat.path("images").get(name);
        if (colour == null) throw fail(404, "No such image");
        BufferedImage img = new BufferedImage(120, 76, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.decode(colour.asText()));
        g.fillRect(0, 0, 120, 76);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return new Reply(200, out.toByteArray(), "image/png");
    }

    // ---- credentials --------------------------------------------------------------------------

    private interface Check {
        void check(String secret);
    }

    /** Takes old<Kind>/new<Kind>/confirm<Kind> (or <kind>/confirm<Kind> when old is null). */
    private static String newSecret(String old, JsonNode b, String kind, Check check) {
        String lower = kind.toLowerCase(Locale.ROOT);
        String fresh = old == null ? need(b, lower) : need(b, "new" + kind);
        if (old != null && !matches(old, str(b, "old" + kind), false)) throw fail(401, "Current " + lower + " does not match");
        if (!fresh.equals(str(b, "confirm" + kind))) throw fail(400, kind + " and its confirmation differ");
        check.check(fresh);
        return fresh;
    }

    private void checkPassword(String pw) {
        if (hashed(pw)) return;
        JsonNode p = s.cat.path("passwordPolicy");
        int min = p.path("passwordMinLength").asInt(), max = p.path("passwordMaxLength").asInt();
        if (pw.length() < min || pw.length() > max) throw fail(400, "Password must have " + min + " to " + max + " characters");
        if (p.path("requiredUppercaseCharacters").asBoolean() && !pw.matches(".*[A-Z].*")) throw fail(400, "Password needs an upper-case letter");
        if (p.path("requiredLowercaseCharacters").asBoolean() && !pw.matches(".*[a-z].*")) throw fail(400, "Password needs a lower-case letter");
        if (p.path("requiredNumericCharacters").asBoolean() && !pw.matches(".*[0-9].*")) throw fail(400, "Password needs a digit");
        for (char c : pw.toCharArray())
            if (!Character.isLetterOrDigit(c) && p.path("validCharacters").asText().indexOf(c) < 0)
                throw fail(400, "Password may not contain '" + c + "'");
    }

    private void checkPasscode(String pin) {
        if (!hashed(pin) && !pin.matches("[0-9]{" + s.cat.path("passcodeLength").asInt() + "}"))
            throw fail(400, "Passcode must have " + s.cat.path("passcodeLength").asInt() + " digits");
    }

    /** The client may already send a SHA-512 digest (hex or Base64) instead of the secret. */
    private static boolean hashed(String v) {
        return v.matches("[0-9a-fA-F]{128}|[A-Za-z0-9+/]{86}==");
    }

    private Map<String, String> answers(JsonNode qa) {
        Map<String, String> m = new LinkedHashMap<>();
        Set<String> known = new HashSet<>();
        s.cat.path("mfaQuestions").forEach(q -> known.add(q.asText()));
        for (Iterator<String> it = qa.getFieldNames(); it.hasNext(); ) {
            String q = it.next();
            if (!known.contains(q)) throw fail(400, "Unknown security question: " + q);
            m.put(q, need(qa, q));
        }
        int required = s.cat.path("requiredMfaAnswers").asInt();
        if (m.size() < required) throw fail(400, required + " security answers are required");
        return m;
    }

    /**
     * The client sends a secret as it was given or as its SHA-512 digest (hex or Base64, with
     * the answer lower-cased when answers are not case-sensitive); any of these forms matches.
     */
    static boolean matches(String stored, String sent, boolean answer) {
        if (stored == null || sent == null) return false;
        for (String v : answer ? new String[] {stored, stored.toLowerCase(Locale.ROOT)} : new String[] {stored}) {
            if (sent.equals(v)) return true;
            try {
                byte[] h = MessageDigest.getInstance("SHA-512").digest(v.getBytes(StandardCharsets.UTF_8));
                StringBuilder hex = new StringBuilder();
                for (byte x : h) hex.append(String.format("%02x", x));
                if (sent.equalsIgnoreCase(hex.toString()) || sent.equals(Base64.getEncoder().encodeToString(h))) return true;
            } catch (NoSuchAlgorithmException e) {
                throw new IllegalStateException(e);
            }
        }
        return false;
    }

    private static String key(String username) {
        return username == null ? "" : username.toLowerCase(Locale.ROOT);
    }

    private User byName(String username) {
        User u = s.users.get(key(username));
        if (u == null) throw fail(404, "No such customer");
        return u;
    }

    private User byEmail(String email) {
        for (User u : s.users.values())
            if (u.email != null && u.email.equalsIgnoreCase(email)) return u;
        return null;
    }
}
