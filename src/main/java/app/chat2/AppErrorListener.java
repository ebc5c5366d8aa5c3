package app.chat2;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class AppErrorListener implements Response.ErrorListener {
    public AppErrorListener(MessageConversationFragment messageConversationFragment) {

    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // String.valueOf turns a null message into "null", so this never throws.
        String.format("[%s][%s] %s", "get_app", "ERROR", String.valueOf(error.getMessage()));
    }
}
