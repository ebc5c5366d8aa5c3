/*
 * Handles the server's JSON reply to creating a product list. On success it stores the new unique
 * id on the fragment's list. It then walks five image slots, marks which ones hold a picked image
 * and starts an upload for each through MyListProductFragment.attachImage, passing the returned
 * view_uid and title. After that it asks the fragment to finish if ready. A success reply without
 * data finishes at once. A reported failure, or a reply that cannot be parsed, re-enables the menu
 * item so the user can submit again.
 */
package app.mylist3;

import android.view.MenuItem;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class CreateMyListProductListener implements Response.Listener {

    private final MyListProductFragment owner;
    private final MenuItem menuItem;

    public CreateMyListProductListener(MyListProductFragment fragment, MenuItem menuItem) {
        owner = fragment;
        this.menuItem = menuItem;
    }


    @Override
    public void onResponse(Object response) {

        String json = (String) response;
        String.format("[%s][%s] %s", "create_my_list_product", "RESPONSE", json);


        try {

            JSONObject jObj = new JSONObject(json);
            // A missing or null success field counts as failure instead of throwing.
            boolean success = !jObj.isNull("success") && jObj.getBoolean("success");

            if (success) {
                if (!jObj.isNull("data")) {

                    JSONObject data = jObj.getJSONObject("data");

                    owner.myList.uniqueId = data.getString("unique_id");
                    String viewUid = data.getString("view_uid");
                    String title = data.getString("title");

                    // The flags are rebuilt before any upload starts, so every slot's state is
                    // known before attachImage runs. imageUris must have at least five entries,
                    // because slots 0 to 4 are read.
                    owner.myList.boolFlags = new boolean[5];
                    for (int i = 0; i < 5; i++) {
                        if (owner.myList.imageUris[i] != null) {
                            owner.myList.boolFlags[i] = true;
                            MyListProductFragment.attachImage(owner, menuItem, viewUid, title, i);
                        } else {
                            owner.myList.boolFlags[i] = false;
                        }
                    }
                    // Reached only after all five slots are flagged and their uploads started;
                    // with no images every flag is false.
                    owner.finishIfReady();
                } else {
                    owner.finishWithResult();
                }

            } else {

                // Error in data creation. Get the error
                // message
                String errorMsg = jObj.getString("error_msg");
                String.format("[%s][%s] %s", "create_my_list_product", "ERROR", errorMsg);
                Toast.makeText(owner.getContext(), errorMsg, Toast.LENGTH_SHORT).show();
                // Re-enabling the menu item lets the user retry after a failure the server
                // reported.
                menuItem.setEnabled(true);

            }
        } catch (JSONException e) {
            e.printStackTrace();
            // This also covers a failure reply with no error_msg, since getString throws before
            // the toast is shown.
            menuItem.setEnabled(true);
        }
    }
}
