/*
 * Runs the core services against two loopback HTTP servers started once for the class: the
 * WalletServer, which can be put into maintenance with a message, and a server that answers 500 to
 * everything. Program.start points the SDK at one port before the calls, so a test can switch
 * servers partway through. The fails helper runs a call, checks the exact exception class and
 * status code, and returns the exception for further checks.
 */
package com.lorvolor.android.core.service;

import static org.junit.Assert.assertEquals;

import androidhost.Program;

import com.lorvolor.android.core.domain.DeviceSecurityProfile;
import com.lorvolor.android.core.domain.PaymentAccountComplete;
import com.lorvolor.android.core.domain.UserCredentials;
import com.lorvolor.android.core.exception.LorvolorClientException;
import com.lorvolor.android.core.exception.LorvolorException;
import com.lorvolor.android.core.exception.LorvolorServerException;
import com.lorvolor.android.core.facade.PaymentAccountManagerFacade;
import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import walletserver.WalletServer;

/** How the core services turn the server's 401, 203 (maintenance) and 5xx answers into exceptions. */
@RunWith(RobolectricTestRunner.class)
public class ServerStatusRulesTest {
    /**
     * Shared by all tests; maintenance is reset in finally blocks so that one test's state cannot
     * reach another.
     */
    private static WalletServer wallet;
    private static int walletPort;
    /** Answers every request with 500. */
    private static HttpServer broken;

    @BeforeClass
    public static void startServers() throws Exception {
        wallet = new WalletServer();
        walletPort = wallet.start(0);
        // Bound to the loopback address on port 0, so the system picks a free port, which is read
        // back through getAddress.
        broken = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        broken.createContext("/", x -> {
            // A response length of -1 sends no body, and close ends the exchange.
            x.sendResponseHeaders(500, -1);
            x.close();
        });
        broken.start();
    }

    @AfterClass
    public static void stopServers() {
        wallet.stop();
        broken.stop(0);
    }

    @Test
    public void serverErrorBecomesServerExceptionWithItsStatus() throws Exception {
        Program.start(broken.getAddress().getPort());
        // Both a data request and a login turn the 500 into a server exception that carries 500.
        fails(LorvolorServerException.class, 500, () -> new PaymentAccountManagerService().retrieveAllTenderTypes());
        DeviceSecurityProfile profile = new DeviceSecurityProfile();
        profile.setUserCredentials(new UserCredentials("ann", "Garden#2024"));
        fails(LorvolorServerException.class, 500, () -> new SecurityManagerService().login(profile, true));
    }

    @Test
    public void unauthorizedBecomesClientException() throws Exception {
        Program.start(walletPort);
        // No login has been made against this server, so account retrieval gets 401, which becomes
        // a client exception rather than a server one.
        fails(LorvolorClientException.class, 401, () -> new PaymentAccountManagerService().retrieveAllPaymentAccounts(false));
    }

    @Test
    public void maintenanceBecomesServerExceptionWith203AndTheServerMessage() throws Exception {
        Program.start(walletPort);
        // With a maintenance message set, the same tender request gets 203, and the exception
        // carries the server's text as its error message.
        wallet.setMaintenance("Back at six");
        try {
            assertEquals("Back at six", fails(LorvolorServerException.class, 203,
                    () -> new PaymentAccountManagerService().retrieveAllTenderTypes()).getErrorMessage());
        } finally {
            wallet.setMaintenance(null);
        }
    }

    @Test
    public void refreshingAccountsFailsAsAWholeOnlyInMaintenance() throws Exception {
        PaymentAccountComplete account = new PaymentAccountComplete();
        account.setAccountUri("account-1");
        Program.start(broken.getAddress().getPort());
        // Outside maintenance a failed refresh does not throw; the account in the returned list
        // carries 903 as its update status and the server's 500 as its error code.
        List<PaymentAccountComplete> refreshed = new PaymentAccountManagerFacade(new PaymentAccountManagerService())
                .refreshSelectedPaymentAccountList(List.of(account));
        assertEquals(903, (int) refreshed.get(0).getBalanceUpdateStatusCode());
        assertEquals(500, refreshed.get(0).getBalanceRefreshServerErrorCode());
        Program.start(walletPort);
        wallet.setMaintenance("Back at six");
        try {
            // In maintenance the whole refresh throws with 203 instead of marking the account.
            fails(LorvolorServerException.class, 203, () -> new PaymentAccountManagerFacade(new PaymentAccountManagerService())
                    .refreshSelectedPaymentAccountList(List.of(account)));
        } finally {
            wallet.setMaintenance(null);
        }
    }

    /** Asserts that the call throws exactly this exception type with this status code, and returns it. */
    private static <T extends LorvolorException> T fails(Class<T> type, int status, Runnable call) {
        // Only LorvolorException and its subclasses are caught, so any other exception fails the
        // test; comparing getClass with assertEquals also rejects a subclass of the expected type,
        // and a call that returns normally reaches the AssertionError.
        try {
            call.run();
        } catch (LorvolorException e) {
            assertEquals(type, e.getClass());
            assertEquals(status, (int) e.getStatusCode());
            return type.cast(e);
        }
        throw new AssertionError("no exception");
    }
}
