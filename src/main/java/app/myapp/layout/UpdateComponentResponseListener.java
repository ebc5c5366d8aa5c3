/*
 * Reads the sequence update response and shows the server's message in a toast when success is
 * false; a successful save shows nothing.
 */
package app.myapp.layout;

import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateComponentResponseListener implements Response.Listener<String> {

    public final MyAppPreviewFragment fragment;

    public UpdateComponentResponseListener(MyAppPreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String responseString) {
        String apiName = "update_seq_component";
        String.format("[%s][%s] %s",apiName,"RESPONSE",responseString);

        try {
            JSONObject result = new JSONObject(responseString);
            boolean success = result.getBoolean("success");
            // This API reports failure through success and message, unlike the swap and reload
            // listeners, which use error and error_msg.
            if (!success) {
                String errMessage = result.getString("message");
                String.format("[%s][%s] %s",apiName,"ERROR",errMessage);
                Toast.makeText(fragment.getContext(), errMessage, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
