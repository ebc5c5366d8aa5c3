/*
 * Handles the reply to the CTA update. On success with a component object, it chains to an icon or
 * background upload using the returned view_uid and name, or finishes with RESULT_OK when there is
 * nothing to upload. An error flag shows the server's message; either that or unparseable JSON
 * re-enables the menu item.
 */
package app.mycomponent;

import com.android.volley.Response;
import android.app.Activity;
import android.view.MenuItem;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateCtaResponseListener implements Response.Listener {

    public final ComponentFormFragment owner;
    public final MenuItem item;

    public UpdateCtaResponseListener(ComponentFormFragment owner, MenuItem item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onResponse(Object obj) {
        String response = (String) obj;
        String format = "[%s][%s] %s";
        String.format(format, "update_my_component_cta", "RESPONSE", response);
        try {
            JSONObject jObj = new JSONObject(response);
            if (!jObj.getBoolean("error")) {
                // isNull is true both for a missing key and for JSON null, and in either case the
                // activity finishes at once with RESULT_OK.
                if (!jObj.isNull("component")) {
                    JSONObject component = jObj.getJSONObject("component");
                    // getString throws JSONException when view_uid or name is absent, which lands
                    // in the catch and re-enables the item.
                    String uid = component.getString("view_uid");
                    String name = component.getString("name");

                    // pendingResult 0 sends only the icon upload from here. Any other value
                    // uploads the background if backgroundUri is set and otherwise finishes; for
                    // example, 1 with no background finishes straight away.
                    if (owner.pendingResult == 0) {
                        ComponentFormFragment.uploadIcon(owner, item, uid, name);
                    } else {
                        if (owner.backgroundUri != null) {
                            ComponentFormFragment.uploadBackground(owner, item, uid, name);
                        } else {
                            owner.getActivity().setResult(Activity.RESULT_OK);
                            owner.getActivity().finish();
                        }
                    }
                } else {
                    owner.getActivity().setResult(Activity.RESULT_OK);
                    owner.getActivity().finish();
                }
            } else {
                // Error. Get the error message
                String errorMsg = jObj.getString("error_msg");
                format = "[%s][%s] %s";
                String.format(format, "update_my_component_cta", "ERROR", errorMsg);

                // The message shown is the server's error_msg text as received.
                Toast.makeText(owner.getContext(), errorMsg, Toast.LENGTH_SHORT).show();
                item.setEnabled(true);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            item.setEnabled(true);
        }
    }

}
