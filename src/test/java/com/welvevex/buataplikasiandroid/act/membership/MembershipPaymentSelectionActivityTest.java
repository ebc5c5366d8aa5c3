package com.welvevex.buataplikasiandroid.act.membership;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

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
import app.membership2.MembershipPaymentSelectionFragment;
import backend.BackendServer;
import backend.Wallet;

@RunWith(RobolectricTestRunner.class)
public class MembershipPaymentSelectionActivityTest {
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
    public void choosingTheTransferShowsThePaymentCodeAndTheOrderStaysUnpaid() throws Exception {
        Backends.signIn(backend, "dewi");
        String uniqueId = Backends.postAsSignedIn(backend, "/api/wallet/topup", "total=50000")
                .getJSONObject("data").getString("unique_id");

        MembershipPaymentSelectionActivity activity = open(uniqueId);
        Backends.awaitUntil(() -> shown(activity) instanceof MembershipPaymentSelectionFragment);
        MembershipPaymentSelectionFragment selection = (MembershipPaymentSelectionFragment) shown(activity);
        assertTrue(selection.views.totalText.getText().toString().replaceAll("[.,]", "").endsWith("50000"));

        selection.views.submitButton.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        Backends.awaitUntil(() -> shown(activity) instanceof MembershipPaymentConfirmFragment);
        MembershipPaymentConfirmFragment confirm = (MembershipPaymentConfirmFragment) shown(activity);
        Map<String, Object> order = Wallet.orders(backend).get(uniqueId);
        assertEquals(order.get("payment_code"), confirm.views.paymentCode.getText().toString());
        assertEquals(Wallet.UNPAID, order.get("status"));
    }

    @Test
    public void anotherAccountsPaymentIsRefusedWithTheServersMessageAndTheScreenCloses() throws Exception {
        Backends.signIn(backend, "eko");
        String uniqueId = Backends.postAsSignedIn(backend, "/api/wallet/topup", "total=30000")
                .getJSONObject("data").getString("unique_id");
        Backends.signIn(backend, "fajar");

        MembershipPaymentSelectionActivity activity = open(uniqueId);
        Backends.awaitUntil(activity::isFinishing);
        assertEquals("Payment not found.", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shown(activity));
    }

    private static MembershipPaymentSelectionActivity open(String uniqueId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MembershipPaymentSelectionActivity.class)
                .putExtra("com.welvevex.buataplikasiandroid.selected_unique_id", uniqueId);
        return Robolectric.buildActivity(MembershipPaymentSelectionActivity.class, intent).setup().get();
    }

    private static Fragment shown(MembershipPaymentSelectionActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }
}
