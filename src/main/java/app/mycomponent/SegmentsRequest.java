/*
 * Volley string request that saves the order of the custom editor's segments. The body holds the
 * component's view id and a JSON array of objects, each pairing a segment's unique_id with its
 * position. The array is built from the owner's segment list when Volley asks for params. Auth and
 * language headers come from the owner's session.
 */
package app.mycomponent;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

public class SegmentsRequest extends StringRequest {

    public final MyComponentCustomEditorFragment owner;

    public SegmentsRequest(MyComponentCustomEditorFragment owner,
                    int method,
                    String url,
                    Response.Listener<String> listener,
                    Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);

        this.owner = owner;
    }

    @Override
    public Map<String, String> getHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        headers.put("Authorization", String.format("Bearer %s",
                this.owner.session.getBearerToken()));
        headers.put("Accept-Language", this.owner.session.getLanguage());

        return headers;
    }

    @Override
    public Map<String, String> getParams() {
        HashMap<String, String> params = new HashMap<>();

        params.put("component_vuid", this.owner.componentViewId);

        JSONArray segments = new JSONArray();
        try {
            for (int i = 0; i < this.owner.segmentData.segments.size(); i++) {
                JSONObject segment = new JSONObject();

                segment.put("unique_id", this.owner.segmentData.segments.get(i).uniqueId);
                // seq is 1-based, follows list order and is sent as a string; for example, the
                // third segment gets "3". An empty list sends "[]".
                segment.put("seq", String.valueOf(i+1));

                segments.put(segment);
            }
        } catch (JSONException e) {
            // On a JSON error the loop stops, and the entries added so far are still sent as
            // segments.
            e.printStackTrace();
        }
        params.put("segments", segments.toString());

        return params;
    }
}
