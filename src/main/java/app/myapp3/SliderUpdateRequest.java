/*
 * Volley string request whose form parameters carry the slider fragment's user token, language and
 * app id plus the interval given at construction.
 */
package app.myapp3;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class SliderUpdateRequest extends StringRequest {
    public final MyAppSliderFragment owner;
    public final String interval;

    public SliderUpdateRequest(MyAppSliderFragment owner, int method, String url, Response.Listener listener, Response.ErrorListener errorListener, String interval) {
        super(method, url, listener, errorListener);
        this.owner = owner;
        this.interval = interval;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String,String> params = new HashMap<>();
        params.put("token", owner.session.getUserToken());
        params.put("hl", owner.session.getLanguage());
        params.put("app_unique_id", owner.appId);
        params.put("interval", interval);
        return params;
    }
}
