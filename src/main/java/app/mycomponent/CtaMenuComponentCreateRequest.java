/*
 * Builds the form-encoded body of a POST that creates a call-to-action menu component. The
 * constructor captures the menu fields, and getParams, which Volley calls when it needs the body,
 * merges them with values read from the owning form fragment at that moment: the session token,
 * the language, the app id and the background alpha.
 */
package app.mycomponent;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import java.util.HashMap;
import java.util.Map;

public class CtaMenuComponentCreateRequest extends StringRequest {

    public final MyComponentCtaMenuFormFragment form;

    public final String componentName;

    public final String attribute1;

    public final String attribute3;

    public final String attribute2;

    public final int attribute4;

    public CtaMenuComponentCreateRequest(MyComponentCtaMenuFormFragment form, int method, String url,
                                   Response.Listener listener, Response.ErrorListener error, String name, String attr1,
                                   String attr3, String attr2, int attr4){
        super(method, url, listener, error);
        this.form = form;

        componentName = name;
        attribute1 = attr1;
        attribute3 = attr3;
        attribute2 = attr2;
        attribute4 = attr4;
    }

    @Override
    public Map<String, String> getParams(){
        Map<String, String> params = new HashMap<>();
        params.put("token", form.sessionManager.getUserToken());
        params.put("hl", form.sessionManager.getLanguage());

        params.put("app_unique_id", form.appId);
        params.put("name", componentName);
        params.put("attr1", attribute1);
        params.put("attr3", attribute3);
        params.put("attr2", attribute2);
        params.put("attr4", String.valueOf(attribute4));
        params.put("alpha", String.valueOf(form.backgroundAlpha));

        // The icon keys are added only when the form's icon source is 1 and an icon URL has been
        // set; any other combination sends no icon_from or icon_url at all.
        if(form.iconSource == 1 && form.iconUrl != null){
            params.put("icon_from", String.valueOf(form.iconSource));
            params.put("icon_url", form.iconUrl);
        }
        return params;
    }
}
