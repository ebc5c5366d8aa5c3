/*
 * Error listener for the app settings load that leaves the screen unchanged; it only reads the
 * server's error body as text if one came back.
 */
package app.myapp5;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public class ViewSettingErrorListener implements Response.ErrorListener {

    public ViewSettingErrorListener(MyAppSettingFragment fragment) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        NetworkResponse networkResponse = error.networkResponse;
        // networkResponse is null when no reply arrived, and data may be null for a reply with no
        // body.
        if (networkResponse != null && networkResponse.data != null) {
            new String(networkResponse.data);
        }
    }
}
