/*
 * Receives the reply to a CTA sequence update. It parses the JSON and reads "message" when
 * "success" is true, and it keeps no reference to the fragment passed in.
 */
package app.mycomponent;

import com.android.volley.Response;
import org.json.JSONException;
import org.json.JSONObject;

public class UpdateSeqResponseListener implements Response.Listener {

    public UpdateSeqResponseListener(CtaFormFragment fragment){
    }

    @Override
    public void onResponse(Object object) {
        String response = (String) object;

        String.format("[%s][%s] %s", "update_seq_cta", "RESPONSE", response);

        try {
            JSONObject jsonResult = new JSONObject(response);
            if(jsonResult.getBoolean("success")) {
                String message = jsonResult.getString("message");
                String.format("[%s][%s] %s", "update_seq_cta", "message", message);

            }
        } catch (JSONException e) {
            // A reply that is not JSON, or that lacks "success" or "message", ends here with only
            // a printed stack trace.
            e.printStackTrace();
        }
    }
}
