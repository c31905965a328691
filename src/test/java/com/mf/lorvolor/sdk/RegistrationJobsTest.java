/*
 * Exercises registration, profile changes and credential recovery through the wallet module,
 * asserting on the callback name or on fields of the reply. Most tests sign up a fresh user under
 * a name of their own, because the server rejects a username or email it already holds with 409.
 * Recovery tests chain calls: resetPassword or resetPasscode returns the security questions, then
 * submitMFAAnswers with the answers from newUser returns a message carrying the new credential,
 * which the test strips out and logs in with. The login and questions helpers reduce a reply to
 * its callback name or its question set.
 */
package com.mf.lorvolor.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidhost.Program;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.junit.Test;

/** Registration, profile and credential recovery, called as the JavaScript calls them. */
public class RegistrationJobsTest extends WalletJobTest {
    /**
     * Differs from PASSWORD, so the tests can show that the old password stops working after a
     * change.
     */
    private static final String NEW_PASSWORD = "Harbour#2025";

    @Test
    public void getPasswordConfiguration() throws Exception {
        Map<String, Object> policy = call(wallet::getPasswordConfiguration).get("passwordConfiguration");
        // The password policy reports a minimum length of 8 and the special characters it allows.
        assertEquals(8, policy.get("passwordMinLength"));
        assertEquals("!@#$%^&*_-.", policy.get("validCharacters"));
    }

    @Test
    public void retrieveTermsOfUse() throws Exception {
        assertTrue(call(wallet::retrieveTermsOfUse).<String>get("termsOfUse").contains("Terms of use"));
    }

    @Test
    public void retrievePrivacyPolicy() throws Exception {
        assertTrue(call(wallet::retrievePrivacyPolicy).<String>get("privacyPolicy").contains("Privacy policy"));
    }

    @Test
    public void getAllMFAQuestions() throws Exception {
        // The question list has five entries, and they come back as an array.
        Object[] questions = call(wallet::getAllMFAQuestions).get("questions");
        assertEquals(5, questions.length);
        assertTrue(Arrays.asList(questions).contains("In which city were you born?"));
    }

    @Test
    public void validateUsername() throws Exception {
        // No user has taken this name, so success means it is available.
        assertEquals("onSuccess", call(wallet::validateUsername, "username", "free.name").callback);
    }

    @Test
    public void validateEmail() throws Exception {
        assertEquals("onSuccess", call(wallet::validateEmail, "email", "free.name@example.org").callback);
    }

    @Test
    public void registerUser() throws Exception {
        // newUser supplies the full user data, including mfaQuestionAnswers. The later login with
        // PASSWORD only works if that data carries PASSWORD.
        Program.Reply reply = call(wallet::registerUser, "userData", newUser("reg.new"));
        assertEquals("Customer reg.new registered", reply.get("message"));
        assertTrue(reply.<String>get("customerUri").startsWith("customer-"));
        assertEquals("onSuccess", login("reg.new", PASSWORD));
    }

    @Test
    public void retrieveCustomerInfo() throws Exception {
        signUp("reg.info");
        // No login happens between signUp and this call, so signUp must leave the new user signed
        // in.
        Map<String, Object> info = call(wallet::retrieveCustomerInfo).get("customerInfo");
        assertEquals("reg.info", info.get("username"));
        assertEquals("reg.info@example.org", ((Map<?, ?>) info.get("contactInformation")).get("email"));
    }

    @Test
    public void updateUser() throws Exception {
        signUp("reg.update");
        // Only username and firstName are sent. Reading the customer info afterwards shows that
        // the new first name was stored.
        Map<String, Object> user = new HashMap<>();
        user.put("username", "reg.update");
        user.put("firstName", "Beth");
        assertEquals("Profile updated", call(wallet::updateUser, "userData", user).get("message"));
        assertEquals("Beth", call(wallet::retrieveCustomerInfo).<Map<?, ?>>get("customerInfo").get("firstName"));
    }

