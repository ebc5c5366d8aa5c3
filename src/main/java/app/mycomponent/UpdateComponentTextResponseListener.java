/*
 * Handles the reply to updating a text component. On success with a component object, it uploads
 * an icon when imageSource is 0, uploads the background when a background URI is set, or otherwise
 * ends the activity with RESULT_OK. A reply without a component also ends it. A server error shows
 * error_msg and enables the menu item, as does a JSON parse failure.
 */
package app.mycomponent;

import android.app.Activity;
import android.view.MenuItem;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;

public class UpdateComponentTextResponseListener implements Response.Listener {
    public final MyComponentTextFragment fragment;
    public final MenuItem menuItem;

    public UpdateComponentTextResponseListener(MyComponentTextFragment fragment, MenuItem menuItem) {
        this.fragment = fragment;
        this.menuItem = menuItem;
    }

    @Override
    public void onResponse(Object response) {
        final String jsonResponse = (String) response;
        String.format("[%s][%s] %s", "update_my_component_text", "RESPONSE", jsonResponse);

        try {
            final JSONObject jsonObject = new JSONObject(jsonResponse);
            final boolean isError = jsonObject.getBoolean("error");
            if (!isError) {
                if (!jsonObject.isNull("component")) {
                    final JSONObject data = jsonObject.getJSONObject("component");
                    final String componentId = data.getString("view_uid");
                    final String componentName = data.getString("name");

                    // The local copy refers to the same object as the field.
                    final MyComponentTextFragment fragment = this.fragment;
                    // Example: imageSource 0 uploads the icon even if backgroundUri is set,
                    // because the background branch is not reached. imageSource 1 with a
                    // backgroundUri uploads the background. imageSource 1 without one finishes at
                    // once.
                    if (fragment.imageSource == 0) {
                        MyComponentTextFragment.uploadIcon(fragment, menuItem, componentId, componentName);
                    } else if (fragment.backgroundUri != null) {
                        MyComponentTextFragment.uploadBackground(fragment, menuItem, componentId, componentName);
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
                String.format("[%s][%s] %s", "update_my_component_text", "ERROR", errorMessage);
                Toast.makeText(this.fragment.getContext(), errorMessage,
                        Toast.LENGTH_SHORT).show();
                // Enabling the item lets the update be submitted again after the error toast.
                menuItem.setEnabled(true);
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
            // Reached on malformed JSON or on a missing error, view_uid, name or error_msg key.
            menuItem.setEnabled(true);
        }
    }
}
