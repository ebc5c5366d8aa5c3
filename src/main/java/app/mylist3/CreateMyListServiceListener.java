/*
 * Handles the JSON reply to creating a service list. When success is true and data is present, it
 * records the new unique id on the fragment's list. It then flags each of five image slots that
 * hold a picked image and calls MyListServiceCreateFragment.uploadPhotoAt for each one, using the
 * view_uid and title from the reply. It then hands control back through dismissProgressAndFinish.
 * Without data the fragment finishes directly. A failure or a malformed reply leaves the user on
 * the form with the submit item enabled again.
 */
package app.mylist3;

import android.view.MenuItem;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class CreateMyListServiceListener implements Response.Listener {

    private final MyListServiceCreateFragment owner;
    private final MenuItem menuItem;

    public CreateMyListServiceListener(MyListServiceCreateFragment fragment, MenuItem menuItem) {
        owner = fragment;
        this.menuItem = menuItem;
    }


    @Override
    public void onResponse(Object response) {

        String json = (String) response;
        String.format("[%s][%s] %s", "create_my_list_service", "RESPONSE", json);


        try {

            JSONObject jObj = new JSONObject(json);
            // A success key that is absent or null is read as false rather than raising
            // JSONException.
            boolean success = !jObj.isNull("success") && jObj.getBoolean("success");

            if (success) {
                if (!jObj.isNull("data")) {

                    JSONObject data = jObj.getJSONObject("data");

                    owner.list.uniqueId = data.getString("unique_id");
                    String viewUid = data.getString("view_uid");
                    String title = data.getString("title");

                    // Fresh flags are allocated on every successful reply, so flags from an
                    // earlier attempt never carry over. Index i in boolFlags mirrors index i in
                    // imageUris.
                    owner.list.boolFlags = new boolean[5];
                    for (int i = 0; i < 5; i++) {
                        if (owner.list.imageUris[i] != null) {
                            owner.list.boolFlags[i] = true;
                            // Each upload receives the slot index, so the fragment can tell which
                            // image and flag it is working on.
                            MyListServiceCreateFragment.uploadPhotoAt(owner, menuItem, viewUid, title, i);
                        } else {
                            owner.list.boolFlags[i] = false;
                        }
                    }
                    // Called once the loop has marked every slot and queued every upload.
                    owner.dismissProgressAndFinish();
                } else {
                    owner.finishWithResult();
                }

            } else {

                // Error in data creation. Get the error
                // message
                String errorMsg = jObj.getString("error_msg");
                String.format("[%s][%s] %s", "create_my_list_service", "ERROR", errorMsg);
                Toast.makeText(owner.getContext(), errorMsg, Toast.LENGTH_SHORT).show();
                // The item was disabled while the request ran; enabling it again allows another
                // attempt.
                menuItem.setEnabled(true);

            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Malformed JSON, or a failure reply without error_msg, ends here and also restores
            // the menu item.
            menuItem.setEnabled(true);
        }
    }
}
