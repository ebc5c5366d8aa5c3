package app.mycomponent;

import android.widget.Toast;

import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public class ErrorVisibilityListener implements r2.l_2.a_2 {
    
    public final ComponentFormFragment fragment;

    public ErrorVisibilityListener(ComponentFormFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Shows the server's "message" field as a long toast. A missing response, missing body,
     * non-JSON body or null message shows nothing.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        r2.i_2 response = error.networkResponse;
        if (response != null) {
            byte[] data = response.b;
            if (data != null) {
                // Decodes the body with the platform default charset.
                String errorData = new String(data);
                String tag = ComponentFormFragment.TAG;
                try {
                    JSONObject json = new JSONObject(errorData);
                    if (!json.isNull("message")) {
                        String errorMessage = json.getString("message");
                        String.format("[%s][%s] %s", "change_visibility", "ERROR", errorMessage);
                        Toast.makeText(fragment.getContext(), errorMessage, Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
