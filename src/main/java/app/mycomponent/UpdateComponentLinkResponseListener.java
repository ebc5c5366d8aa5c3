/*
 * Handles the reply to a component link update for MyComponentLinkFormFragment. When error is
 * false, a component object is present and the owner's imageSource is 0, it passes the component's
 * view_uid and name to uploadIcon. Any other successful reply finishes the host activity with
 * RESULT_OK. An error reply shows error_msg in a toast and re-enables the menu item.
 */
package app.mycomponent;

import android.app.Activity;
import android.view.MenuItem;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;

public class UpdateComponentLinkResponseListener implements Response.Listener {
    public final MyComponentLinkFormFragment owner;
    public final MenuItem menuItem;

    public UpdateComponentLinkResponseListener(MyComponentLinkFormFragment owner, MenuItem menuItem) {
        this.owner = owner;
        this.menuItem = menuItem;
    }

    @Override
    public void onResponse(Object result) {
        String response = (String) result;
        String tag = "update_my_component_link";
        String msg = String.format("[%s][%s] %s", tag, "RESPONSE", response);
        try {
            JSONObject jObj = new JSONObject(response);
            boolean error = jObj.getBoolean("error");
            if (!error) {
                // A successful reply without a component object still finishes the activity and
                // skips the icon upload.
                if (!jObj.isNull("component")) {
                    JSONObject jData = jObj.getJSONObject("component");
                    // getString throws when view_uid or name is missing; the catch below then
                    // re-enables the menu item without finishing.
                    String componentId = jData.getString("view_uid");
                    String componentName = jData.getString("name");
                    // Call upload image.
                    if (owner.imageSource == 0) {
                        MyComponentLinkFormFragment.uploadIcon(owner, menuItem, componentId, componentName);
                    }
                    else {
                        owner.getActivity().setResult(Activity.RESULT_OK);
                        owner.getActivity().finish();
                    }
                }
                else {
                    owner.getActivity().setResult(Activity.RESULT_OK);
                    owner.getActivity().finish();
                }
            } else {
                // A missing error_msg throws here, so no toast is shown and the catch re-enables
                // the menu item.
                String err_msg = jObj.getString("error_msg");
                msg = String.format("[%s][%s] %s", tag, "ERROR", err_msg);
                Toast.makeText(owner.getContext(), err_msg, Toast.LENGTH_SHORT).show();
                menuItem.setEnabled(true);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            menuItem.setEnabled(true);
        }
    }
}
