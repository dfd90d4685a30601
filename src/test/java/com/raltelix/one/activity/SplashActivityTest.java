/*
 * Runs the splash screen's consent flow: the new-user dialog, a decline that leads to the privacy
 * dialog, the delayed jump to MainActivity, and the exit on a second decline. The settings this
 * flow writes go to the shared PrefsUtils singleton, and the config load is tested against a local
 * HTTP server. Main-looper time is advanced by hand, so delays only pass when a test idles for
 * them.
 */
package com.raltelix.one.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import com.raltelix.one.dialog.NewUserDialog;
import com.raltelix.one.dialog.PrivacyDialog;
import com.raltelix.one.main.MainActivity;
import com.raltelix.one.util.PrefsUtils;
import com.sun.net.httpserver.HttpServer;
import com.susan.seven.R;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import java.net.InetSocketAddress;
import java.security.Permission;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Consent dialogs, the jump to the main page and the config load of the splash screen. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * All assertions on stored consent and config read from this one singleton.
     */
    private static final PrefsUtils P = PrefsUtils.getInstance();

    /**
     * Idling after setup runs what the activity posted to the main looper, such as showing the
     * first dialog.
     */
    private static Activity launch() {
        Activity a = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    private static void click(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
    }

    private static void assertOpensMainAfterConsent(boolean declineFirst) {
        Activity a = launch();
        assertTrue(ShadowDialog.getLatestDialog() instanceof NewUserDialog);
        if (declineFirst) {
            click(R.id.btn_cancel);
            assertTrue(ShadowDialog.getLatestDialog() instanceof PrivacyDialog);
        }
        click(R.id.btn_agree);
        assertNull(shadowOf(a).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(MainActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
        assertTrue(P.getBoolean("privacy_agree", false));
        assertEquals("false", P.getString("first_open_app", null));
    }

    @Test
    public void newUserAgreeOpensMainAfterProgress() {
        assertOpensMainAfterConsent(false);
    }

    @Test
    public void privacyAgreeAfterDeclineOpensMain() {
        assertOpensMainAfterConsent(true);
    }

    @Test
    public void privacyDeclineFinishesSplash() {
        // The first cancel, on NewUserDialog, leads to PrivacyDialog; the second cancel is
        // expected to call System.exit.
        Activity a = launch();
        click(R.id.btn_cancel);
        // checkExit throws to stop the JVM exit. The empty checkPermission lets every other check
        // pass, including setting the manager back to null in the finally block.
        System.setSecurityManager(new SecurityManager() {
            @Override public void checkPermission(Permission p) { }
            @Override public void checkExit(int status) { throw new SecurityException("exit"); }
        });
        try {
            click(R.id.btn_cancel);
            fail("System.exit expected");
        } catch (SecurityException expected) {
            assertTrue(a.isFinishing());
        } finally {
            System.setSecurityManager(null);
        }
    }

    @Test
    public void launchAfterAgreementShowsNoDialog() {
        // With consent already stored, launching shows no dialog at all.
        P.putBoolean("privacy_agree", true);
        launch();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void closingDuringProgressOpensNoMain() {
        P.putBoolean("privacy_agree", true);
        ActivityController<SplashActivity> c = Robolectric.buildActivity(SplashActivity.class).setup();
        // Destroying the activity before the 6-second progress ends must stop the pending jump to
        // MainActivity.
        c.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertNull(shadowOf(c.get()).getNextStartedActivity());
    }

    /**
     * These tests pass only if the splash screen fetches its config from
     * localhost:8765/config.json. The server returns the same body whatever the status, so a 500
     * still carries valid JSON.
     */
    private static void loadConfig(int code) throws Exception {
        byte[] body = "{\"requestInterval\": 15, \"items\": []}".getBytes("UTF-8");
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 8765), 0);
        server.createContext("/config.json", x -> {
            // The length passed here is the exact body length, which sets Content-Length before
            // the body is written.
            x.sendResponseHeaders(code, body.length);
            x.getResponseBody().write(body);
            x.close();
        });
        server.start();
        // The IO work runs inline, so the result is posted to the main looper before setup returns.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        try {
            launch();
        } finally {
            // Resetting removes the trampoline IO scheduler for later tests, and stop(0) frees the
            // port at once so the next loadConfig can bind it again.
            RxJavaPlugins.reset();
            server.stop(0);
        }
    }

    @Test
    public void expiredConfigIsLoadedAndStored() throws Exception {
        loadConfig(200);
        // requestInterval 15 from the body is stored, and a positive config_time marks when it was
        // saved.
        assertEquals(15, P.getInt("config_request_interval", -1));
        assertTrue(P.getLong("config_time", 0L) > 0);
    }

    @Test
    public void configServerErrorStoresNothing() throws Exception {
        loadConfig(500);
        // On a 500 both keys keep their defaults, so a failed response is not stored even though
        // its body parses.
        assertEquals(-1, P.getInt("config_request_interval", -1));
        assertEquals(0L, P.getLong("config_time", 0L));
    }
}
