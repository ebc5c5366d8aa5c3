/*
 * Handles the reply to the profile update that may change the email, then either starts the photo
 * upload or closes the screen. On success, an is_verified value of 1 first opens the email
 * verification screen. If a photo is pending, uploadPhoto continues with the same menu item, email
 * and name; otherwise the activity returns RESULT_OK and finishes. A failed reply shows its
 * message as a toast.
 */
package app.account;

import com.android.volley.Response;
import android.app.Activity;
import android.content.Intent;
import android.view.MenuItem;
import android.widget.Toast;

import com.welvevex.buataplikasiandroid.act.auth.VerifyChangeEmailActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangeEmailResponseListener implements Response.Listener {
    public final AccountProfileFragment fragment;
    public final MenuItem menuItem;
    public final String email;
    public final String name;

    public ChangeEmailResponseListener(
            AccountProfileFragment fragment,
            MenuItem menuItem,
            String email,
            String name
    ) {
        this.fragment = fragment;
        this.menuItem = menuItem;
        this.email = email;
        this.name = name;
    }

    @Override
    public void onResponse(Object responseObject) {
        String response = (String) responseObject;

        String.format("[%s][%s] %s", "change_email", "RESPONSE", response);

        try {
            JSONObject json = new JSONObject(response);
            boolean isSuccess = json.getBoolean("success");

            if (isSuccess) {
                if (!json.isNull("message")) {
                    // On success, message is read as a JSON object; a plain string here throws
                    // JSONException and skips both the upload and the finish.
                    JSONObject message = json.getJSONObject("message");

                    if (!message.isNull("is_verified") && message.getInt("is_verified") == 1) {
                        this.fragment.startActivity(new Intent(this.fragment.getActivity(), VerifyChangeEmailActivity.class));
                    }
                }

                if (this.fragment.photoUri != null) {
                    AccountProfileFragment.uploadPhoto(this.fragment, this.menuItem, this.email, this.name);
                } else {
                    this.fragment.getActivity().setResult(Activity.RESULT_OK);
                    this.fragment.getActivity().finish();
                }
            } else {
                // On failure, the same key is read as plain text instead.
                String message = json.getString("message");
                String.format("[%s][%s] %s", "change_email", "ERROR", message);

                Toast.makeText(this.fragment.getContext(), message, Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Runs after every path, including JSON errors and the upload branch.
        this.menuItem.setEnabled(true);
    }
}
