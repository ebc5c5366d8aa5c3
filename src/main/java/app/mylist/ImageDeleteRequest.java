/*
 * Volley string request that deletes one image slot of the adapter's item, sending the session
 * token and language, the item's component and unique ids, and the slot index as form parameters.
 */
package app.mylist;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

public class ImageDeleteRequest extends StringRequest {
    public final MyListImageAdapter adapter;
    public final int position;

    public ImageDeleteRequest(MyListImageAdapter adapter, int method, String url, Response.Listener listener, Response.ErrorListener errorListener, int position) {
        super(method, url, listener, errorListener);
        this.adapter = adapter;
        // The slot index is fixed here, so the request names the page that was tapped even if
        // other slots change before it is sent.
        this.position = position;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("token", adapter.session.getUserToken());
        params.put("hl", adapter.session.getLanguage());
        params.put("component_unique_id", adapter.component.componentUniqueId);
        params.put("unique_id", adapter.component.uniqueId);
        // Sent as decimal text, for example slot 2 becomes "2".
        params.put("position", String.valueOf(position));
        return params;
    }
}
