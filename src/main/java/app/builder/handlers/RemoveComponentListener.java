/*
 * Handles the reply to a component removal by asking the fragment to reload its components, in
 * mode 0, when the server reports success.
 */
package app.builder.handlers;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class RemoveComponentListener implements Response.Listener<String> {

    public final MyWebLayoutPreviewFragment fragment;

    public RemoveComponentListener(MyWebLayoutPreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String response) {
        String sep = "[%s][%s] %s";
        String tagEvent = "remove_component";
        String tagResponse = "RESPONSE";
        String tagMessage = "message";
        String msg;

        String.format(sep, tagEvent, tagResponse, response);
        try {
            JSONObject jsonObject = new JSONObject(response);
            boolean success = jsonObject.getBoolean("success");
            if(success) {
                // The reload starts before the message key is read, so a success reply that lacks
                // message still triggers the refresh; the missing key then only throws into the
                // catch.
                fragment.reloadComponent(0);

                msg = jsonObject.getString(tagMessage);
                String.format(sep, tagEvent, tagMessage, msg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
