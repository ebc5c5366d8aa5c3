/*
 * A Volley string request that sends the courier fragment's session token, language, and the
 * list's component and unique ids as form parameters. Volley calls getParams when it builds the
 * body, so the values are read at send time, not at construction. fragment.session and
 * fragment.myList must be set by then.
 */
package app.mylist3;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import java.util.HashMap;
import java.util.Map;

public class ListParamsRequest extends StringRequest {

    public final MyListCourierFragment fragment;

    public ListParamsRequest(MyListCourierFragment fragment, int method, String url, Response.Listener responseListener, Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);

        this.fragment = fragment;
    }

    @Override
    public Map<String, String> getParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", fragment.session.getUserToken());
        params.put("hl", fragment.session.getLanguage());
        params.put("component_unique_id", fragment.myList.componentUniqueId);
        params.put("unique_id", fragment.myList.uniqueId);
        return params;
    }
}
