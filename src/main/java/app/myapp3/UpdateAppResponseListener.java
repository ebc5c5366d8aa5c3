/*
 * Handles the app-update reply. On success with an "app" object it uploads the picked icon under
 * the returned view uid and name; with no icon, or with no app, it finishes the activity with
 * RESULT_OK. An error flag toasts "error_msg" and re-enables the menu item, as does a parse
 * failure.
 */
package app.myapp3;

import android.app.Activity;
import android.view.MenuItem;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateAppResponseListener implements Response.Listener {
    public final MyAppFormFragment fragment;
    public final MenuItem menuItem;

    public UpdateAppResponseListener(MyAppFormFragment fragment, MenuItem menuItem) {
        this.fragment = fragment;
        this.menuItem = menuItem;
    }

    @Override
    public void onResponse(Object response) {
        String responBody = (String) response;

        String.format("[%s][%s] %s", "update_my_app", "RESPONSE", responBody);

        try {
            JSONObject responObj = new JSONObject(responBody);
            // The key is "error", so false means success.
            boolean error = responObj.getBoolean("error");

            if (!error) {
                if (!responObj.isNull("app")) {
                    JSONObject appObj = responObj.getJSONObject("app");

                    final String viewUid = appObj.getString("view_uid");
                    final String name = appObj.getString("name");

                    // With an icon pending, the activity stays open and the menu item is passed on
                    // to the upload, not re-enabled here.
                    if (fragment.iconUri != null) {
                        MyAppFormFragment.uploadIcon(fragment,
                                menuItem, viewUid, name);
                    } else {
                        fragment.getActivity().setResult(Activity.RESULT_OK);
                        fragment.getActivity().finish();
                    }
                } else {
                    fragment.getActivity().setResult(Activity.RESULT_OK);
                    fragment.getActivity().finish();
                }
            } else {
                // A missing error_msg throws into the catch below, which still re-enables the menu
                // item.
                final String errorMsg = responObj.getString("error_msg");

                String.format("[%s][%s] %s", "update_my_app", "ERROR", errorMsg);

                Toast.makeText(fragment.getContext(), errorMsg, Toast.LENGTH_SHORT)
                        .show();

                menuItem.setEnabled(true);
            }
        } catch (JSONException e) {
            e.printStackTrace();

            menuItem.setEnabled(true);
        }
    }
}
