/*
 * Error callback for a reply-header DELETE. It reads the error body only when both the network
 * response and its data are present, and it changes nothing on screen.
 */
package reply;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public class DeleteErrorListener implements Response.ErrorListener {
    public DeleteErrorListener(
        ChatbotAdapter chatbotAdapter
    ) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        NetworkResponse response = error.networkResponse;
        if ((response != null) && (response.data != null)) {
            new String(response.data);
        }
    }
}
