/*
 * Volley string request for one page of a list, sending the app language, the component's view uid
 * and its current page as parameters.
 */
package app.session;

import app.model.ScreenComponent;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class ListRequest extends StringRequest {

    public final ScreenComponent state;

    public ListRequest(int method, String url, Response.Listener<String> responseListener, Response.ErrorListener errorListener, ScreenComponent state) {
        super(method, url, responseListener, errorListener);
        this.state = state;
    }

    @Override
    public Map<String, String> getParams() {
        // Volley uses these as the body of POST or PUT requests. currentPage is read from state
        // when the body is built.
        HashMap<String, String> params = new HashMap<>();
        params.put("hl", ComponentRenderer.appPrefs.getLanguage());
        params.put("component_view_uid", state.viewUid);
        params.put("currentPage", String.valueOf(state.currentPage));
        return params;
    }
}
