/*
 * Builds a Volley string request that sends the layout fragment's user token, language, app unique
 * id and the chosen template number as form parameters. It sets no custom headers, so the token
 * travels in the body.
 */
package app.myapp3;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import java.util.HashMap;
import java.util.Map;

public class TemplateParamsRequest extends StringRequest {
    public final MyAppLayoutFragment owner;
    public final int template;

    public TemplateParamsRequest(MyAppLayoutFragment myAppLayoutFragment, int method, String url, Response.Listener responseListener, Response.ErrorListener errorListener, int template) {
        super(method, url, responseListener, errorListener);
        owner = myAppLayoutFragment;
        this.template = template;
    }

    @Override
    public Map<String, String> getParams() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("token", owner.loader.getUserToken());
        hashMap.put("hl", owner.loader.getLanguage());
        hashMap.put("unique_id", owner.myApp.uniqueId);
        // The int is sent as a decimal string; template 3 becomes "3".
        hashMap.put("template", String.valueOf(this.template));
        return hashMap;
    }
}
