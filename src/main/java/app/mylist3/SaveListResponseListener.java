/*
 * Handles the server reply to a blog list update. On success with a data object, it starts an
 * upload for each filled image slot out of five, then calls finishUpload. On success without data,
 * it returns RESULT_OK and closes the activity. On a failure reply it shows the server's error_msg
 * and re-enables the menu item.
 */
package app.mylist3;

import android.app.Activity;
import android.view.MenuItem;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class SaveListResponseListener implements Response.Listener<String> {
    public final MyListBlogUpdateFragment fragment;
    public final MenuItem menuItem;

    public SaveListResponseListener(MyListBlogUpdateFragment fragment, MenuItem menuItem) {
        this.fragment = fragment;
        this.menuItem = menuItem;
    }

    @Override
    public void onResponse(String response) {
        String.format("[%s][%s] %s", new Object[]{"update_my_list_blog", "RESPONSE", response});
        try {
            JSONObject jSONObject = new JSONObject(response);
            if (!jSONObject.isNull("success") && jSONObject.getBoolean("success")) {
                if (!jSONObject.isNull("data")) {
                    JSONObject data = jSONObject.getJSONObject("data");
                    String viewUid = data.getString("view_uid");
                    String title = data.getString("title");
                    // A fresh array replaces the old flags before any upload starts. With image
                    // URIs only in slots 0 and 3, the flags become true, false, false, true,
                    // false, and two uploads are started.
                    this.fragment.listData.boolFlags = new boolean[5];
                    for (int i = 0; i < 5; i++) {
                        MyListBlogUpdateFragment blogFragment = this.fragment;
                        if (blogFragment.listData.imageUris[i] != null) {
                            blogFragment.listData.boolFlags[i] = true;
                            // Each upload gets the saved list's view_uid and title along with its
                            // slot index i.
                            MyListBlogUpdateFragment.checkPermissionAndUpload(blogFragment, this.menuItem, viewUid, title, i);
                        } else {
                            blogFragment.listData.boolFlags[i] = false;
                        }
                    }
                    // finishUpload is called once the loop has handled all five slots.
                    this.fragment.finishUpload();
                    return;
                }
                this.fragment.getActivity().setResult(Activity.RESULT_OK);
                this.fragment.getActivity().finish();
                return;
            }
            // A reply without error_msg throws JSONException, which still ends in the catch that
            // re-enables the menu item.
            String errorMsg = jSONObject.getString("error_msg");
            String.format("[%s][%s] %s", new Object[]{"update_my_list_blog", "ERROR", errorMsg});
            Toast.makeText(this.fragment.getContext(), errorMsg, Toast.LENGTH_SHORT).show();
            this.menuItem.setEnabled(true);
        } catch (JSONException e) {
            e.printStackTrace();
            this.menuItem.setEnabled(true);
        }
    }
}
