/*
 * Handles the reply to a segment update. On success it shows the server's message, sets RESULT_OK
 * and closes the activity. On failure it shows the message if there is one and re-enables the menu
 * item.
 */
package app.mycomponent;

import com.android.volley.Response;
import android.app.Activity;
import android.view.MenuItem;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateSegmentResponseListener implements Response.Listener {
    public final SegmentFormFragment owner;
    public final MenuItem item;

    public UpdateSegmentResponseListener(SegmentFormFragment owner, MenuItem item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onResponse(Object object) {
        String response = (String) object;
        String.format("[%s][%s] %s", "update_segment", "RESPONSE", response);
        try {
            JSONObject jObj = new JSONObject(response);
            boolean success = jObj.getBoolean("success");
            if (success) {
                // On success getString requires a message, so its absence throws and re-enables
                // the item instead of closing the activity.
                String message = jObj.getString("message");
                Toast.makeText(owner.context, message, Toast.LENGTH_SHORT).show();
                owner.getActivity().setResult(Activity.RESULT_OK);
                owner.getActivity().finish();
            } else {
                // optString does not throw on a missing key, unlike getString, so a failure reply
                // without a message skips the toast but still re-enables the item.
                String message = jObj.optString("message");
                if (!message.isEmpty()) {
                    Toast.makeText(owner.context, message, Toast.LENGTH_SHORT).show();
                }
                item.setEnabled(true);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            item.setEnabled(true);
        }
    }
}
