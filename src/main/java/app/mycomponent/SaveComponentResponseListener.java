/*
 * Handles the server reply to a component background save. It hides the form's progress, then
 * finishes the activity with RESULT_OK when the JSON "error" flag is false. A true flag, or a
 * reply that cannot be parsed, re-enables the menu item so the user can try again.
 */
package app.mycomponent;

import com.android.volley.Response;
import android.app.Activity;
import android.view.MenuItem;

import org.json.JSONException;
import org.json.JSONObject;

public class SaveComponentResponseListener implements Response.Listener {

    public final ComponentFormFragment fragment;
    public final MenuItem menuItem;

    public SaveComponentResponseListener(ComponentFormFragment fragment, MenuItem menuItem){
        this.fragment = fragment;
        this.menuItem = menuItem;
    }

    @Override
    public void onResponse(Object object) {
        String response = (String) object;
        ComponentFormFragment.hideProgress(fragment);

        String.format("[%s][%s] %s", "save_my_component_background", "RESPONSE", response);

        try {
            JSONObject jsonResult = new JSONObject(response);
            // A missing or non-boolean "error" key makes getBoolean throw JSONException, which the
            // catch handles by re-enabling the item.
            if(!jsonResult.getBoolean("error")) {
                // The result is set before finish() so the calling screen receives RESULT_OK.
                this.fragment.getActivity().setResult(Activity.RESULT_OK);
                this.fragment.getActivity().finish();
            } else {
                String errorMsg = jsonResult.getString("error_msg");
                String.format("[%s][%s] %s", "save_my_component_background", "ERROR", errorMsg);

                menuItem.setEnabled(true);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            menuItem.setEnabled(true);
        }
    }
}
