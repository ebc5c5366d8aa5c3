/*
 * Applies the reply to a remove-background request on the text fragment. On success it clears the
 * component's background, empties the preview image and hides the remove button; otherwise it
 * toasts the server's error_msg.
 */
package app.mycomponent;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class RemoveBackgroundResponseListener implements Response.Listener<String> {

    public final MyComponentTextFragment fragment;

    public RemoveBackgroundResponseListener(MyComponentTextFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String response) {
        // the log line is built but not written anywhere
        String.format("[%s][%s] %s", "remove_background", "RESPONSE", response);
        try {
            JSONObject object = new JSONObject(response);
            boolean isSuccess = !object.getBoolean("error");
            if (isSuccess) {
                fragment.component.background = null;
                fragment.views.backgroundView.setImageBitmap(null);
                fragment.views.removeButton.setVisibility(View.GONE);
            } else {
                String errorMessage = object.getString("error_msg");
                String.format("[%s][%s] %s", "remove_background", "ERROR", errorMessage);
                Toast.makeText(fragment.getContext(), errorMessage, Toast.LENGTH_SHORT).show();
            }
            // Re-enabled here and again in the catch block, so the button becomes usable after a
            // success, an error reply or a JSON parsing failure.
            fragment.views.removeButton.setEnabled(true);
        } catch (JSONException e) {
            e.printStackTrace();
            fragment.views.removeButton.setEnabled(true);
        }
    }
}
