/*
 * Robolectric tests of the password-reset screen reached from the login screen's link. They run
 * against a local server started for the class, with its URL passed in the backend.url property. A
 * registered email, typed with spaces around it, must be recorded by the server and close the
 * screen. An empty email is refused before any request, and an unknown one brings back the
 * server's message and keeps the screen open.
 */
package com.welvevex.buataplikasiandroid.act.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.welvevex.buataplikasiandroid.Backends;
import com.welvevex.buataplikasiandroid.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class ForgotActTest {
    /**
     * Shared by both tests; started before the first test and stopped after the last.
     */
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        // Port 0 takes any free port, so the URL is read back from baseUrl.
        backend = BackendServer.start(0);
        System.setProperty("backend.url", backend.baseUrl());
    }

    @AfterClass
    public static void stopBackend() {
        System.clearProperty("backend.url");
        backend.stop();
    }

    /** A registered email: the reset is asked for, its message shown and the screen closes. */
    @Test
    public void resetForARegisteredEmailClosesTheScreen() throws Exception {
        Backends.register(backend, "joko", "joko@mail.example", "rahasia");
        ForgotAct act = Backends.tapAndBuild(LoginActTest.open().views.forgotPasswordLink, ForgotAct.class);
        // The spaces around the address must be removed before sending, as the stored key shows.
        act.views.emailInput.setText(" joko@mail.example ");
        Backends.tap(act.views.resetButton);

        Backends.awaitUntil(act::isFinishing);
        // The server records a reset under the key password_reset: followed by the email.
        assertEquals("requested", backend.store.get("password_reset:joko@mail.example"));
        assertEquals("reset link sent to joko@mail.example", ShadowToast.getTextOfLatestToast());
    }

    /** An unknown email shows the server's error_msg and gives the button back; an empty one sends nothing. */
    @Test
    public void unknownOrEmptyEmailKeepsTheScreen() throws Exception {
        ForgotAct act = Backends.tapAndBuild(LoginActTest.open().views.forgotPasswordLink, ForgotAct.class);
        // Empty input gets the forgot_empty toast at once, and request stays null because nothing
        // was sent.
        Backends.tap(act.views.resetButton);
        assertEquals(act.getString(R.string.forgot_empty), ShadowToast.getTextOfLatestToast());
        assertNull(act.request);

        act.views.emailInput.setText("nobody@mail.example");
        Backends.tap(act.views.resetButton);
        // The button is disabled while the request is out and enabled again when the reply comes,
        // which the wait relies on.
        assertFalse(act.views.resetButton.isEnabled());
        Backends.awaitUntil(() -> act.views.resetButton.isEnabled());
        assertEquals("email not registered", ShadowToast.getTextOfLatestToast());
        assertFalse(act.isFinishing());
        // The unknown address leaves no reset stored.
        assertTrue(backend.store.get("password_reset:nobody@mail.example") == null);
    }
}
