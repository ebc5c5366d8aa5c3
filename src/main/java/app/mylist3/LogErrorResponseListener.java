/*
 * Volley error callback for form requests. It keeps no reference to the fragment it is given and
 * changes no screen state when a request fails.
 */
package app.mylist3;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class LogErrorResponseListener implements Response.ErrorListener {

    public LogErrorResponseListener(MyListFormFragment mDetailFragment) {
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        if (volleyError.networkResponse != null) {
            if (volleyError.networkResponse.data != null) {
                new String(volleyError.networkResponse.data);
            }
        }
    }
}
