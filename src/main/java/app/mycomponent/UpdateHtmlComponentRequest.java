/*
 * Sends an HTML component update as form parameters built from the owner fragment's session, ids
 * and icon state, plus the name and three attribute values given at construction. Volley calls
 * getParams when it builds the body, so the owner's fields are read at send time and not when the
 * request is made.
 */
package app.mycomponent;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class UpdateHtmlComponentRequest extends StringRequest {
    public final MyComponentHtmlFormFragment owner;
    public final String componentName, attr1Value, attr2Value, attr3Value;
    public UpdateHtmlComponentRequest(MyComponentHtmlFormFragment owner, int method, String url, Response.Listener<String> responseListener,
                           Response.ErrorListener errorListener, String componentName, String attr1Value, String attr2Value, String attr3Value) {
        super(method, url, responseListener, errorListener);
        this.owner = owner;
        this.componentName = componentName;
        this.attr1Value = attr1Value;
        this.attr2Value = attr2Value;
        this.attr3Value = attr3Value;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("token", owner.session.getUserToken());
        params.put("hl",  owner.session.getLanguage());

        params.put("unique_id", owner.componentId);
        params.put("app_unique_id", owner.appId);
        params.put("name", componentName);
        params.put("attr1", attr1Value);
        params.put("attr2", attr2Value);
        params.put("attr3", attr3Value);
        // The icon keys are added only when imageSource is 1 and iconUrl is not null. In every
        // other case both keys are left out, and the body carries just the token, language, ids,
        // name and attributes.
        if (owner.imageSource == 1) {
            if (owner.iconUrl != null) {
                params.put("icon_from", String.valueOf(owner.imageSource));
                params.put("icon_url", owner.iconUrl);
            }
        }
        return params;
    }
}
