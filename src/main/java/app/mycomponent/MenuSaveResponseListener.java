/*
 * Handles the HTML component save reply. The progress dialog is closed if it is still showing. If
 * "error" is false, the activity finishes with RESULT_OK. A true flag, a missing key or a body
 * that is not JSON re-enables the menu item for another try.
 */
package app.mycomponent;

import com.android.volley.Response;
import android.app.Activity;
import android.view.MenuItem;

import org.json.JSONException;
import org.json.JSONObject;

public class MenuSaveResponseListener implements Response.Listener {
    public final MyComponentHtmlFragment fragment;
    public final MenuItem menuItem;

    public MenuSaveResponseListener(MyComponentHtmlFragment myComponentHtmlFragment, MenuItem menuItem) {
        this.fragment = myComponentHtmlFragment;
        this.menuItem = menuItem;
    }

    @Override
    public void onResponse(Object responseObject) {
        String response = (String) responseObject;
        // This runs before parsing, so the dialog closes on every outcome, including a malformed
        // body.
        if (fragment.progressDialog.isShowing()) {
            fragment.progressDialog.dismiss();
        }

        String.format("[%s][%s] %s", "save_my_component_icon", "RESPONSE", response);
        try {
            JSONObject json = new JSONObject(response);
            boolean error = json.getBoolean("error");
            if (!error) {
                fragment.getActivity().setResult(Activity.RESULT_OK);
                fragment.getActivity().finish();
            } else {
                String errorMessage = json.getString("error_msg");

                String.format("[%s][%s] %s", "save_my_component_icon", "ERROR", errorMessage);

                menuItem.setEnabled(true);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            menuItem.setEnabled(true);
        }
    }
}
