/*
 * Handles the server reply to a driver notification by parsing the body as JSON. When error is
 * false, it hides the notification button of the row that was clicked and toasts message; when
 * error is true, it toasts error_msg.
 */
package app.adapter3;

import com.android.volley.Response;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

public class NotifyResponseListener implements Response.Listener {

    public final NearbyDriverAdapter adapter;
    public final ImageButton button;

    public NotifyResponseListener(NearbyDriverAdapter adapter, ImageButton button) {
        this.adapter = adapter;
        this.button = button;
    }

    @Override
    public void onResponse(Object response) {
        final String r = (String) response;
        String.format("[%s][%s] %s","send_notification", "RESPONSE", r);

        try {
            JSONObject json = new JSONObject(r);
            // getBoolean throws JSONException when error is missing or not a boolean or a
            // "true"/"false" string; the catch then swallows it and nothing is shown.
            boolean error = json.getBoolean("error");

            if (!error) {
                String message = json.getString("message");

                // Hiding the button blocks repeat notifications from that row until getView binds
                // the view again and makes it visible.
                button.setVisibility(View.INVISIBLE);

                Toast.makeText(adapter.getContext(), message, Toast.LENGTH_SHORT).show();
            } else {
                String message = json.getString("error_msg");
                String.format("[%s][%s] %s","send_notification", "ERROR", message);
                Toast.makeText(adapter.getContext(), message, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
