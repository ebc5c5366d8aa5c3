/*
 * Drives the registration screens under Robolectric against a local backend server that is started
 * once for the whole class and stopped after the last test. The server's base URL goes into the
 * backend.url system property before any test runs. Each test enters through stepOne, types into
 * the two form fragments, taps their buttons, and waits on the first fragment's step counter or a
 * field error. It then checks the session, the server's request log or the field errors.
 */
package com.welvevex.buataplikasiandroid.act.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.welvevex.buataplikasiandroid.Backends;
import com.welvevex.buataplikasiandroid.act.main.StartTest;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.main.MainAct;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.register.RegisterOneFragment;
import app.register.RegisterTwoFragment;
import app.session.AppPrefs;
import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class RegisterActTest {
    /**
     * Shared by every test, so accounts made in one test stay on the server; each test therefore
     * uses its own email.
     */
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        // Port 0 lets the server take any free port, and baseUrl reports the address it actually
        // took.
        backend = BackendServer.start(0);
        System.setProperty("backend.url", backend.baseUrl());
    }

    @AfterClass
    public static void stopBackend() {
        System.clearProperty("backend.url");
        backend.stop();
    }

    /** The registration's first step, as the launcher's sign-in choices open it. */
    private static RegisterOneFragment stepOne() throws Exception {
        // Taps the register button on the launcher's sign-in screen and builds the RegisterAct
        // started by that tap.
        RegisterAct act = Backends.tapAndBuild(StartTest.signInScreen().views.registerButton, RegisterAct.class);
        // Runs the main looper so the pending fragment transaction commits; without it,
        // findFragmentById can return null.
        ShadowLooper.idleMainLooper();
        return (RegisterOneFragment) act.getSupportFragmentManager().findFragmentById(R.id.content_form);
    }

    /** Email checked, then password, then name/username/phone: the account is made and MainAct opens. */
    @Test
    public void registeringInTwoStepsSignsInAndOpensMain() throws Exception {
        RegisterOneFragment one = stepOne();
        RegisterAct act = (RegisterAct) one.getActivity();
        one.views.emailInput.setText("sari@mail.example");
        com.welvevex.buataplikasiandroid.Backends.tap(one.views.nextButton);
        // The email check answers asynchronously from the server, and step turns to 1 only once
        // the reply says the email is free, which also shows the password field.
        Backends.awaitUntil(() -> one.step == 1);
        assertEquals(View.VISIBLE, one.views.passwordLayout.getVisibility());

        one.views.passwordInput.setText("rahasia");
        com.welvevex.buataplikasiandroid.Backends.tap(one.views.nextButton);
        // Lets the replacement by RegisterTwoFragment commit before the content_form container is
        // read again.
        ShadowLooper.idleMainLooper();
        RegisterTwoFragment two = (RegisterTwoFragment) act.getSupportFragmentManager().findFragmentById(R.id.content_form);
        two.views.nameInput.setText("Sari Dewi");
        two.views.usernameInput.setText("sari");
        two.views.phoneInput.setText("081234567890");
        com.welvevex.buataplikasiandroid.Backends.tap(two.views.registerButton);

        // Waits until registration starts the next screen and returns the Intent that started it.
        Intent next = Backends.awaitNextActivity(act);
        assertEquals(MainAct.class.getName(), next.getComponent().getClassName());
        AppPrefs session = new AppPrefs(act);
        assertTrue(session.isLoggedIn());
        assertNotNull(session.getBearerToken());
        // The server logs each request as its method followed by its path.
        assertTrue(backend.log.contains("POST /api/v3/basic/register.php"));
    }

    /** An email already registered is refused by the check: its message stands on the email field. */
    @Test
    public void registeredEmailIsRefusedAtTheFirstStep() throws Exception {
        // another user, who registered with that email
        Backends.register(backend, "tono", "tono@mail.example", "rahasia");
        RegisterOneFragment one = stepOne();
        one.views.emailInput.setText("tono@mail.example");
        com.welvevex.buataplikasiandroid.Backends.tap(one.views.nextButton);
        Backends.awaitUntil(() -> one.views.emailLayout.getError() != null);
        // Step still 0 means the password stage never appeared after the refusal.
        assertEquals(0, one.step);
    }

    /** A malformed email and short or empty second-step fields show their errors and send nothing. */
    @Test
    public void invalidFieldsShowErrorsAndSendNothing() throws Exception {
        RegisterOneFragment one = stepOne();
        RegisterAct act = (RegisterAct) one.getActivity();
        one.views.emailInput.setText("not-an-email");
        com.welvevex.buataplikasiandroid.Backends.tap(one.views.nextButton);
        // No wait is needed here, because a malformed email is rejected inside the tap itself,
        // before any request.
        assertEquals(act.getString(R.string.register_email_warning), String.valueOf(one.views.emailLayout.getError()));

        one.views.emailInput.setText("ayu@mail.example");
        com.welvevex.buataplikasiandroid.Backends.tap(one.views.nextButton);
        Backends.awaitUntil(() -> one.step == 1);
        one.views.passwordInput.setText("rahasia");
        com.welvevex.buataplikasiandroid.Backends.tap(one.views.nextButton);
        ShadowLooper.idleMainLooper();
        RegisterTwoFragment two = (RegisterTwoFragment) act.getSupportFragmentManager().findFragmentById(R.id.content_form);
        two.views.nameInput.setText("Ayu");
        // Only the three-letter name is filled, so the tap gets a length error on the name and
        // empty-field errors on username and phone, each built from the field's hint string.
        com.welvevex.buataplikasiandroid.Backends.tap(two.views.registerButton);
        assertEquals(act.getString(R.string.register_name_length), String.valueOf(two.views.nameLayout.getError()));
        assertEquals(String.format(act.getString(R.string.form_error_empty), act.getString(R.string.register_username_hint)),
                String.valueOf(two.views.usernameLayout.getError()));
        assertEquals(String.format(act.getString(R.string.form_error_empty), act.getString(R.string.register_phone_hint)),
                String.valueOf(two.views.phoneLayout.getError()));
        // A null request shows that the invalid form sent nothing to the server.
        assertNull(two.request);
    }

    /** An email made malformed once the password shows stops at the first form with its warning. */
    @Test
    public void malformedEmailAtThePasswordStepDoesNotMoveOn() throws Exception {
        RegisterOneFragment one = stepOne();
        RegisterAct act = (RegisterAct) one.getActivity();
        one.views.emailInput.setText("wulan@mail.example");
        com.welvevex.buataplikasiandroid.Backends.tap(one.views.nextButton);
        Backends.awaitUntil(() -> one.step == 1);
        // The email is broken only after the check passed, so the second Next tap must validate
        // the email again.
        one.views.emailInput.setText("not-an-email");
        one.views.passwordInput.setText("rahasia");
        com.welvevex.buataplikasiandroid.Backends.tap(one.views.nextButton);
        ShadowLooper.idleMainLooper();
        assertEquals(act.getString(R.string.register_email_warning), String.valueOf(one.views.emailLayout.getError()));
        // The first fragment is still the one shown, so the form did not move on to step two.
        assertEquals(one, act.getSupportFragmentManager().findFragmentById(R.id.content_form));
    }
}
