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

    @Test
    public void splashLeadsToSignInWhenNoOneIsSignedIn() {
        SplashAct splash = Robolectric.buildActivity(SplashAct.class).setup().get();
        Intent welcome = shadowOf(splash).getNextStartedActivity();
        assertEquals(WelcomeAct.class.getName(), welcome.getComponent().getClassName());

        WelcomeAct welcomeAct = Robolectric.buildActivity(WelcomeAct.class, welcome).setup().get();
        welcomeAct.findViewById(R.id.welcome_sign_in_button).performClick();
        Intent signIn = shadowOf(welcomeAct).getNextStartedActivity();
        assertEquals(SignInActivity.class.getName(), signIn.getComponent().getClassName());
        SignInActivity signInAct = Robolectric.buildActivity(SignInActivity.class, signIn).setup().get();
        assertTrue(signInAct.views.loginButton.isShown());
    }

    @Test
    public void signingInAgainstTheBackendReachesMainAct() throws Exception {
        Backends.register(backend, "budi", "budi@mail.example", "rahasia");
        LoginAct login = Robolectric.buildActivity(LoginAct.class).setup().get();
        login.views.usernameInput.setText("budi");
        login.views.passwordInput.setText("rahasia");
        login.views.loginButton.performClick();

        Intent next = Backends.awaitNextActivity(login);
        assertEquals(MainAct.class.getName(), next.getComponent().getClassName());
        MainAct main = Robolectric.buildActivity(MainAct.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.currentFragment instanceof app.inbox.MainFragment);
    }
}
