package app.myapp3;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Reads the error body of a failed partner app load; the form keeps its layout defaults.
 */
public class PartnerFormErrorListener implements Response.ErrorListener {
    public PartnerFormErrorListener(MyAppPartnerFormFragment fragment) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (error.networkResponse != null && error.networkResponse.data != null) {
            String.format("[%s][%s] %s", "view_my_app_partner", "ERROR", new String(error.networkResponse.data));
        }
    }
}
