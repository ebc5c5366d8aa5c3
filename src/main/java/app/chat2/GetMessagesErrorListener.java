/*
 * Receives failures of a message request. It keeps no reference to the fragment and gives the user
 * no feedback, so a failed load leaves the list as it was.
 */
package app.chat2;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class GetMessagesErrorListener implements Response.ErrorListener {
    public GetMessagesErrorListener(MessageConversationFragment messageConversationFragment) {

    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (error.networkResponse != null && error.networkResponse.data != null) {
            new String(error.networkResponse.data);
        }
    }
}