    @Test
    public void updateUserPassword() throws Exception {
        signUp("reg.password");
        // The old password has to match and the new one is given twice; afterwards the new
        // password logs in and the old one fails.
        assertEquals("onSuccess", call(wallet::updateUserPassword, "oldPassword", PASSWORD,
                "newPassword", NEW_PASSWORD, "confirmNewPassword", NEW_PASSWORD).callback);
        assertEquals("onSuccess", login("reg.password", NEW_PASSWORD));
        assertEquals("onFailure", login("reg.password", PASSWORD));
    }

    @Test
    public void updateUserPasscode() throws Exception {
        signUp("reg.passcode");
        // Works like the password change; loginByPin then accepts only the new passcode.
        assertEquals("onSuccess", call(wallet::updateUserPasscode, "oldPasscode", PASSCODE,
                "newPasscode", "1357", "confirmNewPasscode", "1357").callback);
        assertEquals("onSuccess", call(wallet::loginByPin, "pin", "1357").callback);
        assertEquals("onFailure", call(wallet::loginByPin, "pin", PASSCODE).callback);
    }

    @Test
    public void updateMFAAnswers() throws Exception {
        signUp("reg.mfa");
        // The new answers replace the registered ones, so resetPassword then asks exactly the new
        // questions; comparing sets ignores their order.
        assertEquals("Security answers updated", call(wallet::updateMFAAnswers, "questionAnswers", newAnswers()).get("message"));
        assertEquals(newAnswers().keySet(), questions(call(wallet::resetPassword, "username", "reg.mfa")));
    }

    @Test
    public void updateUserMFAAnswers() throws Exception {
        signUp("reg.usermfa");
        // Same check as updateMFAAnswers, through the updateUserMFAAnswers call.
        assertEquals("Security answers updated", call(wallet::updateUserMFAAnswers, "questionAnswers", newAnswers()).get("message"));
        assertEquals(newAnswers().keySet(), questions(call(wallet::resetPassword, "username", "reg.usermfa")));
    }

    @Test
    public void fetchForgottenUsername() throws Exception {
        // Registers directly without signUp; the reply message names the username registered under
        // that email.
        call(wallet::registerUser, "userData", newUser("reg.forgot"));
        assertEquals("Your username is reg.forgot",
                call(wallet::fetchForgottenUsername, "email", "reg.forgot@example.org").get("message"));
    }

    @Test
    public void resetPassword() throws Exception {
        // The questions that resetPassword asks back must be the keys of the answers given at
        // registration.
        Map<String, Object> user = newUser("reg.reset");
        call(wallet::registerUser, "userData", user);
        assertEquals(((Map<?, ?>) user.get("mfaQuestionAnswers")).keySet(),
                questions(call(wallet::resetPassword, "username", "reg.reset")));
    }

    /** resetPasscode, then the right answers: the passcode the server sets logs in by PIN. */
    @Test
    public void resetPasscodeAndSubmitMFAAnswers() throws Exception {
        signUp("reg.pin");
        Map<String, Object> user = newUser("reg.pin");
        // resetPasscode asks two questions, and it has to come before submitMFAAnswers.
        assertEquals(2, questions(call(wallet::resetPasscode, "username", "reg.pin")).size());
        // The test relies on newUser building the same answers that signUp registered for this
        // name. With isRecoveringPassword false, the reply holds a new passcode.
        String message = call(wallet::submitMFAAnswers, "username", "reg.pin",
                "questionAnswers", user.get("mfaQuestionAnswers"), "isRecoveringPassword", false).get("message");
        // Stripping the fixed prefix leaves the passcode itself.
        assertEquals("onSuccess", call(wallet::loginByPin, "pin", message.replace("New passcode: ", "")).callback);
    }

