/*
 * Parses the component list response into the SelectComponentDialog's components and then asks the
 * dialog to populate its list.
 */
package app.ui;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.model.ScreenComponent;

public class ListComponentResponseListener implements Response.Listener {

    private final SelectComponentDialog owner;

    public ListComponentResponseListener(SelectComponentDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Object response) {
        String jsonString = (String) response;
        String.format("[%s][%s] %s", "load_list_component", "RESPONSE", jsonString);
        try {
            JSONObject respObj = new JSONObject(jsonString);
            boolean success = respObj.getBoolean("success");
            // With success true but data null, the current components and list stay untouched.
            if (success) {
                if (!respObj.isNull("data")) {
                    JSONArray componentArr = respObj.getJSONArray("data");
                    // Replaced first, so populateList is called with the new components already on
                    // the dialog.
                    owner.components = ScreenComponent.parseListComponents(componentArr);
                    SelectComponentDialog.populateList(owner);
                }
            } else {
                // A failed response reads error_msg; if that key is absent the JSONException is
                // caught below, and nothing is shown to the user either way.
                String message = respObj.getString("error_msg");
                String.format("[%s][%s] %s", "load_list_component", "ERROR", message);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
