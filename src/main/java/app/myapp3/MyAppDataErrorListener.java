/*
 * Error listener for dashboard requests; when the failure carries both a network response and a
 * body, the body bytes are decoded into a string with the platform charset.
 */
package app.myapp3;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public class MyAppDataErrorListener implements Response.ErrorListener {
    public MyAppDataErrorListener(MyAppDashboardFragment owner) {}
    @Override
    public void onErrorResponse(VolleyError err) {
        NetworkResponse response = err.networkResponse;
        byte[] data;
        if (response != null && (data = response.data) != null) {
            new String(data);
        }
    }
}
