/*
 * Handles the Volley string response from the juggle request for a MyListFormFragment by parsing
 * it as JSON and showing a toast. When success is missing or false, the toast shows the server's
 * error_msg; otherwise it shows the optional message. Unparseable JSON only prints a stack trace.
 */
package app.mylist3;

import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;

public class JuggleResponseListener implements Response.Listener {
    public final MyListFormFragment fragment;

    public JuggleResponseListener(MyListFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object responseObj) {
        final String response = (String) responseObj;
        String.format("[%s][%s] %s", "juggle", "RESPONSE", response);
        try {
            JSONObject jObj = new JSONObject(response);

            String errorMsg;
            // A null or absent success counts as failure. If error_msg is also absent, getString
            // throws a JSONException and the catch handles it.
            boolean failed = jObj.isNull("success") || !jObj.getBoolean("success");
            if (failed) { // explicit error check
                errorMsg = jObj.getString("error_msg");
                String.format("[%s][%s] %s", "juggle", "ERROR", errorMsg);

                Toast.makeText(fragment.getContext(), errorMsg, Toast.LENGTH_SHORT).show();
            } else {
                // A successful reply without a message shows no toast at all.
                if (!jObj.isNull("message")) {
                    String message = jObj.getString("message");
                    Toast.makeText(fragment.getContext(), message, Toast.LENGTH_SHORT).show();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
