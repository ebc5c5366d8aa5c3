/*
 * Handles the create-list reply: on success it marks which of the five image slots hold a picked
 * image, starts an upload for each, then asks the fragment to finish once uploads are done; on
 * failure it shows the server message and re-enables the menu item.
 */
package app.mylist3;

import android.app.Activity;
import android.view.MenuItem;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;

public class CreateMyListResponseListener implements Response.Listener {
    public final MyListLinkCreateFragment owner;
    public final MenuItem menuItem;

    public CreateMyListResponseListener(MyListLinkCreateFragment owner, MenuItem menuItem) {
        this.owner = owner;
        this.menuItem = menuItem;
    }

    @Override
    public void onResponse(Object response) {
        String serverOutput = (String) response;
        String.format("[%s][%s] %s", "create_my_list_link",
                "RESPONSE", serverOutput);

        try {
            JSONObject jsonObject = new JSONObject(serverOutput);
            // The variable named error is true only when "success" is present, non-null and true,
            // so the branch below is the success path.
            boolean error = !jsonObject.isNull("success") && jsonObject.getBoolean("success");

            if (error) {
                if (!jsonObject.isNull("data")) {
                    JSONObject jsonData = jsonObject.getJSONObject("data");
                    String viewUid = jsonData.getString("view_uid");
                    String title = jsonData.getString("title");

                    // Flags are rebuilt before any upload starts, and imageUris needs at least
                    // five entries for the loop.
                    owner.form.boolFlags = new boolean[5];
                    // if there's an image, then upload, else if there isn't, do nothing
                    for (int i = 0; i < 5; i++) {
                        if (owner.form.imageUris[i] != null) {
                            owner.form.boolFlags[i] = true;
                            MyListLinkCreateFragment.attachImage(owner, menuItem, viewUid, title, i);
                        } else {
                            owner.form.boolFlags[i] = false;
                        }
                    }

                    // Called only after every upload has been started; with no images picked every
                    // flag is already false.
                    owner.finishIfAllUploaded();
                } else {
                    owner.getActivity().setResult(Activity.RESULT_OK);
                    owner.getActivity().finish();
                }
            } else {
                String errorMsg = jsonObject.getString("error_msg");
                String.format("[%s][%s] %s", "create_my_list_link",
                        "ERROR", errorMsg);
                Toast.makeText(owner.getContext(), errorMsg, Toast.LENGTH_SHORT).show();
                menuItem.setEnabled(true);
            }
        } catch (JSONException e) {
            // A malformed reply, or one without error_msg, lands here and re-enables the item so
            // the user can retry.
            e.printStackTrace();
            menuItem.setEnabled(true);
        }
    }
}
