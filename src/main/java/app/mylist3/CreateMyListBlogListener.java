/*
 * Handles the server reply to creating a blog list entry. On success with data, it flags which of
 * the five image slots hold a picked image, starts an upload for each one with the returned
 * view_uid and title, then calls finishUploads. Success without data closes the activity with
 * RESULT_OK. A failure or unparsable reply re-enables the menu item so the user can submit again.
 */
package app.mylist3;

import com.android.volley.Response;
import android.app.Activity;
import android.view.MenuItem;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

public class CreateMyListBlogListener implements Response.Listener {
    public final MyListBlogFragment fragment;
    public final MenuItem menuItem;

    public CreateMyListBlogListener(MyListBlogFragment fragment, MenuItem menuItem_) {
        this.fragment = fragment;
        menuItem = menuItem_;
    }

    @Override
    public void onResponse(Object response) {
        String responseString = (String) response;
        String.format("[%s][%s] %s", "create_my_list_blog", "RESPONSE", responseString);
        JSONObject responseJSON;
        try {
            responseJSON = new JSONObject(responseString);
            // A missing or null success key counts as failure, and the error branch then reads
            // message.
            if (!responseJSON.isNull("success") && responseJSON.getBoolean("success")) {
                if (!responseJSON.isNull("data")) {
                    JSONObject data = responseJSON.getJSONObject("data");
                    String viewUid = data.getString("view_uid");
                    String place_id = data.getString("title");
                    // A fresh five-slot array is made before any upload starts. For example,
                    // images in slots 0 and 3 give true,false,false,true,false.
                    fragment.formData.boolFlags = new boolean[5];
                    for (int i = 0; i < 5; i++) {
                        if (fragment.formData.imageUris[i] != null) {
                            fragment.formData.boolFlags[i] = true;
                            MyListBlogFragment.startImageUpload(fragment, menuItem, viewUid, place_id, i);
                            continue;
                        }
                        fragment.formData.boolFlags[i] = false;
                    }
                    fragment.finishUploads();
                } else {
                    fragment.getActivity().setResult(Activity.RESULT_OK);
                    fragment.getActivity().finish();
                }
            } else {
                String errorMessage = responseJSON.getString("message");
                String.format("[%s][%s] %s", "create_my_list_blog", "ERROR", errorMessage);
                Toast.makeText(fragment.getContext(), errorMessage, Toast.LENGTH_SHORT).show();
                menuItem.setEnabled(true);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            menuItem.setEnabled(true);
        }
    }
}
