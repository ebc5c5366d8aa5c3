/*
 * Handles the server reply to a list-create request from MyListCtaFragment. On success with a data
 * object, it starts one upload for each filled image slot, up to five, and then asks the fragment
 * to finish. A success with no data ends the activity with RESULT_OK at once. A failure shows
 * error_msg as a toast and re-enables the save menu item so the user can retry.
 */
package app.mylist3;

import com.android.volley.Response;
import android.app.Activity;
import android.view.MenuItem;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

public class CreateListResponseListener implements Response.Listener {
    public final MyListCtaFragment owner;
    public final MenuItem item;

    public CreateListResponseListener(MyListCtaFragment owner, MenuItem item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onResponse(Object response) {
        String value = (String) response;

        String message = String.format("[%s][%s] %s", "create_my_list_CTA", "RESPONSE", value);
        JSONObject object;
        boolean isSuccess;

        try {
            object = new JSONObject(value);
            // A missing or null success field counts as a failure rather than throwing, so the
            // error branch runs and expects error_msg.
            isSuccess = !object.isNull("success") && object.getBoolean("success");
            if (isSuccess) {
                if (!object.isNull("data")) {
                    object = object.getJSONObject("data");
                    String viewUid = object.getString("view_uid");
                    String title = object.getString("title");

                    // A fresh array with one flag per image slot; true marks a slot whose upload
                    // was started here.
                    owner.formData.boolFlags = new boolean[5];

                    // Mark each selected image as pending and start its upload.
                    for (int i = 0, length = 5; i < length; i++) {
                        if (owner.formData.imageUris[i] != null) {
                            owner.formData.boolFlags[i] = true;
                            MyListCtaFragment.attachImage(owner, item, viewUid, title, i);
                        } else {
                            owner.formData.boolFlags[i] = false;
                        }
                    }

                    owner.finishIfDone();
                } else {
                    owner.getActivity().setResult(Activity.RESULT_OK);
                    owner.getActivity().finish();
                }
            } else {
                String error = object.getString("error_msg");
                String errorMessage = String.format("[%s][%s] %s", "create_my_list_CTA", "ERROR", error);
                Toast.makeText(owner.getContext(), error, Toast.LENGTH_SHORT).show();
                item.setEnabled(true);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            item.setEnabled(true);
        }
    }
}
