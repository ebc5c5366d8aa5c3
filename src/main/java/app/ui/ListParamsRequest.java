package app.ui;

import java.util.HashMap;
import java.util.Map;

public class ListParamsRequest extends s2.l_2 {
    public final VariantUpdateDialog owner;

    public ListParamsRequest(VariantUpdateDialog owner, int method, final String url,
                             final r2.l_2.b_2 listener,
                             final r2.l_2.a_2 listenerError) {
        super(method, url, listener, listenerError);
        this.owner = owner;
    }

    @Override
    public Map<String, String> getParams() {
        // Rebuilt on each call, so the current token and language are sent. title goes out as
        // list_unique_id and subtitle as unique_id.
        Map<String, String> params = new HashMap<String, String>();
        String token = owner.session.getUserToken();
        String language = owner.session.getLanguage();

        params.put("token", token);
        params.put("hl", language);
        params.put("list_unique_id", owner.title);
        params.put("unique_id", owner.subtitle);
        return params;
    }
}
