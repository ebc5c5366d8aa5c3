/*
 * Handles a failed location-create request by reading the server's error body as JSON and showing
 * its "message" field in a long toast on the owning map form fragment's context. Nothing is shown
 * when there is no network response or body, when "message" is absent or JSON null, or when the
 * body does not parse.
 */
package app.mycomponent;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import android.widget.Toast;

import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public class CreateLocationErrorListener implements Response.ErrorListener {

    public final MyMapCreateFormFragment owner;

    public CreateLocationErrorListener(MyMapCreateFormFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        NetworkResponse errorRes = error.networkResponse;

        if(errorRes != null && errorRes.data != null) {
            // The body bytes are decoded with the platform default charset.
            String jsonError = new String(errorRes.data);

            try {
                JSONObject errorObj = new JSONObject(jsonError);

                if(!errorObj.isNull("message")) {
                    String errorMessage = errorObj.getString("message");
                    String.format("[%s][%s] %s", "create_location", "ERROR", errorMessage);
                    Toast.makeText(owner.getContext(), errorMessage, Toast.LENGTH_LONG).show();
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }
}
