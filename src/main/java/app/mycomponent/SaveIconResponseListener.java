/*
 * Handles the reply to saving a component icon and picks the next step of the save chain. On
 * success it starts the background upload when a background image was chosen; otherwise it returns
 * RESULT_OK and finishes the activity. On an error reply or unparseable JSON, the menu item is
 * re-enabled so the user can submit again.
 */
package app.mycomponent;

import android.app.Activity;
import android.view.MenuItem;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class SaveIconResponseListener implements Response.Listener {

    public final MyComponentFormFragment owner;
    public final MenuItem menuItem;
    public final String key;
    public final String value;

    public SaveIconResponseListener(MyComponentFormFragment owner, MenuItem menuItem, String key, String value) {
        this.owner = owner;
        this.menuItem = menuItem;
        this.key = key;
        this.value = value;
    }

    @Override
    public void onResponse(Object response) {
        String responseString = (String) response;

        // Progress is hidden before parsing, so it goes away on every path through the JSON
        // handling.
        MyComponentFormFragment.hideProgress(this.owner);

        Object[] messageArgs;
        messageArgs = new Object[]{"save_my_component_icon", "RESPONSE",
                responseString};
        String.format("[%s][%s] %s", messageArgs);

        // parse the response
        try {
            // parse the json object from server response
            final JSONObject json = new JSONObject(responseString);

            // check for error
            if (json.getBoolean("error")) {
                String errorMsg = json.getString("error_msg");

                messageArgs = new Object[]{"save_my_component_icon", "ERROR", errorMsg};
                String.format("[%s][%s] %s", messageArgs);

                this.menuItem.setEnabled(true);
            } else {
                // key and value are passed on to uploadBackground, so the background step gets the
                // same pair as the icon step. A null backgroundUri skips that step and closes the
                // activity.
                if (this.owner.backgroundUri != null) {
                    MyComponentFormFragment.uploadBackground(this.owner, this.menuItem, this.key, this.value);
                } else {
                    this.owner.getActivity().setResult(Activity.RESULT_OK);
                    this.owner.getActivity().finish();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();

            // Parse failures also re-enable the menu item; otherwise the form could not be
            // submitted again.
            this.menuItem.setEnabled(true);
        }
    }
}
