/*
 * Receives the reply to a change_seq_segment request, parses it as JSON and reads its success
 * flag; it keeps no fragment and updates no UI.
 */
package app.mycomponent;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;

public class SegmentChangeResponseListener implements Response.Listener {
    /**
     * The fragment argument is accepted but not kept.
     */
    @SuppressWarnings("unused")
    public SegmentChangeResponseListener(MyComponentCustomEditorFragment fragment) {}

    @Override
    public void onResponse(Object response) {
        String  responseJson = (String) response;
        String  logMessage   = String.format("[%s][%s] %s", "change_seq_segment", "RESPONSE", responseJson);
        try {
            JSONObject  jsonObject      = new JSONObject(responseJson);

            // A missing or non-boolean success makes getBoolean throw, and the catch prints the
            // error.
            boolean     success         = jsonObject.getBoolean("success");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
