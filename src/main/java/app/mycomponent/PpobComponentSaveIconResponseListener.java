/*
 * Handles the server reply to saving a PpobComponent icon. It dismisses the progress dialog, then
 * parses the JSON error flag. A false flag sets RESULT_OK and finishes the owner's activity. A
 * true flag or an unparseable reply re-enables the menu item so the user can retry.
 */
package app.mycomponent;

import com.android.volley.Response;
import android.app.Activity;
import android.view.MenuItem;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Program will exit this program when icon was successfully created
 * or simply re-enable the action item because of error(s)
 */
public class PpobComponentSaveIconResponseListener implements Response.Listener {

    public final PpobComponentFormFragment owner;
    public final MenuItem menuItem;

    public PpobComponentSaveIconResponseListener(PpobComponentFormFragment owner, MenuItem menuItem) {
        this.owner    = owner;
        this.menuItem = menuItem;
    }

    @Override
    public void onResponse(Object response) {
        // The body is cast to String, so this listener only fits string requests.
        String res = (String) response;
        if (owner.progressDialog.isShowing()) {
            owner.progressDialog.dismiss();
        }
        String momentsLogFormat = "[%s][%s] %s";
        String action = "save_my_component_icon";
        String status = "RESPONSE";
        String message = String.format(momentsLogFormat, action, status, res);

        try {
            JSONObject jsonObject = new JSONObject(res);
            // getBoolean throws if the error key is missing, which also lands in the catch and
            // re-enables the item.
            boolean error = jsonObject.getBoolean("error");
            if (!error) {
                owner.getActivity().setResult(Activity.RESULT_OK);
                owner.getActivity().finish();
            }
            else {
                action = "save_my_component_icon";
                status = "ERROR";
                String errorMsg = jsonObject.getString("error_msg");
                message = String.format(momentsLogFormat, action, status, errorMsg);
                menuItem.setEnabled(true);
            }
        }
        catch (JSONException e) {
            e.printStackTrace();
            menuItem.setEnabled(true);
        }
    }
}
