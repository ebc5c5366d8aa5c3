package com.welvevex.buataplikasiandroid.act.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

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

    private static AccountProfileActivity openFromHome() throws Exception {
        return Backends.openProfile();
    }

    private static String text(AccountProfileActivity act, int id) {
        return ((TextView) act.findViewById(id)).getText().toString();
    }

    private static String clickAndAwait(AccountProfileActivity act, int id) throws Exception {
        return Backends.clickAndAwait(act, id).getComponent().getClassName();
    }

    @Test
    public void theProfileShowsTheSignedInUserAndOpensWalletSettingsHelpAndVerification() throws Exception {
        Backends.signIn(backend, "sinta");
        AccountProfileActivity act = openFromHome();
        Backends.awaitUntil(() -> "sinta".equals(text(act, R.id.account_username)));

        assertEquals("sinta@mail.example", text(act, R.id.account_email));
        assertEquals("0812000000", text(act, R.id.account_phone));
        assertEquals("IDR 0", text(act, R.id.text_balance_value));
        assertEquals(act.getString(R.string.account_profile_no_verification_identity_message), text(act, R.id.verification_identity_message));
        assertTrue(new AppPrefs(act).isLoggedIn());

        assertEquals(com.welvevex.buataplikasiandroid.act.account.wallet.AccountWalletActivity.class.getName(), clickAndAwait(act, R.id.layout_balance));
        assertEquals(com.welvevex.buataplikasiandroid.act.account.AccountSettingAct.class.getName(), clickAndAwait(act, R.id.layout_setting));
        assertEquals(HomeActivity.class.getName(), clickAndAwait(act, R.id.layout_faq));
        // nothing sent yet: the identity entry asks the status and opens the verification's first step
        assertEquals(com.welvevex.buataplikasiandroid.act.auth.VerifyIdAct.class.getName(), clickAndAwait(act, R.id.verification_identity_layout));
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
