/*
 * Handles the delete call's JSON reply: on success it asks the adapter's fragment to refresh the
 * list, otherwise it shows the server's message.
 */
package onboard;

import android.widget.Toast;

import com.welvevex.buataplikasiandroid.R;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;

public class DeleteResponseListener implements Response.Listener {
    public final OnboardAdapter adapter;

    public DeleteResponseListener(OnboardAdapter adapter) {
        this.adapter = adapter;
    }

    /* Api Request Listeners */

    @Override
    public void onResponse(Object response) {
        String responseString = (String) response;
        int DEFAULT_CODE = OnboardAdapter.viewTypeItem;
        String logs = String.format("[%s][%s] %s", "my_list_image_delete", "RESPONSE", responseString);

        try {
            JSONObject object = new JSONObject(responseString);
            // A missing success key, a missing message or a body that isn't JSON all throw
            // JSONException and end in the catch below.
            boolean success = object.getBoolean("success");

            if (success) {
                // Success only asks the fragment to refresh; the item is not removed from
                // adapter.items here.
                adapter.listener.refresh();
            } else {
                String message = object.getString("message");
                String logsErr = String.format("[%s][%s] %s", "my_list_image_delete", "ERROR", message);
                Toast.makeText(adapter.context, message, Toast.LENGTH_SHORT).show();
            }

        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(adapter.context, R.string.server_response_error, Toast.LENGTH_SHORT).show();
            // The list is still refreshed after an unreadable reply, the same as after success.
            adapter.listener.refresh();
        }
    }

}
