/*
 * Handles the update reply as JSON. On success it stores the returned view_uid on the fragment,
 * then either uploads the chosen icon or finishes the activity with RESULT_OK. On failure it shows
 * error_msg in a toast and re-enables the menu item.
 */
package app.component3;

import android.app.Activity;
import android.view.MenuItem;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateResponseListener implements Response.Listener {

    public final CtaFormFragment fragment;
    public final MenuItem menuItem;

    public UpdateResponseListener(CtaFormFragment fragment, MenuItem menuItem) {
        this.fragment = fragment;
        this.menuItem = menuItem;
    }

    @Override
    public void onResponse(Object response) {
        String responseBody = (String) response;
        String.format("[%s][%s] %s", "my_component_cta_update", "RESPONSE", responseBody);

        try {
            JSONObject jsonResponse = new JSONObject(responseBody);
            boolean success = jsonResponse.getBoolean("success");

            if (success) {
                // If success is true but data is null, neither branch runs: the item stays
                // disabled and the screen stays open.
                if (!jsonResponse.isNull("data")) {
                    JSONObject jsonData = jsonResponse.getJSONObject("data");
                    this.fragment.viewUid = jsonData.getString("view_uid");
                    // viewUid is stored first, so it is already on the fragment when
                    // uploadSelectedIcon runs; the screen closes here only when no icon was
                    // chosen.
                    if (this.fragment.imageUri != null) {
                        CtaFormFragment.uploadSelectedIcon(this.fragment, this.menuItem);
                    } else {
                        this.fragment.getActivity().setResult(Activity.RESULT_OK);
                        this.fragment.getActivity().finish();
                    }
                }
            } else {
                String errorMessage = jsonResponse.getString("error_msg");

                String.format("[%s][%s] %s", "my_component_cta_update", "ERROR", errorMessage);
                Toast.makeText(this.fragment.getContext(), errorMessage, Toast.LENGTH_SHORT).show();

                this.menuItem.setEnabled(true);
            }
        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
            this.menuItem.setEnabled(true);
        }
    }

}
