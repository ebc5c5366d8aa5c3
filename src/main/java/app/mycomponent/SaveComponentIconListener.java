/*
 * Handles the reply to the link form's icon save. It dismisses the progress dialog, then parses
 * the JSON body. When "error" is false the host activity finishes with RESULT_OK; otherwise the
 * save menu item is enabled again.
 */
package app.mycomponent;

import android.app.Activity;
import android.view.MenuItem;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class SaveComponentIconListener implements Response.Listener {

    public final MenuItem menuItem;
    public final MyComponentLinkFormFragment owner;

    public SaveComponentIconListener(MyComponentLinkFormFragment owner, MenuItem menuItem) {
        this.menuItem = menuItem;
        this.owner = owner;
    }

    @Override
    public void onResponse(Object response) {
        String json = (String) response;

        if (owner.progressDialog.isShowing()) {
            owner.progressDialog.dismiss();
        }

        // The log line is formatted but not written.
        String.format("[%s][%s] %s", "save_my_component_icon", "RESPONSE", json);

        try {
            JSONObject jsonObject = new JSONObject(json);

            if (!jsonObject.getBoolean("error")) {
                owner.getActivity().setResult(Activity.RESULT_OK);
                owner.getActivity().finish();
            } else {
                String errorMsg = jsonObject.getString("error_msg");
                String.format("[%s][%s] %s", "save_my_component_icon", "ERROR", errorMsg);
                // The item is re-enabled on both failure paths, a server error here and an
                // unparseable body below, but not on success, where the activity closes.
                menuItem.setEnabled(true);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            menuItem.setEnabled(true);
        }
    }

}
