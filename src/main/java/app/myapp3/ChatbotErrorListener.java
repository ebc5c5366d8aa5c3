/*
 * Volley error callback for the chatbot screen; it keeps no reference to the fragment passed in
 * and changes no view or state.
 */
package app.myapp3;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class ChatbotErrorListener implements Response.ErrorListener {

    public ChatbotErrorListener(MyAppChatbotFragment fragment) {

    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String.format("[%s][%s] %s", "view_my_app_chatbot", "ERROR", error.getMessage());
    }

}
