package app.mycomponent;

import android.widget.Toast;

import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

import app.network.ApiRequest;

/**
 * Shows the server's "message" from an error body. Unlike the update listener, it re-enables
 * nothing afterwards.
 */
public class CreateComponentMapErrorListener implements ApiRequest.ErrorListener {
    public final MapComponentFormFragment fragment;

    public CreateComponentMapErrorListener(MapComponentFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Errors with no response body, a body that is not JSON, or no "message" show no toast.
        if (error.n != null && error.n.data != null) {
            String json = new String(error.n.data);
            try {
                JSONObject jsonResponse = new JSONObject(json);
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
