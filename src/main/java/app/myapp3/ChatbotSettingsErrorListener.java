package app.myapp3;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Reads the error body of a failed chatbot load; nothing is shown.
 */
public class ChatbotSettingsErrorListener implements Response.ErrorListener {
    public ChatbotSettingsErrorListener(MyAppChatbotFragment fragment) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (error.networkResponse != null && error.networkResponse.data != null) {
            String.format("[%s][%s] %s", "view_my_app_chatbot", "ERROR", new String(error.networkResponse.data));
        }
    }
}
