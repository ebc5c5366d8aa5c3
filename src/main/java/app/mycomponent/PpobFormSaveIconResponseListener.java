/*
 * Handles the server reply to saving a component icon from MyComponentPpobFormFragment. It closes
 * the progress dialog, then finishes the screen with RESULT_OK when error is false. Otherwise it
 * re-enables the menu item that started the save so the user can try again.
 */
package app.mycomponent;

import com.android.volley.Response;
import android.app.Activity;
import android.view.MenuItem;

import org.json.JSONException;
import org.json.JSONObject;

public class PpobFormSaveIconResponseListener implements Response.Listener {
    
    public final MyComponentPpobFormFragment owner;

    public final MenuItem item;
    
    public PpobFormSaveIconResponseListener(MyComponentPpobFormFragment owner, MenuItem item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onResponse(Object response) {
        String body = (String) response;
        MyComponentPpobFormFragment fragment = this.owner;
        // The dialog is dismissed before parsing so it closes on every reply, including malformed
        // ones.
        if (fragment.progressDialog.isShowing()) {
            fragment.progressDialog.dismiss();
        }
        String.format("[%s][%s] %s", "save_my_component_icon", "RESPONSE", body);
        try {
            JSONObject json = new JSONObject(body);
            if (!json.getBoolean("error")) {
                this.owner.getActivity().setResult(Activity.RESULT_OK);
                this.owner.getActivity().finish();
                return;
            }
            // error_msg must be present; if it is not, the JSONException path below re-enables the
            // item instead.
            String errorMessage = json.getString("error_msg");
            String.format("[%s][%s] %s", "save_my_component_icon", "ERROR", errorMessage);
            this.item.setEnabled(true);
        } catch (JSONException e) {
            e.printStackTrace();
            this.item.setEnabled(true);
        }
    }
}
