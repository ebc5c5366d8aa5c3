/*
 * Handles the password update reply. When the error flag is false, the host activity is finished
 * with RESULT_OK; otherwise the server's error message is shown in a toast and the menu item is
 * enabled again. Malformed JSON also re-enables the menu item.
 */
package app.account;

import com.android.volley.Response;
import android.app.Activity;
import android.view.MenuItem;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

public class PasswordUpdateResponseListener implements Response.Listener {
    public final ChangePasswordFragment fragment;
    public final MenuItem menuItem;

    public PasswordUpdateResponseListener(ChangePasswordFragment fragment, MenuItem menuItem) {
        this.fragment = fragment;
        this.menuItem = menuItem;
    }

    @Override
    public void onResponse(Object response) {
        String responseStr = (String) response;
        String.format("[%s][%s] %s", "update_my_user_password", "RESPONSE", responseStr);

        try {
            JSONObject json = new JSONObject(responseStr);
            boolean error = json.getBoolean("error");
            if (error == false) {
                // The result is set before finish() so the caller receives RESULT_OK; the menu
                // item stays disabled because the screen is closing.
                fragment.getActivity().setResult(Activity.RESULT_OK);
                fragment.getActivity().finish();
            } else {
                String errorMsg = json.getString("error_msg");
                String.format("[%s][%s] %s", "update_my_user_password", "ERROR", errorMsg);
                Toast.makeText(fragment.getContext(), errorMsg, Toast.LENGTH_SHORT).show();

                menuItem.setEnabled(true);
            }
        } catch (JSONException e) {
            e.printStackTrace();

            menuItem.setEnabled(true);
        }
    }
}
