/*
 * Robolectric tests that run BackendClient's asynchronous calls against StandinServer, which is
 * started once for the whole class. Each test re-initialises the client, registers its own user
 * name and waits on call(), which pumps the main looper until the callback has answered. The first
 * three tests cover the successful jobs. The last three cover the error messages the client
 * reports for server codes, an HTTP error status and a server that is down.
 */
package app.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import com.garlelia.genomapp.R;
import com.garlelia.genomapp.auxiliary.DateFormatUtils;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.main.AppPreferences;
import app.network.Hosts;
import standin.server.StandinServer;
import standin.server.StandinStore;

/** The backend jobs through BackendClient against the stand-in server, then the error paths the client handles. */
@RunWith(RobolectricTestRunner.class)
public class BackendClientTest {
    private Context context;

    /**
     * The server and its store are shared by all the tests. Registering a name that is already
     * taken fails with TXT_ERROR_SERVER_101, so each test uses a different name.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        StandinServer.start();
    }

    @AfterClass
    public static void stopServer() {
        StandinServer.stop();
    }

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // The client picks up the host setting when it is initialised, which is why the HTTP-error
        // test calls this again after changing Hosts.SETTING.
        BackendClient.initIfcBackend(context);
    }

    /** Runs one BackendClient call and returns {operation, content} once its callback has run on the main thread. */
    private static Object[] call(Consumer<BackendClient.ResultCallback> request) throws InterruptedException {
        // An array is used because the lambda cannot assign to a local variable, but it can write
        // into an array slot.
        Object[] result = new Object[2];
        request.accept((op, content) -> { result[0] = op; result[1] = content; });
        // The loop polls at most 1000 times, 10 ms apart, which is about 10 s. Each idle() runs
        // the tasks queued on the main looper, and that is where the callback is delivered. A
        // callback whose operation is null counts as no answer.
        for (int i = 0; i < 1000 && result[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("no answer", result[0] != null);
        return result;
    }

    private String register(String name) throws InterruptedException {
        Object[] r = call(cb -> BackendClient.registerUser(context, name, "pw-" + name, name + "@mail.example", true, cb));
        // Operation 1 identifies registration. Its content is an empty string on success and the
        // error message otherwise.
        assertEquals(1, r[0]);
        return (String) r[1];
    }

    @Test
    public void registerAndLoginGetATokenThatLinksTheInstallation() throws Exception {
        assertEquals("", call(cb -> BackendClient.createInstallation(context, cb))[1]);
        assertEquals("", register("ana"));
        // A successful registration stores today's date in yyyy-MM-dd form.
        assertEquals(DateFormatUtils.formatDate(new Date(), "yyyy-MM-dd"), AppPreferences.getRegistrationDate(context));

        Object[] byName = call(cb -> BackendClient.loginWithUsername(context, "ana", "pw-ana", cb));
        // Operation 2 identifies the username login.
        assertEquals(2, byName[0]);
        assertEquals("", byName[1]);
        assertEquals("", call(cb -> BackendClient.loginWithEmail(context, "ana@mail.example", "pw-ana", cb))[1]);
        String installation = AppPreferences.getInstallationId(context);
        for (int i = 0; i < 300 && !linked(installation, "ana"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(linked(installation, "ana"));
    }

    @SuppressWarnings("unchecked")
    private static boolean linked(String installation, String user) {
        Map<String, Object> fields = StandinServer.store().installations().get(installation);
        // The installations map is keyed by installation id. The user names are held in its
        // "users" list.
        return fields != null && ((List<String>) fields.get("users")).contains(user);
    }

    @Test
    public void profileIsReadAndUpdated() throws Exception {
        register("ben");
        Object[] r = call(cb -> BackendClient.getUser(context, cb));
        // Operation 6 is getUser, and its content is a Bundle.
        assertEquals(6, r[0]);
        Bundle profile = (Bundle) r[1];
        assertEquals("ben", profile.getString("username"));
        assertEquals("ben@mail.example", profile.getString("email"));
        assertTrue(profile.getBoolean("comercial_notifications_acceptance"));

        r = call(cb -> BackendClient.updateUser(context, "ben", "Lyon", 1, "02 March 1990", "bio", "web.example",
                "ben@mail.example", "pw-ben", false, AppPreferences.getRegistrationDate(context), cb));
        // Operation 7 is updateUser.
        assertEquals(7, r[0]);
        assertEquals("", r[1]);
        StandinStore.User stored = StandinServer.store().user("ben");
        assertEquals("Lyon", stored.city);
        // The client sends the date "02 March 1990" to the server as "1990-03-02".
        assertEquals("1990-03-02", stored.dateOfBirth);
        assertEquals(Integer.valueOf(1), stored.gender);
        // Reading the profile again confirms that the update came back from the server.
        assertEquals("Lyon", ((Bundle) call(cb -> BackendClient.getUser(context, cb))[1]).getString("city"));
    }

    @Test
    public void promoCodesAndTheMinimumVersionAreRead() throws Exception {
        register("cleo");
        StandinStore store = StandinServer.store();
        store.addPromoCode(new StandinStore.PromoCode("cleo", "com.garlelia.genomapp.traits", true));
        // The promo code was added for "cleo", the registered user, and it is returned as a single
        // Bundle.
        List<Bundle> codes = (List<Bundle>) call(cb -> BackendClient.getAllPromocodes(context, cb))[1];
        assertEquals(1, codes.size());
        assertEquals("com.garlelia.genomapp.traits", codes.get(0).getString("unlock"));

        store.setMinVersionCode(7);
        // The version code is set as the int 7 and comes back as the string "7".
        assertEquals("7", call(cb -> BackendClient.getMinimumVersion(context, cb))[1]);
    }

    @Test
    public void wrongPasswordAndServerCodesGiveTheirMessages() throws Exception {
        register("dan");
        assertEquals(context.getString(R.string.TXT_ERROR_BACKEND_1),
                call(cb -> BackendClient.loginWithUsername(context, "dan", "wrong", cb))[1]);
        // Registering "dan" a second time triggers the duplicate-user code.
        assertEquals(context.getString(R.string.TXT_ERROR_SERVER_101), register("dan"));
        assertEquals(context.getString(R.string.TXT_ERROR_SERVER_102),
                call(cb -> BackendClient.registerUser(context, "eve", "pw", "not-an-email", false, cb))[1]);
        assertEquals(context.getString(R.string.TXT_ERROR_BACKEND_3),
                call(cb -> BackendClient.resetPassword(context, "nobody@mail.example", cb))[1]);
        // This sendEmail call has an empty email and an empty body.
        assertEquals(context.getString(R.string.TXT_ERROR_BACKEND_4),
                call(cb -> BackendClient.sendEmail(context, "dan", "", "Help", "", cb))[1]);

        // After logout, getUser returns a Bundle whose "error" key holds TXT_ERROR_BACKEND_6,
        // while getAllPromocodes returns an empty list rather than an error.
        BackendClient.logout((op, content) -> { });
        assertEquals(context.getString(R.string.TXT_ERROR_BACKEND_6),
                ((Bundle) call(cb -> BackendClient.getUser(context, cb))[1]).getString("error"));
        assertTrue(((List<?>) call(cb -> BackendClient.getAllPromocodes(context, cb))[1]).isEmpty());
    }

    @Test
    public void resetPasswordWithAnHttpErrorStatusGivesItsError() throws Exception {
        // Port 0 lets the system pick a free port. Every path answers 503 with no body, since -1
        // means no response body.
        HttpServer failing = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        failing.createContext("/", exchange -> { exchange.sendResponseHeaders(503, -1); exchange.close(); });
        failing.start();
        String server = System.getProperty(Hosts.SETTING);
        System.setProperty(Hosts.SETTING, "http://127.0.0.1:" + failing.getAddress().getPort());
        try {
            BackendClient.initIfcBackend(context);
            assertEquals(context.getString(R.string.TXT_ERROR_BACKEND_3),
                    call(cb -> BackendClient.resetPassword(context, "a@mail.example", cb))[1]);
        } finally {
            // The finally block restores the host and re-initialises the client, so the tests that
            // follow reach StandinServer again.
            System.setProperty(Hosts.SETTING, server);
            BackendClient.initIfcBackend(context);
            failing.stop(0);
        }
    }

    @Test
    public void withoutANetworkEveryCallReportsItsError() throws Exception {
        // Stopping the server means no request can connect. It is restarted in finally because the
        // test order is not fixed.
        StandinServer.stop();
        try {
            assertEquals(context.getString(R.string.TXT_ERROR_BACKEND_1),
                    call(cb -> BackendClient.loginWithEmail(context, "a@mail.example", "pw", cb))[1]);
            assertEquals(context.getString(R.string.TXT_ERROR_BACKEND_2),
                    call(cb -> BackendClient.registerUser(context, "a", "pw", "a@mail.example", false, cb))[1]);
            assertEquals(context.getString(R.string.TXT_ERROR_BACKEND_0), call(cb -> BackendClient.createInstallation(context, cb))[1]);
            assertEquals(context.getString(R.string.TXT_ERROR_BACKEND_0), call(cb -> BackendClient.getMinimumVersion(context, cb))[1]);
            assertEquals(context.getString(R.string.TXT_ERROR_BACKEND_4),
                    call(cb -> BackendClient.sendEmail(context, "a", "a@mail.example", "s", "t", cb))[1]);
            // RecaptchaVerifier reports "ERROR" as its content when it cannot connect.
            // cb::onResult adapts the test's callback to the verifier.
            assertEquals("ERROR", call(cb -> RecaptchaVerifier.verify("token", cb::onResult))[1]);
        } finally {
            StandinServer.start();
        }
    }
}
