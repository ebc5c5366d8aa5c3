package account.order;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.welvevex.buataplikasiandroid.R;

/**
 * Handles network-level failures of a review delete. It writes a log line and shows a toast, and
 * changes no views or data.
 */
public class ReviewDeleteErrorListener implements Response.ErrorListener {

    public final ReviewAdapter adapter;

    public ReviewDeleteErrorListener(ReviewAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String aux = "[%s][%s] %s";
        String method = "delete_review";
        String type = "ERROR";
        String message =  error.getMessage();
        String activity = ReviewAdapter.TAG;
        String log = String.format(aux, method, type, message);
        Log.e(activity, log);
        Toast.makeText(adapter.context, R.string.no_connection_error, Toast.LENGTH_SHORT).show();
    }
}
