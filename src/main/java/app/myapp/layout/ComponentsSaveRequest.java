package app.myapp.layout;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Call this request to save a new component sequence
 */
public class ComponentsSaveRequest extends StringRequest {

    public final MyAppPreviewFragment fragment;

    /**
     * Call this request to save a new component sequence
     *
     * @param requestMethod     Request Method of this request
     * @param url               URL endpoint
     * @param responseListener  Listener on the response
     * @param errorListener     Listener on the error
     */
    public ComponentsSaveRequest(MyAppPreviewFragment fragment, int requestMethod, String url, Response.Listener<String> responseListener, Response.ErrorListener errorListener) {
        super(requestMethod, url, responseListener, errorListener);
        this.fragment = fragment;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String,String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        headers.put("Authorization", String.format("Bearer %s", fragment.sessionPrefs.getBearerToken()));
        headers.put("Accept-Language", fragment.sessionPrefs.getLanguage());
        return headers;
    }

    /**
     * Sends the whole current order, not only the moved items.
     */
    @Override
    public Map<String, String> getParams() {
        Map<String,String> appDetails = new HashMap<>();
        // Ids
        appDetails.put("app_unique_id", fragment.appData.uniqueId);

        // Component sequence
        JSONArray componentSequenceJson = new JSONArray();
        try {
            for (int i = 0; i < fragment.appData.components.size(); i++) {
                JSONObject component = new JSONObject();
                component.put("unique_id", fragment.appData.components.get(i).uniqueId);
                // seq is 1-based and follows list order: components [A, B, C] are sent as A=1,
                // B=2, C=3.
                component.put("seq", String.valueOf(i+1));
                componentSequenceJson.put(component);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Sent as a single JSON string field, e.g. [{"unique_id":"a","seq":"1"}]. An empty list
        // sends "[]".
        appDetails.put("components", componentSequenceJson.toString());

        return appDetails;
    }
}
