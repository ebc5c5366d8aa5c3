/*
 * Password change form with old, new and repeat fields, submitted from a check item in the options
 * menu. The first onCreateView of each fragment instance, if online, sends an AuthParamsRequest to
 * load the account's password status. Tapping the check item validates the fields and, if they
 * pass, sends a PasswordChangeRequest carrying the old and new text. Both requests go through the
 * shared request field, so onStop cancels whichever was sent last, and onStart either sends the
 * load again or resets the menu after a cancelled change.
 */
package app.account;

import com.android.volley.toolbox.StringRequest;
import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputLayout;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;
import app.util2.AppUtils;
import app.session.AppPrefs;

public class ChangePasswordFragment extends Fragment {

    public static final String TAG = ChangePasswordFragment.class.getSimpleName();

    public PasswordFormViews views;
    public View rootView;
    public StringRequest request;
    public AppPrefs session;
    /**
     * Only a value above zero turns on the old-password checks, and it starts at 0, so those
     * checks are skipped until it is set above zero.
     */
    public int oldPasswordRequired;
    /**
     * Guards the status load so it runs once per fragment instance: onCreateView clears it and
     * only onDestroy sets it back, so a view rebuilt from the back stack does not reload.
     */
    public Boolean needsLoad = true;

    public ChangePasswordFragment() {
        // Registers the check item, so onCreateOptionsMenu and onOptionsItemSelected are called
        // for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.check, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_account_setting_password_form, container, false);
        views = new PasswordFormViews(rootView, getActivity());
        rootView.setTag(views);

        // Each input gets a LayoutErrorWatcher bound to its own TextInputLayout, the same layout
        // that validation writes errors to.
        views.oldPasswordInput.addTextChangedListener(new app.myapp3.LayoutErrorWatcher(views.oldPasswordLayout));
        views.newPasswordInput.addTextChangedListener(new app.myapp3.LayoutErrorWatcher(views.newPasswordLayout));
        views.repeatPasswordInput.addTextChangedListener(new app.myapp3.LayoutErrorWatcher(views.repeatPasswordLayout));

        if (needsLoad) {
            needsLoad = false;

            if (AppUtils.isNetworkConnected(getActivity())) {
                // session is created only on this online path, and onOptionsItemSelected creates
                // it itself if it is still null.
                session = new AppPrefs(getActivity());
                loadPassword();
            } else {
                Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
            }
        }

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        needsLoad = true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.check) {

            // The item is disabled first so repeated taps cannot queue a second change, and every
            // branch below that sends nothing enables it again.
            item.setEnabled(false);

            String emptyErrorFormat = getString(R.string.form_error_empty);
            String minLengthErrorFormat = getString(R.string.form_error_min_length);
            Resources res = getResources();
            Boolean isInputValid = true;
            String label;
            int length;

            // Validation keeps going after a failure so every bad field shows its error in one
            // pass, while isInputValid only records that some field failed.
            if (oldPasswordRequired > 0) {
                label = getString(R.string.account_setting_password_form_old_password);
                length = res.getInteger(R.integer.account_setting_password_form_old_password_min_length);

                if (views.oldPasswordInput.length() == 0) {
                    views.oldPasswordLayout.setError(String.format(emptyErrorFormat, label));
                    isInputValid = false;
                } else if (views.oldPasswordInput.length() < length) {
                    // The min-length format takes the label and then the minimum from resources.
                    // For example, a 5-character entry against a minimum of 8 passes the empty
                    // check but fails here.
                    views.oldPasswordLayout.setError(String.format(minLengthErrorFormat, label, length));
                    isInputValid = false;
                }
            }

            label = getString(R.string.account_setting_password_form_new_password);
            length = res.getInteger(R.integer.account_setting_password_form_new_password_min_length);
            if (views.newPasswordInput.length() == 0) {
                views.newPasswordLayout.setError(String.format(emptyErrorFormat, label));
                isInputValid = false;
            } else if (views.newPasswordInput.length() < length) {
                views.newPasswordLayout.setError(String.format(minLengthErrorFormat, label, length));
                isInputValid = false;
            }

            label = getString(R.string.account_setting_password_form_repeat_password);
            length = res.getInteger(R.integer.account_setting_password_form_repeat_password_min_length);
            if (views.repeatPasswordInput.length() == 0) {
                views.repeatPasswordLayout.setError(String.format(emptyErrorFormat, label));
                isInputValid = false;
            } else if (views.repeatPasswordInput.length() < length) {
                views.repeatPasswordLayout.setError(String.format(minLengthErrorFormat, label, length));
                isInputValid = false;
            } else {
                // The match check runs only when the repeat field passes its own checks. New
                // "secret12" with repeat "secret13" gets the not-same error, while a too-short
                // repeat gets only the length error.
                String newPassword = views.newPasswordInput.getText().toString();
                String repeatPassword = views.repeatPasswordInput.getText().toString();
                if (!repeatPassword.equals(newPassword)) {
                    views.repeatPasswordLayout.setError(getString(R.string.account_setting_password_form_password_not_same));
                    isInputValid = false;
                }
            }

            if (isInputValid) {
                if (AppUtils.isNetworkConnected(getActivity())) {
                    if (session == null) {
                        session = new AppPrefs(getActivity());
                    }
                    if (session.isLoggedIn()) {
                        // The old password text is sent even when oldPasswordRequired is 0, in
                        // which case it may be empty.
                        String oldPassword = views.oldPasswordInput.getText().toString();
                        String newPassword = views.newPasswordInput.getText().toString();
                        // The disabled menu item is handed to both listeners, and this method does
                        // not enable it again once the request is queued.
                        request = new PasswordChangeRequest(
                                this,
                                com.android.volley.Request.Method.POST,
                                "https://www.builder.example/api/v3/account/password_update.php",
                                new PasswordUpdateResponseListener(this, item),
                                new PasswordUpdateErrorListener(this, item),
                                oldPassword,
                                newPassword
                        );
                        AppController.getInstance().addRequest(request, "update_my_user_password");
                    } else {
                        Toast.makeText(getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
                        item.setEnabled(true);
                    }
                } else {
                    Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
                    item.setEnabled(true);
                }
            } else {
                item.setEnabled(true);
            }
        }
        // All items, the check item included, take their return value from the default handling.
        return super.onOptionsItemSelected(item);
    }

