/*
 * Follows a user without a session from the launcher into MainAct, against a BackendServer whose
 * URL is published as backend.url for the class. signInScreen() chains SplashAct, WelcomeAct and
 * the sign-in choices, each built from the screen the one before it started. The test then logs in
 * through LoginAct with an account registered on the backend.
 */
package com.welvevex.buataplikasiandroid.act.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.auth.LoginAct;
import com.welvevex.buataplikasiandroid.act.auth.SignInActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;
import com.welvevex.buataplikasiandroid.Backends;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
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

    /** The launcher as a user without a session meets it: the splash, the welcome screen's sign-in button, the sign-in choices. */
    public static SignInActivity signInScreen() throws Exception {
        SplashAct splash = Robolectric.buildActivity(SplashAct.class).setup().get();
        // WelcomeAct is built from the intent the splash started, so it opens as the launcher flow
        // leads to it.
        WelcomeAct welcome = Robolectric.buildActivity(WelcomeAct.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        return Backends.tapAndBuild(welcome.findViewById(R.id.welcome_sign_in_button), SignInActivity.class);
    }

    /** The launcher leads a user without a session to the sign-in choices, whose login signs in against the backend and reaches MainAct. */
    @Test
    public void signingInFromTheLauncherReachesMainAct() throws Exception {
        Backends.register(backend, "budi", "budi@mail.example", "rahasia");
        LoginAct login = Backends.tapAndBuild(signInScreen().views.loginButton, LoginAct.class);
        login.views.usernameInput.setText("budi");
        login.views.passwordInput.setText("rahasia");
        Backends.tap(login.views.loginButton);
        // The login's next started activity must target MainAct, which is then built from that
        // same intent.
        Intent next = Backends.awaitNextActivity(login);
        assertEquals(MainAct.class.getName(), next.getComponent().getClassName());
        MainAct main = Robolectric.buildActivity(MainAct.class, next).setup().get();
        // Idling the main looper runs tasks queued during MainAct's setup, so currentFragment is
        // in place before it is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.currentFragment instanceof app.inbox.MainFragment);
    }
}
