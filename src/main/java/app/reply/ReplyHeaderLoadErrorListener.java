package app.reply;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Error callback for loading a reply header. It changes nothing in the fragment's UI.
 */
public class ReplyHeaderLoadErrorListener implements Response.ErrorListener {
    public ReplyHeaderLoadErrorListener(ReplyHeaderUpdateFormFragment fragment) {

    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (error.networkResponse != null && error.networkResponse.data != null) {
            String errorJson = new String(error.networkResponse.data);
        }
    }
}
