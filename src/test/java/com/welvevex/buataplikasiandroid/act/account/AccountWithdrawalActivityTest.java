/*
 * Robolectric tests that drive the withdrawal screens against one local backend server, started
 * for the whole class and published through the backend.url system property. Each test gives a
 * user a balance through Backends helpers and reaches the withdrawal form as a user would, through
 * open(). From there it follows one path: saving a bank account confirmed by an emailed code and
 * then withdrawing to it, the manual transfer, or refusal of a small balance. Robolectric only
 * records started activities, so each step waits for the Intent with Backends.awaitStarted and
 * builds the next activity from it. Outcomes are checked on screen and in the backend's store, log
 * and balance endpoint.
 */
package com.welvevex.buataplikasiandroid.act.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.welvevex.buataplikasiandroid.Backends;
import com.welvevex.buataplikasiandroid.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import account.WithdrawProcessFragment;
import app.account.AccountWithdrawalStatusFragment;
import account.wallet.AccountWalletBonusFragment;
import account.wallet.WalletFragment;
import app.account.SalesWithdrawFragment;
import app.account.WithdrawalFragment;
import app.account.WithdrawalVerificationFragment;
import com.welvevex.buataplikasiandroid.act.account.wallet.AccountWalletActivity;
import com.welvevex.buataplikasiandroid.act.main.AccountProfileActivity;
import app.payment.BankAdapter;
import backend.BackendServer;

