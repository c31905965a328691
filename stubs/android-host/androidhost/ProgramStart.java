// The program's start under Robolectric, its Android host: the wallet server stand-in on a
// loopback port, the app as Android starts it from its manifest, then a short example that plays
// the absent JavaScript's part and prints what each callback gets.
// Run: mvn -q test -Dtest=ProgramStart
package androidhost;

import com.mf.lorvolor.sdk.LorvolorAndroidModule;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import walletserver.WalletServer;

@RunWith(RobolectricTestRunner.class)
public class ProgramStart {
    @Test
    public void run() throws Exception {
        WalletServer server = new WalletServer();
        int port = server.start(0);
        try {
            LorvolorAndroidModule wallet = Program.start(port);
            System.out.println("wallet server on 127.0.0.1:" + port + ", module host: " + wallet.getHostIp());

            Map<String, Object> user = new HashMap<>();
            user.put("username", "alice");
            user.put("firstName", "Alice");
            user.put("lastName", "Moss");
            user.put("email", "alice@example.org");
            user.put("phone", "5550100");
            user.put("password", "Garden#2024");
            user.put("confirmPassword", "Garden#2024");
            user.put("passcode", "2468");
            user.put("confirmPasscode", "2468");
            Map<String, String> answers = new HashMap<>();
            answers.put("What was the name of your first pet?", "Rex");
            answers.put("In which city were you born?", "Leeds");
            user.put("mfaQuestionAnswers", answers);
            print("registerUser", Program.call(wallet::registerUser, "userData", user));
            Program.Reply login = Program.call(wallet::login, "username", "alice", "password", "Garden#2024");
            print("login", login);
            String question = login.get("mfaSecretQuestion");
            print("registerByMFA", Program.call(wallet::registerByMFA, "question", question, "answer", answers.get(question)));
            print("getDeviceStatus", Program.call(wallet::getDeviceStatus));
            print("loginByPin", Program.call(wallet::loginByPin, "pin", "2468"));
            print("getAllTenderTypes", Program.call(wallet::getAllTenderTypes));
            print("getAllPaymentAccounts", Program.call(wallet::getAllPaymentAccounts));
            print("logout", Program.call(wallet::logout));
        } finally {
            server.stop();
        }
    }

    private static void print(String call, Program.Reply reply) {
        System.out.println(call + " -> " + reply);
    }
}