    /** Sends the password status load, on the first view and again in onStart. */
    private void loadPassword() {
        request = new AuthParamsRequest(
                this,
                com.android.volley.Request.Method.POST,
                "https://www.builder.example/api/v3/account/password_view.php",
                new PasswordResponseListener(this),
                new PasswordErrorListener(this)
        );

        AppController.getInstance().addRequest(request, "view_my_user_password");
    }

    @Override
    public void onStart() {
        super.onStart();
        // A load cancelled in onStop before its reply is sent again.
        if (request instanceof AuthParamsRequest && request.isCanceled() && !request.hasHadResponseDelivered()) {
            loadPassword();
        }
        // A password change cancelled in onStop reaches neither listener, so the menu is rebuilt
        // with the check item enabled.
        if (request instanceof PasswordChangeRequest && request.isCanceled()) {
            // Clearing request keeps a later onStart from rebuilding the menu again. The change is
            // not sent again, so the user must tap the check item once more.
            request = null;
            getActivity().invalidateOptionsMenu();
        }
    }

    @Override
    public void onStop() {
        // Cancels whichever request was stored last. Volley then delivers nothing to its
        // listeners, and the onStart checks depend on that.
        if (request != null) {
            request.cancel();
        }
        super.onStop();
    }

    /**
     * Holds the six form views, found once in onCreateView and kept as the root view's tag.
     */
    public static class PasswordFormViews {

        public final AppCompatEditText oldPasswordInput;
        public final TextInputLayout oldPasswordLayout;
        public final AppCompatEditText newPasswordInput;
        public final TextInputLayout newPasswordLayout;
        public final AppCompatEditText repeatPasswordInput;
        public final TextInputLayout repeatPasswordLayout;

        public PasswordFormViews(View view, Activity activity) {
            TextView toolbarTitle = activity.findViewById(R.id.toolbar_title);
            oldPasswordInput = view.findViewById(R.id.old_password);
            oldPasswordLayout = view.findViewById(R.id.old_password_layout);
            newPasswordInput = view.findViewById(R.id.new_password);
            newPasswordLayout = view.findViewById(R.id.new_password_layout);
            repeatPasswordInput = view.findViewById(R.id.repeat_password);
            repeatPasswordLayout = view.findViewById(R.id.repeat_password_layout);
        }
    }
}
