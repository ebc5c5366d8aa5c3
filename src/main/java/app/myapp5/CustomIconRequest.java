/*
 * String request for the custom icon screen whose form body carries the user token and language
 * from the fragment's progressHelper, plus the fragment's appId. getParams reads them each time
 * Volley asks, so the values sent are the ones on the fragment at send time, not at construction.
 */
package app.myapp5;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import java.util.HashMap;
import java.util.Map;

public class CustomIconRequest extends StringRequest {

    //region Fields

    public final CustomIconFragment fragment;

    //endregion

    //region Constructor

    public CustomIconRequest(CustomIconFragment fragment,
                      int method,
                      String url,
                      Response.Listener responseListener,
                      Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);
        this.fragment = fragment;
    }

    //endregion

    //region Public Method

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("token",     fragment.progressHelper.getUserToken());
        params.put("hl",        fragment.progressHelper.getLanguage());
        params.put("unique_id", fragment.appId);
        return params;
    }

    //endregion

}
