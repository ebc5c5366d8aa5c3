/*
 * When the complaint request fails at the network level, re-enables the give button so the user
 * can try again. No message is shown here.
 */
package app.order;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class ComplainErrorListener implements Response.ErrorListener {

    public final ComplainFragment fragment;

    public ComplainErrorListener(ComplainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String.format("[%s][%s] %s", "order_give_complain", "ERROR", error.getMessage());

        fragment.views.giveButton.setEnabled(true);
    }
}
