package com.welvevex.buataplikasiandroid.act.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.android.volley.RequestQueue;
import com.welvevex.buataplikasiandroid.Backends;
import com.welvevex.buataplikasiandroid.act.main.AccountProfileActivityTest;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class VerifyPhoneActivityTest {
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

    /** Opens the screen from the profile's phone entry for a signed-in user, waits for the number check, then asks for a code and confirms. */
    private static VerifyPhoneActivity requestCode(String username) throws Exception {
        Backends.signIn(backend, username);
        VerifyPhoneActivity act = AccountProfileActivityTest.fromProfile(R.id.verification_phone_layout, VerifyPhoneActivity.class);
        Backends.awaitUntil(() -> act.currentMode == 0);
        assertEquals(String.format(act.getString(R.string.verify_phone_number_valid), "0812000000"), act.headerView.getText().toString());
        Backends.tap(act.requestButton);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        Backends.tap(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        Backends.awaitUntil(() -> act.input1.getVisibility() == View.VISIBLE);
        assertFalse(act.requestButton.isEnabled());
        return act;
    }

    private static void enter(VerifyPhoneActivity act, String pin) {
        act.input1.setText(pin.substring(0, 1));
        act.input2.setText(pin.substring(1, 2));
        act.input3.setText(pin.substring(2, 3));
        act.input4.setText(pin.substring(3, 4));
        act.input5.setText(pin.substring(4, 5));
    }

    /** The code sent by requestCode verifies the phone; the screen closes with RESULT_OK. */
    @Test
    public void theSentCodeVerifiesThePhone() throws Exception {
        VerifyPhoneActivity act = requestCode("rina");
        enter(act, (String) backend.store.get("sms.pin:rina"));
        Backends.tap(act.validateButton);

        Backends.awaitUntil(act::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(act).getResultCode());
        assertEquals("0812000000", backend.store.get("phone_verified:rina"));
        assertEquals("phone verified", ShadowToast.getTextOfLatestToast());
    }

    /** A wrong code shows the server's message and leaves the form usable; an incomplete one sends nothing. */
    @Test
    public void wrongOrIncompleteCodeKeepsTheScreen() throws Exception {
        VerifyPhoneActivity act = requestCode("dodi");
        act.input1.setText("1");
        Backends.tap(act.validateButton);
        assertEquals(act.getString(R.string.verify_phone_not_complete), ShadowToast.getTextOfLatestToast());

        String pin = (String) backend.store.get("sms.pin:dodi");
        enter(act, pin.equals("00000") ? "11111" : "00000");
        Backends.tap(act.validateButton);
        // typing the code submits it too: the form is usable again once every submission has its answer
        Backends.awaitUntil(() -> "wrong verification code".equals(ShadowToast.getTextOfLatestToast()) && act.validateButton.isEnabled());
        assertFalse(act.isFinishing());
        assertEquals(null, backend.store.get("phone_verified:dodi"));
    }

    /** The number check, stopped by leaving the screen before its reply, is sent again on return and shows the number. */
    @Test
    public void theNumberCheckStoppedByLeavingIsSentAgainOnReturn() throws Exception {
        Backends.signIn(backend, "tari");
        Intent opened = AccountProfileActivityTest.startedFromProfile(R.id.verification_phone_layout, VerifyPhoneActivity.class);
        // the queue is held, so the number check is still unanswered when the screen stops
        RequestQueue queue = AppController.getInstance().getRequestQueue();
        Backends.stopQueue(queue);
        ActivityController<VerifyPhoneActivity> screen;
        try {
            screen = Robolectric.buildActivity(VerifyPhoneActivity.class, opened).setup();
            screen.pause().stop();
        } finally {
            queue.start();
        }
        screen.restart().start().resume();

        VerifyPhoneActivity act = screen.get();
        Backends.awaitUntil(() -> act.currentMode == 0);
        assertEquals(String.format(act.getString(R.string.verify_phone_number_valid), "0812000000"), act.headerView.getText().toString());
    }

    /** A number check that can't reach the server tells the user so. */
    @Test
    public void aNumberCheckThatCannotReachTheServerSaysSo() throws Exception {
        Backends.signIn(backend, "yoga");
        Intent opened = AccountProfileActivityTest.startedFromProfile(R.id.verification_phone_layout, VerifyPhoneActivity.class);
        Backends.offline(backend, () -> {
            VerifyPhoneActivity act = Robolectric.buildActivity(VerifyPhoneActivity.class, opened).setup().get();
            Backends.awaitUntil(() -> act.getString(R.string.no_connection_error).equals(ShadowToast.getTextOfLatestToast()));
        });
    }
}
