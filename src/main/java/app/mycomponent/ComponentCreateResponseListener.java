/*
 * Handles the server reply to a component-list creation request and picks the follow-up step. On
 * success with a "component" object, it stores the returned unique_id on the fragment and then
 * hands off to one of the fragment's static methods: the icon upload, the background upload or the
 * completion method. On success with no component, it finishes the host activity with RESULT_OK.
 * On an error flag, it shows the server's error_msg as a short toast.
 */
package app.mycomponent;

import android.app.Activity;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ComponentCreateResponseListener implements Response.Listener<String> {

    /**
     * Passed through unchanged to whichever fragment method handles the next step; this class
     * never branches on it.
     */
    public final int mode;
    public final MyComponentListFormFragment fragment;

    public ComponentCreateResponseListener(MyComponentListFormFragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public void onResponse(String response) {
        // the log line is built but not written anywhere
        String.format("[%s][%s] %s", "create_my_component_list", "RESPONSE", response);
        // Checked before parsing so that a reply arriving with no activity does nothing, since the
        // result and toast branches use the activity or its context.
        if (fragment.getActivity() == null) {
            return;
        }
        try {
            JSONObject object = new JSONObject(response);
            boolean isSuccess = !object.getBoolean("error");
            if (isSuccess) {
                if (!object.isNull("component")) {
                    JSONObject component = object.getJSONObject("component");
                    String pageId = component.getString("view_uid");
                    String listTitle = component.getString("name");
                    // Stored on the fragment before any follow-up call, so the id stays on the
                    // fragment after this reply as well as being passed along.
                    fragment.componentId = component.getString("unique_id");
                    // An iconSource of 0 goes through the icon upload. Any other value skips it:
                    // the background upload runs only when a background was picked, and otherwise
                    // creation completes directly.
                    if (fragment.iconSource == 0) {
                        MyComponentListFormFragment.uploadIcon(fragment, pageId, listTitle, mode, fragment.componentId);
                    } else {
                        if (fragment.selectedBackgroundUri != null) {
                            MyComponentListFormFragment.uploadBackground(fragment, pageId, listTitle, mode, fragment.componentId);
                            // Returning here keeps onComponentCreated from also running, because
                            // the background upload path takes over from this point.
                            return;
                        }
                        MyComponentListFormFragment
                                .onComponentCreated(fragment, mode, fragment.componentId, listTitle);
                    }
                } else {
                    fragment.getActivity().setResult(Activity.RESULT_OK);
                    fragment.getActivity().finish();
                }
            } else {
                String errorMessage = object.getString("error_msg");
                String.format("[%s][%s] %s", "create_my_component_list", "ERROR", errorMessage);
                Toast.makeText(fragment.getContext(), errorMessage, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
