package app.checkout;

import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public class InsightErrorListener implements r2.l_2.a_2 {

    /**
     * The host is not kept, so errors never touch the fragment's views.
     */
    public InsightErrorListener(InsightViewFragment host) {

    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Does nothing when there is no response or no body. The body bytes are decoded with the
        // platform default charset.
        r2.i_2 response = error.n;
        if (response != null) {
            if (response.b != null) {
                String bodyString = new String(response.b);
                try {
                    JSONObject jsonObject = new JSONObject(bodyString);

                    if (!jsonObject.isNull("message")) {
                        String errorLog = String.format("[%s][%s] %s",
                                "view_tracking_insight", "ERROR", jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
