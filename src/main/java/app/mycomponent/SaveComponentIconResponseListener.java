/*
 * Handles the reply to a component icon save for MyComponentCustomCreateFormFragment. The progress
 * dialog is closed first, whatever the reply holds. When error is false, the host activity
 * finishes with RESULT_OK and an intent that carries type 7, the view and component ids given to
 * this listener, and the owner's app ids.
 */
package app.mycomponent;

import android.app.Activity;
import android.content.Intent;
import android.view.MenuItem;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;

public class SaveComponentIconResponseListener implements Response.Listener {
    public final MyComponentCustomCreateFormFragment owner;
    public final MenuItem menuItem;
    public final String componentId;
    public final String viewId;

    /**
     * The parameter order puts viewId before componentId.
     */
    public SaveComponentIconResponseListener(MyComponentCustomCreateFormFragment owner, String viewId, String componentId, MenuItem menuItem) {
        this.owner = owner;
        this.viewId = viewId;
        this.componentId = componentId;
        this.menuItem = menuItem;
    }

    @Override
    public void onResponse(Object result) {
        String response = (String) result;
        String tag = "save_my_component_icon";
        if (owner.progressDialog.isShowing()) {
            owner.progressDialog.dismiss();
        }
        String msg = String.format("[%s][%s] %s", tag, "RESPONSE", response);
        try {
            JSONObject jObj = new JSONObject(response);
            boolean error = jObj.getBoolean("error");
            // On an error reply, or on JSON that cannot be parsed, the menu item is re-enabled and
            // the activity stays open, so the save can be retried.
            if (!error) {
                Intent intent = new Intent();
                intent.putExtra("com.welvevex.buataplikasiandroid.selected_type", 7);
                intent.putExtra("com.welvevex.buataplikasiandroid.selected_component_view_id", viewId);
                intent.putExtra("com.welvevex.buataplikasiandroid.selected_component_id", componentId);
                intent.putExtra("com.welvevex.buataplikasiandroid.selected_app_view_id", owner.appViewId);
                intent.putExtra("com.welvevex.buataplikasiandroid.selected_app_id", owner.appId);
                // getActivity() is used without a check, so the reply must arrive while the
                // fragment is attached.
                owner.getActivity().setResult(Activity.RESULT_OK, intent);
                owner.getActivity().finish();
            } else {
                // getString throws when error_msg is missing; the catch below then also re-enables
                // the menu item.
                String error_msg = jObj.getString("error_msg");
                msg = String.format("[%s][%s] %s", tag, "ERROR", error_msg);
                menuItem.setEnabled(true);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            menuItem.setEnabled(true);
        }
    }
}
