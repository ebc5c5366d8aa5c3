/*
 * Handles the server reply to the icon save. It closes progress, parses the JSON and branches on
 * its "error" flag. The values given at construction are passed on unchanged, so the next step
 * sees the same ids, category and title as the icon save.
 */
package app.mycomponent;

import com.android.volley.Response;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Continues the save chain once the icon is stored. It uploads the background if one was chosen;
 * otherwise it opens the next step with the same category, title and view uid.
 */
public class ListFormIconSaveResponseListener implements Response.Listener {

    public final MyComponentListFormFragment owner;

    /**
     * componentId is used only by the background upload, and onComponentCreated receives only
     * category, title and viewUid.
     */
    public final String componentId;
    public final String viewUid;
    public final int category;
    public final String title;

    public ListFormIconSaveResponseListener(MyComponentListFormFragment owner,
                                           String componentId,
                                           String viewUid,
                                           int category,
                                           String title) {
        this.owner = owner;
        this.componentId = componentId;
        this.viewUid = viewUid;
        this.category = category;
        this.title = title;
    }

    @Override
    public void onResponse(Object response) {
        String strResponse = (String) response;
        // Progress is closed before parsing, so it closes even when the reply is not valid JSON.
        MyComponentListFormFragment.dismissProgress(owner);

        String requestName = "save_my_component_icon";
        String.format("[%s][%s] %s",
                requestName,
                "RESPONSE",
                strResponse);

        try {
            JSONObject object = new JSONObject(strResponse);
            // A missing "error" key throws JSONException, which is printed, and the chain stops
            // with no next step.
            boolean error = object.getBoolean("error");
            if (!error) {
                // Only a chosen background needs an extra upload before moving on.
                if (owner.selectedBackgroundUri != null) {
                    MyComponentListFormFragment.uploadBackground(owner,
                            componentId,
                            viewUid,
                            category,
                            title);
                } else {
                    MyComponentListFormFragment.onComponentCreated(owner, category, title, viewUid);
                }
            } else {
                // When the error flag is true, the chain stops here without uploading or moving
                // on. A missing "error_msg" key also throws and is only printed.
                String errorMessage = object.getString("error_msg");
                String.format("[%s][%s] %s",
                        requestName,
                        "ERROR",
                        errorMessage);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
