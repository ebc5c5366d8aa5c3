package app.adapter2;

import com.android.volley.Response;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the text body of the delete_cta request.
 */
public class DeleteCtaResponseListener implements Response.Listener {
    public final CtaEditListAdapter owner;

    public DeleteCtaResponseListener(CtaEditListAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Object response) {
        // The response must be a String, or this throws ClassCastException.
        String responseStr = (String) response;
        String.format("[%s][%s] %s", "delete_cta", "RESPONSE", responseStr);

        try {
            JSONObject obj = new JSONObject(responseStr);
            // A missing success key throws JSONException. It is printed and the user sees a
            // short error message.
            boolean success = obj.getBoolean("success");

            if (success) {
                // The list is re-rendered before styleIndex is set to 1.
                owner.provider.fetchCtaWebView();
                owner.provider.styleIndex = 1;
            } else {
                // A missing error_msg also ends in the catch, which shows a generic toast.
                String errorMsg = obj.getString("error_msg");
                String.format("[%s][%s] %s", "delete_cta", "ERROR", errorMsg);
                Toast.makeText(owner.context, errorMsg, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(owner.context, "Could not read the server response.", Toast.LENGTH_SHORT).show();
        }
    }
}
