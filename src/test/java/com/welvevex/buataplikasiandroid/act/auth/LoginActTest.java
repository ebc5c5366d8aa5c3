package com.welvevex.buataplikasiandroid.act.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.welvevex.buataplikasiandroid.Backends;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.session.AppPrefs;
import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class LoginActTest {
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendServer.start(0);
        System.setProperty("backend.url", backend.baseUrl());
    }

    @AfterClass
    public static void stopBackend() {
        System.clearProperty("backend.url");
        backend.stop();
    }

    /** A wrong password: the server's error_msg is shown, no session is made and the screen stays. */
    @Test
    public void wrongPasswordShowsTheServerMessageAndStays() throws Exception {
        Backends.register(backend, "wati", "wati@mail.example", "rahasia");
        LoginAct login = Robolectric.buildActivity(LoginAct.class).setup().get();
        login.views.usernameInput.setText("wati");
        login.views.passwordInput.setText("salah");
        login.views.loginButton.performClick();

        Backends.awaitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("wrong username or password", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(new AppPrefs(login).isLoggedIn());
    }

    /** The Facebook entry hands over to the Facebook SDK's own sign-in activity. */
    @Test
    public void theFacebookEntryOpensTheSdksSignInActivity() throws Exception {
        LoginAct login = Robolectric.buildActivity(LoginAct.class).setup().get();
        login.views.facebookLayout.performClick();

        assertEquals("com.facebook.FacebookActivity", Backends.awaitNextActivity(login).getComponent().getClassName());
    }
}
