/*
 * Handles the server's reply to an image save on the layout edit screen. It parses the JSON and
 * re-enables the menu item on a reported error or malformed reply. When requestType is 3 and the
 * reply parses, it clears the fragment's uploadPending flag. In every case it ends with
 * finishIfDone, which checks whether all pending actions are done.
 */
package app.myapp.layout;

import android.view.MenuItem;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class SaveImageResponseListener implements Response.Listener {
    private final MyAppLayoutEditFragment fragment;
    private final MenuItem menuItem;
    private final int requestType;

    public SaveImageResponseListener(MyAppLayoutEditFragment fragment, MenuItem menuItem,
                                     int requestType){
        this.fragment = fragment;
        this.menuItem = menuItem;
        this.requestType = requestType;
    }

    @Override
    public void onResponse(Object response) {
        String content = (String) response;
        String.format("[%s][%s] %s", "save_my_app_image", "RESPONSE", content);
        try {
            JSONObject object = new JSONObject(content);
            // getBoolean throws when "error" is missing or not a boolean, which sends the reply to
            // the catch block. A server-reported error does not stop the steps below.
            if (object.getBoolean("error")) {
                // We have an error response from the server.
                String message = object.getString("error_msg");
                String.format("[%s][%s] %s", "save_my_app_image", "ERROR", message);
                // Enable the menu item again.
                menuItem.setEnabled(true);
            }
            // Only type 3 clears the upload flag, even if the server reported an error. After a
            // parse failure the flag stays set.
            if (requestType == 3) {
                fragment.uploadPending = Boolean.FALSE;
            }
            // Check if all actions are done.
            MyAppLayoutEditFragment.finishIfDone(fragment);
        } catch (JSONException e) {
            // An unreadable reply is handled like a failed save, so the user can press the menu
            // item again.
            e.printStackTrace();
            // Enable the menu item again.
            menuItem.setEnabled(true);
            // Check if all actions are done.
            MyAppLayoutEditFragment.finishIfDone(fragment);
        }
    }
}
