/*
 * Reads the verification-status reply for the selfie screen and, on success, wires the example
 * button to open the "example_2" item. On a failed reply or a JSON problem the button is left
 * without this listener.
 */
package app.register;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class SelfieVerifyStatusResponseListener implements Response.Listener {
    public final VerifySelfieFragment owner;

    public SelfieVerifyStatusResponseListener(VerifySelfieFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Object ro) {
        String response = (String) ro;
        String.format("[%s][%s] %s", "verifyStatus", "RESPONSE", response);
        try {
            final JSONObject jResponse = new JSONObject(response);

            // A reply without "success" throws and drops into the catch, like a malformed body.
            if (jResponse.getBoolean("success")) {
                final JSONObject jData = jResponse.getJSONObject("data");
                // Read even though unused, so a data object missing "code" throws here and the
                // button is not wired.
                @SuppressWarnings("unused") final int code = jData.getInt("code");
                @SuppressWarnings("unused") final String example1 = jData.isNull("example_1") ? null : jData.getString("example_1");
                // isNull is true for both a missing key and an explicit JSON null, so either gives
                // null.
                final String example2 = jData.isNull("example_2") ? null : jData.getString("example_2");

                // VideoClickListener checks for a null id, so a tap then does nothing.
                owner.views.exampleButton.setOnClickListener(new VideoClickListener(this, example2));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
