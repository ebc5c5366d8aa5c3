/*
 * Handles the server reply to a create-map-component request made from a MapComponentFormFragment.
 * The reply text is parsed as JSON. On success with a data object, the new unique_id is stored on
 * the fragment and the flow moves on to either an icon upload or completion, chosen by the
 * fragment's iconSource. A failure reply shows its error_msg in a toast.
 */
package app.mycomponent;

import android.app.Activity;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;

public class CreateMapResponseListener implements Response.Listener {
    public final MapComponentFormFragment fragment;
    public final int actionType;

    public CreateMapResponseListener(final MapComponentFormFragment fragment, final int actionType) {
        this.fragment = fragment;
        this.actionType = actionType;
    }

    @Override
    public void onResponse(final Object response) {
        // Only JSONException is caught below, so a response that is not a String fails here with a
        // ClassCastException.
        final String res = (String) response;

        String message = String.format("[%s][%s] %s", "create_my_component_map",
                "RESPONSE", res);

        try {
            JSONObject json = new JSONObject(res);
            boolean success = json.getBoolean("success");
            if (success) {
                if (!json.isNull("data")) {
                    JSONObject object = json.getJSONObject("data");
                    String view_uid = object.getString("view_uid");
                    String name = object.getString("name");
                    // The id is stored on the fragment as well as passed on, so later steps can
                    // also read it from there.
                    fragment.componentId = object.getString("unique_id");

                    // Upload the locally picked icon first, otherwise finish directly
                    if (fragment.iconSource == 0)
                        MapComponentFormFragment.uploadIcon(fragment, view_uid, name, actionType, fragment.componentId);
                    else MapComponentFormFragment.onComponentCreated(fragment, actionType, fragment.componentId);
                } else {
                    // A success reply whose data is null closes the host activity with RESULT_OK
                    // and no extras.
                    fragment.getActivity().setResult(Activity.RESULT_OK);
                    fragment.getActivity().finish();
                    return;
                }
            } else {
                // Get error message
                String error_msg = json.getString("error_msg");

                message = String.format("[%s][%s] %s", "create_my_component_map",
                        "ERROR", error_msg);

                Toast.makeText(fragment.getContext(), error_msg, Toast.LENGTH_SHORT)
                        .show();
            }
        } catch (JSONException e) {
            // A missing success, data field or error_msg key lands here: the exception is only
            // printed and the user sees nothing.
            e.printStackTrace();
        }
    }
}
