package app.reply;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.welvevex.buataplikasiandroid.R;

import org.json.JSONException;
import org.json.JSONObject;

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
        String message = fragment.getString(R.string.no_connection_error);
        if (error.networkResponse != null && error.networkResponse.data != null) {
            String errorJson = new String(error.networkResponse.data);
            try {
                message = new JSONObject(errorJson).optString("message", message);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        Toast.makeText(fragment.getContext(), message, Toast.LENGTH_LONG).show();
    }
}
