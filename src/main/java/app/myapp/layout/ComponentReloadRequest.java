package app.myapp.layout;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends the user token, language and the layout's unique id
 */
public class ComponentReloadRequest extends StringRequest {

    public final ChooseLayoutFragment fragment;

    /**
     * @param requestMethod Request method to be used by this request
     * @param url API endpoint
     * @param responseListener Response listener
     * @param errorListener Error listener
     */
    public ComponentReloadRequest(ChooseLayoutFragment fragment, int requestMethod, String url, Response.Listener<String> responseListener, Response.ErrorListener errorListener) {
        super(requestMethod, url, responseListener, errorListener);
        this.fragment = fragment;
    }

    /**
     * appLayout.uniqueId is read when Volley builds the body, so it must still identify the layout
     * to delete when the request is sent.
     */
    @Override
    public Map<String, String> getParams() {
        Map<String,String> requestParams = new HashMap<>();
        requestParams.put("token", fragment.session.getUserToken());
        requestParams.put("hl", fragment.session.getLanguage());
        requestParams.put("unique_id", fragment.appLayout.uniqueId);
        return requestParams;
    }
}
