package com.mf.lorvolor.sdk;

import androidhost.Program;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

import org.appcelerator.kroll.KrollDict;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import walletserver.WalletServer;

/** The program as it starts, its wallet module pointed at the wallet server stand-in. */
@RunWith(RobolectricTestRunner.class)
public abstract class WalletJobTest {
    protected static final String PASSWORD = "Garden#2024";
    protected static final String PASSCODE = "2468";
    private static WalletServer server;
    private static int port;
    protected LorvolorAndroidModule wallet;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new WalletServer();
        port = server.start(0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void startProgram() throws Exception {
        wallet = Program.start(port);
    }

    protected static int port() {
        return port;
    }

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
        if (question != null) {
            call(wallet::registerByMFA, "question", question, "answer", ((Map<?, ?>) user.get("mfaQuestionAnswers")).get(question));
        }
    }
}
