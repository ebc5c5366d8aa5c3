/*
 * Volley response listener for the save request of MyListCtaUpdateFragment. On success with a data
 * object, it marks a fresh boolFlags array and starts one upload for each non-null URI among the
 * first five image slots, then lets the fragment finish if the uploads are done. Success without
 * data finishes at once with RESULT_OK. A failure response shows error_msg and re-enables the menu
 * item, and unparseable JSON also re-enables it.
 */
package app.mylist3;

import com.android.volley.Response;
import android.app.Activity;
import android.view.MenuItem;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateMyListResponse implements Response.Listener {
    public final MyListCtaUpdateFragment fragment;
    public final MenuItem menuItem;

    public UpdateMyListResponse(MyListCtaUpdateFragment fragment, MenuItem menuItem) {
        this.fragment = fragment;
        this.menuItem = menuItem;
    }

    @Override
    public void onResponse(Object response) {
        String responses = (String)response;
        String.format("[%s][%s] %s", "update_my_list_cta", "RESPONSE", responses);
        try {
            JSONObject responseJson = new JSONObject(responses);

            boolean success = (!responseJson.isNull("success") && responseJson.getBoolean("success"));

            if (success) {
                if(!responseJson.isNull("data")) {
                    JSONObject data = responseJson.getJSONObject("data");
                    // getString throws JSONException if view_uid or title is absent, which sends
                    // control to the catch that re-enables the menu item.
                    String viewUid = data.getString("view_uid");
                    String title = data.getString("title");
                    // each flag marks an image whose upload is still pending
                    fragment.mylistData.boolFlags = new boolean[5];
                    // imageUris needs at least five entries. URIs in slots 0 and 3 give flags
                    // [true, false, false, true, false] and two uploads sharing the same view_uid
                    // and title. Each flag is set before its upload starts, so this loop never
                    // overwrites a flag the upload clears later.
                    for(int i = 0; i< 5; i++) {
                        if (fragment.mylistData.imageUris[i] != null) {
                            fragment.mylistData.boolFlags[i] = true;
                            MyListCtaUpdateFragment.startImageUpload(fragment, menuItem, viewUid, title, i);
                        }else fragment.mylistData.boolFlags[i] = false;
                    }
                    fragment.finishIfUploadsDone();
                }else{
                    fragment.getActivity().setResult(Activity.RESULT_OK);
                    fragment.getActivity().finish();
                }

            } else {
                // error_msg must be present; otherwise the JSONException branch re-enables the
                // item without showing a toast.
                String errorMessage = responseJson.getString("error_msg");
                String.format("[%s][%s] %s", "update_my_list_cta", "ERROR", errorMessage);
                Toast.makeText(fragment.getContext(), errorMessage, Toast.LENGTH_SHORT).show();
                menuItem.setEnabled(true);
            }

        } catch (JSONException e) {
            e.printStackTrace();
            menuItem.setEnabled(true);
        }

    }
}
