package app.myapp3;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Reads the error body of a failed partner app load; the form keeps its layout defaults.
 */
public class PartnerErrorListener3 implements Response.ErrorListener {
    public PartnerErrorListener3(MyAppPartnerFormFragment fragment) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (error.networkResponse != null && error.networkResponse.data != null) {
            String.format("[%s][%s] %s", "view_my_app_partner", "ERROR", new String(error.networkResponse.data));
        }
    }
}
