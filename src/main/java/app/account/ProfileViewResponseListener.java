/*
 * Parses the profile-view reply for AccountProfileFragment. When error is false and an account
 * object is present, it builds a UserProfile and fills the form. When error is false and the
 * account is absent, it finishes the activity with RESULT_OK. When error is true, it toasts
 * error_msg, and unreadable JSON gives a generic toast.
 */
package app.account;

import com.android.volley.Response;
import android.app.Activity;
import android.widget.Toast;

import com.welvevex.buataplikasiandroid.R;

import org.json.JSONException;
import org.json.JSONObject;

import app.model.UserProfile;

public class ProfileViewResponseListener implements Response.Listener {

    public final AccountProfileFragment fragment;

    public ProfileViewResponseListener(AccountProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        // The cast assumes a StringRequest delivered this reply; any other type throws
        // ClassCastException.
        String responseJson = (String) response;
        String.format("[%s][%s] %s", "view_account_profile", "RESPONSE", responseJson);

        try {
            JSONObject jsonObject = new JSONObject(responseJson);
            // Only a false "error" flag leads to the profile path.
            if (!jsonObject.getBoolean("error")) {
                // Returns true for both a missing key and an explicit JSON null.
                if (!jsonObject.isNull("account")) {
                    JSONObject profileObject = jsonObject.getJSONObject("account");
                    // populateForm reads fragment.profile, so the profile is assigned first.
                    fragment.profile = new UserProfile(profileObject, 1);
                    AccountProfileFragment.populateForm(fragment);

                } else {
                    /* Dikeluarkan jika ternyata berdasarkan token profil yang dimaksudkan tidak ditemukan */
                    Activity activity = fragment.getActivity();
                    // getActivity returns null once the fragment is detached, and the finish is
                    // then skipped.
                    if (activity != null) {
                        activity.setResult(Activity.RESULT_OK);
                        activity.finish();
                    }
                }
            } else {
                // A missing error_msg throws JSONException, which leads to the generic toast
                // below.
                String errorMessage = jsonObject.getString("error_msg");
                String.format("[%s][%s] %s", "view_account_profile", "ERROR", errorMessage);
                Toast.makeText(fragment.getContext(), errorMessage, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // This is also reached when error is missing or not a boolean, or account is not an
            // object.
            Toast.makeText(fragment.getContext(), R.string.server_response_error, Toast.LENGTH_LONG).show();
        }
    }
}
