/*
 * Base for the wallet module tests: one wallet server per test class on a loopback port, a freshly
 * started program for each test, and helpers that build the dictionaries the JavaScript would send
 * and read the callbacks' answers. JUnit runs startServer before any startProgram, and that order
 * matters because the program is pointed at the saved port. signUp, addAccount and addCard call
 * through the wallet field, so they work only after startProgram. open instead posts straight to
 * the server, as a merchant's point of sale would.
 */
package com.mf.lorvolor.sdk;

import static androidhost.Program.dict;
import static org.junit.Assert.assertEquals;

import androidhost.Program;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

import org.appcelerator.kroll.KrollDict;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import walletserver.WalletServer;

/** The program as it starts, its wallet module pointed at the wallet server stand-in. */
@RunWith(RobolectricTestRunner.class)
public abstract class WalletJobTest {
    /**
     * Every user from newUser gets these, and signUp and the tests sign in with them, so changing
     * one changes every test.
     */
    protected static final String PASSWORD = "Garden#2024";
    protected static final String PASSCODE = "2468";
    private static WalletServer server;
    private static int port;
    protected LorvolorAndroidModule wallet;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new WalletServer();
        // Kept in port, which startProgram points each new program at and open sends its requests
        // to.
        port = server.start(0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void startProgram() throws Exception {
        // A new program for each test, so module state starts over while the server's users and
        // devices stay from earlier tests.
        wallet = Program.start(port);
    }

    protected static int port() {
        return port;
    }

    /**
     * method is a module method reference such as wallet::login; Program.call builds the request
     * from the key/value pairs, adds the three callbacks and waits for one of them.
     */
    protected static Program.Reply call(Consumer<KrollDict> method, Object... keysAndValues) throws Exception {
        return Program.call(method, keysAndValues);
    }

    /** The registration dictionary of a new user, as the JavaScript sends it. */
    protected static Map<String, Object> newUser(String username) {
        Map<String, Object> user = new HashMap<>();
        user.put("username", username);
        user.put("firstName", "Alice");
        user.put("lastName", "Moss");
        user.put("email", username + "@example.org");
        user.put("phone", "5550100");
        user.put("password", PASSWORD);
        user.put("confirmPassword", PASSWORD);
        user.put("passcode", PASSCODE);
        user.put("confirmPasscode", PASSCODE);
        // Keyed by question text, so the answer to whichever question login asks is a single
        // lookup.
        Map<String, String> answers = new HashMap<>();
        answers.put("What was the name of your first pet?", "Rex");
        answers.put("In which city were you born?", "Leeds");
        user.put("mfaQuestionAnswers", answers);
        return user;
    }

    /** Registers a new user and signs in with it, answering the security question that trusts this device. */
    protected void signUp(String username) throws Exception {
        Map<String, Object> user = newUser(username);
        call(wallet::registerUser, "userData", user);
        String question = call(wallet::login, "username", username, "password", PASSWORD).get("mfaSecretQuestion");
        // Login asks no question when it already trusts this device, and then there is nothing to
        // answer.
        if (question != null) {
            call(wallet::registerByMFA, "question", question, "answer", ((Map<?, ?>) user.get("mfaQuestionAnswers")).get(question));
        }
    }

    /** The value at the path of keys and list indexes in a callback's data. */
    protected static Object at(Object data, Object... path) {
        for (Object step : path) {
            // An Integer step indexes an Object[] (not a List), and any other step is a map key.
            // For example, addAccount follows paymentAccount, accountIdentifier, accountUri. A
            // null reached on the way throws a NullPointerException at the next step.
            data = step instanceof Integer ? ((Object[]) data)[(Integer) step] : ((Map<?, ?>) data).get(step);
        }
        return data;
    }

    /** Asserts that the call reached onFailure and returns the status code it got. */
    protected static int failure(Program.Reply reply) {
        assertEquals("onFailure", reply.callback);
        // A reply without statusCode throws a NullPointerException here when the Integer is
        // unboxed.
        return reply.<Integer>get("statusCode");
    }

    /** A card's metaData as the JavaScript sends it to addPaymentAccount. */
    protected static KrollDict card(String number) {
        return dict("nickname", "Shopping", "accountNumber", number, "holderName", "Alice Moss", "expirationDate", "12/2030",
                "cvv", "123", "addressLine1", "1 Elm St", "city", "Madison", "state", "WI", "zipCode", "53703", "country", "US");
    }

    /** Adds an account through addPaymentAccount and returns its account uri. */
    protected String addAccount(String type, String network, Map<String, Object> metaData) throws Exception {
        // If addPaymentAccount fails, the data lacks paymentAccount, and at throws at the next
        // step rather than returning null.
        return (String) at(call(wallet::addPaymentAccount, "accountTypeUri", type, "accountNetworkTypeUri", network, "metaData", metaData).data,
                "paymentAccount", "accountIdentifier", "accountUri");
    }

    /** Adds a card through addPaymentAccount and returns its account uri. */
    protected String addCard(String type, String network, String number) throws Exception {
        return addAccount(type, network, card(number));
    }

    /** One account as the JavaScript keeps it for the refresh and discount calls (a list of one), its balance not yet known. */
    protected static Object[] shownAccounts(String accountUri, String type, String network) {
        // An Object[] of one, so a test can step into it with at(accounts, 0, ...).
        return new Object[] {dict("accountIdentifier", dict("accountUri", accountUri, "accountTypeUri", type), "additionalData", dict(),
                "accountTypeUri", type, "accountNetworkTypeUri", network, "availableBalance", 0.0, "availableCredit", 0.0, "discountAmount", 0.0,
                "status", 1, "supportedPaymentType", 1, "paymentType", 1, "defaultAccount", true, "displayWarning", false, "discountUpdated", false)};
    }

    /** The merchant's point of sale opens a transaction on the token (POST /pos/transactions); its answer with "status". */
    protected static JSONObject open(String token, String merchant, Object... more) throws Exception {
        JSONObject body = new JSONObject().put("checkoutTokenValue", token).put("merchantUri", merchant);
        // more holds extra body fields as key/value pairs; an odd length throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < more.length; i += 2) {
            body.put((String) more[i], more[i + 1]);
        }
        HttpURLConnection pos = (HttpURLConnection) new URL("http://127.0.0.1:" + port() + "/pos/transactions").openConnection();
        pos.setRequestMethod("POST");
        pos.setDoOutput(true);
        pos.getOutputStream().write(body.toString().getBytes(StandardCharsets.UTF_8));
        int status = pos.getResponseCode();
        // HttpURLConnection.getInputStream throws for a status of 400 or more, so those answers
        // are read from the error stream.
        byte[] answer = (status < 400 ? pos.getInputStream() : pos.getErrorStream()).readAllBytes();
        // The HTTP status is added under "status", replacing any field of that name in the
        // server's JSON.
        return new JSONObject(new String(answer, StandardCharsets.UTF_8)).put("status", status);
    }
}