/**
 * The server and its stored data are shared by every test in the class, so each test works with
 * its own user names to keep withdrawals and balances apart.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountWithdrawalActivityTest {
    /**
     * Set once in startBackend and read by every test and helper; tests read its store map and
     * request log directly.
     */
    private static BackendServer backend;

    /**
     * The URL property is set before any test builds an activity, so every screen built in this
     * class already sees it.
     */
    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendServer.start(0);
        System.setProperty("backend.url", backend.baseUrl());
    }

    /**
     * The property is cleared before the server stops, so later test classes in the same JVM do
     * not pick up the address of a stopped server.
     */
    @AfterClass
    public static void stopBackend() {
        System.clearProperty("backend.url");
        backend.stop();
    }

    /** The withdrawal screen, from MainAct's profile: the wallet's bonus tab and its withdraw button. */
    private static WithdrawalFragment open() throws Exception {
        AccountProfileActivity profile = Backends.openProfile();
        // Waits until the balance row has a click listener, because a click made before the
        // profile has bound it would start nothing and clickAndAwait would wait in vain.
        Backends.awaitUntil(() -> profile.findViewById(R.id.layout_balance).hasOnClickListeners());
        // clickAndAwait returns the Intent that the balance row started, and the wallet activity
        // is built from it.
        AccountWalletActivity wallet = Robolectric.buildActivity(AccountWalletActivity.class,
                Backends.clickAndAwait(profile, R.id.layout_balance)).setup().get();
        WalletFragment pages = (WalletFragment) wallet.getSupportFragmentManager().findFragmentById(R.id.container);
        // Only the bonus page's withdraw button leads to the withdrawal form; if no bonus page is
        // among the wallet's children nothing is tapped, and awaitStarted below has no activity to
        // find.
        for (androidx.fragment.app.Fragment page : pages.getChildFragmentManager().getFragments()) {
            if (page instanceof AccountWalletBonusFragment) {
                Backends.tap(((AccountWalletBonusFragment) page).views.withdrawButton);
            }
        }
        AccountWithdrawalActivity act = Robolectric.buildActivity(AccountWithdrawalActivity.class,
                Backends.awaitStarted(AccountWithdrawalActivity.class)).setup().get();
        wallet.finish(); // its pages are single instances that one wallet screen holds at a time
        // Runs the main looper's pending work, so the wallet's finish and the new activity's
        // fragment transactions settle before the container is looked up.
        ShadowLooper.idleMainLooper();
        // The form is the fragment in R.id.container; callers still wait for its data, since
        // open() returns before the backend answers.
        return (WithdrawalFragment) act.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /**
     * A bank account added (the bank picked, its number checked with the bank, kept once the emailed
     * code is entered), then the whole balance withdrawn to it, less the fee.
     */
    @Test
    public void addingABankAccountAndWithdrawingTheBalanceToIt() throws Exception {
        // With these parameters the invited friend's payment leaves this user a balance of 399000,
        // the value the form's selectedType is awaited at below.
        Backends.invitedFriendPays(backend, "citra", "dodo", "type=1&level=3&num=1");
        WithdrawalFragment form = open();
        // All three must be set before touching the form: the bank list feeds the add dialog, and
        // a new user has no saved bank, so the adapter holds no rows.
        Backends.awaitUntil(() -> form.bankList != null && form.bankAdapter != null && form.selectedType == 399000);
        assertEquals(0, form.bankAdapter.getItemCount());

        Backends.tap(form.views.addButton);
        // Idling commits the dialog fragment, so findFragmentByTag finds bank_list_dialog on the
        // next line.
        ShadowLooper.idleMainLooper();
        app.ui.BankListDialog banks = (app.ui.BankListDialog) form.getActivity().getSupportFragmentManager().findFragmentByTag("bank_list_dialog");
        // The dialog's list is laid out first so row 1 has a view holder; tapping it fills the
        // form's bank name.
        Backends.tap(layOut(banks.holder.bankList).findViewHolderForAdapterPosition(1).itemView);
        assertEquals("Bank Negara Indonesia", form.views.bankName.getText().toString());
        // A short number is checked first to show that the check reports an unknown account and
        // leaves submit disabled.
        form.views.bankInputNumber.setText("12");
        Backends.tap(form.views.checkBankButton);
        Backends.awaitUntil(() -> "The account number is not known to the bank.".equals(form.views.bankInfoLabel.getText().toString()));
        form.views.bankInputNumber.setText("9876543210");
        Backends.tap(form.views.checkBankButton);
        // Submit is only enabled after a check the backend accepts, so this wait marks the check's
        // success.
        Backends.awaitUntil(() -> form.views.submitButton.isEnabled());
        // The label is the string resource filled with the holder name the backend returned for
        // this number.
        assertEquals(form.getString(R.string.fragment_withdrawal_bank_name, "CITRA"), form.views.bankInfoLabel.getText().toString());

        Backends.tap(form.views.submitButton);
        Intent verification = Backends.awaitStarted(AccountWithdrawalVerificationActivity.class);
        AccountWithdrawalVerificationActivity act = Robolectric.buildActivity(AccountWithdrawalVerificationActivity.class, verification).setup().get();
        WithdrawalVerificationFragment otp = (WithdrawalVerificationFragment) act.getSupportFragmentManager().findFragmentById(R.id.container);
        // The address is shown masked on the verification screen; the expected text is compared as
        // a literal.
        assertEquals("*******ail.example", otp.views.emailAddressText.getText().toString());
        // A wrong code is tried first: the error text appears and nothing is saved, and then
        // withdrawToTheVerifiedBank enters the real one.
        otp.views.emailOtpInput.setText("000000x");
        Backends.tap(otp.views.submitButton);
        Backends.awaitUntil(() -> "The verification code is wrong.".equals(otp.views.validateInfoText.getText().toString()));
        Intent process = withdrawToTheVerifiedBank(otp);
        AccountWithdrawalProcessActivity processing = Robolectric.buildActivity(AccountWithdrawalProcessActivity.class, process).setup().get();
        ShadowLooper.idleMainLooper();
        WithdrawProcessFragment detail = (WithdrawProcessFragment) processing.getSupportFragmentManager().findFragmentById(R.id.container);
        // Worked example: the total is the whole balance of 399000 and the payment asserted next
        // is 394000, so the processing screen shows 5000 taken off as the fee.
        Backends.awaitUntil(() -> detail.total == 399000);
        assertEquals(394000, detail.payment);
        assertEquals("Bank Negara Indonesia - 9876543210", detail.views.bankNumber.getText().toString());

        Backends.tap(detail.views.submitButton);
        // The submit button asks for confirmation in an AlertDialog; only its positive button
        // sends the withdrawal.
        Backends.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        // The status fragment replacing the container is the screen's sign that the backend
        // accepted the withdrawal.
        Backends.awaitUntil(() -> processing.getSupportFragmentManager().findFragmentById(R.id.container) instanceof AccountWithdrawalStatusFragment);
        // The backend keeps each user's withdrawals as a JSON array under withdrawals:<user>;
        // entry 0 is the only one this user made.
        JSONObject made = new JSONArray(String.valueOf(backend.store.get("withdrawals:citra"))).getJSONObject(0);
        // The withdrawal points at the bank account that the verification screen confirmed,
        // matched through its uniqueId.
        assertEquals(otp.uniqueId, made.getString("bank_account_unique_id"));
        assertEquals(394000, made.getInt("payment"));
        // After withdrawing, the withdrawable balance read back from the API is 0, so the whole
        // 399000 left the wallet, fee included.
        assertEquals(0, Backends.postAsSignedIn(backend, "/api/wallet/balance", "withdrawable=1").getJSONObject("data").getInt("balance"));
    }

    /** An email of seven characters or fewer is masked whole on the verification screen. */
    @Test
    public void aShortEmailIsMaskedWholeOnTheVerificationScreen() throws Exception {
        // The user is registered first with a six-character address, so the verification screen
        // has a short email to mask.
        Backends.register(backend, "ani", "a@n.id", "rahasia");
        Backends.invitedFriendPays(backend, "ani", "beni", "type=1&level=3&num=1");
        WithdrawalFragment form = open();
        saveACheckedBank(form);
        AccountWithdrawalVerificationActivity act = Robolectric.buildActivity(AccountWithdrawalVerificationActivity.class,
                Backends.awaitStarted(AccountWithdrawalVerificationActivity.class)).setup().get();
        WithdrawalVerificationFragment otp = (WithdrawalVerificationFragment) act.getSupportFragmentManager().findFragmentById(R.id.container);
        // Seven asterisks are shown even though the address has six characters, so the mask does
        // not reveal the address's length.
        assertEquals("*******", otp.views.emailAddressText.getText().toString());
    }

    /** A bank account saved carries the holder's name that the bank gave for its number as its account name. */
    @Test
    public void aSavedBankAccountCarriesItsHoldersName() throws Exception {
        Backends.invitedFriendPays(backend, "joko", "kiki", "type=1&level=3&num=1");
        WithdrawalFragment form = open();
        saveACheckedBank(form);
        // form.request holds the last request the form sent, which after submit is the save; its
        // account_name parameter carries the holder name from the check.
        assertEquals("JOKO", ((app.account.BankSaveRequest) form.request).getParams().get("account_name"));
    }

    /** The manual transfer: the whole balance to the bank typed in the form, which is kept for the next time. */
    @Test
    public void aManualTransferTakesTheWholeBalanceToTheBankTyped() throws Exception {
        Backends.invitedFriendPays(backend, "fitri", "gita", "type=1&level=3&num=1");
        WithdrawalFragment form = open();
        Backends.awaitUntil(() -> form.selectedType == 399000);
        // Spinner position 1 is the manual transfer; choosing it starts AccountSalesWithdrawAct
        // rather than changing the form.
        form.views.typeSpinner.setSelection(1);
        ShadowLooper.idleMainLooper();
        AccountSalesWithdrawAct act = Robolectric.buildActivity(AccountSalesWithdrawAct.class, Backends.awaitStarted(AccountSalesWithdrawAct.class)).setup().get();
        SalesWithdrawFragment sales = (SalesWithdrawFragment) act.getSupportFragmentManager().findFragmentById(R.id.container);
        Backends.awaitUntil(() -> sales.balance == 399000);
        // The expected amount is formatted with the JVM's default-locale NumberFormat, so it
        // matches the header only while the app formats with that same locale.
        assertEquals(act.getString(R.string.account_sales_withdraw_header, "Rp " + java.text.NumberFormat.getNumberInstance().format(399000)),
                sales.views.header.getText().toString());
        sales.views.bankName.setText("Mandiri");
        // The bank warning becomes visible once a bank name has been typed.
        assertEquals(View.VISIBLE, sales.views.bankWarning.getVisibility());
        sales.views.bankAccountName.setText("Fitri");
        sales.views.bankAccountNumber.setText("1234567890");
        Backends.tap(sales.views.finishButton);

        // Waiting for the submitted screen makes sure the backend has stored the withdrawal before
        // its record is read.
        Backends.awaitStarted(AccountSalesSubmittedWithdrawAct.class);
        JSONObject made = new JSONArray(String.valueOf(backend.store.get("withdrawals:fitri"))).getJSONObject(0);
        assertEquals("Mandiri", made.getString("bank_name"));
        assertEquals("1234567890", made.getString("bank_account_number"));
        // The stored total is the whole 399000; no fee is taken on this path, unlike the 394000
        // payment of the bank path.
        assertEquals(399000, made.getInt("total"));
        assertEquals(0, Backends.postAsSignedIn(backend, "/api/wallet/balance", "withdrawable=1").getJSONObject("data").getInt("balance"));
    }

    /** The manual transfer's screen, left before its balance arrived and come back to, shows the balance. */
    @Test
    public void theManualTransferShowsTheBalanceWhenTheUserComesBackBeforeItArrived() throws Exception {
        Backends.invitedFriendPays(backend, "hesti", "ilham", "type=1&level=3&num=1");
        WithdrawalFragment form = open();
        Backends.awaitUntil(() -> form.selectedType == 399000);
        form.views.typeSpinner.setSelection(1);
        ShadowLooper.idleMainLooper();
        // The key has the shape of the backend's log entries, so counting it tells how many
        // balance loads the screen has sent.
        String load = "POST /api/v3/account/sales_withdraw_view.php";
        // The count is taken before the screen is built, so the wait below sees this screen's own
        // request and not an earlier one.
        int sent = java.util.Collections.frequency(backend.log, load);
        org.robolectric.android.controller.ActivityController<AccountSalesWithdrawAct> screen;
        // the stand-in answers nothing while the test holds it, so the user leaves before the balance arrives
        synchronized (backend) {
            screen = Robolectric.buildActivity(AccountSalesWithdrawAct.class, Backends.awaitStarted(AccountSalesWithdrawAct.class)).setup();
            Backends.awaitUntil(() -> java.util.Collections.frequency(backend.log, load) > sent);
            // The screen is paused and stopped while the backend is still held, so the stop comes
            // before any answer to the balance request.
            screen.pause().stop();
        }
        // Bringing the same controller back through start and resume stands for the user
        // returning; the balance must still reach the fragment afterwards.
        SalesWithdrawFragment sales = (SalesWithdrawFragment) screen.start().resume().get().getSupportFragmentManager().findFragmentById(R.id.container);
        Backends.awaitUntil(() -> sales.balance == 399000);
    }

    /** The withdrawal's details, left before they arrived and come back to, are shown. */
    @Test
    public void theWithdrawalDetailsAreShownWhenTheUserComesBackBeforeTheyArrived() throws Exception {
        Backends.invitedFriendPays(backend, "lala", "mira", "type=1&level=3&num=1");
        // Saving a checked bank starts the verification activity, which is built from its Intent
        // on the next line.
        saveACheckedBank(open());
        WithdrawalVerificationFragment otp = (WithdrawalVerificationFragment) Robolectric.buildActivity(AccountWithdrawalVerificationActivity.class,
                Backends.awaitStarted(AccountWithdrawalVerificationActivity.class)).setup().get().getSupportFragmentManager().findFragmentById(R.id.container);
        Intent process = withdrawToTheVerifiedBank(otp);
        // the queue is held, so the details are still unanswered when the screen stops
        com.android.volley.RequestQueue queue = com.welvevex.buataplikasiandroid.helper.AppController.getInstance().getRequestQueue();
        // With the queue stopped, the processing screen's request for its details stays pending
        // while the screen is set up and stopped.
        Backends.stopQueue(queue);
        org.robolectric.android.controller.ActivityController<AccountWithdrawalProcessActivity> screen;
        try {
            screen = Robolectric.buildActivity(AccountWithdrawalProcessActivity.class, process).setup();
            screen.pause().stop();
        } finally {
            // The queue is restarted in finally, so a failure while building the screen cannot
            // leave the shared request queue stopped for later tests.
            queue.start();
        }
        // restart, start and resume replay the return to the screen; the details requested before
        // the stop are awaited below.
        screen.restart().start().resume();
        WithdrawProcessFragment detail = (WithdrawProcessFragment) screen.get().getSupportFragmentManager().findFragmentById(R.id.container);
        Backends.awaitUntil(() -> detail.total == 399000);
        assertEquals("Bank Negara Indonesia - 9876543210", detail.views.bankNumber.getText().toString());
    }

    /** A balance under the withdrawal limit (a small commission) is refused: the screen tells so and closes. */
    @Test
    public void balanceUnderTheLimitClosesTheScreen() throws Exception {
        // These parameters give a commission below the withdrawal limit, so the form refuses it as
        // soon as it loads.
        Backends.invitedFriendPays(backend, "bayu", "eko", "type=0&level=1&num=1");
        WithdrawalFragment form = open();
        // The form finishes its own activity when the balance is refused, so waiting for
        // isFinishing waits for that check.
        Backends.awaitUntil(() -> form.getActivity().isFinishing());
        assertEquals(form.getString(R.string.fragment_withdrawal_balance_not_available), ShadowToast.getTextOfLatestToast());
        // No withdrawals entry exists for this user, so the refused balance sent nothing to the
        // backend.
        assertTrue(backend.store.get("withdrawals:bayu") == null);
    }

    /** Once the form has loaded: add, the bank at row 1, a number the bank knows, its check, then save. */
    /** The emailed code entered, then the balance withdrawn to the bank account it kept: the processing screen that opens. */
    private static Intent withdrawToTheVerifiedBank(WithdrawalVerificationFragment otp) throws Exception {
        // The backend stores each emailed code as JSON under bank_otp:<uniqueId>, so the test
        // reads the right code instead of receiving the email.
        otp.views.emailOtpInput.setText(new JSONObject(String.valueOf(backend.store.get("bank_otp:" + otp.uniqueId))).getString("code"));
        Backends.tap(otp.views.submitButton);
        // The success layout appears only after the backend accepts the code, which is when the
        // bank account is kept.
        Backends.awaitUntil(() -> otp.views.successLayout.getVisibility() == View.VISIBLE);

        // The form is opened again so it reloads the bank list, which now holds the account just
        // verified.
        WithdrawalFragment again = open();
        // One row means exactly the verified bank; its radio button at position 0 is checked
        // before processing, so the withdrawal goes to it.
        Backends.awaitUntil(() -> again.bankAdapter != null && again.bankAdapter.getItemCount() == 1 && again.selectedType == 399000);
        ((BankAdapter.BankViewHolder) layOut(again.views.typeList).findViewHolderForAdapterPosition(0)).radioSelect.setChecked(true);
        Backends.tap(again.views.processButton);
        // Returns the Intent of the processing activity, which the caller builds itself.
        return Backends.awaitStarted(AccountWithdrawalProcessActivity.class);
    }

    /**
     * Once the form has loaded: adds the bank at row 1 with a number the bank knows, checks it and
     * saves it; the verification activity this starts is left to the caller to build from
     * awaitStarted.
     */
    private static void saveACheckedBank(WithdrawalFragment form) throws Exception {
        Backends.awaitUntil(() -> form.bankList != null && form.bankAdapter != null && form.selectedType == 399000);
        Backends.tap(form.views.addButton);
        ShadowLooper.idleMainLooper();
        app.ui.BankListDialog banks = (app.ui.BankListDialog) form.getActivity().getSupportFragmentManager().findFragmentByTag("bank_list_dialog");
        Backends.tap(layOut(banks.holder.bankList).findViewHolderForAdapterPosition(1).itemView);
        form.views.bankInputNumber.setText("9876543210");
        Backends.tap(form.views.checkBankButton);
        Backends.awaitUntil(() -> form.views.submitButton.isEnabled());
        Backends.tap(form.views.submitButton);
    }

    /**
     * A RecyclerView makes no view holders until it is measured and laid out, which Robolectric
     * does not do by itself here; an exact 1080 by 1920 size lays out the rows so
     * findViewHolderForAdapterPosition can return them.
     */
    private static androidx.recyclerview.widget.RecyclerView layOut(androidx.recyclerview.widget.RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }
}
