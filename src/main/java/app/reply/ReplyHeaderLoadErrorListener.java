package app.reply;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.util2.AppUtils;

/**
 * Error callback for loading a reply header. It shows the server's "message", or the no-connection
 * message when the error has none, such as on a timeout.
 */
public class ReplyHeaderLoadErrorListener implements Response.ErrorListener {
    public final ReplyHeaderUpdateFormFragment fragment;

    public ReplyHeaderLoadErrorListener(ReplyHeaderUpdateFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (error.networkResponse != null && error.networkResponse.data != null) {
            String errorJson = new String(error.networkResponse.data);
        }
        Toast.makeText(fragment.getContext(), AppUtils.volleyErrorMessage(fragment.getContext(), error), Toast.LENGTH_LONG).show();
    }
}
