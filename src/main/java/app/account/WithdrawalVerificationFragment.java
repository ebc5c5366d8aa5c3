/*
 * Screen for entering the email OTP that confirms a withdrawal. onCreateView reads the
 * withdrawal's unique id and email from the activity's intent, shows the email with its start
 * masked, and wires the OTP watcher and the submit and back listeners, each given this fragment.
 * The listeners and WithdrawalOtpRequest read the shared fields views, session and uniqueId, and
 * onStop cancels whatever request was stored.
 */
package app.account;

import com.android.volley.toolbox.StringRequest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.welvevex.buataplikasiandroid.R;
import app.session.AppPrefs;

public class WithdrawalVerificationFragment extends Fragment {

    public static final String TAG = WithdrawalVerificationFragment.class.getSimpleName();

    public WithdrawalVerificationViews views;
    public StringRequest request;
    public AppPrefs session;
    /**
     * Set in onAttach and used to create session, so it exists before onCreateView runs.
     */
    public Context context;

    public String uniqueId;
    public String email;

    public WithdrawalVerificationFragment() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View fragmentView = inflater.inflate(R.layout.fragment_withdrawal_verification, container, false);
        // The holder is assigned to views and stored as the view's tag in one step.
        fragmentView.setTag(views = new WithdrawalVerificationViews(fragmentView, getActivity()));

        Intent intent = getActivity().getIntent();
        // Either extra is null if the launching intent did not carry it.
        uniqueId = intent.getStringExtra("com.welvevex.buataplikasiandroid.selected_unique_id");
        email = intent.getStringExtra("com.welvevex.buataplikasiandroid.withdrawal_email");
        session = new AppPrefs(context);

        // toolbarTitle is looked up on the activity, so it must be in the activity's layout, not
        // in this fragment's view.
        views.toolbarTitle.setText(getString(R.string.fragment_withdrawal_verification_toolbar));

        /* samarkan tujuh karakter pertama alamat email */
        if (email != null) {
            email = "*******" + email.substring(Math.min(7, email.length()));
        }
        views.emailAddressText.setText(email);

        views.emailOtpInput.addTextChangedListener(new WithdrawalOtpTextWatcher(this));
        views.submitButton.setOnClickListener(new VerifyOtpClickListener(this));
        views.backButton.setOnClickListener(new WithdrawalClickListener(this));

        return fragmentView;
    }

    @Override
    public void onStop() {
        // No onStart here sends a request again after this cancel.
        if (request != null) {
            request.cancel();
        }
        super.onStop();
    }

    public static class WithdrawalVerificationViews {
        public final TextView toolbarTitle;
        public final LinearLayout validateLayout;
        public final LinearLayout successLayout;

        public final TextView emailAddressText;
        public final TextView validateInfoText;
        public final EditText emailOtpInput;
        public final Button backButton;
        public final Button submitButton;

        public WithdrawalVerificationViews(View view, Activity activity) {
            toolbarTitle = activity.findViewById(R.id.toolbar_title);
            validateLayout = view.findViewById(R.id.verification_validate_layout);
            successLayout = view.findViewById(R.id.success_layout);

            emailAddressText = view.findViewById(R.id.email_address);
            validateInfoText = view.findViewById(R.id.verification_validate_info);
            emailOtpInput = view.findViewById(R.id.email_otp);
            backButton = view.findViewById(R.id.back_button);
            submitButton = view.findViewById(R.id.verification_validate_submit_button);
        }
    }
}
