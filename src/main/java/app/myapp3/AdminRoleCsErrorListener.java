/*
 * Error callback for requests sent from AdminRoleCsFragment. When a failed response carries a
 * body, it decodes those bytes into a string with the platform default charset. The constructor
 * keeps no reference to the fragment it is given.
 */
package app.myapp3;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public class AdminRoleCsErrorListener implements Response.ErrorListener {
    public AdminRoleCsErrorListener(AdminRoleCsFragment c) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        NetworkResponse response = error.networkResponse;
        if (response != null) {
            if (response.data != null) {
                byte[] responseByte = error.networkResponse.data;
                String responseBody = new String(responseByte);
            }
        }
    }
}
