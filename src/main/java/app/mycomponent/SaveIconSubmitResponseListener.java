/*
 * Handles the icon save reply for a text component and chains the next step. The progress dialog
 * is dismissed first. On success it either uploads the chosen background, passing along the menu
 * item, value and attribute, or closes the activity with RESULT_OK when no background was chosen.
 * On failure the menu item is re-enabled so the user can try again.
 */
package app.mycomponent;

import com.android.volley.Response;
import android.app.Activity;
import android.view.MenuItem;

import org.json.JSONException;
import org.json.JSONObject;

public class SaveIconSubmitResponseListener implements Response.Listener {
    public final MyComponentTextFragment owner;
    public final MenuItem item;
    /**
     * value and attribute1 are not read here and are only relayed to uploadBackground.
     */
    public final String value;
    public final String attribute1;

    public SaveIconSubmitResponseListener(MyComponentTextFragment owner, MenuItem item, String value, String attribute1) {
        this.owner = owner;
        this.item = item;
        this.value = value;
        this.attribute1 = attribute1;
    }

    @Override
    public void onResponse(Object object) {
        String response = (String) object;
        MyComponentTextFragment.dismissProgressDialog(owner);

        String.format("[%s][%s] %s", "save_my_component_icon", "RESPONSE", response);
        try {
            JSONObject jObj = new JSONObject(response);
            boolean error = jObj.getBoolean("error");

            if (!error) {
                if (owner.backgroundUri != null) {
                    MyComponentTextFragment.uploadBackground(owner, item, value, attribute1);
                } else {
                    owner.getActivity().setResult(Activity.RESULT_OK);
                    owner.getActivity().finish();
                }
            } else {
                String errorMsg = jObj.getString("error_msg");
                String.format("[%s][%s] %s", "save_my_component_icon", "ERROR", errorMsg);
                // The user sees no message here, and only the item is re-enabled.
                item.setEnabled(true);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            item.setEnabled(true);
        }
    }
}
