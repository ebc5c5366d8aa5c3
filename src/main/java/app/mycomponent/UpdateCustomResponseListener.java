/*
 * Handles the reply to updating a custom component. On success it either closes the screen with
 * RESULT_OK or, when the icon comes from source 0, chains into an icon upload through
 * MyComponentCustomFormFragment.uploadIcon. On failure it re-enables the menu item that started
 * the update.
 */
package app.mycomponent;

import com.android.volley.Response;
import android.app.Activity;
import android.view.MenuItem;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateCustomResponseListener implements Response.Listener {

    public final MyComponentCustomFormFragment owner;

    public final MenuItem item;
    
    public UpdateCustomResponseListener(MyComponentCustomFormFragment owner, MenuItem item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onResponse(Object response) {
        String body = (String) response;
        String.format("[%s][%s] %s", "update_my_component_custom", "RESPONSE", body);
        try {
            JSONObject json = new JSONObject(body);
            // Malformed JSON or a false success re-enables the menu item so the save can be
            // retried; a false success also shows the server's error_msg.
            if (json.getBoolean("success")) {
                if (!json.isNull("data")) {
                    JSONObject data = json.getJSONObject("data");
                    // view_uid and name must both be present in data. If either is missing, the
                    // JSONException path re-enables the item and the screen stays open.
                    String viewUid = data.getString("view_uid");
                    String name = data.getString("name");
                    MyComponentCustomFormFragment fragment = this.owner;
                    if (fragment.iconSource == 0) {
                        // The menu item, view uid and name are passed on, and in this case this
                        // listener does not finish the activity itself.
                        MyComponentCustomFormFragment.uploadIcon(fragment, this.item, viewUid, name);
                        return;
                    }
                    fragment.getActivity().setResult(Activity.RESULT_OK);
                    this.owner.getActivity().finish();
                    return;
                }
                // Success with a null data field skips the icon step and closes directly.
                this.owner.getActivity().setResult(Activity.RESULT_OK);
                this.owner.getActivity().finish();
            } else {
                this.item.setEnabled(true);
                Toast.makeText(this.owner.getContext(), json.getString("error_msg"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            this.item.setEnabled(true);
        }
    }
}
