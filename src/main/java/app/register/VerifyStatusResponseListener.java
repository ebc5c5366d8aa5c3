/*
 * Handles the verification-status reply: on success it reads the data object and attaches a
 * NewsImageClickListener for the first example image to the fragment's example button. This
 * listener is passed to it, so the click handler reaches the fragment through it.
 */
package app.register;

import com.android.volley.Response;
import org.json.JSONException;
import org.json.JSONObject;

public class VerifyStatusResponseListener implements Response.Listener {
    public final VerifyIdInstructionFragment fragment;

    public VerifyStatusResponseListener(VerifyIdInstructionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        String payload = (String) response;
        String.format("[%s][%s] %s", "verifyStatus", "RESPONSE", payload);

        try {
            JSONObject object = new JSONObject(payload);
            // A false success leaves the example button without this listener. A missing success,
            // data or code throws JSONException, which is only printed.
            if(object.getBoolean("success")) {
                JSONObject obj = object.getJSONObject("data");
                int code = obj.getInt("code");
                // A null or absent example_1 becomes null, and the click listener then ignores
                // taps.
                String image1 = obj.isNull("example_1") ? null : obj.getString("example_1");
                String image2 = obj.isNull("example_2") ? null : obj.getString("example_2");

                fragment.views.exampleButton.setOnClickListener(new NewsImageClickListener(this, image1));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
