/*
 * Handles the reply to a driver icon upload. It hides the progress indicator, then parses JSON and
 * branches on "error". On success it either starts APK generation or finishes the activity with
 * RESULT_OK, depending on reload. A server error or an unparsable reply re-enables the menu item
 * so the user can try again.
 */
package app.myapp3;

import android.app.Activity;
import android.view.MenuItem;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadDriverIconResponseListener implements Response.Listener {
    public final MyAppDriverFormFragment fragment;
    /**
     * When true, a successful upload goes on to generateApk instead of closing the form.
     */
    public final boolean reload;
    public final MenuItem menuItem;

    public UploadDriverIconResponseListener(MyAppDriverFormFragment fragment, boolean reload, MenuItem menuItem)
    {
        this.fragment = fragment;
        this.reload = reload;
        this.menuItem = menuItem;
    }

    @Override
    public void onResponse(Object response) {
        String resStr = (String) response;
        // Hidden before parsing, so the indicator clears for every outcome, including bad JSON.
        fragment.hideProgress();

        String.format("[%s][%s] %s", "save_my_app_driver_icon", "RESPONSE", resStr);
        try {
            JSONObject jsonResponse = new JSONObject(resStr);
            boolean error = jsonResponse.getBoolean("error");
            if (!error) {
                if (reload) {
                    MyAppDriverFormFragment.generateApk(fragment, fragment.app);
                } else {
                    fragment.getActivity().setResult(Activity.RESULT_OK);
                    fragment.getActivity().finish();
                }
            } else {
                String errorMsg = jsonResponse.getString("error_msg");
                String.format("[%s][%s] %s", "save_my_app_driver_icon", "ERROR", errorMsg);
                // Only failures re-enable the item; on success the flow moves on to APK generation
                // or closes the activity.
                menuItem.setEnabled(true);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            menuItem.setEnabled(true);
        }
    }
}
