/*
 * Handles the save-layout response. With no error it finishes the activity with RESULT_OK;
 * otherwise it shows the server error and re-enables the menu item so the save can be tried again.
 */
package app.myapp3;

import android.app.Activity;
import android.view.MenuItem;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;

public class SaveMyAppLayoutResponseListener implements Response.Listener {

    public final MyAppLayoutFragment2 fragment;
    public final MenuItem item;

    public SaveMyAppLayoutResponseListener(MyAppLayoutFragment2 fragment, MenuItem item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onResponse(Object object) {
        String response = (String) object;
        String.format("[%s][%s] %s", "save_my_app_layout", "RESPONSE", response);
        // The whole response is ignored when the fragment has no activity, so in that case the
        // menu item is not re-enabled.
        if (fragment.getActivity() != null) {
            try {
                JSONObject result = new JSONObject(response);
                boolean error = result.getBoolean("error");
                if (!error) {
                    fragment.getActivity().setResult(Activity.RESULT_OK);
                    fragment.getActivity().finish();
                } else {
                    String errorMsg = result.getString("error_msg");
                    String.format("[%s][%s] %s", "save_my_app_layout", "ERROR", errorMsg);
                    Toast.makeText(fragment.getContext(), errorMsg, Toast.LENGTH_SHORT).show();
                    item.setEnabled(true);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // Malformed JSON also re-enables the item, the same as the error branch.
                item.setEnabled(true);
            }
        }
    }
}
