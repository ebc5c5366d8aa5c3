package app.myapp5;

import java.util.HashMap;
import java.util.Map;

public class CustomIconRequest extends s2.l_2 {

    //region Fields

    public final CustomIconFragment fragment;

    //endregion

    //region Constructor

    public CustomIconRequest(CustomIconFragment fragment,
                      int method,
                      String url,
                      r2.l_2.b_2 responseListener,
                      r2.l_2.a_2 errorListener) {
        super(method, url, responseListener, errorListener);
        this.fragment = fragment;
    }

    //endregion

    //region Public Method

    @Override
    public Map<String, String> getParams() {
        // The token, language and the fragment's appId are sent as request parameters. appId must
        // be set before the request runs.
        Map<String, String> params = new HashMap<>();
        params.put("token",     fragment.progressHelper.getUserToken());
        params.put("hl",        fragment.progressHelper.getLanguage());
        params.put("unique_id", fragment.appId);
        return params;
    }

    //endregion

}
