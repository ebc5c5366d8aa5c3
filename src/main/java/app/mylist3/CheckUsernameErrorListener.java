/*
 * Reacts to a failed username-check request: it decodes the error body with the platform default
 * charset and parses it as JSON. When the object carries a non-null "message", it shows a short
 * toast on the fragment's context. A missing body shows nothing, and a body that is not JSON only
 * prints a stack trace.
 */
package app.mylist3;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.welvevex.buataplikasiandroid.R;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckUsernameErrorListener implements Response.ErrorListener {

    public final MyListFormFragment fragment;

    public CheckUsernameErrorListener(MyListFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (error.networkResponse != null && error.networkResponse.data != null) {
            String responseMessage = new String(error.networkResponse.data);

            try {
                JSONObject errorObject = new JSONObject(responseMessage);
                if (!errorObject.isNull("message")) {
                    String.format("[%s][%s] %s", "check_username", "ERROR", errorObject.getString("message"));
                    // The toast always uses the fixed string resource, not the server's message
                    // text, so any non-null "message" produces the same toast.
                    Toast.makeText(fragment.getContext(), R.string.my_list_username_not_found_partner_message, Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
