package app.mycomponent;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends the user token, language, and selected component and app ids as body params. It sets no
 * Authorization header.
 */
public class ComponentParamsRequest5 extends s2.l_2 {

    public final MyComponentFormFragment owner;

    public ComponentParamsRequest5(MyComponentFormFragment owner, int method, String url, r2.l_2.b_2 listener,
                                   r2.l_2.a_2 errorListener){
        super(method, url, listener, errorListener);
        this.owner = owner;

    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", owner.sessionManager.getUserToken());
        params.put("hl", owner.sessionManager.getLanguage());
        params.put("unique_id", owner.selectedComponentId);
        params.put("app_unique_id", owner.selectedAppId);

        return params;
    }


}
