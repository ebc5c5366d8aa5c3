/*
 * Runs the app from its launch activity under Robolectric against a local BackendServer and prints
 * each screen it reaches. The sign-in user is registered first, and the app finds the server
 * through the backend.url property. Each loop step prints the visible texts of the current
 * activity and builds the next one from the intent it started. On a screen with the welcome login
 * button it taps that button, and on the login activity it types the credentials and signs in.
 */
package com.welvevex.buataplikasiandroid;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvevex.buataplikasiandroid.act.auth.LoginAct;
import com.welvevex.buataplikasiandroid.act.main.SplashAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

/**
 * The start command (README): runs the app from its launcher under Robolectric against the
 * backend stand-in, follows each activity started and prints each screen reached. On the welcome
 * screen it takes the login button, signs in as start.user / start.password (registered with the
 * stand-in first) and goes on to the home screen. Not part of the test run: mvn test -Dtest=StartRun.
 */
@RunWith(RobolectricTestRunner.class)
public class StartRun {
    @Test
    public void start() throws Exception {
        // The credentials come from system properties, and the same values are registered with the
        // server before any activity exists, so the later sign-in uses an account the server
        // knows.
        String user = System.getProperty("start.user", "demo");
        String password = System.getProperty("start.password", "demo-password");
        // The address the server actually uses is read back through baseUrl() and set as
        // backend.url before the first activity is built.
        BackendServer backend = BackendServer.start(Integer.getInteger("start.port", 0));
        System.setProperty("backend.url", backend.baseUrl());
        System.out.println("backend stand-in on " + backend.baseUrl());
        try {
            Backends.register(backend, user, user + "@mail.example", password);
            Activity screen = Robolectric.buildActivity(SplashAct.class).setup().get();
            // The bound of eight steps ends the walk even if screens keep starting one another.
            for (int step = 0; step < 8 && screen != null; step++) {
                // Idling the main looper runs the messages the activity posted, so its started
                // intent and final texts are in place before they are read.
                shadowOf(Looper.getMainLooper()).idle();
                print(screen);
                // getNextStartedActivity removes the intent it returns, so each started intent is
                // handled once.
                Intent next = shadowOf(screen).getNextStartedActivity();
                // The welcome branch runs only when the screen started nothing by itself; the
                // intent from the tap is then read from the same shadow.
                if (next == null && screen.findViewById(R.id.welcome_login_button) != null) {
                    System.out.println("  -> clicks " + ((TextView) screen.findViewById(R.id.welcome_login_button)).getText());
                    Backends.tap(screen.findViewById(R.id.welcome_login_button));
                    next = shadowOf(screen).getNextStartedActivity();
                } else if (next == null && screen instanceof LoginAct) {
                    LoginAct login = (LoginAct) screen;
                    System.out.println("  -> signs in as " + user);
                    login.views.usernameInput.setText(user);
                    login.views.passwordInput.setText(password);
                    Backends.tap(login.views.loginButton);
                    // Sign-in goes through the server, so the next activity is awaited instead of
                    // read at once.
                    next = Backends.awaitNextActivity(login);
                }
                // An intent with no component cannot be built as an activity here, so it is
                // printed and the next started intent is taken; if none is left, the loop stops.
                while (next != null && next.getComponent() == null) {
                    System.out.println("  -> asks the system for " + next.getAction() + " " + next.getData());
                    next = shadowOf(screen).getNextStartedActivity();
                }
                if (next == null) {
                    break;
                }
                // The class is loaded by name from the intent's component and built with that
                // intent, so the new screen gets the extras the app passed.
                screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            }
            System.out.println("requests the stand-in answered: " + backend.log);
        } finally {
            System.clearProperty("backend.url");
            backend.stop();
        }
    }

    /**
     * Prints the class, marks it if it is finishing, then prints the texts in tree order.
     */
    private static void print(Activity screen) {
        List<String> texts = new ArrayList<>();
        collect(screen.getWindow().getDecorView(), texts);
        System.out.println("screen " + screen.getClass().getName() + (screen.isFinishing() ? " (finished)" : ""));
        for (String text : texts) {
            System.out.println("  | " + text);
        }
    }

    /**
     * This is a depth-first walk. A view that is not shown is skipped along with its whole
     * subtree, and non-empty TextView text is collected, which includes buttons and edit fields.
     */
    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
