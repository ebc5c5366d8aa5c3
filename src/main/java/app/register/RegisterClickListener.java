/*
 * Validates the second registration form and, when it passes, sends the registration request. The
 * name, username and phone fields are checked every time, so each invalid field shows its error at
 * once. Valid input is combined with the email and password that RegisterTwoFragment took from its
 * arguments. The request is built against the fragment and stored on it, where onStop can cancel
 * it and the response listener can pass it on.
 */
package app.register;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Request;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

import app.analytics.AnalyticsLogger;

public class RegisterClickListener implements View.OnClickListener {
    public final RegisterTwoFragment owner;

    public RegisterClickListener(RegisterTwoFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        AnalyticsLogger.logClick(owner.analytics, owner.getResources().getResourceEntryName(view.getId()), RegisterTwoFragment.TAG);

        // The form-error string is a format with one placeholder, filled with the field's hint, so
        // each field gets its own wording from a single template.
        String errorMessage = owner.getString(R.string.form_error_empty);
        // Begins true; each failed check sets it to false but does not return early.
        @SuppressWarnings("ConstantConditions") boolean isValid = Boolean.valueOf(true);

        // cek nama
        if (owner.isFieldEmpty(owner.views.nameInput)) {
            String hint = owner.getString(R.string.register_name_hint);
            owner.views.nameLayout.setError(String.format(errorMessage, hint));
            isValid = false;
        } else if (owner.views.nameInput.getText().toString().length() < 4) {
            // length error
            owner.views.nameLayout.setError(owner.getString(R.string.register_name_length));
            isValid = false;
        }

        // cek username
        if (owner.isFieldEmpty(owner.views.usernameInput)) {
            String hint = owner.getString(R.string.register_username_hint);
            owner.views.usernameLayout.setError(String.format(errorMessage, hint));
            isValid = false;
        }

        // cek nomor telepon
        if (owner.isFieldEmpty(owner.views.phoneInput)) {
            String hint = owner.getString(R.string.register_phone_hint);
            owner.views.phoneLayout.setError(String.format(errorMessage, hint));
            isValid = false;
        }

        if (isValid) {
            // Values are trimmed here, after validation; the checks above use the untrimmed text.
            String name = owner.views.nameInput.getText().toString().trim();
            String username = owner.views.usernameInput.getText().toString().trim();
            String phone = owner.views.phoneInput.getText().toString().trim();

            // cek email dan password sudah diisi belum
            if (!owner.email.isEmpty() && !owner.password.isEmpty()) {
                String email = owner.email;
                String password = owner.password;
                String tag = "check_register";

                // meminta sistem backend untuk cek user telah terregistrasi atau belum
                owner.progressDialog.setMessage(owner.getResources().getString(R.string.register_check));
                // Shown only when not already visible, so a repeated tap reuses the open dialog.
                if (!owner.progressDialog.isShowing()) owner.progressDialog.show();

                String url = "https://www.builder.example/api/v3/basic/register.php";

                // The Firebase token, referral, device id and language are not passed in here.
                // RegisterRequest reads them from the fragment when Volley builds the body.
                owner.request = new RegisterRequest(owner, Request.Method.POST, url, new RegisterResponseListener(owner), new RegisterErrorListener(owner), name, username, email, phone, password);
                // Queued under the "check_register" tag.
                AppController.getInstance().addRequest(owner.request, tag);
            } else {
                Toast.makeText(owner.getContext(), owner.getResources().getString(R.string.register_credentials), Toast.LENGTH_LONG).show();
            }
        }
    }
}
