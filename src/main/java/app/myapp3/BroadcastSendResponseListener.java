package app.myapp3;

import android.widget.Toast;

import com.android.volley.Response;
import com.welvevex.buataplikasiandroid.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the broadcast send reply: success clears the message and confirms with a toast, a
 * failure shows the server's message. The send button is enabled again either way.
 */
public class BroadcastSendResponseListener implements Response.Listener {
    public final MyAppBroadcastFragment fragment;

    public BroadcastSendResponseListener(MyAppBroadcastFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        String json = (String) response;
        String.format("[%s][%s] %s", "update_my_app_broadcast", "RESPONSE", json);
        try {
            JSONObject result = new JSONObject(json);
            if (result.getBoolean("success")) {
                fragment.views.comment.setText("");
                if (fragment.getContext() != null) {
                    Toast.makeText(fragment.getContext(), R.string.toast_successfully_applied, Toast.LENGTH_SHORT).show();
                }
            } else if (fragment.getContext() != null) {
                Toast.makeText(fragment.getContext(), result.getString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        fragment.views.sendButton.setEnabled(true);
    }
}
