/*
 * Handles the reply to updating an existing service list. On success with data, it flags each of
 * five image slots that hold a picked image and starts an upload for it through
 * MyListServiceFragment.attachImage, using the returned view_uid and title. It then asks the
 * fragment to finish if ready. Success without data closes the activity with RESULT_OK. A reported
 * failure or an unparsable reply re-enables the menu item.
 */
package app.mylist3;

import android.app.Activity;
import android.view.MenuItem;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateMyListServiceListener implements Response.Listener {

    private final MyListServiceFragment owner;
    private final MenuItem menuItem;

    public UpdateMyListServiceListener(MyListServiceFragment fragment, MenuItem menuItem) {
        owner = fragment;
        this.menuItem = menuItem;
    }


    @Override
    public void onResponse(Object response) {

        String json = (String) response;
        String.format("[%s][%s] %s", "update_my_list_service", "RESPONSE", json);


        try {

            JSONObject jObj = new JSONObject(json);
            // Treats an absent or null success as false instead of throwing.
            boolean success = !jObj.isNull("success") && jObj.getBoolean("success");

            if (success) {
                if (!jObj.isNull("data")) {

                    JSONObject data = jObj.getJSONObject("data");

                    String viewUid = data.getString("view_uid");
                    String title = data.getString("title");

                    // No unique id is stored here because the list already exists; only the upload
                    // flags are rebuilt, one per slot in imageUris.
                    owner.myList.boolFlags = new boolean[5];
                    for (int i = 0; i < 5; i++) {
                        if (owner.myList.imageUris[i] != null) {
                            owner.myList.boolFlags[i] = true;
                            // Only slots holding an image start an upload; empty slots stay false
                            // and are skipped.
                            MyListServiceFragment.attachImage(owner, menuItem, viewUid, title, i);
                        } else {
                            owner.myList.boolFlags[i] = false;
                        }
                    }
                    // Runs after every slot is flagged and its upload started.
                    owner.finishIfReady();
                } else {
                    // With no data there is nothing to upload, so the caller receives RESULT_OK
                    // right away.
                    owner.getActivity().setResult(Activity.RESULT_OK);
                    owner.getActivity().finish();
                }

            } else {

                // Error in data creation. Get the error
                // message
                String errorMsg = jObj.getString("error_msg");
                String.format("[%s][%s] %s", "update_my_list_service", "ERROR", errorMsg);
                Toast.makeText(owner.getContext(), errorMsg, Toast.LENGTH_SHORT).show();
                // Lets the user resubmit after the server rejects the update.
                menuItem.setEnabled(true);

            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A parse failure, or a rejection missing error_msg, also re-enables the menu item.
            menuItem.setEnabled(true);
        }
    }
}
