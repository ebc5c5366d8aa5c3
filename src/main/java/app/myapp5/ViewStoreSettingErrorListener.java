/*
 * Error callback for the store settings load: it decodes any error response body into a string
 * with the default charset and keeps no reference to the fragment.
 */
package app.myapp5;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class ViewStoreSettingErrorListener implements Response.ErrorListener {

    public ViewStoreSettingErrorListener(MyAppStoreSettingFragment fragment) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {

        // Error details are read but not reported
        if ((error.networkResponse != null) && (error.networkResponse.data != null)) {
            String data = new String(error.networkResponse.data);
        }

    }
}
