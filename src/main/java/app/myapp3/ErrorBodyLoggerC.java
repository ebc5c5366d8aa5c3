package app.myapp3;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Reads the error body of a failed balance setting load; the form keeps its layout defaults.
 */
public class ErrorBodyLoggerC implements Response.ErrorListener {
    public ErrorBodyLoggerC(MyAppBalanceSettingFragment fragment) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (error.networkResponse != null && error.networkResponse.data != null) {
            String.format("[%s][%s] %s", "view_my_app_balance_setting", "ERROR", new String(error.networkResponse.data));
        }
    }
}
