/*
 * Handles the profile-photo upload response. The progress dialog is closed first. On success the
 * activity is finished with RESULT_OK. A server-reported error or a malformed body re-enables the
 * menu item so the user can try again.
 */
package app.account;

import android.app.Activity;
import android.view.MenuItem;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class SaveProfilePhotoResponseListener implements Response.Listener {

    public final AccountProfileFragment fragment;

    public final MenuItem menuItem;

    public SaveProfilePhotoResponseListener(AccountProfileFragment fragment, MenuItem menuItem) {
        this.fragment = fragment;
        this.menuItem = menuItem;
    }

    @Override
    public void onResponse(Object response) {
        String content = (String) response;

        // The dialog is closed before parsing, so it goes away on every outcome, including a parse
        // failure.
        if (fragment.progressDialog.isShowing()) {
            fragment.progressDialog.dismiss();
        }

        String.format("[%s][%s] %s", "save_account_profile_photo", "RESPONSE", content);

        try {
            JSONObject jObj = new JSONObject(content);
            if (!jObj.getBoolean("error")) {
                // The result is set before finish so the caller sees RESULT_OK.
                fragment.getActivity().setResult(Activity.RESULT_OK);
                fragment.getActivity().finish();

            } else {
                String error = jObj.getString("error_msg");
                String.format("[%s][%s] %s", "save_account_profile_photo", "ERROR", error);
                // The error message is read but not shown. Only the menu item is restored.
                menuItem.setEnabled(true);
            }

        } catch (JSONException e) {
            e.printStackTrace();
            // Re-enabling here also covers bodies that are not valid JSON or that lack the "error"
            // flag.
            menuItem.setEnabled(true);
        }
    }

}
