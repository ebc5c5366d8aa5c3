/*
 * Handles the server's reply to deleting a list: on success it sets RESULT_OK and closes the host
 * activity, otherwise it shows the server's error text and re-enables the menu item.
 */
package app.mylist3;

import android.app.Activity;
import android.view.MenuItem;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;

public class DeleteListResponseListener implements Response.Listener {
    public final MyListWidgetUpdateFragment fragment;
    public final MenuItem menuItem;

    public DeleteListResponseListener(MyListWidgetUpdateFragment fragment, MenuItem menuItem) {
        this.fragment = fragment;
        this.menuItem = menuItem;
    }

    @Override
    public void onResponse(Object o) {
        // Volley delivers the body as Object; the cast assumes a string response.
        String response = (String) o;
        String.format("[%s][%s] %s", "delete_list", "RESPONSE", response);
        try {
            JSONObject jsonObject = new JSONObject(response);
            boolean success = jsonObject.getBoolean("success");
            if (success) {
                fragment.getActivity().setResult(Activity.RESULT_OK);
                fragment.getActivity().finish();
            } else {
                String errorMessage = jsonObject.getString("error_msg");
                String.format("[%s][%s] %s", "delete_list", "ERROR", errorMessage);
                Toast.makeText(fragment.getContext(), errorMessage, Toast.LENGTH_SHORT).show();
                // Re-enabling the item lets the user retry the delete.
                menuItem.setEnabled(true);
            }
        } catch (JSONException e) {
            // Malformed JSON or a missing key ends up here; the item is re-enabled so the screen
            // is not left with a dead menu entry.
            e.printStackTrace();
            menuItem.setEnabled(true);
        }
    }
}
