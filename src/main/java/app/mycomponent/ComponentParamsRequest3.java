package app.mycomponent;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds the form body for a PPOB component request. Values are read from the owner when getParams
 * runs, not when the request is built.
 */
public class ComponentParamsRequest3 extends s2.l_2 {
    public final PpobComponentFormFragment owner;

    public ComponentParamsRequest3(PpobComponentFormFragment owner, int method, String url, r2.l_2.b_2 listener, r2.l_2.a_2 errorListener) {
        super(method, url, listener, errorListener);
        this.owner = owner;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("token", owner.session.j());
        params.put("hl", owner.session.e());
        params.put("unique_id", owner.componentId);
        params.put("app_unique_id", owner.appId);

        return params;
    }
}
