/*
 * An error listener that decodes the error body as a string when one is present. It keeps no
 * reference to the fragment passed in.
 */
package app.myapp3;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class WhiteLabelErrorListener implements Response.ErrorListener {

    public WhiteLabelErrorListener(WhiteLabelFragment fragment) {

    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (error.networkResponse != null && error.networkResponse.data != null) {
            String errorMessage = new String(error.networkResponse.data);
        }
    }
}
