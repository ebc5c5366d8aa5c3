/*
 * Handles the server's reply to a request that creates a link component, and decides how the host
 * screen continues. The JSON reply is read for a "success" flag. On success with a "data" object,
 * the new component's view id, name and unique id go one of two ways: to
 * MyComponentLinkFragment.uploadIcon when fragment.iconMode is 0, or back to the calling activity
 * as a result intent before it finishes. On a failure reply or unparsable JSON, the menu item that
 * sent the request is enabled again so the user can retry.
 */
package app.mycomponent;

import android.app.Activity;
import android.content.Intent;
import android.view.MenuItem;
import android.widget.Toast;

import com.android.volley.Response;
import com.welvevex.buataplikasiandroid.R;

import org.json.JSONException;
import org.json.JSONObject;

public class CreateLinkResponseListener implements Response.Listener<String> {

    public final MyComponentLinkFragment fragment;
    public final MenuItem item;

    public CreateLinkResponseListener(MyComponentLinkFragment fragment, MenuItem item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onResponse(String response) {
        String message;
        String.format("[%s][%s] %s", "create_my_component_link",
                "RESPONSE", response);

        try {
            JSONObject json = new JSONObject(response);

            boolean success = json.getBoolean("success");

            if (success) { // Success
                if (!json.isNull("data")) { // Has Data
                    JSONObject data = json.getJSONObject("data");
                    // If any of these three keys is missing, a JSONException is thrown, which
                    // skips both the upload and the finish and only re-enables the item.
                    String viewId = data.getString("view_uid");
                    String name = data.getString("name");
                    String uniqueId = data.getString("unique_id");

                    if (fragment.iconMode == 0) {
                        // Uploading icon
                        MyComponentLinkFragment.uploadIcon(fragment, item, viewId, name, uniqueId);
                    }
                    else {
                        Intent result = new Intent();
                        result.putExtra("com.welvevex.buataplikasiandroid.selected_component_id", uniqueId);
                        // The category is put as the string "3", not an int extra, so the receiver
                        // has to read it with getStringExtra.
                        result.putExtra("com.welvevex.buataplikasiandroid.selected_component_category",
                                Integer.toString(3));
                        result.putExtra("com.welvevex.buataplikasiandroid.selected_title_segment",
                                fragment.getString(R.string.segment_button_link));
                        fragment.getActivity().setResult(Activity.RESULT_OK, result);
                        fragment.getActivity().finish();
                    }

                } else {
                    // A success with null data still closes the screen with RESULT_OK, but the
                    // result carries no extras.
                    fragment.getActivity().setResult(Activity.RESULT_OK);
                    fragment.getActivity().finish();
                }
            } else { //Failure
                // If error_msg is absent, a JSONException is thrown here, so no toast appears, but
                // the catch block still re-enables the item.
                message = json.getString("error_msg");
                String.format("[%s][%s] %s", "create_my_component_link",
                        "ERROR", message);
                Toast.makeText(fragment.getContext(),
                        message,
                        Toast.LENGTH_SHORT).show();

                item.setEnabled(true);
            }

        } catch (JSONException e) {
            e.printStackTrace();

            item.setEnabled(true);
        }
    }
}
