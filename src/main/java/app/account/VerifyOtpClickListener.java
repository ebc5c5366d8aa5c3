/*
 * Validates and submits the withdrawal OTP. The submit button is disabled at once; an empty OTP
 * input shows a toast, and a non-empty one is sent as a POST when online and logged in, stored in
 * the fragment's request field. Every path that sends no request enables the button again, and
 * when a request is sent, the OTP response and error listeners enable it.
 */
package app.account;

import android.view.View;
import android.widget.Toast;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;
import app.util2.AppUtils;

public class VerifyOtpClickListener implements View.OnClickListener {
    public final WithdrawalVerificationFragment fragment;

    public VerifyOtpClickListener(WithdrawalVerificationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.views.submitButton.setEnabled(false);

        boolean otpValid = true;
        String emptyError = fragment.getString(R.string.form_error_empty);
        if (fragment.views.emailOtpInput.length() == 0) {
            // The empty-field message is a format string filled with the field's label.
            android.widget.Toast.makeText(fragment.context, String.format(emptyError, "Kode OTP"), Toast.LENGTH_SHORT).show();

            otpValid = false;
        }

        Boolean isFormValid = otpValid;
        if (isFormValid) {
            // Connectivity is checked before login, so an offline user sees the connection toast
            // first.
            if (AppUtils.isNetworkConnected(fragment.getActivity())) {
                if (fragment.session.isLoggedIn()) {
                    fragment.request = new WithdrawalOtpRequest(
                            fragment,
                            com.android.volley.Request.Method.POST,
                            "https://app.backend.example/api/v2/owner/wallet/bank-account/otp/verify",
                            new OtpVerifyResponseListener(fragment),
                            new OtpVerifyErrorListener(fragment));
                    AppController.getInstance().addRequest(fragment.request, "verification_otp");
                } else {
                    Toast.makeText(fragment.getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
                    fragment.views.submitButton.setEnabled(true);
                }
            } else {
                Toast.makeText(fragment.getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
                fragment.views.submitButton.setEnabled(true);
            }
        } else {
            fragment.views.submitButton.setEnabled(true);
        }
    }
}
