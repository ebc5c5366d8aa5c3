/*
 * Robolectric tests of the wallet screens, the primary wallet's top-ups and the bonus wallet's
 * commission, run against a local backend started once for the class. Each test signs a user in,
 * opens the wallet from the profile through fromProfile, and reads the primary or bonus page from
 * the wallet's child fragments. Top-ups are ordered through the screen by askTopUp and topUp, and
 * Wallet.settle marks their payment received on the backend, since nothing else does. Wallet
 * activities are kept in the opened list and destroyed by closeScreens after each test, and also
 * midway when a test reopens the wallet to read fresh data.
 */
package com.welvevex.buataplikasiandroid.act.account.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.welvevex.buataplikasiandroid.Backends;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.membership.MembershipPaymentSelectionActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import account.wallet.AccountWalletBonusFragment;
import account.wallet.WalletFragment;
import app.account.WithdrawalFragment;
import app.account.WithdrawalToPrimaryFragment;
import com.welvevex.buataplikasiandroid.act.account.AccountWithdrawalActivity;
import com.welvevex.buataplikasiandroid.act.account.AccountWithdrawalToPrimaryActivity;
import com.welvevex.buataplikasiandroid.act.main.AccountProfileActivity;
import app.membership2.MembershipPaymentConfirmFragment;
import app.membership2.MembershipPaymentSelectionFragment;
import app.ui.PaymentMethodSheet;
import account.wallet.WalletPrimaryFragment;
import backend.BackendServer;
import backend.Wallet;

