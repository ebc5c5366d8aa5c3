/*
 * Handles the string reply from saving an icon on a map form. It closes the fragment's progress
 * dialog first, then parses the body as JSON. When the "error" flag is false, it finishes the host
 * activity with RESULT_OK. When the flag is true, or the body can't be parsed, it re-enables the
 * menu item so the save can be tried again.
 */
package app.mycomponent;

import android.app.Activity;
import android.view.MenuItem;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class MapFormSaveIconResponseListener implements Response.Listener {

    public final MyComponentMapFormFragment fragment;
    public final MenuItem menuItem;

    public MapFormSaveIconResponseListener(MyComponentMapFormFragment fragment, final MenuItem menuItem) {
        this.fragment = fragment;
        this.menuItem = menuItem;
    }

    @Override
    public void onResponse(Object response) {
        // The cast means this listener must be paired with a request that delivers string bodies,
        // such as a StringRequest; any other payload type throws ClassCastException here.
        String strResponse = (String) response;

        if (fragment.progressDialog.isShowing()) {
            fragment.progressDialog.dismiss();
        }

        String KEY_STATUS = "error_msg";
        String message = String.format("[%s][%s] %s", "save_my_component_icon", "RESPONSE", strResponse);

        try {
            JSONObject jObj = new JSONObject(strResponse);
            // If "error" is missing or not a boolean, getBoolean throws JSONException, which lands
            // in the catch below and re-enables the menu item.
            Boolean error = jObj.getBoolean("error");

            if (! error) {
                // The result is set before finish() so that the launching screen receives
                // RESULT_OK.
                fragment.getActivity().setResult(Activity.RESULT_OK);
                fragment.getActivity().finish();
            } else {
                String errorMessage = jObj.getString(KEY_STATUS);
                String logLine = String.format("[%s][%s] %s", "save_my_component_icon", "ERROR", errorMessage);
                menuItem.setEnabled(true);
            }

        } catch (JSONException e) {
            e.printStackTrace();
            menuItem.setEnabled(true);
        }
    }

}
