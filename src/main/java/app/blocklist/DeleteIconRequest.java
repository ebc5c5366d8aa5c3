package app.blocklist;

import java.util.HashMap;
import java.util.Map;

import network.ApiResponse;

import requests.ApiRequest;

public class DeleteIconRequest extends ApiRequest {
    public final CustomIconAdapter adapter;
    public final int position;

    public DeleteIconRequest(CustomIconAdapter adapter, int method, String url, ApiResponse.ResponseListener listener, ApiResponse.ErrorListener errorListener, int position) {
        super(method, url, listener, errorListener);
        this.adapter = adapter;
        this.position = position;
    }

    /**
     * position is sent as a decimal string along with the adapter's uniqueId, token and language;
     * for the third row it is "2".
     */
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
