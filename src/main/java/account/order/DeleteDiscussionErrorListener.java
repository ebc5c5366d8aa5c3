package account.order;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.welvevex.buataplikasiandroid.R;

/**
 * Handles network-level failures of a discussion delete. It writes a log line and shows a toast, and
 * leaves the list unchanged.
 */
public class DeleteDiscussionErrorListener implements Response.ErrorListener {

    public final DiscussionListAdapter adapter;

    public DeleteDiscussionErrorListener(DiscussionListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String aux = "[%s][%s] %s";
        String method = "delete_discussion";
        String type = "ERROR";
        String message =  error.getMessage();
        String activity = DiscussionListAdapter.TAG;
        String log = String.format(aux, method, type, message);
        Log.e(activity, log);
        Toast.makeText(adapter.context, R.string.no_connection_error, Toast.LENGTH_SHORT).show();
    }
}
