/*
 * Handles a failed visibility toggle from the HTML form by parsing the error response body as JSON
 * and showing its message field in a toast. An unparseable body shows the generic server-response
 * error. Errors with no response body show nothing.
 */
package app.mycomponent;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.welvevex.buataplikasiandroid.R;

import org.json.JSONException;
import org.json.JSONObject;

public class ToggleVisibilityErrorListener implements Response.ErrorListener {

    public final MyComponentHtmlFormFragment owner;

    public ToggleVisibilityErrorListener(MyComponentHtmlFormFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (error.networkResponse != null && error.networkResponse.data != null) {
            // The body bytes are decoded with the platform's default charset.
            String responseString = new String(error.networkResponse.data);

            // parse the response
            Object[] messageArgs;
            try {
                // parse the json object from server response
                final JSONObject json = new JSONObject(responseString);
                // A body without a message, or with a JSON null one, is parsed without any toast.
                if (!json.isNull("message")) {
                    final String errorMsg = json.getString("message");

                    messageArgs = new Object[]{"change_visibility", "ERROR", errorMsg};
                    String.format("[%s][%s] %s", messageArgs);

                    Toast.makeText(this.owner.getContext(), errorMsg, Toast.LENGTH_LONG).show();
                }

            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(this.owner.getContext(), R.string.server_response_error, Toast.LENGTH_LONG).show();
            }
        }
    }
}
