/*
 * Volley error handler for the save-industry request. When the server's error body is JSON with a
 * non-null "message" field, that text is shown in a long toast; in all other cases nothing is
 * shown to the user.
 */
package app.ui;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import android.widget.Toast;

import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public class SaveIndustryErrorListener implements Response.ErrorListener {

    public final IndustryFragment host;

    public SaveIndustryErrorListener(IndustryFragment host) {
        this.host = host;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        NetworkResponse response = error.networkResponse;
        // Volley leaves networkResponse null when no HTTP response arrived, for example on a
        // timeout or with no connection, so those errors show nothing.
        if (response != null) {
            if (response.data != null) {
                // The body bytes are decoded with the platform default charset, which is UTF-8 on
                // Android.
                String json = new String(response.data);
                try {
                    JSONObject jsonRes = new JSONObject(json);
                    // isNull is true both for a missing key and for a JSON null, so both skip the
                    // toast.
                    if (!jsonRes.isNull("message")) {
                        String message = jsonRes.getString("message");
                        String.format("[%s][%s] %s", "save_industry", "ERROR", message);
                        Toast.makeText(host.getContext(), message, Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
