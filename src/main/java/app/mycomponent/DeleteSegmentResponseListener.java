/*
 * Handles the delete-segment reply. When success is true, it shows the server message in a toast,
 * dismisses the segment helper and reloads the segment list.
 */
package app.mycomponent;

import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;

public class DeleteSegmentResponseListener implements Response.Listener {
    public final MyComponentCustomEditorFragment fragment;

    public DeleteSegmentResponseListener(MyComponentCustomEditorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        final String jsonResponse = (String) response;
        String.format("[%s][%s] %s", "delete_segment", "RESPONSE", jsonResponse);

        try {
            final JSONObject jsonObject = new JSONObject(jsonResponse);
            // A false success changes nothing on screen. A missing success or message key throws
            // JSONException, which is only printed, so the helper stays open.
            if (jsonObject.getBoolean("success")) {
                String message = jsonObject.getString("message");
                Toast.makeText(fragment.context, message, Toast.LENGTH_SHORT).show();

                fragment.segmentHelper.dismiss();
                fragment.loadSegments();
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }
}
