/*
 * Builds the form body for creating a list component through Volley's StringRequest. The name and
 * the three attributes are fixed at construction. Token, language, app id, background alpha and
 * icon fields are read from the owner form each time getParams runs, so they reflect the form's
 * state when the body is built.
 */
package app.mycomponent;

import androidx.annotation.Nullable;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class CreateListComponentRequest extends StringRequest {

    public final MyComponentListFormFragment owner;
    public final String name;
    public final String attr1;
    public final String attr2;
    public final int attr3;

    public CreateListComponentRequest(MyComponentListFormFragment owner, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener,
                             String name, String attr1, String attr2, int attr3) {
        super(method, url, listener, errorListener);

        this.owner = owner;
        this.name = name;
        this.attr1 = attr1;
        this.attr2 = attr2;
        this.attr3 = attr3;
    }

    @Nullable
    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        // Token and language travel in the body as "token" and "hl", not in headers.
        params.put("token", owner.session.getUserToken());
        params.put("hl", owner.session.getLanguage());

        params.put("app_unique_id", owner.appId);
        params.put("name", name);
        params.put("attr1", attr1);
        params.put("attr2", attr2);
        // The int goes out as decimal text, so an attr3 of 12 is sent as "12".
        params.put("attr3", String.valueOf(attr3));
        // backgroundAlpha is read from the owner at call time, not captured in the constructor.
        params.put("alpha", String.valueOf(owner.backgroundAlpha));

        // Icon fields go out only for a picked icon (iconSource 1) with a known URL. Any other
        // source sends no icon fields.
        if (owner.iconSource == 1 && owner.iconUrl != null) {
            // Only reached when iconSource is 1, so icon_from is always the text "1".
            params.put("icon_from", String.valueOf(owner.iconSource));
            params.put("icon_url", owner.iconUrl);
        }

        return params;
    }
}
