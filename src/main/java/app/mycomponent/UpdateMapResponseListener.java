/*
 * Handles the server reply to saving a map component. When "success" is true and a data object is
 * present, a pending icon (iconMode 0) is uploaded next using the returned view_uid and name;
 * otherwise the host activity finishes with RESULT_OK. A false success shows error_msg and enables
 * the save item again, and so does any JSON parse failure.
 */
package app.mycomponent;

import android.app.Activity;
import android.view.MenuItem;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateMapResponseListener implements Response.Listener {

    public final MyComponentMapFormFragment fragment;
    public final MenuItem menuItem;

    public UpdateMapResponseListener(MyComponentMapFormFragment fragment, MenuItem menuItem) {
        this.fragment = fragment;
        this.menuItem = menuItem;
    }

    @Override
    public void onResponse(Object response) {
        // The body must be a String, as a Volley StringRequest delivers it.
        final String body = (String) response;
        String.format("[%s][%s] %s", "update_my_component_map", "RESPONSE", body);
        try {
            JSONObject mainObject = new JSONObject(body);

            // A missing "success" key makes getBoolean throw, which reaches the catch and enables
            // the button again.
            boolean success = mainObject.getBoolean("success");
            if (success) {
                // A success without a data object finishes at once, even if iconMode is 0.
                if (!mainObject.isNull("data")) {
                    JSONObject dataObject = mainObject.getJSONObject("data");
                    String viewUid = dataObject.getString("view_uid");
                    String name = dataObject.getString("name");

                    // The button stays disabled on the upload path, since the upload listeners
                    // handle what follows.
                    if (fragment.iconMode == 0) {
                        //upload icon
                        MyComponentMapFormFragment.uploadIcon(fragment, menuItem, viewUid, name);
                    } else {
                        //success action
                        fragment.getActivity().setResult(Activity.RESULT_OK);
                        fragment.getActivity().finish();
                    }
                } else {
                    //success action
                    fragment.getActivity().setResult(Activity.RESULT_OK);
                    fragment.getActivity().finish();
                }
            } else {
                // A missing error_msg also throws, so the catch still enables the button again.
                String errorMessage = mainObject.getString("error_msg");
                String.format("[%s][%s] %s", "update_my_component_map", "ERROR", errorMessage);

                Toast.makeText(fragment.getContext(), errorMessage, Toast.LENGTH_SHORT).show();

                //re-enable button
                menuItem.setEnabled(true);
            }
        } catch (JSONException e) {
            e.printStackTrace();

            //re-enable button
            menuItem.setEnabled(true);
        }
    }
}
