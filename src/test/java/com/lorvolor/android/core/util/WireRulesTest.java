/*
 * Checks what the SDK core writes on the wire. Before each test a loopback HttpServer is started
 * that decodes every posted form body into the form map and answers 200 with no body, and Program
 * is pointed at it; login calls then leave their fields there, to be compared with SHA-512 hex
 * digests computed by the test. The date test takes the ObjectMapper from the shared
 * RestTemplate's Jackson converter and round-trips a payment time through it.
 */
package com.lorvolor.android.core.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidhost.Program;

import com.lorvolor.android.core.domain.DeviceSecurityProfile;
import com.lorvolor.android.core.domain.QuestionAndAnswer;
import com.lorvolor.android.core.domain.UserCredentials;
import com.lorvolor.android.core.domain.transactionflow.PaymentResult;
import com.lorvolor.android.core.service.SecurityManagerService;
import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.util.Date;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.Map;

import org.codehaus.jackson.map.ObjectMapper;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.springframework.http.converter.HttpMessageConverter;
import org.springframework.http.converter.json.MappingJacksonHttpMessageConverter;

/** What the SDK core puts on the wire: dates in JSON, and secrets in the login form. */
@RunWith(RobolectricTestRunner.class)
public class WireRulesTest {
    private HttpServer server;
    /**
     * Filled on the server's thread; a later post overwrites the keys it sends, and keys it does
     * not send keep their earlier values.
     */
    private final Map<String, String> form = new HashMap<>();

    /** The program started against a server on a loopback port that keeps the last form posted to it. */
    @Before
    public void start() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", x -> {
            // Splits on & and then on the first = only, so a pair a=b=c gives key a the value b=c;
            // a key with no = maps to an empty value.
            for (String pair : new String(x.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
                String[] kv = pair.split("=", 2);
                form.put(kv[0], URLDecoder.decode(kv.length > 1 ? kv[1] : "", StandardCharsets.UTF_8));
            }
            x.sendResponseHeaders(200, -1);
            x.close();
        });
        server.start();
        Program.start(server.getAddress().getPort());
    }

    @After
    public void stop() {
        server.stop(0);
    }

    @Test
    public void jsonDateIsMonthFirstTextWithZoneAndReadsBack() throws Exception {
        ObjectMapper wire = null;
        // Keeps the mapper of the last MappingJacksonHttpMessageConverter found in the template's
        // converter list.
        for (HttpMessageConverter<?> converter : RestTemplateFactory.getRestTemplate().getMessageConverters()) {
            if (converter instanceof MappingJacksonHttpMessageConverter) {
                wire = ((MappingJacksonHttpMessageConverter) converter).getObjectMapper();
            }
        }
        Instant paid = Instant.parse("2015-03-14T16:30:00Z");
        // The wire form is month/day/year/hour/minute/zone separated by slashes, and the given
        // text reads back as exactly the instant parsed above.
        assertEquals(paid, wire.readValue("{\"d\":\"03/14/2015/16/30/GMT\"}", PaymentResult.class).getPaidOrRefundTime().toInstant());
        PaymentResult result = new PaymentResult();
        result.setPaidOrRefundTime(Date.from(paid));
        // Writes the result and reads the tree back to get the text of field d; the pattern
        // accepts any zone name, and parsing with MM/dd/yyyy/HH/mm/zz shows that the written zone
        // keeps the same instant.
        String text = wire.readTree(wire.writeValueAsString(result)).get("d").getTextValue();
        assertTrue(text, text.matches("\\d\\d/\\d\\d/\\d{4}/\\d\\d/\\d\\d/[^/]+"));
        assertEquals(paid, new SimpleDateFormat("MM/dd/yyyy/HH/mm/zz").parse(text).toInstant());
    }

    @Test
    public void loginSendsSecretsAsLowerCaseHexSha512() throws Exception {
        DeviceSecurityProfile profile = new DeviceSecurityProfile();
        profile.setUserCredentials(new UserCredentials("ann", "Garden#2024"));
        profile.setQuestionAndAnswer(new QuestionAndAnswer("Pet?"));
        profile.getQuestionAndAnswer().setSecurityAnswer("Rex");
        // With true, the login posts the password and the security answer; the second login, with
        // false and PIN-only credentials, posts j_device_pin.
        new SecurityManagerService().login(profile, true);
        assertEquals(sha512("Garden#2024"), form.get("j_password"));
        assertEquals(sha512("Rex"), form.get("j_security_answer"));
        profile.setUserCredentials(new UserCredentials("2468"));
        new SecurityManagerService().login(profile, false);
        assertEquals(sha512("2468"), form.get("j_device_pin"));
    }

    /**
     * Lower-case hex of the SHA-512 of the UTF-8 bytes: 64 bytes give 128 characters, and
     * HexFormat.of() writes lower case.
     */
    private static String sha512(String secret) throws Exception {
        return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-512").digest(secret.getBytes(StandardCharsets.UTF_8)));
    }
}
