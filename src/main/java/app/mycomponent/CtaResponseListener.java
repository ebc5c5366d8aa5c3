/*
 * Handles the JSON reply to a CTA component request and routes it by the mode chosen at
 * construction. Mode 0 rebuilds the form's component and then either applies the form state or
 * fetches a web view. Mode 1 refreshes only the CTA list of the existing component. A successful
 * reply with a null component closes the screen with RESULT_OK.
 */
package app.mycomponent;

import com.android.volley.Response;
import android.app.Activity;
import android.widget.Toast;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import app.model.OptionItem;
import app.model.ScreenComponent;

public class CtaResponseListener implements Response.Listener {
    
    public final CtaFormFragment owner;

    /**
     * 0 reloads the whole component and 1 refreshes only its CTA list; any other value does
     * nothing with a non-null component.
     */
    public final int mode;

    public CtaResponseListener(CtaFormFragment owner, int i) {
        this.owner = owner;
        this.mode = i;
    }

    @Override
    public void onResponse(Object response) {
        String body = (String) response;
        String.format("[%s][%s] %s", "view_my_component_cta", "RESPONSE", body);
        try {
            JSONObject json = new JSONObject(body);
            if (!json.getBoolean("error")) {
                if (!json.isNull("component")) {
                    JSONObject component = json.getJSONObject("component");
                    if (this.mode == 0) {
                        // Switch mode 1 builds the component with type 12 and hands off to
                        // fetchCtaWebView. Any other switch mode uses type 6 and applies the form
                        // state directly.
                        if (this.owner.session.getSwitchMode() != 1) {
                            this.owner.component = new ScreenComponent(component, 6);
                            CtaFormFragment.applyFormState(owner);
                        } else {
                            owner.component = new ScreenComponent(component, 12);
                            owner.fetchCtaWebView();
                            return;
                        }
                    } else if (mode == 1) {
                        ScreenComponent current = owner.component;
                        Objects.requireNonNull(current);
                        try {
                            current.ctas = OptionItem.parseList(component.getJSONArray("cta"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                       owner.renderCtaStyle();
                    }
                } else {
                   // A successful reply whose component is null ends the screen with RESULT_OK.
                   owner.getActivity().setResult(Activity.RESULT_OK);
                   owner.getActivity().finish();
                }
            } else {
                String errorMessage = json.getString("error_msg");
                String.format("[%s][%s] %s", "view_my_component_cta", "ERROR", errorMessage);
                Toast.makeText(this.owner.getContext(), errorMessage, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
