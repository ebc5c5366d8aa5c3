/*
 * Builds the form body that saves an app's layout. Every field is read from the parent fragment's
 * session and app model when Volley asks for parameters, so edits made after the request is
 * created are still sent. Scalar settings are sent as String.valueOf text, and the component list
 * is sent as one JSON array string under components.
 */
package app.myapp3;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SaveAppLayoutRequest extends StringRequest {
    public final MyAppLayoutFragment2 parent;

    public SaveAppLayoutRequest(MyAppLayoutFragment2 parent, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.parent = parent;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("token", parent.session.getUserToken());
        params.put("hl", parent.session.getLanguage());
        params.put("unique_id", parent.app.uniqueId);
        // Each value goes through String.valueOf; a header setting of 2, for example, is sent as
        // the text 2.
        params.put("header", String.valueOf(parent.app.header));
        params.put("color_custom_flag", String.valueOf(parent.app.colorCustomFlag));
        params.put("color_custom", String.valueOf(parent.app.colorCustom));
        params.put("layout", String.valueOf(parent.app.layout));
        params.put("color_font", String.valueOf(parent.app.colorFont));
        params.put("color_icon", String.valueOf(parent.app.colorIcon));
        params.put("border_type", String.valueOf(parent.app.borderType));
        params.put("col_num", String.valueOf(parent.app.colNum));
        params.put("font_type", String.valueOf(parent.app.fontType));

        JSONArray components = new JSONArray();
        try {
            // Components keep their list order. Each becomes an object with only unique_id and
            // size; two components give a two-element array such as
            // [{"unique_id":"a","size":1},{"unique_id":"b","size":2}].
            int itemCount = parent.app.components.size();
            for (int i = 0; i < itemCount; i++) {
                JSONObject component = new JSONObject();
                component.put("unique_id", parent.app.components.get(i).uniqueId);
                component.put("size", parent.app.components.get(i).size);
                components.put(component);
            }
        } catch (JSONException e) {
            // If a put throws, the loop stops and the components added before it are still sent.
            e.printStackTrace();
        }
        params.put("components", components.toString());

        return params;
    }
}
