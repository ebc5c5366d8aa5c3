/*
 * Error listener for a chatbot request that keeps no fragment reference; it only decodes the error
 * body, when there is one, and discards it.
 */
package app.myapp3;

import com.android.volley.VolleyError;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;

public class ReplyHeaderErrorListener implements Response.ErrorListener {

    public ReplyHeaderErrorListener(MyAppChatbotFragment fragment) {
    }

    /**
     * Errors for this request produce no toast and no UI change.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        // This is null when no HTTP reply arrived, hence the check.
        NetworkResponse networkResponse = error.networkResponse;
        if (networkResponse != null && networkResponse.data != null) {
            new String(networkResponse.data);
        }
    }
}
