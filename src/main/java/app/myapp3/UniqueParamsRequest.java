package app.myapp3;

import java.util.HashMap;
import java.util.Map;

import app.network.ApiResponse;
import app.request.ApiRequest;

public class UniqueParamsRequest extends ApiRequest {

    public final WelbeMexRewardFragment owner;

    public UniqueParamsRequest(
            WelbeMexRewardFragment owner,
            int method,
            String url,
            ApiResponse.ResponseListener responseListener,
            ApiResponse.ErrorListener errorListener
    ) {
        super(method, url, responseListener, errorListener);
        this.owner = owner;
    }

    /**
     * Values are read from the fragment when the request asks for them, so they reflect the token,
     * language and appId current at that moment.
     */
    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("token", owner.prefs.getToken());
        params.put("hl", owner.prefs.getLanguage());
        params.put("unique_id", owner.appId);
        return params;
    }
}
