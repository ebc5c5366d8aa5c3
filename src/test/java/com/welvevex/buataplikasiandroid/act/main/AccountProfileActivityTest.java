package com.welvevex.buataplikasiandroid.act.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.welvevex.buataplikasiandroid.Backends;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.auth.SignInActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.session.AppPrefs;
import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class AccountProfileActivityTest {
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
    public void loggingOutEndsTheSessionAndLeadsToSignIn() throws Exception {
        Backends.signIn(backend, "dewi");
        AccountProfileActivity act = Robolectric.buildActivity(AccountProfileActivity.class).setup().get();

        act.findViewById(R.id.layout_logout).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        Intent next = Backends.awaitNextActivity(act);
        assertEquals(SignInActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(act.isFinishing());
        AppPrefs session = new AppPrefs(act);
        assertFalse(session.isLoggedIn());
        assertEquals("-", session.getUserToken());
        assertTrue(backend.log.contains("POST /api/v3/basic/logout.php"));
    }
}
