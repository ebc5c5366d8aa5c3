/*
 * Handles the reply to the widget update PUT. On success with a data object, it marks which of the
 * five image slots hold an image and starts an upload for each. It then lets finishIfUploadsDone
 * decide whether the activity can close. Success without data finishes the activity straight away.
 * Failure shows error_msg in a toast and re-enables the check menu item.
 */
package app.mylist3;

import android.app.Activity;
import android.view.MenuItem;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateResponseListener implements Response.Listener {
    public final MenuItem item;
    public final MyListWidgetUpdateFragment fragment;

    public UpdateResponseListener(MyListWidgetUpdateFragment fragment, MenuItem item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onResponse(Object jsonResponse) {
        String output = (String) jsonResponse;
        String requestName = "update_my_list_widget";
        String formatted = String.format("[%s][%s] %s", requestName, "RESPONSE", output);
        try {
            JSONObject obj = new JSONObject(output);
            boolean status = false;
            // A missing or null success counts as false and goes to the error branch.
            if (!obj.isNull("success")) {
                status = obj.getBoolean("success");
            }
            if (status) {
                if (!obj.isNull("data")) {
                    JSONObject data = obj.getJSONObject("data");
                    String viewUid = data.getString("view_uid");
                    String title = data.getString("title");
                    // All five flags are set before finishIfUploadsDone runs. For example, images
                    // in slots 0 and 2 give true, false, true, false, false.
                    fragment.myList.boolFlags = new boolean[5];

                    for (int i = 0; i < 5; i++) {
                        if (fragment.myList.imageUris[i] != null) {
                            fragment.myList.boolFlags[i] = true;
                            // If permission is missing or the host activity is gone, no upload
                            // starts and this slot's flag stays true.
                            MyListWidgetUpdateFragment.uploadImageChecked(fragment, item, viewUid, title, i);
                        } else {
                            fragment.myList.boolFlags[i] = false;
                        }
                    }

                    fragment.finishIfUploadsDone();
                } else {
                    fragment.getActivity().setResult(Activity.RESULT_OK);
                    fragment.getActivity().finish();
                }

            } else {
                String msg = obj.getString("error_msg");
                String formattedLog = String.format("[%s][%s] %s", requestName, "ERROR", msg);
                Toast.makeText(fragment.getContext(), msg, Toast.LENGTH_SHORT).show();
                item.setEnabled(true);
            }
        }
        catch (JSONException e) {
            e.printStackTrace();
            item.setEnabled(true);
        }
    }
}
