/*
 * Handles the app icon save response. It dismisses the fragment's progress dialog first. On a
 * false error flag it closes the activity with an OK result. On an error flag or an unparsable
 * body it re-enables the menu item so the save can be tried again.
 */
package app.myapp3;

import com.android.volley.Response;
import android.app.Activity;
import android.view.MenuItem;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadAppIconResponseListener implements Response.Listener {
    public final MyAppFormFragment fragment;
    public final MenuItem menuItem;

    public UploadAppIconResponseListener(MyAppFormFragment fragment, MenuItem menuItem) {
        this.fragment = fragment;
        this.menuItem = menuItem;
    }

    @Override
    public void onResponse(Object o) {
        String response = (String) o;
        // Dismissing before parsing means the dialog closes on every outcome, including a JSON
        // failure.
        if (fragment.progressDialog.isShowing()) fragment.progressDialog.dismiss();

        final String LOG_TAG = MyAppFormFragment.TAG;
        String.format("[%s][%s] %s", "save_my_app_icon", "RESPONSE", response);

        try {
            JSONObject object = new JSONObject(response);
            boolean isError = object.getBoolean("error");
            if (!isError) {
                fragment.getActivity().setResult(Activity.RESULT_OK);
                fragment.getActivity().finish();
            } else {
                // On error no toast appears: the item is re-enabled and the activity stays open.
                String errorMessage = object.getString("error_msg");
                String.format("[%s][%s] %s", "save_my_app_icon", "ERROR", errorMessage);

                menuItem.setEnabled(true);
            }
        } catch (JSONException e) {
            e.printStackTrace();

            menuItem.setEnabled(true);
        }
    }
}
