/*
 * Handles the server reply to removing a component background. When the JSON reply has error
 * false, it clears the stored background, empties the preview and hides the remove button;
 * otherwise it shows error_msg in a toast. The remove button is re-enabled after success, after a
 * server error, and when the reply fails to parse.
 */
package app.mycomponent;

import android.view.View;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;

public class ComponentFormRemoveBackgroundResponseListener implements Response.Listener {
    public final ComponentFormFragment fragment;

    public ComponentFormRemoveBackgroundResponseListener(ComponentFormFragment componentFormFragment) {
        fragment = componentFormFragment;
    }

    @Override
    public void onResponse(Object o) {
        String response = (String) o;
        String.format("[%s][%s] %s", "remove_background", "RESPONSE", response);

        try {
            JSONObject jObj = new JSONObject(response);
            // A reply without an "error" field throws JSONException here and goes straight to the
            // catch block.
            boolean error = jObj.getBoolean("error");

            // Check for error node in json
            if (!error) {
                // With background cleared, later onResume calls keep the remove button hidden
                // unless a new background has been cropped.
                fragment.component.background = null;

                fragment.views.background.setImageBitmap(null);
                fragment.views.backgroundRemove.setVisibility(View.GONE);
            } else {
                // Get the error message
                String errorMsg = jObj.getString("error_msg");
                String.format("[%s][%s] %s", "remove_background", "ERROR", errorMsg);
                Toast.makeText(fragment.getContext(), errorMsg, Toast.LENGTH_SHORT).show();
            }
            // Re-enabled on both outcomes so the user can try again.
            fragment.views.backgroundRemove.setEnabled(true);
        } catch (JSONException e) {
            // JSON error
            e.printStackTrace();
            fragment.views.backgroundRemove.setEnabled(true);
        }
    }
}
