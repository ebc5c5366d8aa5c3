/*
 * POSTs a delete for one icon slot, sending the token, the language, the adapter's unique id and
 * the slot position as form fields.
 */
package app.blocklist;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;


public class DeleteIconRequest extends StringRequest {
    public final CustomIconAdapter adapter;
    public final int position;

    public DeleteIconRequest(CustomIconAdapter adapter, int method, String url, Response.Listener listener, Response.ErrorListener errorListener, int position) {
        super(method, url, listener, errorListener);
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("token", adapter.session.getUserToken());
        params.put("hl", adapter.session.getLanguage());
        params.put("unique_id", adapter.uniqueId);
        params.put("position", String.valueOf(position));
        return params;
    }
}
