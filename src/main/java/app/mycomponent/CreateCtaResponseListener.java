/*
 * Handles the server reply after a CTA component is created, parsing the JSON string and choosing
 * the next step. On success with a component object, it stores the returned view id and unique id
 * on the owner, then uploads the icon, uploads the background, or calls handleSelection, depending
 * on owner.iconSource and owner.backgroundUri. Success without a component closes the activity
 * with RESULT_OK, and a server error shows error_msg in a toast.
 */
package app.mycomponent;

import com.android.volley.Response;
import android.app.Activity;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

public class CreateCtaResponseListener implements Response.Listener {
    public final MyComponentCtaMenuFormFragment owner;
    /**
     * The mode value is not read here and is only forwarded unchanged to whichever next step runs.
     */
    public final int mode;

    public CreateCtaResponseListener(MyComponentCtaMenuFormFragment owner, int mode) {
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public void onResponse(Object object) {
        // The cast requires that the request delivers a String body, as a StringRequest does.
        String response = (String) object;
        String.format("[%s][%s] %s", "create_my_component_cta", "RESPONSE", response);
        try {
            JSONObject jObj = new JSONObject(response);
            boolean error = jObj.getBoolean("error");
            if (!error) {
                JSONObject component;

                if (!jObj.isNull("component")) {
                    component = jObj.getJSONObject("component");
                    // Both ids go onto the owner before the next call. A missing key makes
                    // getString throw, which skips every later step.
                    owner.componentViewId = component.getString("view_uid");
                    String name = component.getString("name");
                    owner.componentId = component.getString("unique_id");
                    // An iconSource of 0 chains the icon upload first, and any other value skips
                    // it and checks for a chosen background.
                    if (owner.iconSource == 0) {
                        MyComponentCtaMenuFormFragment.uploadIcon(owner, owner.componentViewId, name, mode, owner.componentId);
                    } else {
                        if (owner.backgroundUri != null) {
                            MyComponentCtaMenuFormFragment.uploadBackground(owner, owner.componentViewId, name, mode, owner.componentId);
                        } else {
                            MyComponentCtaMenuFormFragment.handleSelection(owner, mode, owner.componentId);
                        }
                    }
                } else {
                    owner.getActivity().setResult(Activity.RESULT_OK);
                    owner.getActivity().finish();
                }
            } else {
                String message = jObj.getString("error_msg");
                String.format("[%s][%s] %s", "create_my_component_cta", "ERROR", message);
                Toast.makeText(owner.getContext(), message, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            // Malformed JSON or a missing key is only printed, so the user sees no toast.
            e.printStackTrace();
        }
    }
}
