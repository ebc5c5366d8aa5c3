/*
 * Failure callback for the template change request: it first dismisses the edit fragment's
 * progress indicator, then, if the error carries a response body, parses it as JSON and shows a
 * non-null "message" field in a long toast. A body that is not JSON or lacks "message" produces no
 * toast.
 */
package app.myapp.layout;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import android.widget.Toast;

import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public class TemplateChangeErrorListener implements Response.ErrorListener {

    public final MyAppLayoutEditFragment fragment;

    public TemplateChangeErrorListener(MyAppLayoutEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        MyAppLayoutEditFragment.dismissProgress(this.fragment);

        NetworkResponse response = error.networkResponse;

        if (response != null && response.data != null) {
            // The body is decoded with the platform default charset.
            String stringData = new String(response.data);

            try {
                JSONObject rootData = new JSONObject(stringData);
                if (!rootData.isNull("message")) {
                    String errMsg = rootData.getString("message");
                    String.format("[%s][%s] %s", "change_template", "ERROR", errMsg);
                    Toast.makeText(
                            this.fragment.getContext(), errMsg, Toast.LENGTH_LONG)
                            .show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
