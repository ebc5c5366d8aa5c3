/*
 * Handles the save-background reply for MyComponentTextFragment. After closing the progress
 * dialog, it finishes the activity with RESULT_OK when the JSON "error" flag is false. Otherwise
 * it re-enables the menu item so the save can be tried again.
 */
package app.mycomponent;

import android.app.Activity;
import android.view.MenuItem;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;

public class TextSaveBackgroundResponseListener implements Response.Listener {

    public final MyComponentTextFragment fragment;
    public final MenuItem menuItem;

    public TextSaveBackgroundResponseListener(MyComponentTextFragment fragment, MenuItem menuItem) {
        this.fragment = fragment;
        this.menuItem = menuItem;
    }

    @Override
    public void onResponse(Object o) {
        String message;
        String logEntry;

        message = (String) o;

        // Closed before parsing, so the dialog goes away on every reply path.
        MyComponentTextFragment.dismissProgressDialog(fragment);

        logEntry = String.format("[%s][%s] %s", "save_my_component_background", "RESPONSE", message);

        try {
            JSONObject object = new JSONObject(message);

            // A missing "error" key throws JSONException, which, like unparseable text, ends in
            // the catch that re-enables the menu item.
            if (!object.getBoolean("error")) {
                fragment.getActivity().setResult(Activity.RESULT_OK);
                fragment.getActivity().finish();
            } else {
                logEntry = String.format("[%s][%s] %s", "save_my_component_background", "ERROR", object.getString("error_msg"));

                menuItem.setEnabled(true);
            }
        } catch (JSONException e) {
            e.printStackTrace();

            menuItem.setEnabled(true);
        }
    }
}
