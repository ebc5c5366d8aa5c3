/*
 * Handles the reply to a component form's background save. When "error" is false, the host
 * activity finishes with RESULT_OK. Otherwise the save menu item is enabled again so the save can
 * be retried.
 */
package app.mycomponent;

import android.app.Activity;
import android.view.MenuItem;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class FormSaveBackgroundResponseListener implements Response.Listener {

    public final MenuItem menuItem;
    public final MyComponentFormFragment owner;

    public FormSaveBackgroundResponseListener(MyComponentFormFragment owner, MenuItem menuItem) {
        this.menuItem = menuItem;
        this.owner = owner;
    }

    @Override
    public void onResponse(Object response) {
        String json = (String) response;

        // Hidden before parsing, so the progress indicator is dismissed on every reply.
        MyComponentFormFragment.hideProgress(owner);

        // The log line is formatted but not written.
        String.format("[%s][%s] %s", "save_my_component_background", "RESPONSE", json);

        try {
            JSONObject jsonObject = new JSONObject(json);

            if (!jsonObject.getBoolean("error")) {
                owner.getActivity().setResult(Activity.RESULT_OK);
                owner.getActivity().finish();
            } else {
                String errorMsg = jsonObject.getString("error_msg");
                String.format("[%s][%s] %s", "save_my_component_background", "ERROR", errorMsg);
                menuItem.setEnabled(true);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A body that is not JSON, or that lacks the "error" key, lands here; re-enabling the
            // item keeps the save action usable.
            menuItem.setEnabled(true);
        }
    }
}