/**
 * The backend and its data are shared by all tests, so each test signs in its own user and
 * compares order counts relative to a starting value.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountWalletActivityTest {
    private static BackendServer backend;
    /**
     * Controllers of every wallet built by fromProfile in this instance, kept so closeScreens can
     * pause, stop and destroy them.
     */
    private final List<ActivityController<AccountWalletActivity>> opened = new ArrayList<>();

    @BeforeClass
    public static void startBackend() throws Exception {
        // The server's base URL is published as the backend.url system property before any test
        // builds a screen.
        backend = BackendServer.start(0);
        System.setProperty("backend.url", backend.baseUrl());
    }

    @AfterClass
    public static void stopBackend() {
        // The property is cleared before stopping the server, so no later class sees the address
        // of a stopped server.
        System.clearProperty("backend.url");
        backend.stop();
    }

    @Test
    public void anEmptyAmountIsRefusedBeforeAnythingIsOrdered() throws Exception {
        Backends.signIn(backend, "yanti");
        AccountWalletActivity activity = fromProfile();
        WalletPrimaryFragment primary = primaryPage(activity);
        // The order count is taken first, because other tests on the shared backend have already
        // stored orders.
        int ordersBefore = Wallet.orders(backend).size();

        // The top-up button is tapped and then the balance text with the amount field left empty;
        // in askTopUp the same pair of taps submits an amount.
        com.welvevex.buataplikasiandroid.Backends.tap(primary.views.topupButton);
        com.welvevex.buataplikasiandroid.Backends.tap(primary.balanceText);

        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.topup_wallet_primary_warning), ShadowToast.getTextOfLatestToast());
        // The count is unchanged, so the empty amount was refused on the device and no order
        // reached the backend.
        assertEquals(ordersBefore, Wallet.orders(backend).size());
    }

    @Test
    public void theBalanceAndHistoryCountOnlyTopUpsWhosePaymentWasReceived() throws Exception {
        Backends.signIn(backend, "rina");
        // Two top-ups are ordered but only the 75000 one is settled, so the other stays unpaid.
        String settled = orderTopUp("75000");
        orderTopUp("20000");
        Wallet.settle(backend, settled);

        AccountWalletActivity activity = fromProfile();
        WalletPrimaryFragment primary = primaryPage(activity);
        // The balance text is matched on 75.000, dot-grouped, so the unpaid 20000 is not added.
        Backends.awaitUntil(() -> primary.views.balance.getText().toString().contains("75.000"));
        RecyclerView history = primary.views.historyList;
        // The history holds one item, the settled top-up only, and with it shown the empty text is
        // hidden.
        Backends.awaitUntil(() -> history.getAdapter() != null && history.getAdapter().getItemCount() == 1);
        assertEquals(View.VISIBLE, history.getVisibility());
        assertEquals(View.GONE, primary.views.emptyText.getVisibility());
    }

    @Test
    public void aTopUpPaidByVirtualAccountCountsOnceTheTestReportsThePayment() throws Exception {
        Backends.signIn(backend, "sari");
        Intent paymentIntent = topUp("60000");
        // The payment Intent carries the order's id under this extra, which is how the backend's
        // order is found below.
        String uniqueId = paymentIntent.getStringExtra("com.welvevex.buataplikasiandroid.selected_unique_id");

        MembershipPaymentSelectionActivity payment = Robolectric.buildActivity(MembershipPaymentSelectionActivity.class, paymentIntent).setup().get();
        Backends.awaitUntil(() -> shown(payment) instanceof MembershipPaymentSelectionFragment);
        com.welvevex.buataplikasiandroid.Backends.tap(((MembershipPaymentSelectionFragment) shown(payment)).views.changeButton);
        // Idling commits the payment method sheet so findFragmentByTag finds it.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        PaymentMethodSheet sheet = (PaymentMethodSheet) payment.getSupportFragmentManager().findFragmentByTag("dialog_change_payment");
        // The sheet's list is awaited at three methods before laying it out and tapping position
        // 1, the virtual account.
        Backends.awaitUntil(() -> sheet.views.methodList.getAdapter() != null && sheet.views.methodList.getAdapter().getItemCount() == 3);
        com.welvevex.buataplikasiandroid.Backends.tap(layOut(sheet.views.methodList).findViewHolderForAdapterPosition(1).itemView);
        Backends.awaitUntil(() -> shown(payment) instanceof MembershipPaymentSelectionFragment
                && "Virtual Account".equals(((MembershipPaymentSelectionFragment) shown(payment)).views.title.getText().toString()));
        MembershipPaymentSelectionFragment selection = (MembershipPaymentSelectionFragment) shown(payment);
        // Worked example: the total shown is Rp 64.000 for a 60000 top-up, 4000 more once the
        // virtual account is chosen.
        assertEquals("Rp 64.000", selection.views.totalText.getText().toString());

        com.welvevex.buataplikasiandroid.Backends.tap(selection.views.submitButton);
        // Submit asks for confirmation in an AlertDialog; its positive button places the payment
        // and leads to the confirmation fragment.
        com.welvevex.buataplikasiandroid.Backends.tap(((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        Backends.awaitUntil(() -> shown(payment) instanceof MembershipPaymentConfirmFragment);
        Map<String, Object> order = Wallet.orders(backend).get(uniqueId);
        assertEquals(order.get("payment_code"), ((MembershipPaymentConfirmFragment) shown(payment)).views.paymentCode.getText().toString());
        // The payment code on screen matches the backend's order, which stays UNPAID until the
        // test settles it.
        assertEquals(Wallet.UNPAID, order.get("status"));

        Wallet.settle(backend, uniqueId);
        // The open wallets are closed and a new one opened from the profile, so the balance is
        // loaded after the order was settled.
        closeScreens();
        WalletPrimaryFragment reopened = primaryPage(fromProfile());
        Backends.awaitUntil(() -> reopened.views.balance.getText().toString().contains("60.000"));
    }

    @Test
    public void aTopUpThatCannotReachTheServerSaysSo() throws Exception {
        Backends.signIn(backend, "dewi");
        WalletPrimaryFragment primary = askTopUp("50000");
        // Inside the offline block the backend cannot be reached, so confirming the top-up ends in
        // the no-connection toast rather than a payment screen.
        Backends.offline(backend, () -> {
            com.welvevex.buataplikasiandroid.Backends.tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
            Backends.awaitUntil(() -> primary.getString(R.string.no_connection_error).equals(ShadowToast.getTextOfLatestToast()));
        });
    }

    /** A wallet opened again from the profile while the first is still open shows the balance too. */
    @Test
    public void aWalletOpenedAgainWhileTheFirstIsOpenShowsTheBalance() throws Exception {
        Backends.signIn(backend, "wati");
        Wallet.settle(backend, orderTopUp("30000"));
        WalletPrimaryFragment first = primaryPage(fromProfile());
        Backends.awaitUntil(() -> first.views.balance.getText().toString().contains("30.000"));
        // The second wallet is read through its balance view id, so the check does not depend on
        // which fragment instance holds it.
        android.widget.TextView again = fromProfile().findViewById(R.id.saldo_account_wallet_primary);
        Backends.awaitUntil(() -> again.getText().toString().contains("30.000"));
    }

    /**
     * The bonus tab holds what is withdrawable (a friend's membership commission, not the top-ups);
     * its withdraw button moves it to the primary wallet.
     */
    @Test
    public void theBonusTabHoldsTheCommissionAndMovesItToThePrimaryWallet() throws Exception {
        Backends.invitedFriendPays(backend, "tono", "umi", "type=1&level=3&num=1");
        // A settled 25000 top-up is added so the test can show top-ups stay out of the bonus tab
        // and add up on the primary wallet.
        Wallet.settle(backend, orderTopUp("25000"));
        AccountWalletActivity wallet = fromProfile();
        AccountWalletBonusFragment bonus = bonusPage(wallet);
        // The bonus balance uses its own format, Rp. with two decimals, unlike the primary
        // wallet's text.
        Backends.awaitUntil(() -> "Rp. 399.000,00".equals(bonus.views.saldoText.getText().toString()));
        RecyclerView history = bonus.views.historyList;
        Backends.awaitUntil(() -> history.getAdapter() != null && history.getAdapter().getItemCount() == 1);
        // The single history row is the friend's commission; the row is laid out first so its view
        // holder exists.
        assertEquals("Commission from umi", ((android.widget.TextView) layOut(history).findViewHolderForAdapterPosition(0)
                .itemView.findViewById(R.id.label_name_wallet_bonus)).getText().toString());

        com.welvevex.buataplikasiandroid.Backends.tap(bonus.views.withdrawButton);
        AccountWithdrawalActivity withdrawal = Robolectric.buildActivity(AccountWithdrawalActivity.class,
                Backends.awaitStarted(AccountWithdrawalActivity.class)).setup().get();
        WithdrawalFragment form = (WithdrawalFragment) withdrawal.getSupportFragmentManager().findFragmentById(R.id.container);
        Backends.awaitUntil(() -> form.selectedType == 399000);
        // Spinner position 2 moves the balance to the primary wallet and starts
        // AccountWithdrawalToPrimaryActivity.
        form.views.typeSpinner.setSelection(2);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        AccountWithdrawalToPrimaryActivity move = Robolectric.buildActivity(AccountWithdrawalToPrimaryActivity.class,
                Backends.awaitStarted(AccountWithdrawalToPrimaryActivity.class)).setup().get();
        WithdrawalToPrimaryFragment detail = (WithdrawalToPrimaryFragment) move.getSupportFragmentManager().findFragmentById(R.id.container);
        // loadedCount reaching 399000 shows the screen has loaded the whole bonus balance before
        // submit is tapped.
        Backends.awaitUntil(() -> detail.loadedCount == 399000);
        com.welvevex.buataplikasiandroid.Backends.tap(detail.holder.submitButton);
        com.welvevex.buataplikasiandroid.Backends.tap(((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        // The activity finishing after the confirmed submit marks that the move went through.
        Backends.awaitUntil(move::isFinishing);

        closeScreens();
        WalletPrimaryFragment primary = primaryPage(fromProfile());
        // Worked example: 25000 from the top-up plus 399000 moved from the bonus gives 424.000 on
        // the primary wallet.
        Backends.awaitUntil(() -> primary.views.balance.getText().toString().contains("424.000"));
        // The bonus page is read from the same freshly opened wallet, and its balance is now zero.
        AccountWalletBonusFragment emptied = bonusPage((AccountWalletActivity) primary.getActivity());
        Backends.awaitUntil(() -> "Rp. 0,00".equals(emptied.views.saldoText.getText().toString()));
    }

    /**
     * The signed-in user's profile, reached from MainAct, and the wallet its balance row opens; it is
     * closed after the test, as leaving the screen does.
     */
    private AccountWalletActivity fromProfile() throws Exception {
        AccountProfileActivity profile = Backends.openProfile();
        // Waits for the balance row's click listener, as a click before it is bound would start
        // nothing.
        Backends.awaitUntil(() -> profile.findViewById(R.id.layout_balance).hasOnClickListeners());
        ActivityController<AccountWalletActivity> controller = Robolectric.buildActivity(AccountWalletActivity.class,
                Backends.clickAndAwait(profile, R.id.layout_balance)).setup();
        // Each wallet is recorded so closeScreens destroys it, even if the test fails before
        // reaching it.
        opened.add(controller);
        return controller.get();
    }

    /**
     * Finds the bonus page among the wallet's child fragments, and fails the test with an
     * AssertionError if there is none.
     */
    private static AccountWalletBonusFragment bonusPage(AccountWalletActivity activity) {
        WalletFragment wallet = (WalletFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        for (Fragment page : wallet.getChildFragmentManager().getFragments()) {
            if (page instanceof AccountWalletBonusFragment) {
                return (AccountWalletBonusFragment) page;
            }
        }
        throw new AssertionError("no bonus wallet page");
    }

    /**
     * The fragment in R.id.container changes as the payment moves on, so tests ask for it again at
     * each step instead of keeping one.
     */
    private static Fragment shown(MembershipPaymentSelectionActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /**
     * Measures and lays the list out at an exact 1080 by 1920, so the RecyclerView creates view
     * holders for its rows; without it findViewHolderForAdapterPosition finds none.
     */
    private static RecyclerView layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /**
     * Runs after each test and is also called midway; the list is cleared, so a second call does
     * nothing to the controllers already destroyed.
     */
    @After
    public void closeScreens() {
        for (ActivityController<AccountWalletActivity> controller : opened) {
            controller.pause().stop().destroy();
        }
        opened.clear();
    }

    /** Tops the amount up on the wallet that the profile opens, confirmed: returns the payment screen that it starts. */
    private Intent topUp(String total) throws Exception {
        askTopUp(total);
        // The positive button of the confirmation dialog that askTopUp opened sends the order.
        com.welvevex.buataplikasiandroid.Backends.tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        // Returns the Intent of the payment screen; the caller builds it if it needs it.
        return Backends.awaitStarted(MembershipPaymentSelectionActivity.class);
    }

    /** Asks for a top-up of the amount on the wallet that the profile opens: its confirmation is shown. */
    private WalletPrimaryFragment askTopUp(String total) throws Exception {
        // A fresh wallet is opened for each top-up, so the amount is typed into an empty field.
        WalletPrimaryFragment primary = primaryPage(fromProfile());
        com.welvevex.buataplikasiandroid.Backends.tap(primary.views.topupButton);
        primary.inputField.setText(total);
        // The tap on the balance text submits the amount typed; this opens the confirmation dialog
        // that topUp then confirms.
        com.welvevex.buataplikasiandroid.Backends.tap(primary.balanceText);
        return primary;
    }

    /** Orders a top-up the way the wallet screen does, as the signed-in user; returns the order's id. */
    private String orderTopUp(String total) throws Exception {
        // The order id is read from the payment Intent before the wallets are closed, and the
        // payment screen is never built.
        String uniqueId = topUp(total).getStringExtra("com.welvevex.buataplikasiandroid.selected_unique_id");
        // Closing here leaves no wallet open, so the test's next fromProfile starts from a fresh
        // screen.
        closeScreens();
        return uniqueId;
    }

    /**
     * Finds the primary page among the wallet's child fragments, and fails the test with an
     * AssertionError if there is none.
     */
    private static WalletPrimaryFragment primaryPage(AccountWalletActivity activity) {
        WalletFragment wallet = (WalletFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        for (Fragment page : wallet.getChildFragmentManager().getFragments()) {
            if (page instanceof WalletPrimaryFragment) {
                return (WalletPrimaryFragment) page;
            }
        }
        throw new AssertionError("no primary wallet page");
    }

    /** A top-up of the amount ordered on the wallet that the profile opens, as the signed-in user, the wallet closed after: the payment screen that it starts. */
    public static Intent orderedOnWallet(String total) throws Exception {
        // A separate instance has its own opened list, so only the wallet it opens is closed; it
        // neither signs in nor starts a backend, so the caller must already have a signed-in user
        // and backend.url set.
        AccountWalletActivityTest test = new AccountWalletActivityTest();
        Intent payment = test.topUp(total);
        test.closeScreens();
        return payment;
    }
}
