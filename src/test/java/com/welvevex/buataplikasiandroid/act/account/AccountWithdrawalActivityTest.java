package com.welvevex.buataplikasiandroid.act.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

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
import app.account.WithdrawalFragment;
import app.payment.BankAdapter;
import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class AccountWithdrawalActivityTest {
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

    /** A signed-in shop owner with this balance and one bank account in the stand-in. */
    private static void owner(String username, int balance) throws Exception {
        Backends.signIn(backend, username);
        backend.store.put("owner_balance:" + username, balance);
        JSONObject account = new JSONObject().put("unique_id", "acc-" + username).put("account_name", username.toUpperCase())
                .put("account_number", "0123456789")
                .put("bank", new JSONObject().put("bank_code", "BCA").put("bank_description", "Bank Central Asia").put("image", "bca.png"));
        backend.store.put("bank_accounts:" + username, new JSONArray().put(account).toString());
    }

    private static WithdrawalFragment open() {
        AccountWithdrawalActivity act = Robolectric.buildActivity(AccountWithdrawalActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return (WithdrawalFragment) act.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** The account picked from the list, the whole balance confirmed: the withdrawal is made and its status shown. */
    @Test
    public void withdrawingTheBalanceToABankAccount() throws Exception {
        owner("adi", 120000);
        WithdrawalFragment form = open();
        Backends.awaitUntil(() -> form.bankAdapter != null && form.bankAdapter.getItemCount() == 1 && form.selectedType == 120000);
        // Lays the list out as a frame would, so its row exists to be tapped.
        form.views.typeList.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        form.views.typeList.layout(0, 0, 1080, 1920);
        ((BankAdapter.BankViewHolder) form.views.typeList.findViewHolderForAdapterPosition(0)).radioSelect.setChecked(true);
        form.views.processButton.performClick();

        Intent process = shadowOf(form.getActivity()).getNextStartedActivity();
        assertEquals(AccountWithdrawalProcessActivity.class.getName(), process.getComponent().getClassName());
        AccountWithdrawalProcessActivity act = Robolectric.buildActivity(AccountWithdrawalProcessActivity.class, process).setup().get();
        ShadowLooper.idleMainLooper();
        WithdrawProcessFragment detail = (WithdrawProcessFragment) act.getSupportFragmentManager().findFragmentById(R.id.container);
        Backends.awaitUntil(() -> detail.total == 120000);
        assertEquals(115000, detail.payment);
        assertEquals("Bank Central Asia - 0123456789", detail.views.bankNumber.getText().toString());

        detail.views.submitButton.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Backends.awaitUntil(() -> act.getSupportFragmentManager().findFragmentById(R.id.container) instanceof AccountWithdrawalStatusFragment);
        JSONObject made = new JSONArray(String.valueOf(backend.store.get("withdrawals:adi"))).getJSONObject(0);
        assertEquals("acc-adi", made.getString("bank_account_unique_id"));
        assertEquals(115000, made.getInt("payment"));
        assertEquals(0, Integer.parseInt(String.valueOf(backend.store.get("owner_balance:adi"))));
    }

    /** A bank picked, its number checked with the bank, then kept once the emailed code is entered. */
    @Test
    public void addingABankAccountKeepsItOnceTheEmailedCodeIsEntered() throws Exception {
        Backends.signIn(backend, "citra");
        backend.store.put("owner_balance:citra", 80000);
        WithdrawalFragment form = open();
        Backends.awaitUntil(() -> form.bankList != null && form.bankAdapter != null && form.selectedType == 80000);
        assertEquals(0, form.bankAdapter.getItemCount());

        form.views.addButton.performClick();
        ShadowLooper.idleMainLooper();
        app.ui.BankListDialog banks = (app.ui.BankListDialog) form.getActivity().getSupportFragmentManager().findFragmentByTag("bank_list_dialog");
        layOut(banks.holder.bankList).findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("Bank Negara Indonesia", form.views.bankName.getText().toString());
        form.views.bankInputNumber.setText("12");
        form.views.checkBankButton.performClick();
        Backends.awaitUntil(() -> "The account number is not known to the bank.".equals(form.views.bankInfoLabel.getText().toString()));
        form.views.bankInputNumber.setText("9876543210");
        form.views.checkBankButton.performClick();
        Backends.awaitUntil(() -> form.views.submitButton.isEnabled());
        assertEquals(form.getString(R.string.fragment_withdrawal_bank_name, "CITRA"), form.views.bankInfoLabel.getText().toString());

        form.views.submitButton.performClick();
        Intent verification = Backends.awaitNextActivity(form.getActivity());
        assertEquals(AccountWithdrawalVerificationActivity.class.getName(), verification.getComponent().getClassName());
        AccountWithdrawalVerificationActivity act = Robolectric.buildActivity(AccountWithdrawalVerificationActivity.class, verification).setup().get();
        app.account.WithdrawalVerificationFragment otp = (app.account.WithdrawalVerificationFragment) act.getSupportFragmentManager().findFragmentById(R.id.container);
        assertEquals("*******ail.example", otp.views.emailAddressText.getText().toString());
        otp.views.emailOtpInput.setText("000000x");
        otp.views.submitButton.performClick();
        Backends.awaitUntil(() -> "The verification code is wrong.".equals(otp.views.validateInfoText.getText().toString()));
        String code = new JSONObject(String.valueOf(backend.store.get("bank_otp:" + otp.uniqueId))).getString("code");
        otp.views.emailOtpInput.setText(code);
        otp.views.submitButton.performClick();
        Backends.awaitUntil(() -> otp.views.successLayout.getVisibility() == View.VISIBLE);

        JSONObject kept = new JSONArray(String.valueOf(backend.store.get("bank_accounts:citra"))).getJSONObject(0);
        assertEquals("9876543210", kept.getString("account_number"));
        assertEquals("BNI", kept.getJSONObject("bank").getString("bank_code"));
        WithdrawalFragment again = open();
        Backends.awaitUntil(() -> again.bankAdapter != null && again.bankAdapter.getItemCount() == 1);
    }

    private static androidx.recyclerview.widget.RecyclerView layOut(androidx.recyclerview.widget.RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** A balance under the withdrawal limit is refused: the screen tells so and closes. */
    @Test
    public void balanceUnderTheLimitClosesTheScreen() throws Exception {
        owner("bayu", 20000);
        WithdrawalFragment form = open();
        Backends.awaitUntil(() -> form.getActivity().isFinishing());
        assertEquals(form.getString(R.string.fragment_withdrawal_balance_not_available), ShadowToast.getTextOfLatestToast());
        assertTrue(backend.store.get("withdrawals:bayu") == null);
    }
}
