package app.myapp3;

import android.widget.Toast;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the server's error message only when the response body is JSON with a non-null "message".
 */
public class ComplainErrorListener implements Response.ErrorListener {

    public final MyAppDownloadFragment fragment;

    public ComplainErrorListener(MyAppDownloadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String jsonError;
        NetworkResponse networkResponse = error.networkResponse;
        if (networkResponse != null && networkResponse.data != null) {
            jsonError = new String(networkResponse.data);

            try {
                JSONObject jObj = new JSONObject(jsonError);
                if(!jObj.isNull("message")) {
                    String message = jObj.getString("message");
                    // Drops two characters from each end. A 10-character message keeps indices 2
                    // to 7, which is 6 characters. Messages shorter than 4 characters throw
                    // StringIndexOutOfBoundsException, which the catch below does not handle.
                    message = message.substring(2, message.length() - 2);

                    // The log keeps the untrimmed message.
                    String.format("[%s][%s] %s", "send_complain", "ERROR", jObj.getString("message"));

                    Toast.makeText(fragment.getContext(), message, Toast.LENGTH_LONG).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

}
