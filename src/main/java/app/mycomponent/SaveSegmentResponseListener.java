/*
 * Handles the reply to a segment save for ComponentSegmentFormFragment. A success with non-null
 * data finishes the host activity with RESULT_OK. Any other reply shows its error message if it
 * has one and re-enables the menu item.
 */
package app.mycomponent;

import android.app.Activity;
import android.view.MenuItem;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;

public class SaveSegmentResponseListener implements Response.Listener {
    public final ComponentSegmentFormFragment owner;
    public final MenuItem menuItem;

    public SaveSegmentResponseListener(ComponentSegmentFormFragment owner, MenuItem menuItem) {
        this.owner = owner;
        this.menuItem = menuItem;
    }

    @Override
    public void onResponse(Object result) {
        String response = (String) result;
        String tag = "save_segment";
        String msg = String.format("[%s][%s] %s", tag, "RESPONSE", response);
        try {
            JSONObject jObj = new JSONObject(response);
            final boolean success = jObj.getBoolean("success");
            // When success is false or data is null, the menu item is re-enabled so the save can be
            // retried.
            if (success && !jObj.isNull("data")) {
                owner.getActivity().setResult(Activity.RESULT_OK);
                owner.getActivity().finish();
            } else {
                // optString does not throw when error_msg is absent, so the menu item is still
                // re-enabled; a blank message skips the toast.
                String errorMessage = jObj.optString("error_msg");
                if (!errorMessage.isEmpty()) {
                    Toast.makeText(owner.getContext(), errorMessage, Toast.LENGTH_SHORT).show();
                }
                menuItem.setEnabled(true);
            }
        } catch (final JSONException e) {
            // A reply that is not JSON, or that lacks success, also re-enables the menu item.
            e.printStackTrace();
            menuItem.setEnabled(true);
        }
    }
}
