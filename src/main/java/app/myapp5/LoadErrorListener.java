/*
 * Handles a failed load of the interface settings by reading the raw response body, when the error
 * carries one. The fragment passed to the constructor is not kept.
 */
package app.myapp5;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public class LoadErrorListener implements Response.ErrorListener
{
    public LoadErrorListener(final MyAppInterfaceUserSettingFragment fragment)
    {
        // Empty
    }

    @Override
    @SuppressWarnings("ALL")
    public void onErrorResponse(VolleyError error)
    {
        NetworkResponse networkResponse = error.networkResponse;
        if (networkResponse != null && networkResponse.data != null) {
            String errorResp = new String(networkResponse.data);
        }
    }
}
