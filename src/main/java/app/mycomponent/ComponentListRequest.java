/*
 * Volley string request for the component list. Volley reads its form parameters from the owning
 * MyComponentFormFragment when it sends the request, not when the request is built.
 */
package app.mycomponent;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import app.model.ScreenComponent;

public class ComponentListRequest extends StringRequest {
    public final MyComponentFormFragment owner;
    /**
     * Only the value 2 adds currentPage to the parameters.
     */
    public final int page;

    public ComponentListRequest(MyComponentFormFragment owner, int method, String url, Response.Listener responseListener,
                                Response.ErrorListener errorListener, int page) {
        super(method, url, responseListener, errorListener);
        this.owner = owner;
        this.page = page;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("token", owner.sessionManager.getUserToken());
        params.put("hl", owner.sessionManager.getLanguage());
        params.put("unique_id", owner.selectedComponentId);
        params.put("app_unique_id", owner.selectedAppId);
        ScreenComponent component = owner.component;
        // currentPage is sent only when page is 2 and the owner holds a component; any other page,
        // or a null component, leaves it out.
        if (component != null && page == 2) {
            params.put("currentPage", String.valueOf(component.currentPage));
        }
        return params;
    }
}
