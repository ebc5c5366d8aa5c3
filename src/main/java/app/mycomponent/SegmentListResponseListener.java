/*
 * Stores a segment list reply on the custom editor fragment and redraws the segments.
 */
package app.mycomponent;

import app.model.SectionItem;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class SegmentListResponseListener implements Response.Listener<String> {

    public final MyComponentCustomEditorFragment fragment;

    public SegmentListResponseListener(MyComponentCustomEditorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String response) {
        // the log line is built but not written anywhere
        String.format("[%s][%s] %s", "get_list_segment", "RESPONSE", response);

        try {
            JSONObject object = new JSONObject(response);
            // This endpoint reports success with a true "success" flag rather than the "error"
            // flag read by the component listeners. A false flag or a missing data object leaves
            // the old segments in place.
            boolean isSuccess = object.getBoolean("success");
            if (isSuccess && !object.isNull("data")) {
                JSONObject data = object.getJSONObject("data");
                fragment.segmentData = new SectionItem(data, 0);
                MyComponentCustomEditorFragment.showSegments(fragment);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
