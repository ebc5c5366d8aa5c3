/*
 * Error callback for the message-list request. When the error carries a response body, it hides
 * the empty-list text. It then always shows a no-connection toast and updates the load-more
 * control.
 */
package app.inbox;

import android.view.View;
import android.widget.Toast;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.welvevex.buataplikasiandroid.R;

public class MessageLoadErrorListener implements Response.ErrorListener {

    public final MessageHeaderFragment fragment;

    public MessageLoadErrorListener(MessageHeaderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

        String content = null;
        NetworkResponse response = error.networkResponse;
        if (response != null && response.data != null) {
            content = new String(response.data);

            // The text is hidden only when the server answered with a body. A pure network failure
            // leaves it as it was.
            this.fragment.views.noMessage.setVisibility(View.GONE);
        }
        Toast.makeText(this.fragment.getActivity(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();

        // update load more button
        MessageHeaderFragment.updateLoadMore(this.fragment);

    }
}
