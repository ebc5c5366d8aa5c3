/*
 * Logs a failed reply post under the fragment's TAG with the request name, attaching the error so
 * its stack trace is kept.
 */
package app.itemview;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.welvevex.buataplikasiandroid.R;

/**
 * Failure handler for posting a reply; the user is told with a toast.
 */
public class DiscussionChildAddErrorListener implements Response.ErrorListener {
    public final DiscussionChildAddFragment fragment;

    public DiscussionChildAddErrorListener(DiscussionChildAddFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String TAG = DiscussionChildAddFragment.TAG;
        String TAG_REQUEST = "item_discussion_child_add";
        // The message reads, for example, "[item_discussion_child_add][ERROR]" followed by the
        // Volley message, which prints as "null" when the error has none.
        Log.e(TAG, String.format("[%s][%s] %s", TAG_REQUEST, "ERROR", error.getMessage()), error);
        Toast.makeText(fragment.getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
    }
}
