package app.mycomponent;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.welvevex.buataplikasiandroid.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the server's "message" from a failed change_visibility request as a toast.
 */
public class MapFormChangeVisibilityErrorListener implements Response.ErrorListener {

    public final MyComponentMapFormFragment owner;

    public MapFormChangeVisibilityErrorListener(MyComponentMapFormFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Timeouts and connection failures have no networkResponse and end here without a toast.
        // So does a body with no "message"; a body that is not JSON shows server_response_error.
        if (error.networkResponse != null && error.networkResponse.data != null) {
            String json = new String(error.networkResponse.data);

            // The log line is formatted but not written.

            try {
                JSONObject jsonObject = new JSONObject(json);

                if (!jsonObject.isNull("message")) {
                    String errorMsg = jsonObject.getString("message");
                    String.format("[%s][%s] %s", "change_visibility", "ERROR", errorMsg);
                    Toast.makeText(owner.getContext(), errorMsg, Toast.LENGTH_LONG).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(owner.getContext(), R.string.server_response_error, Toast.LENGTH_LONG).show();
            }
        }
    }

}
