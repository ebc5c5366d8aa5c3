/*
 * Handles a failed visibility-change request for a text fragment by reading the server's error
 * body as JSON and showing its message field in a toast. Errors without a response body show
 * nothing. A body that is not valid JSON shows the generic server-response error instead.
 */
package app.mycomponent;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.welvevex.buataplikasiandroid.R;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangeVisibilityErrorListener implements Response.ErrorListener {

    public final MyComponentTextFragment owner;

    public ChangeVisibilityErrorListener(MyComponentTextFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Only errors that carry an HTTP response body are handled; networkResponse is null when
        // no reply arrived, for example on a timeout or with no connection.
        if (error.networkResponse != null && error.networkResponse.data != null) {
            String responseString = new String(error.networkResponse.data);

            // parse the response
            Object[] messageArgs;
            try {
                // parse the json object from server response
                final JSONObject json = new JSONObject(responseString);
                // isNull is true both when the key is missing and when it holds JSON null, so a
                // body like {} parses without any toast.
                if (!json.isNull("message")) {
                    final String errorMsg = json.getString("message");

                    messageArgs = new Object[]{
                            "change_visibility",
                            "ERROR",
                            errorMsg
                    };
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
