/*
 * Handles a failed template change by first dismissing the create fragment's progress indicator
 * and then, when the server sent a JSON body with a non-null "message", showing that message as a
 * long toast. Errors with no response body only dismiss the progress.
 */
package app.myapp3;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import android.widget.Toast;

import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangeTemplateErrorListener implements Response.ErrorListener {
    public final MyAppCreateFragment fragment;
    public ChangeTemplateErrorListener(MyAppCreateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Runs before any parsing so the progress goes away even when the body is missing or is
        // not JSON.
        MyAppCreateFragment.dismissProgress(this.fragment);
        NetworkResponse errorNetwork = error.networkResponse;
        // Timeouts and lost connections reach here without a network response, so nothing more is
        // shown.
        if (errorNetwork != null && errorNetwork.data != null) {
            // Decoded with the platform default charset.
            String jsonStr = new String(errorNetwork.data);
            try {
                JSONObject errorResult = new JSONObject(jsonStr);

                // isNull is true both for a missing key and for a JSON null, so either case shows
                // no toast.
                if (!errorResult.isNull("message")) {
                    String message = errorResult.getString("message");
                    Object[] args = {"change_template", "ERROR", message};
                    String messageLog = String.format("[%s][%s] %s", args);
                    Toast.makeText(this.fragment.getContext(), message, Toast.LENGTH_LONG).show();
                }

            } catch (JSONException e) {e.printStackTrace();}

        }
    }
}
