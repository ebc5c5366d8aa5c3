/*
 * Receives failures of the component sequence update from the preview screen; it keeps no fragment
 * reference and shows nothing.
 */
package app.myapp.layout;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class UpdateComponentErrorListener implements Response.ErrorListener {

    public UpdateComponentErrorListener(MyAppPreviewFragment fragment) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Only errors that carry a response body get past this check.
        if(error.networkResponse != null && error.networkResponse.data!=null){
            new String(error.networkResponse.data);
        }
    }
}
