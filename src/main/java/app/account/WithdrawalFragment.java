/*
 * Drives the withdrawal bank-account screen. The bank list is requested only on the first view
 * creation of the fragment's life, while the balance is requested every time the view is created;
 * both need network and a logged-in session, or a toast shows instead. The spinner, buttons and
 * account-number field hand this fragment to listener classes that share its public selection
 * fields and flags, and updateAddVisibility and updateSubmitButton turn the addVisible and
 * submitDisabled flags into view state. The static helpers send the bank-account and validation
 * requests through the same request field, which onStop cancels along with the bank list request.
 */
package app.account;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

import androidx.core.content.ContextCompat;
import app.model.BankAccount;
import app.model.BankItem;
import app.payment.BankAdapter;
import com.android.volley.toolbox.StringRequest;
import app.session.AppPrefs;
import app.util.ComponentStyleOptions;
import app.util2.AppUtils;

import java.util.ArrayList;

public class WithdrawalFragment extends Fragment {

    /**
     * Set in onAttach; updateSubmitButton and the first-load session read it, so they need the
     * fragment attached.
     */
    public Context context;
    public WithdrawalViews views;

    /**
     * Created on first load and again on every view creation; requestBankAccount and
     * validateBankAccount read it, so they need onCreateView to have run.
     */
    public AppPrefs session;
    /**
     * Holds whichever of the balance, bank-account or validation requests was created last; each
     * one overwrites it.
     */
    public StringRequest request;
    /**
     * The bank list request; onStart checks it to tell whether the list must be sent again.
     */
    private StringRequest bankListRequest;

    public ArrayList<BankAccount> bankTypes;
    public int selectedType;

    public ArrayList<BankItem> bankList;
    public BankAdapter bankAdapter;
    /**
     * Cleared by resetForm, where a non-null selectedBankId shows the account-number input and a
     * non-null selectedBankAccount shows the bank icon.
     */
    public String selectedBankId;
    public String selectedBankAccount;
    public String selectedBankCode;
    /** The holder's name that the bank gave for the account number checked last. */
    public String accountHolder;

