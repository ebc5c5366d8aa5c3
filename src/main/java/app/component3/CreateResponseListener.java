/*
 * Parses the JSON reply to CTA creation. On success with data, it stores view_uid on the fragment,
 * then either starts the icon upload when an image was picked or closes the activity with
 * RESULT_OK. When the server reports failure, it toasts error_msg. On that failure or on a parse
 * error, it re-enables the menu item for another try.
 */
package app.component3;

import android.app.Activity;
import android.view.MenuItem;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;

public class CreateResponseListener implements Response.Listener {

    public final CtaCreateFragment fragment;
    public final MenuItem menuItem;

    public CreateResponseListener(CtaCreateFragment fragment, MenuItem menuItem) {
        this.fragment = fragment;
        this.menuItem = menuItem;
    }

    @Override
    public void onResponse(Object response) {
        String strResp = (String) response;
        String.format("[%s][%s] %s", "my_component_cta_create", "RESPONSE", strResp);

        try {
            JSONObject jsonResp = new JSONObject(strResp);
            // A missing success key throws JSONException, which the catch below handles.
            boolean isSuccess = jsonResp.getBoolean("success");

            if (isSuccess) {
                if (!jsonResp.isNull("data")) {
                    JSONObject jsonData = jsonResp.getJSONObject("data");
                    // This must be set before uploadImage runs, because the upload sends viewUid
                    // as cta_view_uid.
                    fragment.viewUid = jsonData.getString("view_uid");

                    if (fragment.imageUri != null) {
                        CtaCreateFragment.uploadImage(fragment, menuItem);
                    } else {
                        fragment.getActivity().setResult(Activity.RESULT_OK);
                        fragment.getActivity().finish();
                    }
                }
            } else {
                // getString throws when error_msg is absent, which also ends in the catch and
                // re-enables the item.
                String strMsg = jsonResp.getString("error_msg");
                String.format("[%s][%s] %s", "my_component_cta_create", "ERROR", strMsg);

                Toast.makeText(fragment.getContext(), strMsg, Toast.LENGTH_SHORT).show();
                menuItem.setEnabled(true);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            menuItem.setEnabled(true);
        }
    }
}
