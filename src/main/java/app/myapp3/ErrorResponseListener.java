package app.myapp3;

import com.android.volley.VolleyError;

/**
 * Error listener for the broadcast request.
 */
public class ErrorResponseListener implements r2.l_2.a_2 {

    public final MyAppBroadcastFragment fragment;

    public ErrorResponseListener(MyAppBroadcastFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (error.n != null) {
            if (error.n.b != null) {
                String responseBody = new String(error.n.b);
            }
        }

        // The send button is re-enabled for any error, so a broadcast can be sent again.
        fragment.views.sendButton.setEnabled(true);
    }
}
