/*
 * Processes the server's reply to a background-removal request made from MyComponentFormFragment.
 * When the JSON "error" flag is false, the component's background is cleared, the icon image is
 * blanked and the remove-background button is hidden. Otherwise the server's error_msg is shown as
 * a toast.
 */
package app.mycomponent;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class FormRemoveBackgroundResponseListener implements Response.Listener<String> {

    public final MyComponentFormFragment owner;

    public FormRemoveBackgroundResponseListener(MyComponentFormFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(String response) {
        JSONObject json;
        String.format("[%s][%s] %s"
                , "remove_background", "RESPONSE", response);

        try {
            json = new JSONObject(response);

            boolean error = json.getBoolean("error");

            if (!error) {
                owner.component.background = null;

                owner.views.componentIcon.setImageBitmap(null);

                owner.views.removeBackgroundButton.setVisibility(View.GONE);
            } else {
                String message = json.getString("error_msg");
                String.format("[%s][%s] %s"
                        , "remove_background", "ERROR", message);
                Toast.makeText(owner.getContext(),
                        message,
                        Toast.LENGTH_SHORT).show();
            }

            // The button is re-enabled on both outcomes and in the catch block, so it works again
            // after a success (if shown later), a server error or a malformed reply.
            owner.views.removeBackgroundButton.setEnabled(true);

        } catch (JSONException e) {
            e.printStackTrace();

            owner.views.removeBackgroundButton.setEnabled(true);
        }
    }
}
