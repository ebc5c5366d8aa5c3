/*
 * Receives failures of the read-only message request and leaves the fragment as it is. The
 * constructor takes the fragment but does not keep it.
 */
package app.chat2;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class ViewMessageErrorListener implements Response.ErrorListener {
    public ViewMessageErrorListener(ReadOnlyMessageFragment messageConversationFragment) {

    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String.format("[%s][%s] %s", "view_message", "ERROR", String.valueOf(error.getMessage()));
    }
}
