/*
 * Volley listener that parses the component list response into ScreenComponent objects built with
 * 15. It replaces the owner's full component list with them and then reapplies the owner's filter.
 */
package app.ui;

import com.android.volley.Response;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.model.ScreenComponent;

public class ComponentListResponse implements Response.Listener {

    public final SelectMyMenuFragment owner;

    public ComponentListResponse(SelectMyMenuFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Object response) {
        String responseStr = (String) response;
        String.format("[%s][%s] %s", "load_my_component_all", "RESPONSE", responseStr);

        try {
            JSONObject jObj = new JSONObject(responseStr);
            // When success is false or data is null, nothing changes. A missing success key throws
            // and is only logged.
            if (jObj.getBoolean("success") && !jObj.isNull("data")) {
                SelectMyMenuFragment owner = this.owner;
                JSONArray jArray = jObj.getJSONArray("data");
                ArrayList<ScreenComponent> list = new ArrayList<>();
                for (int i = 0; i < jArray.length(); i++) {
                    // A malformed entry is logged and skipped, so the list can be shorter than the
                    // array while the other entries still load.
                    try {
                        list.add(new ScreenComponent(jArray.getJSONObject(i), 15));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // The list is replaced as a whole before the filter runs, so the filter works only
                // on the new entries.
                owner.allComponents = list;
                SelectMyMenuFragment.applyFilter(this.owner);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
