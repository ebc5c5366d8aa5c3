/*
 * Handles the server reply to creating an HTML component. A successful reply with a component
 * object starts an icon upload with the new view_uid and name when the fragment's iconSource is 0.
 * With any other iconSource, or with no component in the reply, the activity ends with RESULT_OK.
 * A server error shows error_msg in a toast, and both that case and a JSON parse failure enable
 * the menu item again.
 */
package app.mycomponent;

import android.app.Activity;
import android.view.MenuItem;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;

public class CreateComponentHtmlResponseListener implements Response.Listener {
    public final MyComponentHtmlFragment fragment;
    public final MenuItem menuItem;

    public CreateComponentHtmlResponseListener(MyComponentHtmlFragment fragment, MenuItem menuItem) {
        this.fragment = fragment;
        this.menuItem = menuItem;
    }

    @Override
    public void onResponse(Object response) {
        // The cast needs a String response, as a StringRequest delivers; any other type throws
        // ClassCastException.
        final String jsonResponse = (String) response;
        String.format("[%s][%s] %s", "create_my_component_html", "RESPONSE", jsonResponse);

        try {
            final JSONObject jsonObject = new JSONObject(jsonResponse);
            final boolean isError = jsonObject.getBoolean("error");
            if (!isError) {
                if (!jsonObject.isNull("component")) {
                    final JSONObject data = jsonObject.getJSONObject("component");
                    final String componentId = data.getString("view_uid");
                    final String componentName = data.getString("name");

                    // Example: iconSource 0 hands componentId and componentName to uploadIcon and
                    // does not finish here, while iconSource 1 finishes at once.
                    if (this.fragment.iconSource == 0) {
                        MyComponentHtmlFragment.uploadIcon(this.fragment, menuItem, componentId, componentName);
                    } else {
                        fragment.getActivity().setResult(Activity.RESULT_OK);
                        this.fragment.getActivity().finish();
                    }
                } else {
                    this.fragment.getActivity().setResult(Activity.RESULT_OK);
                    this.fragment.getActivity().finish();
                }
            } else {
                final String errorMessage = jsonObject.getString("error_msg");
                String.format("[%s][%s] %s", "create_my_component_html", "ERROR", errorMessage);
                Toast.makeText(this.fragment.getContext(), errorMessage,
                        Toast.LENGTH_SHORT).show();
                menuItem.setEnabled(true);
            }
        } catch (JSONException ex) {
            // Reached on malformed JSON or on a missing error, view_uid, name or error_msg key;
            // the menu item is enabled so the action can be tried again.
            ex.printStackTrace();
            menuItem.setEnabled(true);
        }
    }
}
