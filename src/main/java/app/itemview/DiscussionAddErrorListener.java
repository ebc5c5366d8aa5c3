package app.itemview;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.welvevex.buataplikasiandroid.R;

/**
 * A failed comment post leaves the screen open and tells the user with a toast.
 */
public class DiscussionAddErrorListener implements Response.ErrorListener {

    public final ItemDiscussionFragment fragment;

    public DiscussionAddErrorListener(ItemDiscussionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String.format("[%s][%s] %s", "item_discussion_add", "ERROR", error.getMessage());
        Toast.makeText(fragment.getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
    }

}
