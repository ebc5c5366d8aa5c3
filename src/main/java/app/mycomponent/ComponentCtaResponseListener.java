/*
 * Parses the server's reply to a CTA fetch into the owner's component as a list of option items.
 * It then either redraws the CTA style or restores the form state, depending on the owner's
 * loadMode. A successful reply whose data is null instead finishes the activity with an OK result.
 */
package app.mycomponent;

import com.android.volley.Response;
import android.app.Activity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.model.OptionItem;

public class ComponentCtaResponseListener implements Response.Listener {
    public final CtaFormFragment owner;

    public ComponentCtaResponseListener(CtaFormFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Object response) {
        String responseString = (String) response;
        String.format("[%s][%s] %s", "view_component_cta_web", "RESPONSE", responseString);
        try {
            JSONObject data = new JSONObject(responseString);
            // A false success flag does nothing at all. A missing success key or a non-array data
            // value throws JSONException, which is only printed.
            if (data.getBoolean("success")) {
                if (!data.isNull("data")) {
                    JSONArray content = data.getJSONArray("data");
                    owner.component.ctas = OptionItem.parseList(content);
                    // Any non-zero loadMode re-renders the style; only zero applies the form
                    // state.
                    if (owner.loadMode != 0) {
                        owner.renderCtaStyle();
                    } else {
                        CtaFormFragment.applyFormState(owner);
                    }
                } else {
                    owner.getActivity().setResult(Activity.RESULT_OK);
                    owner.getActivity().finish();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
