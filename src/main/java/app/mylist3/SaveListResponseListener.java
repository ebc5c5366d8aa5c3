package app.mylist3;

import android.app.Activity;
import android.view.MenuItem;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the reply to the blog list update. On success with data, it starts one image upload per
 * filled slot.
 */
public class SaveListResponseListener implements Response.Listener<String> {
    public final MyListBlogUpdateFragment fragment;
    public final MenuItem menuItem;

    public SaveListResponseListener(MyListBlogUpdateFragment myListBlogFragment2, MenuItem menuItem2) {
        this.fragment = myListBlogFragment2;
        this.menuItem = menuItem2;
    }

    @Override
    public void onResponse(String str) {
        String str2 = str;
        String.format("[%s][%s] %s", new Object[]{"update_my_list_blog", "RESPONSE", str2});
        try {
            JSONObject jSONObject = new JSONObject(str2);
            if (!jSONObject.isNull("success") && jSONObject.getBoolean("success")) {
                // imageUris must hold at least 5 entries. Each non-null slot is flagged true
                // before its upload starts, and empty slots are flagged false.
                if (!jSONObject.isNull("data")) {
                    JSONObject jSONObject2 = jSONObject.getJSONObject("data");
                    String string = jSONObject2.getString("view_uid");
                    String string2 = jSONObject2.getString("title");
                    this.fragment.listData.boolFlags = new boolean[5];
                    for (int i = 0; i < 5; i++) {
                        MyListBlogUpdateFragment myListBlogFragment2 = this.fragment;
                        if (myListBlogFragment2.listData.imageUris[i] != null) {
                            myListBlogFragment2.listData.boolFlags[i] = true;
                            MyListBlogUpdateFragment.checkPermissionAndUpload(myListBlogFragment2, this.menuItem, string, string2, i);
                        } else {
                            myListBlogFragment2.listData.boolFlags[i] = false;
                        }
                    }
                    this.fragment.finishUpload();
                    return;
                }
                // With no data, the activity closes with result -1, Android's RESULT_OK.
                this.fragment.getActivity().setResult(Activity.RESULT_OK);
                this.fragment.getActivity().finish();
                return;
            }
            // A missing error_msg throws JSONException, and the catch below still re-enables the
            // menu item.
            String string3 = jSONObject.getString("error_msg");
            String.format("[%s][%s] %s", new Object[]{"update_my_list_blog", "ERROR", string3});
            Toast.makeText(this.fragment.getContext(), string3, Toast.LENGTH_SHORT).show();
            this.menuItem.setEnabled(true);
        } catch (JSONException e2) {
            e2.printStackTrace();
            this.menuItem.setEnabled(true);
        }
    }
}
