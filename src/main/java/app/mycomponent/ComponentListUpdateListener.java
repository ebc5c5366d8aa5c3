/*
 * Handles the reply to updating a component list from MyComponentFormFragment and decides which
 * upload, if any, comes next. On success with a non-null "component" object, the returned view_uid
 * and name go to uploadIcon when the owner's iconSource is 0. For any other iconSource they go to
 * uploadBackground when a background URI was picked. With nothing left to upload, the activity
 * finishes with RESULT_OK. A server error shows error_msg as a toast, and both that case and an
 * unparseable reply re-enable the save item.
 */
package app.mycomponent;

import com.android.volley.Response;
import android.app.Activity;
import android.view.MenuItem;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

public class ComponentListUpdateListener implements Response.Listener {

    public final MyComponentFormFragment owner;

    public final MenuItem saveItem;

    public ComponentListUpdateListener(MyComponentFormFragment owner, MenuItem saveItem) {
        this.owner = owner;
        this.saveItem = saveItem;
    }

    @Override
    public void onResponse(Object response) {
        String strResponse = (String) response;

        final String requestName = "update_my_component_list";
        String.format("[%s][%s] %s",
                requestName,
                "RESPONSE",
                strResponse);

        try {
            JSONObject object = new JSONObject(strResponse);
            boolean error = object.getBoolean("error");
            if (!error) {
                // isNull treats a missing key and an explicit JSON null alike, so "component":
                // null takes the finish path instead of throwing.
                JSONObject componentObject = null;
                if (!object.isNull("component"))
                    componentObject = object.getJSONObject("component");

                if (componentObject != null) {
                    String componentId = componentObject.getString("view_uid");
                    String componentName = componentObject.getString("name");

                    // For example, iconSource 0 starts the icon upload, whatever backgroundUri
                    // holds. iconSource 1 with a background picked starts the background upload.
                    // iconSource 1 with backgroundUri null finishes at once.
                    if (owner.iconSource == 0) {
                        MyComponentFormFragment.uploadIcon(owner, saveItem, componentId, componentName);
                    } else {
                        if (owner.backgroundUri != null) {
                            MyComponentFormFragment.uploadBackground(
                                    owner, saveItem, componentId, componentName);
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
                String errorMessage = object.getString("error_msg");
                String.format("[%s][%s] %s",
                        requestName,
                        "ERROR",
                        errorMessage);

                // The toast uses the server's text, and the form stays open for another attempt.
                Toast.makeText(owner.getContext(), errorMessage, Toast.LENGTH_SHORT).show();
                saveItem.setEnabled(true);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            saveItem.setEnabled(true);
        }
    }

}
