package com.welvevex.buataplikasiandroid.act.membership;

import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.welvevex.buataplikasiandroid.Backends;
import com.welvevex.buataplikasiandroid.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import app.membership2.MembershipPaymentConfirmFragment;
import backend.BackendServer;
import backend.Wallet;

@RunWith(RobolectricTestRunner.class)
public class MembershipConfirmPaymentActivityTest {
    private static final String UNIQUE_ID = "com.welvevex.buataplikasiandroid.selected_unique_id";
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
    public void confirmingTheTransferOnlyAsksForVerificationAndPaysNothing() throws Exception {
        Backends.signIn(backend, "gita");
        String uniqueId = Backends.postAsSignedIn(backend, "/api/wallet/topup", "total=100000")
                .getJSONObject("data").getString("unique_id");
        Backends.postAsSignedIn(backend, "/api/v2/owner/payment/create", "unique_id=" + uniqueId);

        Intent selection = new Intent(RuntimeEnvironment.getApplication(), MembershipPaymentSelectionActivity.class)
                .putExtra(UNIQUE_ID, uniqueId);
        MembershipPaymentSelectionActivity payment = Robolectric.buildActivity(MembershipPaymentSelectionActivity.class, selection).setup().get();
        Backends.awaitUntil(() -> payment.getSupportFragmentManager().findFragmentById(R.id.container) instanceof MembershipPaymentConfirmFragment);
        MembershipPaymentConfirmFragment confirm = (MembershipPaymentConfirmFragment) payment.getSupportFragmentManager().findFragmentById(R.id.container);
        assertEquals(View.VISIBLE, confirm.views.submitButton.getVisibility());
        confirm.views.submitButton.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        Intent next = Backends.awaitStartedActivity();
        assertEquals(MembershipConfirmPaymentActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(uniqueId, next.getStringExtra(UNIQUE_ID));
        Robolectric.buildActivity(MembershipConfirmPaymentActivity.class, next).setup();

        Map<String, Object> order = Wallet.orders(backend).get(uniqueId);
        Backends.awaitUntil(() -> Wallet.AWAITING_VERIFICATION.equals(order.get("status")));
        assertEquals("0", Backends.postAsSignedIn(backend, "/api/wallet/balance", "").getJSONObject("data").getString("balance"));
    }

    @Test
    public void withoutASessionTheUserIsAskedToSignInAndNothingIsConfirmed() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MembershipConfirmPaymentActivity.class)
                .putExtra(UNIQUE_ID, "TU9-9");
        int requests = backend.log.size();
        MembershipConfirmPaymentActivity activity = Robolectric.buildActivity(MembershipConfirmPaymentActivity.class, intent).setup().get();

        assertEquals(activity.getString(R.string.not_login_error), ShadowToast.getTextOfLatestToast());
        assertEquals(requests, backend.log.size());
    }

    @Test
    public void confirmingBeforeAPaymentIsChosenShowsTheServersErrorAndStaysUnpaid() throws Exception {
        Backends.signIn(backend, "hadi");
        String uniqueId = Backends.postAsSignedIn(backend, "/api/wallet/topup", "total=25000")
                .getJSONObject("data").getString("unique_id");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MembershipConfirmPaymentActivity.class)
                .putExtra(UNIQUE_ID, uniqueId);
        Robolectric.buildActivity(MembershipConfirmPaymentActivity.class, intent).setup();

        Backends.awaitUntil(() -> "Choose a payment method first.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(Wallet.UNPAID, Wallet.orders(backend).get(uniqueId).get("status"));
    }
}
