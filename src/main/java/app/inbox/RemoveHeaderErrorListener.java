/*
 * Error callback for removing a message header. It writes one error line to the log with the
 * error's message and stack trace, tagged with the class name.
 */
package app.inbox;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class RemoveHeaderErrorListener implements Response.ErrorListener {

    public RemoveHeaderErrorListener(MessageHeaderFragment fragment) {

    }

    @Override
    public void onErrorResponse(VolleyError error) {

        String message = "[%s][%s] %s";
        Log.e("RemoveHeaderErrorListener", String.format(message, "remove_message_header", "ERROR", error.getMessage()), error);

    }
}