    /** The temporary password from a password reset has expired: it is changed, then the new one logs in. */
    @Test
    public void updateExpiredPassword() throws Exception {
        signUp("reg.expired");
        // Starts recovery; with isRecoveringPassword true the answers return a temporary password.
        call(wallet::resetPassword, "username", "reg.expired");
        String message = call(wallet::submitMFAAnswers, "username", "reg.expired",
                "questionAnswers", newUser("reg.expired").get("mfaQuestionAnswers"), "isRecoveringPassword", true).get("message");
        String temporary = message.replace("Temporary password: ", "");
        // A normal login with the temporary password is refused with 403. updateExpiredPassword
        // takes the username and old password instead of a session.
        assertEquals(403, failure(call(wallet::login, "username", "reg.expired", "password", temporary)));
        assertEquals("Password changed", call(wallet::updateExpiredPassword, "username", "reg.expired",
                "oldPassword", temporary, "newPassword", NEW_PASSWORD, "confirmNewPassword", NEW_PASSWORD).get("message"));
        assertEquals("onSuccess", login("reg.expired", NEW_PASSWORD));
    }

    @Test
    public void errorsReachOnFailure() throws Exception {
        // This user now holds the name and its email, so validating or registering them again
        // gives 409.
        signUp("reg.taken");
        assertEquals(409, failure(call(wallet::validateUsername, "username", "reg.taken")));
        assertEquals(409, failure(call(wallet::validateEmail, "email", "reg.taken@example.org")));
        assertEquals(409, failure(call(wallet::registerUser, "userData", newUser("reg.taken"))));
        // A wrong old password or a wrong old passcode gives 401.
        assertEquals(401, failure(call(wallet::updateUserPassword, "oldPassword", "Wrong#2024",
                "newPassword", NEW_PASSWORD, "confirmNewPassword", NEW_PASSWORD)));
        assertEquals(401, failure(call(wallet::updateUserPasscode, "oldPasscode", "0000",
                "newPasscode", "1357", "confirmNewPasscode", "1357")));
        // No user has this email, so the lookup gives 404.
        assertEquals(404, failure(call(wallet::fetchForgottenUsername, "email", "nobody@example.org")));
        // newAnswers differ from the answers registered by signUp, so after resetPassword the
        // submission is refused with 401.
        call(wallet::resetPassword, "username", "reg.taken");
        assertEquals(401, failure(call(wallet::submitMFAAnswers, "username", "reg.taken",
                "questionAnswers", newAnswers(), "isRecoveringPassword", true)));
    }

    /** Terms, privacy policy and device status report a failure as FAILED, which reaches onFailure too. */
    @Test
    public void failedReachesOnFailure() throws Exception {
        // Points the module at port 1 on the local host. Each of the three calls below is then
        // expected to end in onFailure with code 1002.
        wallet.initializeModule(Program.dict("ipAddress", "127.0.0.1", "hostPort", "1", "hostProtocol", "http"));
        assertEquals(1002, failure(call(wallet::retrieveTermsOfUse)));
        assertEquals(1002, failure(call(wallet::retrievePrivacyPolicy)));
        assertEquals(1002, failure(call(wallet::getDeviceStatus)));
    }

    private String login(String username, String password) throws Exception {
        // Returns only the callback name, so tests can compare it with "onSuccess" or "onFailure".
        return call(wallet::login, "username", username, "password", password).callback;
    }

    /**
     * A new map on each call, so keySet can be compared across separate calls. Its answers differ
     * from the registered ones, which errorsReachOnFailure depends on.
     */
    private static HashMap<String, String> newAnswers() {
        HashMap<String, String> answers = new HashMap<>();
        answers.put("What street did you grow up on?", "Elm Row");
        answers.put("What was the make of your first car?", "Fiat");
        return answers;
    }

    private static Set<Object> questions(Program.Reply reply) {
        // Builds a set so that assertions ignore the order of the questions.
        return new HashSet<>(Arrays.asList(reply.<Object[]>get("questions")));
    }
}
