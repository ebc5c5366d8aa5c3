package app.ui;

import android.widget.Toast;

import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public class SaveIndustryErrorListener implements r2.l_2.a_2 {

    public final IndustryFragment host;

    public SaveIndustryErrorListener(IndustryFragment host) {
        this.host = host;
    }

    /**
     * A toast appears only when the error carries a body that parses as JSON with a non-null
     * "message".
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        r2.i_2 response = error.n;
        // No response, no body or a missing message shows nothing.
        if (response != null) {
            if (response.b != null) {
                // Decoded with the platform default charset, which is UTF-8 on Android.
                String json = new String(response.b);
                String tag = host.TAG;
                try {
                    JSONObject jsonRes = new JSONObject(json);
                    if (!jsonRes.isNull("message")) {
                        String message = jsonRes.getString("message");
                        String.format("[%s][%s] %s", "save_industry", "ERROR", message);
                        Toast.makeText(host.getContext(), message, Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    // Bad JSON only prints the stack trace; the user sees nothing.
                    e.printStackTrace();
                }
            }
        }
    }
}
