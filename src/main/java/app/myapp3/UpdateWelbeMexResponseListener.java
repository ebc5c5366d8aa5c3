/*
 * Handles the reply to saving the driver points settings. With no error, the activity is finished
 * with RESULT_OK whether or not an "app" object is returned. With an error, its error_msg is shown
 * in a toast. On an error reply or bad JSON, the menu item is enabled again for another try.
 */
package app.myapp3;

import com.android.volley.Response;
import android.app.Activity;
import android.view.MenuItem;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateWelbeMexResponseListener implements Response.Listener {
    public final MyAppWelbeMexFragment fragment;
    public final MenuItem menuItem;

    public UpdateWelbeMexResponseListener(MyAppWelbeMexFragment fragment, MenuItem menuItem) {
        this.fragment = fragment;
        this.menuItem = menuItem;
    }

    @Override
    public void onResponse(Object o) {
        String response = (String) o;
        String.format("[%s][%s] %s", "update_my_app_driver_points", "RESPONSE", response);
        // Once the fragment has no activity, nothing is done, which leaves the menu item as it
        // was.
        if (fragment.getActivity() != null) {
            try {
                JSONObject responseObj = new JSONObject(response);
                // A missing "error" key throws and goes to the catch, which enables the menu item
                // again.
                boolean error = responseObj.getBoolean("error");
                if (!error) {
                    if (!responseObj.isNull("app")) {
                        fragment.getActivity().setResult(Activity.RESULT_OK);
                        fragment.getActivity().finish();
                    } else {
                        fragment.getActivity().setResult(Activity.RESULT_OK);
                        fragment.getActivity().finish();
                    }
                }
                else {
                    String errorMsg = responseObj.getString("error_msg");
                    String.format("[%s][%s] %s", "update_my_app_driver_points", "ERROR", errorMsg);
                    Toast.makeText(fragment.getContext(), errorMsg, Toast.LENGTH_SHORT).show();
                    menuItem.setEnabled(true);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                menuItem.setEnabled(true);
            }
        }
    }
}
