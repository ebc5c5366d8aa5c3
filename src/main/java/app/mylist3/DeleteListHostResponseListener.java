/*
 * Handles the JSON reply to deleting a product list from its update screen. When success is true,
 * the hosting activity gets RESULT_OK and closes. Otherwise the server's error_msg is shown as a
 * toast, and the menu item that was disabled when the delete started is enabled again.
 */
package app.mylist3;

import android.app.Activity;
import android.view.MenuItem;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class DeleteListHostResponseListener implements Response.Listener {

    private final MyListProductUpdateFragment owner;
    private final MenuItem menuItem;

    public DeleteListHostResponseListener(MyListProductUpdateFragment fragment, MenuItem menuItem) {
        owner = fragment;
        this.menuItem = menuItem;
    }


    @Override
    public void onResponse(Object response) {

        String json = (String) response;
        String.format("[%s][%s] %s", "delete_list", "RESPONSE", json);
        try {

            JSONObject jObj = new JSONObject(json);
            // Unlike the create listeners, a missing success key throws here and lands in the
            // catch block.
            boolean success = jObj.getBoolean("success");

            if (success) {
                owner.getActivity().setResult(Activity.RESULT_OK);
                // finish runs after setResult, so the caller receives RESULT_OK as the screen
                // closes.
                owner.getActivity().finish();
            } else {
                // Error in data creation. Get the error
                // message
                String errorMsg = jObj.getString("error_msg");
                String.format("[%s][%s] %s", "delete_list", "ERROR", errorMsg);
                Toast.makeText(owner.getContext(), errorMsg, Toast.LENGTH_SHORT).show();
                menuItem.setEnabled(true);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // This keeps a malformed reply from leaving the delete action disabled for good.
            menuItem.setEnabled(true);
        }

    }
}
