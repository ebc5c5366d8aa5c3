/*
 * Handles the JSON reply to the list delete request. A true "success" value sets RESULT_OK and
 * finishes the host activity; any other outcome leaves the screen open and turns the menu item
 * back on so the user can retry.
 */
package app.mylist3;

import android.app.Activity;
import android.view.MenuItem;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class BlogDeleteListResponseListener implements Response.Listener<String> {
    public final MenuItem menuItem;
    public final MyListBlogUpdateFragment owner;

    public BlogDeleteListResponseListener(MyListBlogUpdateFragment owner, MenuItem menuItem) {
        this.owner = owner;
        this.menuItem = menuItem;
    }

    @Override
    public void onResponse(String response) {
        String.format("[%s][%s] %s", new Object[]{"delete_list", "RESPONSE", response});
        try {
            JSONObject json = new JSONObject(response);
            // getBoolean throws JSONException if "success" is missing or not a boolean, which
            // lands in the catch below.
            if (json.getBoolean("success")) {
                this.owner.getActivity().setResult(Activity.RESULT_OK);
                this.owner.getActivity().finish();
                return;
            }
            // On failure the server text in "error_msg" is shown as is; if that key is missing,
            // getString throws and the catch path runs instead.
            String errorMessage = json.getString("error_msg");
            String.format("[%s][%s] %s", new Object[]{"delete_list", "ERROR", errorMessage});
            Toast.makeText(this.owner.getContext(), errorMessage, Toast.LENGTH_SHORT).show();
            // Re-enabling here undoes the setEnabled(false) done when the delete was confirmed.
            this.menuItem.setEnabled(true);
        } catch (JSONException e) {
            e.printStackTrace();
            this.menuItem.setEnabled(true);
        }
    }
}
