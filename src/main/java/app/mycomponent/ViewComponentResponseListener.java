/*
 * Handles the reply to loading a component into the segment form. On success, a null data value
 * closes the screen with RESULT_OK; otherwise the data object becomes the fragment's component and
 * the fragment binds it to its views. A reply without success, or one that does not parse, leaves
 * the form as it was.
 */
package app.mycomponent;

import android.app.Activity;

import org.json.JSONException;
import org.json.JSONObject;

import app.model.ScreenComponent;
import com.android.volley.Response;

public class ViewComponentResponseListener implements Response.Listener {
    public final ComponentSegmentFormFragment fragment;

    public ViewComponentResponseListener(ComponentSegmentFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        String  responseJson = (String) response;
        String  logMessage   = String.format("[%s][%s] %s", "view_component", "RESPONSE", responseJson);
        try {
            JSONObject  jsonObject  = new JSONObject(responseJson);

            // If success is missing or not a boolean, getBoolean throws and the catch takes over.
            boolean     success     = jsonObject.getBoolean("success");
            if (success) {
                // A null or absent data value ends the screen with RESULT_OK instead of binding an
                // empty component.
                if (jsonObject.isNull("data")) {
                    fragment.getActivity().setResult(Activity.RESULT_OK);
                    fragment.getActivity().finish();
                } else {
                    JSONObject data = jsonObject.getJSONObject("data");
                    // The component is assigned before bindComponent runs; SegmentFormRequest
                    // later reads its viewUid and name.
                    fragment.component = new ScreenComponent(data, 14);
                    ComponentSegmentFormFragment.bindComponent(fragment);
                }
            }
        } catch (JSONException e) {
            // Malformed JSON, or a data value that is not an object, ends here with nothing bound.
            e.printStackTrace();
        }
    }
}
