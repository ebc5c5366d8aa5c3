/*
 * Handles the server reply to the create request sent from MyListPpobCreateFragment. On success
 * with a data object, it marks each filled image slot as pending in boolFlags and starts its
 * upload, then calls finishAfterUpload. On success without data it closes the activity directly. A
 * failure reply or malformed JSON re-enables the save item so the user can retry.
 */
package app.mylist3;

import android.app.Activity;
import android.view.MenuItem;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;

public class PpobCreateMyListResponseListener implements Response.Listener {

    private final MyListPpobCreateFragment fragment;
    private final MenuItem item;

    public PpobCreateMyListResponseListener(MyListPpobCreateFragment fragment, MenuItem item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onResponse(Object response) {
        // The request is a StringRequest, so the response object is the body text.
        String responseStr = (String) response;
        String logMessage = "[%s][%s] %s";
        String.format(logMessage, "create_my_list_ppob", "RESPONSE", responseStr);

        try {
            JSONObject jsonObject = new JSONObject(responseStr);
            // A missing or null "success" is treated as failure.
            boolean success = !jsonObject.isNull("success") && jsonObject.getBoolean("success");

            if (success) {

                if(!jsonObject.isNull("data")) {
                    JSONObject uploadData = jsonObject.getJSONObject("data");
                    String viewUid = uploadData.getString("view_uid");
                    String title = uploadData.getString("title");
                    // A fresh array is created so that flags from an earlier submit cannot block
                    // finishing.
                    fragment.listData.boolFlags = new boolean[5];
                    for(int i=0; i<5; i++) {
                        // Slots without a URI are set to false, so only real uploads hold
                        // finishAfterUpload back.
                        if(fragment.listData.imageUris[i] != null) {
                            fragment.listData.boolFlags[i] = true;
                            // The server's title is passed as uniqueId and the view_uid as
                            // viewUid.
                            MyListPpobCreateFragment.uploadImageWithPermission(fragment, item, viewUid, title, i);
                        } else {
                            fragment.listData.boolFlags[i] = false;
                        }
                    }

                    // With no images, no upload showed the dialog, so this closes the activity at
                    // once.
                    fragment.finishAfterUpload();
                } else {
                    fragment.getActivity().setResult(Activity.RESULT_OK);
                    fragment.getActivity().finish();
                }
            } else {
                // If "error_msg" is absent, getString throws and the catch below re-enables the
                // item without a toast.
                String errorMsg = jsonObject.getString("error_msg");
                String.format(logMessage, "create_my_list_ppob", "ERROR", errorMsg);
                Toast.makeText(fragment.getContext(), errorMsg, Toast.LENGTH_SHORT).show();
                item.setEnabled(true);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            item.setEnabled(true);
        }
    }
}
