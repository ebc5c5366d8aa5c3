/*
 * Handles the create-app form's save button. It checks the name, the codename state and the icon
 * choice. When all pass and the user is online and logged in, it posts an AppInfoRequest with the
 * entered name. Errors appear on the fields, and the button is re-enabled on every path that sends
 * no create request. A user track request follows, again only when online and logged in.
 */
package app.myapp3;

import com.android.volley.Request;
import android.view.View;
import android.widget.Toast;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

import java.util.Locale;

import app.util.ViewUtils;
import app.util2.AppUtils;

public class MyAppSubmitClickListener implements View.OnClickListener {

    public final MyAppCreateFragment fragment;

    public MyAppSubmitClickListener(final MyAppCreateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View view) {
        // clear focus from name input
        fragment.views.appName.clearFocus();

        // disable button to prevent double tap
        fragment.views.saveButton.setEnabled(false);

        // verify input
        Boolean success = true;
        // Both are format strings: the empty message takes the field label, the min-length message
        // takes the label and the minimum.
        String errorEmptyForm = fragment.getString(R.string.form_error_empty);
        String errorMinLengthForm = fragment.getString(R.string.form_error_min_length);
        // name field
        String nameInput = fragment.getString(R.string.my_app_form_name);
        // The minimum comes from an integer resource; with a minimum of 3, "ab" gets the
        // min-length error while an empty name gets the empty error instead.
        int nameMinLength = fragment.getResources().getInteger(R.integer.my_app_form_name_min_length);
        if (fragment.views.appName.length() == 0) {
            fragment.views.appName.setError(String.format(errorEmptyForm, nameInput));
            success = false;
        } else if (fragment.views.appName.length() < nameMinLength) {
            fragment.views.appName.setError(String.format(errorMinLengthForm, nameInput, nameMinLength));
            success = false;
        }
        // codename field
        if (fragment.lastIconUrl == null) {
            // Runs whenever lastIconUrl is null; it puts a warning on the codename field and an
            // empty-field error naming the codename on the name field.
            String codenameInput = fragment.getString(R.string.my_app_form_codename);
            fragment.views.appCodename.setError(String.format(Locale.getDefault(),
                    fragment.getString(R.string.my_app_form_codename_warning), codenameInput));
            fragment.views.appName.setError(String.format(errorEmptyForm, codenameInput));
            success = false;
        }
        // icon field
        if ((fragment.iconState == 0 && fragment.iconUri == null) ||
                (fragment.iconState == 1 && fragment.iconUrl == null) ||
                fragment.iconState == -1) {
            // Reached when iconState is 0 without iconUri, 1 without iconUrl, or -1; any other
            // state passes. For example, state 1 with iconUrl set passes even if iconUri is null.
            String iconInput = fragment.getString(R.string.my_app_form_icon);
            fragment.views.appIconError.setVisibility(View.VISIBLE);
            fragment.views.appIconError.setText(String.format(errorEmptyForm, iconInput));
            success = false;
        }
        // if all field valid
        if (success) {
            if (AppUtils.isNetworkConnected(fragment.getActivity())) {
                // getText is checked for null before toString; a null text takes the else branch
                // and shows the login toast.
                if (fragment.session.isLoggedIn() && fragment.views.appName.getText() != null) {
                    String newAppName = fragment.views.appName.getText().toString();
                    // make request
                    fragment.pendingRequest = new AppInfoRequest(fragment,
                            Request.Method.POST,
                            "https://www.appmaker.example/api/v3/myapp/create.php",
                            new CreateMyAppResponseListener(fragment),
                            new CreateMyAppErrorListener(fragment),
                            newAppName);
                    // Stored in fragment.pendingRequest, replacing any earlier reference; the
                    // request also receives the entered name as its last argument.
                    AppController.getInstance().addRequest(fragment.pendingRequest, "create_my_app");
                } else {
                    ViewUtils.showToast(fragment, R.string.not_login_error, Toast.LENGTH_SHORT);
                    fragment.views.saveButton.setEnabled(true);
                }
            } else {
                ViewUtils.showToast(fragment, R.string.no_connection_error, Toast.LENGTH_SHORT);
                fragment.views.saveButton.setEnabled(true);
            }
        } else {
            fragment.views.saveButton.setEnabled(true);
        }

        // create user track
        if (AppUtils.isNetworkConnected(fragment.getActivity())) {
            // The track request is sent whether or not the form passed validation. It is stored in
            // fragment.trackRequest, so the create request stays in fragment.pendingRequest.
            if (fragment.session.isLoggedIn()) {
                // A later tap overwrites fragment.trackRequest, so only the newest track request
                // stays referenced.
                fragment.trackRequest = new CreateAppTrackRequest(fragment,
                        Request.Method.POST,
                        "https://app.appmaker.example/api/v2/user/track",
                        new UserTrackResponseListener(fragment),
                        new CreateUserTrackErrorListener(fragment));
                AppController.getInstance().addRequest(fragment.trackRequest, "create_user_track");
            } else {
                // When validation passed, the user is logged out and the create branch above
                // already showed this toast, it appears a second time in the same tap.
                ViewUtils.showToast(fragment, R.string.not_login_error, Toast.LENGTH_SHORT);
            }
        } else {
            ViewUtils.showToast(fragment, R.string.no_connection_error, Toast.LENGTH_SHORT);
        }
    }
}
