package app.myapp3;

import java.util.HashMap;
import java.util.Map;

import app.network.ApiResponse;
import app.request.ApiRequest;

public class TokenParamsRequest3 extends ApiRequest {

    public final MyAppBalanceFragment owner;

    public TokenParamsRequest3(
            MyAppBalanceFragment owner,
            int method,
            String url,
            ApiResponse.ResponseListener responseListener,
            ApiResponse.ErrorListener errorListener
    ) {
        super(method, url, responseListener, errorListener);
        this.owner = owner;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> map = new HashMap<>();
        map.put("token", owner.session.getToken());
        map.put("hl", owner.session.getLanguage());
        map.put("unique_id", owner.selectedAppId);
        return map;
    }
}
