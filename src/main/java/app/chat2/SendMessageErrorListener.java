package app.chat2;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class SendMessageErrorListener implements Response.ErrorListener {
    public SendMessageErrorListener(MessageConversationFragment messageConversationFragment) {

    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // A timeout or lost connection carries no networkResponse, so the body is read only when
        // the server answered.
        if (error.networkResponse != null && error.networkResponse.data != null) {
            // Bytes are decoded with the platform default charset, which is UTF-8 on Android.
            new String(error.networkResponse.data);
        }
    }
}
