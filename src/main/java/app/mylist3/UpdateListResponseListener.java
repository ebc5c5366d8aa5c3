/*
 * Handles the JSON reply to the courier list update and starts the image uploads it triggers. On
 * success with data, every image slot that holds a Uri is flagged pending and uploaded through
 * MyListCourierFragment.uploadImageWithPermission, then the fragment's finishIfComplete runs.
 * Success without data finishes with RESULT_OK; a failure or a parse error re-enables the menu
 * item.
 */
package app.mylist3;

import android.app.Activity;
import android.view.MenuItem;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateListResponseListener implements Response.Listener<String> {

    public final MyListCourierFragment owner;
    public final MenuItem menuItem;

    public UpdateListResponseListener(MyListCourierFragment owner, MenuItem menuItem) {
        this.owner = owner;
        this.menuItem = menuItem;
    }

    @Override
    public void onResponse(String s) {
        String.format("[%s][%s] %s", "update_my_list_courrier", "RESPONSE", s);

        try {
            JSONObject json = new JSONObject(s);
            // A missing or JSON-null "success" counts as failure and goes to the error branch.
            if (!json.isNull("success") && json.getBoolean("success")) {

                if (!json.isNull("data")) {
                    JSONObject data = json.getJSONObject("data");
                    // view_uid and title are passed to every upload; if either is missing,
                    // getString throws and the catch re-enables the item.
                    final String viewUid = data.getString("view_uid");
                    final String formTitle = data.getString("title");

                    // A new array of five flags replaces the old one, so flags left from earlier
                    // uploads are dropped.
                    owner.myList.boolFlags = new boolean[5];

                    for (int i = 0; i < 5; i++) {
                        if (owner.myList.imageUris[i] != null) {
                            // The flag is set before its upload is started, so the slot is already
                            // marked pending when the upload begins. Example: images in slots 0
                            // and 2 give flags {true, false, true, false, false} and two uploads.
                            owner.myList.boolFlags[i] = true;

                            MyListCourierFragment.uploadImageWithPermission(owner, menuItem, viewUid, formTitle, i);
                        } else {
                            owner.myList.boolFlags[i] = false;
                        }
                    }

                    // Runs after the loop, once every slot's flag has been set.
                    owner.finishIfComplete();
                } else {
                    owner.getActivity().setResult(Activity.RESULT_OK);
                    owner.getActivity().finish();
                }

            } else {
                String errMsg = json.getString("error_msg");
                String.format("[%s][%s] %s", "update_my_list_courrier", "ERROR", errMsg);
                // The server's error_msg is shown as is; the item is then enabled for a retry.
                Toast.makeText(owner.getContext(), errMsg, Toast.LENGTH_SHORT).show();

                menuItem.setEnabled(true);
            }
        } catch (JSONException e) {
            e.printStackTrace();

            menuItem.setEnabled(true);
        }
    }
}
