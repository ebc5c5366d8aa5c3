/*
 * Volley error listener for the Play Store check. It shows the server's message as a toast when
 * one is present. It then switches the status card to its failed look: failed text and colour, the
 * failed icon, hidden progress and the card enabled again.
 */
package app.myapp3;

import com.android.volley.Response;
import android.view.View;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.welvevex.buataplikasiandroid.R;

import org.json.JSONException;
import org.json.JSONObject;

public class PlayStoreErrorListener implements Response.ErrorListener {

    public final PlayStoreFragment fragment;

    public PlayStoreErrorListener(final PlayStoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(final VolleyError error) {
        // The server's message is only shown when the error carries a response body. The failed
        // state is applied either way, also after a timeout or with no connection.
        if (error.networkResponse != null && error.networkResponse.data != null) {
            String errorOutput = new String(error.networkResponse.data);
            try {
                // JSON with no message field, or with a null one, shows no toast.
                JSONObject json = new JSONObject(errorOutput);
                if (!json.isNull("message")) {
                    String message = json.getString("message");
                    String.format("[%s][%s] %s", "play_store_info", "ERROR", message);
                    Toast.makeText(fragment.getContext(), message, Toast.LENGTH_LONG).show();
                }
            } catch (JSONException e) {
                // A body that is not valid JSON ends here with its stack trace printed and no
                // toast.
                e.printStackTrace();
            }
        }
        // show failed state
        fragment.views.checkText.setText(fragment.getString(R.string.fragment_check_play_store_failed_button));
        fragment.views.checkText.setTextColor(androidx.core.content.ContextCompat.getColor(fragment.context, R.color.colorFailed));
        fragment.views.checkStatusCard.setCardBackgroundColor(androidx.core.content.ContextCompat.getColor(fragment.context, R.color.colorFailed));
        fragment.views.checkStatusCard.setEnabled(true);
        fragment.views.checkIcon.setVisibility(View.VISIBLE);
        fragment.views.checkIcon.setImageResource(R.drawable.ic_failed);
        // Showing the icon and hiding the progress indicator means only one of the two is visible
        // in the failed state.
        fragment.views.checkProgress.setVisibility(View.GONE);
    }
}
