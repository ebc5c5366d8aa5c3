/*
 * Applies a component fetch reply to the component form fragment, with the mode fixed at
 * construction choosing how much of the reply is used. Mode 0 replaces the whole component, copies
 * its visibility into the fragment's mode, refreshes the options menu and rebinds the views. Mode
 * 1 only swaps the call-to-action list of the component already held. A success reply without a
 * component finishes the activity with RESULT_OK, and an error flag shows error_msg as a short
 * toast.
 */
package app.mycomponent;

import android.app.Activity;
import android.widget.Toast;

import app.model.OptionItem;
import app.model.ScreenComponent;

import com.android.volley.Response;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class ComponentFormCtaResponseListener implements Response.Listener<String> {

    public final ComponentFormFragment fragment;
    /**
     * Only 0 and 1 act on a returned component; any other value leaves the fragment unchanged.
     */
    public final int mode;

    public ComponentFormCtaResponseListener(ComponentFormFragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public void onResponse(String response) {
        // the log line is built but not written anywhere
        String.format("[%s][%s] %s", "view_my_component_cta", "RESPONSE", response);
        try {
            JSONObject object = new JSONObject(response);
            boolean isSuccess = !object.getBoolean("error");
            if (isSuccess) {
                if (!object.isNull("component")) {
                    JSONObject component = object.getJSONObject("component");
                    if (mode == 0) {
                        fragment.component = new ScreenComponent(component, 6);
                        fragment.mode = fragment.component.visibility;
                        fragment.getActivity().invalidateOptionsMenu();
                        ComponentFormFragment.bindComponent(fragment);
                    } else if (mode == 1) {
                        // Mode 1 needs a component from an earlier load; a null one throws
                        // NullPointerException here, before the cta list is parsed.
                        Objects.requireNonNull(fragment.component);
                        try {
                            fragment.component.ctas = OptionItem.parseList(component.getJSONArray("cta"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    fragment.getActivity().setResult(Activity.RESULT_OK);
                    fragment.getActivity().finish();
                }
            } else {
                String errorMessage = object.getString("error_msg");
                String.format("[%s][%s] %s", "view_my_component_cta", "ERROR", errorMessage);
                Toast.makeText(fragment.getContext(), errorMessage, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
