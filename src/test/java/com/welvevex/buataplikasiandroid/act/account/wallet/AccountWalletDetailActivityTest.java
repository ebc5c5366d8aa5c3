/*
 * Robolectric tests of the wallet top-up detail screen, run against a local backend server. The
 * server is started once for the class on a free port, and its base URL reaches the app through
 * the backend.url system property. Each test signs a user in, orders a top-up with the wallet
 * screen helper and opens the detail activity directly with that order's unique id. It then waits
 * for the payment fragment in the container and checks the shown fields, the order status or the
 * server's request log. Confirming goes through a dialog and a confirmation activity that the test
 * builds from the started intent.
 */
package com.welvevex.buataplikasiandroid.act.account.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;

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

import account.wallet.TopupWalletPaymentFragment;
import app.membership2.MembershipPaymentConfirmFragment;
import app.membership2.MembershipPaymentSelectionFragment;
import com.welvevex.buataplikasiandroid.act.membership.MembershipPaymentSelectionActivity;
import backend.BackendServer;
import backend.Wallet;

@RunWith(RobolectricTestRunner.class)
public class AccountWalletDetailActivityTest {
    /**
     * Intent extra key under which the detail activity receives the top-up's unique id; both open
     * and the rotation test build their intents with it.
     */
    private static final String TOPUP = "com.welvevex.buataplikasiandroid.topup_wallet";
    /**
     * Extra key read from the payment intent that the wallet helper returns; it carries the unique
     * id of the order just placed.
     */
    private static final String UNIQUE_ID = "com.welvevex.buataplikasiandroid.selected_unique_id";
    /**
     * Shared by every test in the class, so each test finds its own order by the unique id it got
     * back rather than by position.
     */
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        // Port 0 lets the server take any free port, which is why the URL is read back from
        // baseUrl instead of being fixed.
        backend = BackendServer.start(0);
        // Set before any activity is built, because the app's requests must already point at this
        // server when the first screen loads.
        System.setProperty("backend.url", backend.baseUrl());
    }

    @AfterClass
    public static void stopBackend() {
        // Cleared before the server stops, so no later code in the same JVM picks up the address
        // of a stopped server.
        System.clearProperty("backend.url");
        backend.stop();
    }

    /**
     * Runs the whole path from the payment choice to confirmation: the detail screen shows the
     * payment code, the amount and a due time one day after the order, and confirming leaves the
     * balance at 0.
     */
    @Test
    public void theTransferIsShownAndConfirmingItOnlyAsksForVerification() throws Exception {
        Backends.signIn(backend, "nina");
        // Ordered on the wallet screen and paid by the payment screen's first method, a bank transfer.
        Intent paymentIntent = AccountWalletActivityTest.orderedOnWallet("100000");
        // This id keys the order in Wallet.orders and is the only thing the detail screen is
        // given.
        String uniqueId = paymentIntent.getStringExtra(UNIQUE_ID);
        // setup() takes the activity through create, start and resume, but its fragment appears
        // later, hence the wait that follows.
        MembershipPaymentSelectionActivity selection = Robolectric.buildActivity(MembershipPaymentSelectionActivity.class, paymentIntent).setup().get();
        // Waits for the submit listener as well as the fragment, because a tap before the listener
        // is attached would do nothing.
        Backends.awaitUntil(() -> shown(selection) instanceof MembershipPaymentSelectionFragment
                && ((MembershipPaymentSelectionFragment) shown(selection)).views.submitButton.hasOnClickListeners());
        Backends.tap(((MembershipPaymentSelectionFragment) shown(selection)).views.submitButton);
        // The submit tap only shows an AlertDialog; pressing its positive button is what goes
        // ahead.
        Backends.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        // The confirm fragment taking the selection fragment's place is the sign that the chosen
        // method was accepted.
        Backends.awaitUntil(() -> shown(selection) instanceof MembershipPaymentConfirmFragment);
        // The map is polled for its status after confirming, which relies on it reflecting later
        // changes to the order on the server.
        Map<String, Object> order = Wallet.orders(backend).get(uniqueId);

        AccountWalletDetailActivity detail = open(uniqueId);
        Backends.awaitUntil(() -> detail.getSupportFragmentManager().findFragmentById(R.id.container) instanceof TopupWalletPaymentFragment);
        TopupWalletPaymentFragment payment = (TopupWalletPaymentFragment) detail.getSupportFragmentManager().findFragmentById(R.id.container);
        assertEquals(order.get("payment_code"), payment.views.accountNumber.getText().toString());
        // 100000 is shown grouped with a dot per thousand: Rp. 100.000.
        assertEquals("Rp. 100.000", payment.views.packageQty.getText().toString());
        // the transfer is due a day after the top-up was ordered
        String ordered = (String) order.get("date");
        // The server's date is cut by position, so its first ten characters must parse as an ISO
        // date and characters 11 to 15 must hold hours and minutes. For example, day 14 at 09:30
        // must appear in the warning as day 15 followed by 09:30.
        assertTrue(payment.views.warning.getText().toString().contains(java.time.LocalDate.parse(ordered.substring(0, 10)).plusDays(1) + " " + ordered.substring(11, 16)));

        // Confirm also asks through a dialog before the confirmation screen is started.
        Backends.tap(payment.views.confirmButton);
        Backends.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        // Robolectric records the started intent without launching the activity, so the next step
        // builds it by hand.
        Intent confirm = Backends.awaitStartedActivity();
        assertEquals(AccountWalletConfirmPaymentActivity.class.getName(), confirm.getComponent().getClassName());
        // Building the confirmation screen is what sends the confirmation request to the server.
        Robolectric.buildActivity(AccountWalletConfirmPaymentActivity.class, confirm).setup();

        Backends.awaitUntil(() -> Wallet.AWAITING_VERIFICATION.equals(order.get("status")));
        // Confirming alone adds nothing to the wallet: the balance still reads 0.
        assertEquals("0", Backends.postAsSignedIn(backend, "/api/wallet/balance", "").getJSONObject("data").getString("balance"));
    }

    /** Leaving the confirmation screen before the stand-in answered and coming back sends the confirmation again. */
    @Test
    public void theConfirmationIsSentAgainAfterLeavingWhileItWasOnTheWay() throws Exception {
        Backends.signIn(backend, "wayan");
        String uniqueId = AccountWalletActivityTest.orderedOnWallet("20000").getStringExtra(UNIQUE_ID);
        AccountWalletDetailActivity detail = open(uniqueId);
        Backends.awaitUntil(() -> detail.getSupportFragmentManager().findFragmentById(R.id.container) instanceof TopupWalletPaymentFragment);
        Backends.tap(((TopupWalletPaymentFragment) detail.getSupportFragmentManager().findFragmentById(R.id.container)).views.confirmButton);
        Backends.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        Intent confirm = Backends.awaitStartedActivity();
        // The log is shared by all tests, so confirmations are counted from here and the waits
        // look for one and two more rather than for totals.
        int sent = java.util.Collections.frequency(backend.log, "POST /api/wallet/confirmation");
        org.robolectric.android.controller.ActivityController<AccountWalletConfirmPaymentActivity> screen;
        // the stand-in answers nothing while the test holds it, so the user leaves before the reply
        synchronized (backend) {
            // The request must reach the log while the monitor is held, or the wait below never
            // passes inside the lock.
            screen = Robolectric.buildActivity(AccountWalletConfirmPaymentActivity.class, confirm).setup();
            Backends.awaitUntil(() -> java.util.Collections.frequency(backend.log, "POST /api/wallet/confirmation") == sent + 1);
            // The screen is paused and stopped before any reply; the lock is released only
            // afterwards, so the reply can only come to a stopped screen.
            screen.pause().stop();
        }
        // Returning to the foreground must send the confirmation a second time, which the next
        // wait counts.
        screen.start().resume();
        Backends.awaitUntil(() -> java.util.Collections.frequency(backend.log, "POST /api/wallet/confirmation") == sent + 2);
        // A repeated confirmation still leaves the order awaiting verification.
        assertEquals(Wallet.AWAITING_VERIFICATION, Wallet.orders(backend).get(uniqueId).get("status"));
        // This controller is kept by the test, so it is taken through to destroy here.
        screen.pause().stop().destroy();
    }

    /** A confirmation that can't reach the server tells the user so. */
    @Test
    public void aConfirmationThatCannotReachTheServerSaysSo() throws Exception {
        Backends.signIn(backend, "rudi");
        AccountWalletDetailActivity detail = open(AccountWalletActivityTest.orderedOnWallet("30000").getStringExtra(UNIQUE_ID));
        Backends.awaitUntil(() -> detail.getSupportFragmentManager().findFragmentById(R.id.container) instanceof TopupWalletPaymentFragment);
        Backends.tap(((TopupWalletPaymentFragment) detail.getSupportFragmentManager().findFragmentById(R.id.container)).views.confirmButton);
        Backends.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        Intent confirm = Backends.awaitStartedActivity();
        // The confirmation screen is built inside the offline block so that its request fails.
        Backends.offline(backend, () -> {
            Robolectric.buildActivity(AccountWalletConfirmPaymentActivity.class, confirm).setup();
            // no_connection_error is resolved through the detail activity's resources and compared
            // with the latest toast.
            Backends.awaitUntil(() -> detail.getString(R.string.no_connection_error).equals(ShadowToast.getTextOfLatestToast()));
        });
    }

    /**
     * The top-up is ordered by one account and opened by another. The server refuses it, its
     * message is shown as a toast, and no fragment is added.
     */
    @Test
    public void anotherAccountsTopUpIsRefusedWithTheServersMessage() throws Exception {
        Backends.signIn(backend, "oki");
        String uniqueId = AccountWalletActivityTest.orderedOnWallet("10000").getStringExtra(UNIQUE_ID);
        Backends.signIn(backend, "putri");

        AccountWalletDetailActivity detail = open(uniqueId);
        Backends.awaitUntil(() -> "Top up not found.".equals(ShadowToast.getTextOfLatestToast()));
        // A null container shows that the payment fragment is never added when loading the order
        // fails.
        assertEquals(null, detail.getSupportFragmentManager().findFragmentById(R.id.container));
    }

    /**
     * Rebuilding the detail screen as on rotation must leave exactly one payment fragment, still
     * showing the amount.
     */
    @Test
    public void theTransferIsShownAgainAfterRotation() throws Exception {
        Backends.signIn(backend, "nina");
        String uniqueId = AccountWalletActivityTest.orderedOnWallet("50000").getStringExtra(UNIQUE_ID);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AccountWalletDetailActivity.class).putExtra(TOPUP, uniqueId);
        org.robolectric.android.controller.ActivityController<AccountWalletDetailActivity> controller =
                Robolectric.buildActivity(AccountWalletDetailActivity.class, intent).setup();
        Backends.awaitUntil(() -> controller.get().getSupportFragmentManager().findFragmentById(R.id.container) instanceof TopupWalletPaymentFragment);

        // recreate tears the activity down and builds a new instance from its saved state;
        // controller.get() then returns that new instance.
        controller.recreate();
        AccountWalletDetailActivity rotated = controller.get();
        // walletModel is filled once the recreated activity has the order again.
        Backends.awaitUntil(() -> rotated.walletModel != null);
        // The size check of 1 catches a restored fragment and a newly added one both sitting in
        // the manager.
        Backends.awaitUntil(() -> rotated.getSupportFragmentManager().getFragments().size() == 1
                && rotated.getSupportFragmentManager().findFragmentById(R.id.container) instanceof TopupWalletPaymentFragment);
        TopupWalletPaymentFragment payment = (TopupWalletPaymentFragment) rotated.getSupportFragmentManager().findFragmentById(R.id.container);
        assertEquals("Rp. 50.000", payment.views.packageQty.getText().toString());
    }

    /**
     * Read again on each poll, because the selection activity swaps fragments in its container as
     * the flow moves on.
     */
    private static androidx.fragment.app.Fragment shown(MembershipPaymentSelectionActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** No screen of the app starts AccountWalletDetailActivity: it is opened with the extra that its fragment reads. */
    private static AccountWalletDetailActivity open(String uniqueId) {
        // setup() returns once the activity is resumed; its fragment appears later, so callers
        // wait for it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AccountWalletDetailActivity.class).putExtra(TOPUP, uniqueId);
        return Robolectric.buildActivity(AccountWalletDetailActivity.class, intent).setup().get();
    }
}
