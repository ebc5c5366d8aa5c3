/*
 * Error callback for message removal: it keeps no reference to the fragment and changes no UI
 * state when removal fails.
 */
package app.chat2;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class RemoveMessageErrorListener implements Response.ErrorListener {
    public RemoveMessageErrorListener(MessageConversationFragment fragment) {

    }

    @Override
    public void onErrorResponse(VolleyError _error) {
        String.format("[%s][%s] %s", "remove_message", "ERROR", _error.getMessage());
    }
}
