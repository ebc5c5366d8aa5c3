/*
 * Handles the reply to an AdMob settings update. Nothing happens once the fragment has no
 * activity. Otherwise an error value of false closes the activity with RESULT_OK. A server error
 * or malformed JSON re-enables the menu item, and only the server error also shows a toast.
 */
package app.myapp3;

import com.android.volley.Response;
import android.app.Activity;
import android.view.MenuItem;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateAdmobResponseListener implements Response.Listener {
    public final AdmobFragment owner;
    public final MenuItem menuItem;

    public UpdateAdmobResponseListener(AdmobFragment fragment, MenuItem menuItem) {
        this.owner = fragment;
        this.menuItem = menuItem;
    }

    @Override
    public void onResponse(final Object response) {
        final String responseBody = (String) response;
        String.format("[%s][%s] %s", "update_my_app_admob", "RESPONSE", responseBody);

        // Covers a reply that arrives after the fragment has detached, when getActivity returns
        // null and the finish calls below would fail.
        if (this.owner.getActivity() != null) {
            try {
                final JSONObject jsonObject = new JSONObject(responseBody);
                if (!jsonObject.getBoolean("error")) {
                    // When app is present it must hold view_uid and name. Otherwise getString
                    // throws, the screen stays open and the menu item is enabled again.
                    if (!jsonObject.isNull("app")) {
                        final JSONObject appObject = jsonObject.getJSONObject("app");
                        String uniqueId = appObject.getString("view_uid");
                        String title = appObject.getString("name");
                    }

                    this.owner.getActivity().setResult(Activity.RESULT_OK);
                    this.owner.getActivity().finish();
                } else {
                    final String errorMessage = jsonObject.getString("error_msg");
                    String.format("[%s][%s] %s", "update_my_app_admob", "ERROR", errorMessage);
                    Toast.makeText(this.owner.getContext(), errorMessage, Toast.LENGTH_SHORT).show();
                    this.menuItem.setEnabled(true);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                this.menuItem.setEnabled(true);
            }
        }
    }
}
