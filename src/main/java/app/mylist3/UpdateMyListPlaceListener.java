/*
 * Handles the server reply to saving a place list entry. On success with data, it flags each of
 * the five image slots holding a picked image, starts attachImage for each with the returned
 * view_uid and title, then calls finishWithResult. Success without data closes the activity with
 * RESULT_OK.
 */
package app.mylist3;

import com.android.volley.Response;
import android.app.Activity;
import android.view.MenuItem;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateMyListPlaceListener implements Response.Listener {
    public final MyListPlaceFragment fragment;
    public final MenuItem menuItem;

    public UpdateMyListPlaceListener(MyListPlaceFragment mDetailFragment, MenuItem mDoneItem) {
        fragment = mDetailFragment;
        menuItem = mDoneItem;
    }

    @Override
    public void onResponse(Object response) {
        String responseString = (String) response;
        String.format("[%s][%s] %s", "update_my_list_place", "RESPONSE", responseString);
        // The check comes before parsing, so a reply arriving after the screen closed touches no
        // activity and shows no toast.
        if (fragment.getActivity() == null) {
            return;
        }
        JSONObject responseJSON;
        try {
            responseJSON = new JSONObject(responseString);
            if (!responseJSON.isNull("success") && responseJSON.getBoolean("success")) {
                if (!responseJSON.isNull("data")) {
                    JSONObject data = responseJSON.getJSONObject("data");
                    String viewUid = data.getString("view_uid");
                    String place_id = data.getString("title");
                    fragment.myList.boolFlags = new boolean[5];
                    for (int i = 0; i < 5; i++) {
                        if (fragment.myList.imageUris[i] != null) {
                            fragment.myList.boolFlags[i] = true;
                            MyListPlaceFragment.attachImage(fragment, menuItem, viewUid, place_id, i);
                            continue;
                        }
                        fragment.myList.boolFlags[i] = false;
                    }
                    fragment.finishWithResult();
                } else {
                    fragment.getActivity().setResult(Activity.RESULT_OK);
                    fragment.getActivity().finish();
                }
            } else {
                // Failure text is read from error_msg here, not message. A missing key throws
                // JSONException, and the catch then only re-enables the menu item.
                String errorMessage = responseJSON.getString("error_msg");
                String.format("[%s][%s] %s", "update_my_list_place", "ERROR", errorMessage);
                Toast.makeText(fragment.getContext(), errorMessage, Toast.LENGTH_SHORT).show();
                menuItem.setEnabled(true);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            menuItem.setEnabled(true);
        }
    }
}
