/*
 * Loads the white-label settings. A success reply with data becomes the owner's config model and
 * refreshes its views. A success reply without data closes the activity with RESULT_OK, and a
 * failure toasts the server message.
 */
package app.myapp3;

import com.android.volley.Response;
import android.app.Activity;
import android.widget.Toast;

import app.model.AppConfigModel;

import org.json.JSONException;
import org.json.JSONObject;

public class WhiteLabelResponseListener implements Response.Listener {
    public final WhiteLabelFragment owner;

    public WhiteLabelResponseListener(WhiteLabelFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onResponse(final Object response) {
        final String responseBody = (String) response;
        String.format("[%s][%s] %s", "view_my_app_white_label", "RESPONSE", responseBody);

        try {
            final JSONObject jsonObject = new JSONObject(responseBody);
            // A missing success key throws here and goes straight to the catch.
            if (jsonObject.getBoolean("success")) {
                if (!jsonObject.isNull("data")) {
                    final JSONObject appObject = jsonObject.getJSONObject("data");
                    this.owner.myApp = new AppConfigModel(appObject, 33);
                    WhiteLabelFragment.populateViews(this.owner);
                } else {
                    // A null or absent data field closes the screen with RESULT_OK rather than
                    // leaving its views empty.
                    this.owner.getActivity().setResult(Activity.RESULT_OK);
                    this.owner.getActivity().finish();
                }
            } else {
                final String errorMessage = jsonObject.getString("message");
                String.format("[%s][%s] %s", "view_my_app_white_label", "ERROR", errorMessage);
                Toast.makeText(this.owner.getContext(), errorMessage, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            // A malformed body or a missing key only prints the stack trace, so the user sees no
            // toast and the screen stays as it was.
            e.printStackTrace();
        }
    }
}
