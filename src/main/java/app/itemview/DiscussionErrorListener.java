/*
 * Volley error handler for discussion requests. Every failure, whatever its cause, is shown to the
 * user as the same short no-connection toast.
 */
package app.itemview;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.welvevex.buataplikasiandroid.R;

public class DiscussionErrorListener implements Response.ErrorListener {

    public final DiscussionChildFragment fragment;

    public DiscussionErrorListener(DiscussionChildFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

        String.format("[%s][%s] %s", "item_discussion", "ERROR", error.getMessage());
        Toast.makeText(fragment.getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();

    }

}
