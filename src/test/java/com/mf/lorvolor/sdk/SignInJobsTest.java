/*
 * Runs the wallet module's sign-in jobs against the wallet server. Each test calls a module method
 * through the inherited call helper, which waits for onSuccess, onFailure or onCancel, then checks
 * which callback fired and what it got. Most tests begin with signUp, so the user exists and this
 * device is trusted before the job under test runs. The server lives for the whole class while the
 * program restarts per test, so registered users carry over, and each test signs up a username no
 * other test uses.
 */
package com.mf.lorvolor.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidhost.Program;

import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

/** Configure, sign in, sign out, remove the device, device status. */
public class SignInJobsTest extends WalletJobTest {

    @Test
    public void testToGetResourceResolvesBothStrings() {
        // The result is checked only through the log: Robolectric's ShadowLog keeps every line
        // logged under a tag, and the messages are joined so that both resource strings can be
        // searched in one text.
        wallet.testToGetResource();
        StringBuilder log = new StringBuilder();
        ShadowLog.getLogsForTag("LorvolorAndroidWrapperModule").forEach(item -> log.append(item.msg).append('\n'));
        assertTrue(log.toString(), log.toString().contains("tiApplication:Your password could not be updated"));
        assertTrue(log.toString(), log.toString().contains("'getResources': Offers could not be retrieved"));
    }

    @Test
    public void loginAsksTheMfaQuestionOnANewDeviceThenTrustsIt() throws Exception {
        Map<String, Object> user = newUser("ivy");
        Program.Reply registered = call(wallet::registerUser, "userData", user);
        assertEquals("onSuccess", registered.callback);
        assertNotNull(registered.get("customerUri"));
        // On a device the user has not trusted yet, a successful login still carries a security
        // question in mfaSecretQuestion.
        Program.Reply login = call(wallet::login, "username", "ivy", "password", PASSWORD);
        assertEquals("onSuccess", login.callback);
        String question = login.get("mfaSecretQuestion");
        // The answer map is keyed by question text, so whichever of the two questions the server
        // picks finds its answer.
        Object answer = ((Map<?, ?>) user.get("mfaQuestionAnswers")).get(question);
        assertEquals("onSuccess", call(wallet::registerByMFA, "question", question, "answer", answer).callback);
        Program.Reply again = call(wallet::login, "username", "ivy", "password", PASSWORD);
        assertEquals("onSuccess", again.callback);
        // After registerByMFA the device is trusted, so the same login asks no question.
        assertNull(again.get("mfaSecretQuestion"));
    }

    @Test
    public void loginByPin() throws Exception {
        signUp("pia");
        Program.Reply reply = call(wallet::loginByPin, "pin", PASSCODE);
        assertEquals("onSuccess", reply.callback);
        // deviceRegistered comes back as the string "true", not a Boolean.
        assertEquals("true", reply.<Map<String, Object>>get("additionalAttributes").get("deviceRegistered"));
    }

    @Test
    public void logoutEndsTheSession() throws Exception {
        signUp("leo");
        assertEquals("onSuccess", call(wallet::logout).callback);
        // Once the session has ended, a second logout reaches onFailure with statusCode 401.
        assertEquals(401, (int) call(wallet::logout).<Integer>get("statusCode"));
    }

    @Test
    public void removeDeviceUnlinksItOnTheServer() throws Exception {
        signUp("rae");
        assertEquals("onSuccess", call(wallet::removeDevice).callback);
        // With no keys, getDeviceStatus asks about this device, which removeDevice has just
        // unlinked.
        assertEquals(false, deviceState().get("registered"));
    }

    @Test
    public void getDeviceStatusOfTheRegisteredAndOfAnUnknownDevice() throws Exception {
        signUp("dax");
        assertEquals(true, deviceState().get("registered"));
        assertEquals(true, deviceState().get("active"));
        // An unknown deviceId is not a failure: deviceState still requires onSuccess, and the
        // answer reports registered as false.
        assertEquals(false, deviceState("deviceId", "no-such-device").get("registered"));
    }

    @Test
    public void wrongPasswordAndWrongPinFail() throws Exception {
        signUp("kim");
        assertEquals(9000, failure(call(wallet::login, "username", "kim", "password", "Wrong#2024")));
        assertEquals("onFailure", call(wallet::loginByPin, "pin", "1357").callback);
        // on a device the customer has not used yet, the password is checked before the security question
        assertEquals("onSuccess", call(wallet::registerUser, "userData", newUser("kip")).callback);
        assertEquals(9000, failure(call(wallet::login, "username", "kip", "password", "Wrong#2024")));
    }

    /**
     * Fails the test at once when the call did not reach onSuccess, rather than handing the caller
     * a null map.
     */
    private Map<String, Object> deviceState(Object... keysAndValues) throws Exception {
        Program.Reply reply = call(wallet::getDeviceStatus, keysAndValues);
        assertEquals("onSuccess", reply.callback);
        return reply.get("deviceState");
    }
}
