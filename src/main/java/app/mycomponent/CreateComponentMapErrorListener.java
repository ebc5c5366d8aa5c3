/*
 * Shows the "message" field of a failed map-component create reply as a long toast. Nothing is
 * shown when the error has no response or body, when the body is not valid JSON, or when message
 * is missing or null.
 */
package app.mycomponent;

import android.widget.Toast;

import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;

public class CreateComponentMapErrorListener implements Response.ErrorListener {
    public final MapComponentFormFragment fragment;

    public CreateComponentMapErrorListener(MapComponentFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (error.networkResponse != null && error.networkResponse.data != null) {
            // The raw bytes are decoded with the platform default charset.
            String json = new String(error.networkResponse.data);
            try {
                JSONObject jsonResponse = new JSONObject(json);
                // isNull is true both for a missing key and for an explicit JSON null, so neither
                // case shows a toast.
                if (!jsonResponse.isNull("message")) {
                    String message = jsonResponse.getString("message");
                    String.format("[%s][%s] %s", "create_my_component_map", "ERROR", message);
                    Toast.makeText(fragment.getContext(), message, Toast.LENGTH_LONG).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }
}
