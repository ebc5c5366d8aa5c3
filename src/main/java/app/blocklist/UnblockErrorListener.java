/*
 * Shows the server's message for a failed unblock request, but only when the error carries a JSON
 * body with a message field.
 */
package app.blocklist;

import android.widget.Toast;

import com.android.volley.VolleyError;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class UnblockErrorListener implements Response.ErrorListener {
    public final MemberBlockAdapter owner;

    public UnblockErrorListener(MemberBlockAdapter adapter) {
        owner = adapter;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        NetworkResponse response = error.networkResponse;
        // A timeout or lost connection gives no networkResponse, and some failures carry no body;
        // in both cases this returns without a toast.
        if (response != null) {
            if (response.data != null) {
                // new String(byte[]) decodes with the platform default charset.
                String res = new String(response.data);
                try {
                    JSONObject json = new JSONObject(res);
                    // A missing or null message shows nothing, and malformed JSON is printed and
                    // otherwise ignored.
                    if (!json.isNull("message")) {
                        String err_msg = json.getString("message");
                        String.format(
                                "[%s][%s] %s",
                                "change_status",
                                "ERROR",
                                err_msg
                        );
                        Toast.makeText(owner.context, err_msg, Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
