/*
 * Turns a failed template-list request into a long toast showing the server's message.
 */
package app.myapp.layout;

import android.content.Context;
import android.widget.Toast;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public class TemplateErrorListener implements Response.ErrorListener {

    public final MyAppTemplateFragment fragment;

    public TemplateErrorListener(MyAppTemplateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        NetworkResponse response = error.networkResponse;

        // Only a body that parses as JSON with a non-null message field produces a toast; no body,
        // an unparseable body or a missing message leaves the screen unchanged. The bytes are
        // decoded with the platform default charset.
        if (response != null && response.data != null) {
            String errorMsg = new String(response.data);

            try {
                JSONObject jsonObject = new JSONObject(errorMsg);

                if (!jsonObject.isNull("message")) {
                    String errorMessage = jsonObject.getString("message");

                    String.format("[%s][%s] %s", "view_templates", "ERROR", errorMessage);

                    Context context = fragment.getContext();
                    Toast.makeText(context, errorMessage, Toast.LENGTH_LONG).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
