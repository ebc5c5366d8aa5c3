/*
 * Handles the email-check reply. When success is true, it shows the password field and sets the
 * fragment to step 1, so the next tap in EmailCheckClickListener can go on. Otherwise the server's
 * message becomes the email field's error.
 */
package app.register;

import com.android.volley.Response;
import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

public class EmailCheckResponseListener implements Response.Listener {
    public final RegisterOneFragment fragment;

    public EmailCheckResponseListener(RegisterOneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        String payload = (String) response;
        String.format("[%s][%s] %s", "check_email", "RESPONSE", payload);

        try {
            JSONObject object = new JSONObject(payload);

            // A missing or non-boolean success, or a missing message, throws JSONException; it is
            // printed and the step stays unchanged.
            if(object.getBoolean("success")) {
                fragment.views.passwordLayout.setVisibility(View.VISIBLE);
                fragment.step = 1;
            } else {
                String msg = object.getString("message");
                fragment.views.emailLayout.setError(msg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
