/*
 * Handles the component swap response by parsing the JSON body; when its error flag is true, the
 * server's error_msg is shown as a short toast on the fragment's context.
 */
package app.builder.handlers;

import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Swap component request success listener
 */
public class SwapComponentResponseListener implements Response.Listener<String> {
    public final MyWebLayoutPreviewFragment fragment;

    public SwapComponentResponseListener(final MyWebLayoutPreviewFragment component) {
        fragment = component;
    }

    @Override
    public void onResponse(final String response) {
        final String tag_string_req = "swap_component";
        String message;

        message = String.format("[%s][%s] %s", tag_string_req, "RESPONSE", response);

        try {
            final JSONObject jObj = new JSONObject(response);

            // check for error
            final boolean error = jObj.getBoolean("error");
            if (error) {
                final String errorMsg = jObj.getString("error_msg");

                message = String.format("[%s][%s] %s", tag_string_req, "ERROR", errorMsg);

                Toast.makeText(fragment.getContext(), errorMsg, Toast.LENGTH_SHORT).show();
            }
        } catch (final JSONException e) {
            // A malformed body only prints the stack trace; the user sees nothing.
            e.printStackTrace();
        }
    }
}
