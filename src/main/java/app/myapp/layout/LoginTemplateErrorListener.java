/*
 * Receives Volley failures of the login-type request; the fragment passed to it is not kept.
 */
package app.myapp.layout;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class LoginTemplateErrorListener implements Response.ErrorListener {

    public LoginTemplateErrorListener(LoginTemplateFragment fragment) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Errors with no network response, such as timeouts, skip the body read.
        if(error.networkResponse != null && error.networkResponse.data!=null){
            new String(error.networkResponse.data);
        }
    }
}
