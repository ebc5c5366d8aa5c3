/*
 * Reads the remove-component server reply as a JSON string and shows its error_msg in a toast when
 * success is false.
 */
package app.myapp.layout;

import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;

/**
 * Catching remove component function response.
 */
public class RemoveComponentListener implements Response.Listener {

    public final ChooseLayoutFragment fragment;

    public RemoveComponentListener(ChooseLayoutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object result) {
        String response = (String) result;
        String msg = String.format("[%s][%s] %s", "remove_component", "RESPONSE", response);

        // process response
        try {
            // Malformed text throws JSONException before any toast is shown.
            JSONObject jsonResponse = new JSONObject(response);
            boolean success = jsonResponse.getBoolean("success");

            // A true success shows nothing here; a missing success or error_msg key raises
            // JSONException, which is only printed.
            if (!success) {
                String errorMsg = jsonResponse.getString("error_msg");
                msg = String.format("[%s][%s] %s", "remove_component", "ERROR", errorMsg);

                // show error message
                Toast.makeText(fragment.getContext(), errorMsg, Toast.LENGTH_SHORT).show();
            }
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
