/*
 * Handles the body of the partner GET. On success with data, it stores a new UserProfile in the
 * fragment and fills the form through populate; otherwise it toasts the server's message, or a
 * generic error when the body is not the expected JSON.
 */
package app.partner;

import android.widget.Toast;

import androidx.annotation.NonNull;

import com.android.volley.Response;
import com.welvevex.buataplikasiandroid.R;

import org.json.JSONException;
import org.json.JSONObject;

import app.model.UserProfile;

public class ProfileResponseListener implements Response.Listener<String> {

    public final PartnerFormFragment fragment;

    public ProfileResponseListener(@NonNull PartnerFormFragment newFragment) {
        this.fragment = newFragment;
    }

    @Override
    public void onResponse(String response) {
        String.format("[%s][%s] %s", "partner_view", "RESPONSE", response);

        try {
            JSONObject result = new JSONObject(response);
            // getBoolean and getString throw JSONException when the key is missing. That lands in
            // the catch, which shows a toast to the user.
            boolean success =  result.getBoolean("success");
            // When success is true but data is null or missing, nothing happens: partner and the
            // form keep their current state and no toast is shown.
            if (success) {
                if (!result.isNull("data")) {
                    JSONObject data = result.getJSONObject("data");
                    // partner is assigned before populate is called, because populate reads every
                    // value from it.
                    this.fragment.partner = new UserProfile(data, 12);
                    PartnerFormFragment.populate(this.fragment);
                }

            } else {
                String error = result.getString("message");
                String.format("[%s][%s] %s", "partner_view", "ERROR", error);

                Toast.makeText(this.fragment.getContext(), error, Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(this.fragment.getContext(), R.string.server_response_error, Toast.LENGTH_LONG).show();
        }
    }
}
