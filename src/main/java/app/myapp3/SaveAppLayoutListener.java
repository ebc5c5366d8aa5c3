/*
 * Handles the reply to saving the app layout. A false "error" flag closes the activity with
 * RESULT_OK. A true flag toasts "error_msg" and re-enables the menu item, and a JSON failure also
 * re-enables it so the save can be retried.
 */
package app.myapp3;

import android.app.Activity;
import android.view.MenuItem;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class SaveAppLayoutListener implements Response.Listener {
    public final MyAppLayoutFragment fragment;
    public final MenuItem menuItem;

    public SaveAppLayoutListener(MyAppLayoutFragment fragment, MenuItem menuItem) {
        this.fragment = fragment;
        this.menuItem = menuItem;
    }

    @Override
    public void onResponse(Object responseString) {
        String response = (String) responseString;
        String.format("[%s][%s] %s", "save_my_app_layout", "RESPONSE", response);

        try {
            JSONObject parent = new JSONObject(response);
            // Here success is signalled by "error" being false rather than by a "success" key; if
            // "error" is missing, getBoolean throws into the catch.
            if (!parent.getBoolean("error")) {
                fragment.getActivity().setResult(Activity.RESULT_OK);
                fragment.getActivity().finish();

            } else {
                String message = parent.getString("error_msg");
                String.format("[%s][%s] %s", "save_my_app_layout", "ERROR", message);
                Toast.makeText(fragment.getContext(), message, Toast.LENGTH_SHORT).show();
                menuItem.setEnabled(true);
            }

        } catch (JSONException e) {
            e.printStackTrace();
            menuItem.setEnabled(true);
        }
    }
}
