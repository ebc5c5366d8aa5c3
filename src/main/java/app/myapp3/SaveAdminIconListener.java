/*
 * Handles the reply to saving an admin app icon. It dismisses the progress indicator first, for
 * every reply. When error is false and isRemote is true, it continues with generateApp on the
 * fragment's app. When error is false and isRemote is false, it closes the activity with
 * RESULT_OK. When error is true, or the JSON cannot be parsed, it re-enables the menu item.
 */
package app.myapp3;

import com.android.volley.Response;
import android.app.Activity;
import android.view.MenuItem;

import org.json.JSONException;
import org.json.JSONObject;

public class SaveAdminIconListener implements Response.Listener {

    public final boolean isRemote;
    public final AdminAppFormFragment fragment;
    public final MenuItem menuItem;

    public SaveAdminIconListener(AdminAppFormFragment fragment, boolean isRemote, MenuItem menuItem) {
        this.fragment = fragment;
        this.isRemote = isRemote;
        this.menuItem = menuItem;
    }

    @Override
    public void onResponse(Object response) {
        String responseStr = (String) response;
        fragment.dismissProgress();
        String message;

        String.format("[%s][%s] %s", "save_my_app_admin_icon", "RESPONSE", responseStr);

        try {
            JSONObject jsonObject = new JSONObject(responseStr);

            // This key is error rather than success, so false means the save went through.
            boolean error = jsonObject.getBoolean("error");

            if (!error) {
                if (isRemote) {
                    AdminAppFormFragment.generateApp(fragment, fragment.app);
                } else {
                    fragment.getActivity().setResult(Activity.RESULT_OK);
                    fragment.getActivity().finish();
                }
            } else {
                message = jsonObject.getString("error_msg");

                String.format("[%s][%s] %s", "save_my_app_admin_icon", "ERROR", message);

                menuItem.setEnabled(true);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            menuItem.setEnabled(true);
        }
    }
}
