/*
 * Handles a failed reply-like create by re-enabling the view that started it, so the user can tap
 * again. A response body, if present, is read into a String using the default charset.
 */
package app.reply;

import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class ReplyLikeCreateErrorListener implements Response.ErrorListener {
    public final TextView view;

    public ReplyLikeCreateErrorListener(ReplyHeaderUpdateFormFragment owner, TextView view) {
        this.view = view;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        view.setEnabled(true);

        if (error.networkResponse != null && error.networkResponse.data != null) {
            String errorJson = new String(error.networkResponse.data);
        }
    }
}
