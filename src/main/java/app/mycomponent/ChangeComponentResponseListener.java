/*
 * Handles the server's reply to a component change on a segment form. When success is true and
 * data is present, it builds a ScreenComponent from the data, copies its fields into the owning
 * SegmentFormFragment and refreshes that fragment's views; any other reply, or unparseable JSON,
 * leaves the fragment unchanged.
 */
package app.mycomponent;

import org.json.JSONException;
import org.json.JSONObject;

import app.model.ScreenComponent;
import com.android.volley.Response;

public class ChangeComponentResponseListener implements Response.Listener {
    public final SegmentFormFragment owner;

    public ChangeComponentResponseListener(SegmentFormFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Object result) {
        String response = (String) result;
        String tag = "change_component";
        String msg = String.format("[%s][%s] %s", tag, "RESPONSE", response);
        try {
            JSONObject jObj = new JSONObject(response);
            final boolean success = jObj.getBoolean("success");
            if (success && !jObj.isNull("data")) {
                JSONObject jData = jObj.getJSONObject("data");
                owner.selectedComponent = new ScreenComponent(jData, 14);
                // This chained assignment writes the component's category into the segment and
                // also keeps it in segmentType for the check below.
                int segmentType = owner.segment.category = owner.selectedComponent.category;
                owner.componentName = owner.selectedComponent.name;
                owner.componentLink = owner.selectedComponent.linkView;
                owner.selectedComponentId = owner.selectedComponent.uniqueId;
                owner.groupItems = owner.selectedComponent.ctas;
                // Only category 0 copies attr1 into the description; any other category keeps the
                // description the fragment already had.
                if (segmentType == 0) {
                    owner.componentDescription = owner.selectedComponent.attr1;
                }
                // Runs last so the refresh sees every field set above.
                SegmentFormFragment.refreshViews(owner);
            }
        } catch (final JSONException e) {
            e.printStackTrace();
        }
    }
}
