/*
 * Reports a failed save of the line order. If the error carries a response body, it parses the
 * body as JSON and shows its message field in a long toast. When there is no body or no message,
 * nothing is shown.
 */
package app.myform;

import android.widget.Toast;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateFormErrorListener implements Response.ErrorListener {
    public final MyAppFormEditFragment fragment;

    public UpdateFormErrorListener(MyAppFormEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        NetworkResponse res = error.networkResponse;

        if(res != null && res.data != null) {
            String stringResponse = new String(res.data);

            try {
                JSONObject root = new JSONObject(stringResponse);

                // isNull is true both for a missing key and for a JSON null, so either case skips
                // the toast.
                if (!root.isNull("message")) {
                    String message = root.getString("message");
                    String msg = String.format("[%s][%s] %s", "update_form", "ERROR", message);
                    Toast.makeText(fragment.getContext(), message, Toast.LENGTH_LONG).show();
                }
            } catch (JSONException e) {
                // A body that is not valid JSON is only printed, and the user sees nothing.
                e.printStackTrace();
            }
        }
    };
}