    /**
     * True until the first onCreateView, and set back to true by onDestroy.
     */
    public boolean firstLoad = true;
    /**
     * Read by updateSubmitButton: true greys out and disables the submit button.
     */
    public boolean submitDisabled = true;
    /**
     * Read by updateAddVisibility; true by default, so a new fragment shows the add button.
     */
    public boolean addVisible = true;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_withdrawal, container, false);
        views = new WithdrawalViews(view, getActivity());
        view.setTag(views);

        // Fetches the bank list once per fragment life, not again when only the view is recreated,
        // for example on return from the back stack.
        if (firstLoad) {
            firstLoad = false;
            session = new AppPrefs(context);
            if (AppUtils.isNetworkConnected(getActivity())) {
                if (session.isLoggedIn()) {
                    // Kept in its own field so onStop can cancel it as well as the balance request.
                    startBankListRequest();
                } else {
                    ComponentStyleOptions.showToast(this, R.string.not_login_error, Toast.LENGTH_SHORT);
                }
            } else {
                ComponentStyleOptions.showToast(this, R.string.no_connection_error, Toast.LENGTH_SHORT);
            }
        }

        views.toolbarTitle.setText(getString(R.string.fragment_withdrawal_toolbar));

        // prepare the session manager
        session = new AppPrefs(getContext());

        // create adapter for type selection spinner
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
                getContext(), R.array.withdrawal_style, R.layout.simple_spinner_item);
        // The spinner's entries come from the withdrawal_style string array, and the dropdown rows
        // use their own layout.
        adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);

        views.typeSpinner.setAdapter(adapter);
        // Each listener is built with this fragment, whose views and fields are public, so it can
        // read and change the form state.
        views.typeSpinner.setOnItemSelectedListener(new WithdrawTypeSelectedListener(this));
        views.addButton.setOnClickListener(new BankListClickListener(this));
        views.bankChangeButton.setOnClickListener(new BankSelectClickListener(this));
        // The account number is handled three ways: an editor action on the field, a text watcher
        // on it, and the separate check button.
        views.bankInputNumber.setOnEditorActionListener(new BankNumberEditorActionListener(this));
        views.checkBankButton.setOnClickListener(new RetryButtonClickListener(this));
        views.bankInputNumber.addTextChangedListener(new BankNumberTextWatcher(this));
        views.submitButton.setOnClickListener(new SaveBankClickListener(this));

        // Applies the addVisible flag to the new view, which matters when the view is recreated
        // with the flag already false.
        updateAddVisibility();

        // Unlike the bank list, the balance is fetched on every view creation; the request is kept
        // in the request field and queued under get_balance.
        if (AppUtils.isNetworkConnected(getActivity())) {
            if (session.isLoggedIn()) {
                String url = "https://backend.example/api/v2/owner/wallet/my-balance";
                request = new BalanceRequest(this,
                        Request.Method.GET, url,
                        new BalanceResponseListener(this),
                        new BalanceErrorListener(this));
                AppController.getInstance().addRequest(request, "get_balance");
            } else {
                ComponentStyleOptions.showToast(this, R.string.not_login_error, Toast.LENGTH_SHORT);
            }
        } else {
            ComponentStyleOptions.showToast(this, R.string.no_connection_error, Toast.LENGTH_SHORT);
        }

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resets the guard so that if this instance is shown again, its next view creation fetches
        // the bank list.
        firstLoad = true;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Example: the user leaves while the list is loading, onStop cancels it, and here the
        // cancelled, undelivered request is replaced by a new one; a list that already arrived, or
        // a request never started, is left alone.
        if (bankListRequest != null && bankListRequest.isCanceled()
                && !bankListRequest.hasHadResponseDelivered()) {
            startBankListRequest();
        }
    }

    @Override
    public void onStop() {
        // Cancelling here stops the stored requests' listeners from firing after the fragment
        // stops. The last request assigned to the field and the bank list request are cancelled.
        if (request != null) request.cancel();
        if (bankListRequest != null) bankListRequest.cancel();
        super.onStop();
    }

    /**
     * Builds a GET for the bank list and queues it under list_bank; the field is overwritten, so
     * onStart and onStop act on the newest one.
     */
    private void startBankListRequest() {
        String url = "https://backend.example/api/v2/owner/wallet/bank-account/bank/list";
        bankListRequest = new WithdrawAuthRequest(this,
                Request.Method.GET, url,
                new BankListResponseListener(this),
                new BankListErrorListener(this));
        AppController.getInstance().addRequest(bankListRequest, "list_bank");
    }

    /**
     * GONE also frees the button's layout space, unlike INVISIBLE.
     */
    public final void updateAddVisibility() {
        if (addVisible) {
            views.addButton.setVisibility(View.VISIBLE);
        } else {
            views.addButton.setVisibility(View.GONE);
        }
    }

    /**
     * Makes the button visible first, then changes the enabled state, background and text color
     * together so its look matches whether it can be pressed.
     */
    public final void updateSubmitButton() {
        views.submitButton.setVisibility(View.VISIBLE);
        if (submitDisabled) {
            views.submitButton.setEnabled(false);
            views.submitButton.setBackgroundResource(R.drawable.button_dark_grey);
            views.submitButton.setTextColor(ContextCompat.getColor(context, R.color.colorGrey));
        } else {
            views.submitButton.setEnabled(true);
            views.submitButton.setBackgroundResource(R.drawable.button_primary);
            views.submitButton.setTextColor(ContextCompat.getColor(context, R.color.colorWhite));
        }
    }

    /**
     * Static and takes the fragment explicitly, so listeners can call it; it clears the bank
     * selection, the number input and the info label and change button.
     */
    public static void resetForm(WithdrawalFragment fragment) {
        fragment.selectedBankId = null;
        fragment.selectedBankCode = null;
        fragment.selectedBankAccount = null;
        fragment.addVisible = true;
        fragment.updateAddVisibility();
        // clear input form
        fragment.views.bankInputNumber.setText(null);
        fragment.views.bankInfoLabel.setVisibility(View.GONE);
        fragment.views.changeButton.setVisibility(View.GONE);
        fragment.views.addButton.setVisibility(View.VISIBLE);

        // The selection fields were nulled above, so this check and the next one always take their
        // else branch here and the icon and the input layout end up hidden.
        if (fragment.selectedBankAccount != null) {
            fragment.views.bankIcon.setVisibility(View.VISIBLE);
        } else {
            fragment.views.bankIcon.setVisibility(View.GONE);
        }

        if (fragment.selectedBankId != null) {
            fragment.views.bankInputLayout.setVisibility(View.VISIBLE);
        } else {
            fragment.views.bankInputLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Asks for the saved bank account after the network and login checks;
     * account.BankListResponseListener is named in full because the unqualified
     * BankListResponseListener in startBankListRequest resolves to this package's class.
     */
    public static void requestBankAccount(WithdrawalFragment fragment) {
        if (AppUtils.isNetworkConnected(fragment.getActivity())) {
            if (fragment.session.isLoggedIn()) {
                String url = "https://backend.example/api/v2/owner/wallet/bank-account";
                fragment.request = new account.BankListRequest(fragment, Request.Method.GET, url,
                                            new account.BankListResponseListener(fragment),
                                            new SaveBankErrorListener(fragment));
                // Stored in request and queued under account_bank, so onStop can cancel it.
                AppController.getInstance().addRequest(fragment.request, "account_bank");
            } else {
                ComponentStyleOptions.showToast(fragment, R.string.not_login_error, Toast.LENGTH_SHORT);
            }
        } else {
            ComponentStyleOptions.showToast(fragment, R.string.no_connection_error, Toast.LENGTH_SHORT);
        }
    }

    /**
     * Sends a POST to the validate endpoint with BankValidateListener and
     * BankValidateErrorListener after the same network and login checks; it replaces the
     * fragment's request reference and is queued under validate_bank.
     */
    public static void validateBankAccount(WithdrawalFragment fragment) {
        if (AppUtils.isNetworkConnected(fragment.getActivity())) {
            if (fragment.session.isLoggedIn()) {
                String url = "https://backend.example/api/v2/owner/wallet/bank-account/validate";
                fragment.request = new BankWithdrawRequest(fragment, Request.Method.POST, url,
                                            new BankValidateListener(fragment),
                                            new BankValidateErrorListener(fragment));
                AppController.getInstance().addRequest(fragment.request, "validate_bank");
            } else {
                ComponentStyleOptions.showToast(fragment, R.string.not_login_error, Toast.LENGTH_SHORT);
            }
        } else {
            ComponentStyleOptions.showToast(fragment, R.string.no_connection_error, Toast.LENGTH_SHORT);
        }
    }

    /**
     * Looks up each view once; the toolbar title is found in the host activity, the rest in the
     * fragment's inflated view.
     */
    public static class WithdrawalViews {
        public final TextView toolbarTitle;

        public final Spinner typeSpinner;

        public final LinearLayout automaticLayout;
        public final Button submitButton;

        public final RelativeLayout addButton;
        public final RelativeLayout changeButton;

        public final TextView bankName;
        public final ImageView bankIcon;
        public final LinearLayout bankInputLayout;
        public final EditText bankInputNumber;
        public final TextView bankInfoLabel;
        public final Button bankChangeButton;
        public final Button checkBankButton;

        public final LinearLayout listLayout;
        public final RecyclerView typeList;
        public final Button processButton;
        public final ProgressBar validatingProgress;

        public WithdrawalViews(View view, Activity activity) {
            toolbarTitle = activity.findViewById(R.id.toolbar_title);
            typeSpinner = view.findViewById(R.id.withdrawal_type_spinner);
            automaticLayout = view.findViewById(R.id.withdrawal_automatic_layout);
            submitButton = view.findViewById(R.id.withdrawal_submit_button);
            addButton = view.findViewById(R.id.withdrawal_add_button);
            changeButton = view.findViewById(R.id.withdrawal_change_button);
            bankName = view.findViewById(R.id.bank_name);
            bankIcon = view.findViewById(R.id.bank_icon);
            bankInputLayout = view.findViewById(R.id.bank_input_layout);
            bankInputNumber = view.findViewById(R.id.bank_input_number);
            bankInfoLabel = view.findViewById(R.id.bank_info_label);
            bankChangeButton = view.findViewById(R.id.bank_change_button);
            typeList = view.findViewById(R.id.withdrawal_type_list);
            listLayout = view.findViewById(R.id.withdrawal_list_layout);
            processButton = view.findViewById(R.id.withdrawal_process_button);
            checkBankButton = view.findViewById(R.id.check_bank);
            validatingProgress = view.findViewById(R.id.validating_progress);
        }
    }
}
