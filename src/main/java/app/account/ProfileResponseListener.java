/*
 * Handles the account profile reply. It returns at once if the fragment has no activity. On
 * success it builds a UserProfile from the data object and binds it to the fragment. A success
 * reply with null data instead finishes the activity with RESULT_OK. A false success flag changes
 * no UI, and unreadable JSON shows the server error toast.
 */
package app.account;

import com.android.volley.Response;
import android.app.Activity;
import android.widget.Toast;

import com.welvevex.buataplikasiandroid.R;

import org.json.JSONException;
import org.json.JSONObject;

import app.model.UserProfile;

public class ProfileResponseListener implements Response.Listener {
    public final AccountProfileFragment2 profileFragment;

    public ProfileResponseListener(AccountProfileFragment2 fragment) {

        profileFragment = fragment;
    }

    @Override
    public void onResponse(Object o) {
        String response = (String) o;
        String.format("[%s][RESPONSE] %s", "view_account_profile", response);
        // Without this check, the later getActivity() calls could return null after the fragment
        // has been detached.
        if (profileFragment.getActivity() == null) {
            return;
        }

        try {
            JSONObject responseObj = new JSONObject(response);
            boolean status = responseObj.getBoolean("success");
            if (status) {
                if (!(responseObj.isNull("data"))) {
                    JSONObject dataObj = responseObj.getJSONObject("data");
                    profileFragment.user = new UserProfile(dataObj, 0);
                    AccountProfileFragment2.bindProfile(profileFragment);
                } else {
                    profileFragment.getActivity().setResult(Activity.RESULT_OK);
                    profileFragment.getActivity().finish();
                }
            } else {
                // getString throws if message is missing, and that exception lands in the catch
                // below, which shows the error toast.
                String message = responseObj.getString("message");
                String.format("[%s][ERROR] %s", "view_account_profile", message);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(profileFragment.getContext(), R.string.server_response_error, Toast.LENGTH_LONG).show();
        }
    }
}
