/*
 * Handles the profile-save reply and chains the next step in order: an email-change request if the
 * email changed, otherwise a photo upload if a photo was picked, otherwise finishing with
 * RESULT_OK. Every failure path here re-enables the save menu item so the user can retry. Server
 * errors show the server's message, and a malformed reply shows a generic error.
 */
package app.account;

import android.app.Activity;
import android.view.MenuItem;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

import org.json.JSONException;
import org.json.JSONObject;

public class ProfileUpdateListener implements Response.Listener {

    public final AccountProfileFragment fragment;
    public final String newEmail;
    public final MenuItem menuItem;

    public ProfileUpdateListener(AccountProfileFragment fragment, String newEmail, MenuItem menuItem) {
        this.fragment = fragment;
        this.newEmail = newEmail;
        this.menuItem = menuItem;
    }

    @Override
    public void onResponse(final Object response) {
        final String strResponse = (String) response;

        String.format("[%s][%s] %s", "update_account_profile", "RESPONSE", strResponse);

        try {
            final JSONObject json = new JSONObject(strResponse);


            // Response Code
            final boolean hasError = json.getBoolean("error");

            if (!hasError) {
                if (!json.isNull("account")){
                    JSONObject account =   json.getJSONObject("account");
                    String viewUid = account.getString("view_uid");
                    String name = account.getString("name");

                    // An email change is only sent when the fragment holds a current email that
                    // differs from the new one. A null current email skips straight to the photo
                    // or finish step.
                    if (fragment.email != null && !fragment.email.equals(newEmail)) {

                        // Request email change
                        fragment.request = new ProfileEmailRequest(fragment, Request.Method.POST, "https://portal.shopbuilder.example/api/changeEmail",
                                new ChangeEmailResponseListener(fragment, menuItem, viewUid, name), new SaveAccountErrorListener(fragment, menuItem), newEmail);
                        AppController.getInstance().addRequest(fragment.request, "change_email");
                    } else {
                        if (fragment.photoUri != null) {
                            // Request upload photo
                            AccountProfileFragment.uploadPhoto(fragment, menuItem, viewUid, name);
                        } else {
                            // RESULT_OK tells the caller the profile was saved before this screen
                            // closes.
                            fragment.getActivity().setResult(Activity.RESULT_OK);
                            fragment.getActivity().finish();
                        }
                    }
                } else {
                    // A success reply without an "account" object still counts as saved and closes
                    // the screen.
                    fragment.getActivity().setResult(Activity.RESULT_OK);
                    fragment.getActivity().finish();
                }


            } else {
                final String errorMessage = json.getString("error_msg");

                String.format("[%s][%s] %s", "update_account_profile", "ERROR", errorMessage);

                Toast.makeText(fragment.getContext(), errorMessage, Toast.LENGTH_SHORT).show();

                menuItem.setEnabled(true);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(fragment.getContext(), R.string.server_response_error, Toast.LENGTH_LONG).show();
            menuItem.setEnabled(true);
        }
    }
}
