/*
 * Validates the first registration form and drives its two-step flow. At step 0 a valid email goes
 * to the server through EmailCheckRequest. When the server accepts it, EmailCheckResponseListener
 * moves the fragment to step 1 and shows the password field. At step 1 a valid email and a
 * non-empty password push RegisterTwoFragment with both values. The step is shared state on
 * RegisterOneFragment, and ErrorClearingWatcher resets it to 0 on edits.
 */
package app.register;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.android.volley.Request;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

import app.util2.AppUtils;
import app.analytics.AnalyticsLogger;

public class EmailCheckClickListener implements View.OnClickListener {
    public final RegisterOneFragment fragment;

    public EmailCheckClickListener(RegisterOneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AnalyticsLogger.logClick(fragment.analytics, fragment.getResources().getResourceEntryName(v.getId()), RegisterOneFragment.TAG);

        // Stays false when offline, so neither the request nor the navigation below can run.
        boolean isValid = false;

        if (AppUtils.isNetworkConnected(fragment.getActivity())) {
            String emptyError = fragment.getString(R.string.form_error_empty);
            boolean isEmailValid;

            if (fragment.isFieldEmpty(fragment.views.emailInput)) {
                String fieldName = fragment.getString(R.string.register_email_hint);
                // The field name is put into the form_error_empty text.
                fragment.views.emailLayout.setError(String.format(emptyError, fieldName));
                isEmailValid = false;
            } else {
                String email = fragment.views.emailInput.getText().toString();

                // An email that fails Patterns.EMAIL_ADDRESS, e.g. "user@", gets the warning text
                // instead of the empty-field text.
                if (!TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                    isEmailValid = true;
                } else {
                    fragment.views.emailLayout.setError(fragment.getString(R.string.register_email_warning));
                    isEmailValid = false;
                }
            }

            // An empty password only counts once the password field is shown
            if (fragment.isFieldEmpty(fragment.views.passwordInput) && fragment.step == 1) {
                String fieldName = fragment.getString(R.string.register_password_hint);
                fragment.views.passwordLayout.setError(String.format(emptyError, fieldName));
            } else {
                // At step 0 an empty password is allowed, so the form is valid exactly when the
                // email is.
                isValid = isEmailValid;
            }

            if (isValid && fragment.step == 0) {
                // This tap never navigates at step 0, because only the response listener moves the
                // step on. E.g. a first tap sends the request and returns; after the server
                // accepts the email, a second tap with a password moves on.
                fragment.request = new EmailCheckRequest(fragment, Request.Method.POST, "https://app.service.example/api/v2/check-email",
                        new EmailCheckResponseListener(fragment),
                        new EmailCheckErrorListener(fragment)
                );

                // Queued through AppController's shared request queue under the tag check_email.
                AppController.getInstance().addRequest(fragment.request, "check_email");
            }
        }
        else{
            Toast.makeText(fragment.getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
        }

        // This navigation only runs at step 1, once the server check has passed and the form is
        // valid while online.
        if(isValid && fragment.step == 1) {
            if(fragment.getActivity() != null) {
                FragmentManager fm = fragment.getActivity().getSupportFragmentManager();
                FragmentTransaction transaction = fm.beginTransaction();

                Fragment newFrag = new RegisterTwoFragment();
                Bundle bundle = new Bundle();
                bundle.putString("email", fragment.views.emailInput.getText().toString().trim());
                bundle.putString("password", fragment.views.passwordInput.getText().toString().trim());

                transaction.setCustomAnimations(
                        R.anim.basic_animation_enter,
                        R.anim.basic_animation_leave,
                        R.anim.basic_animation_leave_back,
                        R.anim.basic_animation_enter_back
                );

                // add keeps RegisterOneFragment beneath the new fragment, and the back-stack entry
                // lets back remove RegisterTwoFragment and return to this form.
                transaction.add(R.id.content_form, newFrag);
                transaction.addToBackStack(RegisterTwoFragment.class.getName());
                transaction.commit();
                newFrag.setArguments(bundle);
            }
        }
    }
}
