/*
 * Builds the form body for saving an app's layout. It sends the loader's user token and language,
 * the app's style fields converted to strings, and the app's components in list order as a JSON
 * array string. All values are read from the owner's myApp when Volley asks for the params, so
 * edits made before sending are included. No headers are overridden, so the token travels in the
 * body.
 */
package app.myapp3;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ComponentsParamsRequest extends StringRequest {

    public final MyAppLayoutFragment owner;

    public ComponentsParamsRequest(MyAppLayoutFragment owner, int method, String url, Response.Listener responseListener, Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);
        this.owner = owner;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("token", this.owner.loader.getUserToken());
        params.put("hl", this.owner.loader.getLanguage());
        params.put("unique_id", this.owner.myApp.uniqueId);
        // Non-string fields go through String.valueOf; for example, a col_num of 3 is sent as "3".
        params.put("header", String.valueOf(this.owner.myApp.header));
        params.put("color_custom_flag", String.valueOf(this.owner.myApp.colorCustomFlag));
        params.put("color_custom", String.valueOf(this.owner.myApp.colorCustom));
        params.put("layout", String.valueOf(this.owner.myApp.layout));
        params.put("color_font", String.valueOf(this.owner.myApp.colorFont));
        params.put("color_icon", String.valueOf(this.owner.myApp.colorIcon));
        params.put("border_type", String.valueOf(this.owner.myApp.borderType));
        params.put("col_num", String.valueOf(this.owner.myApp.colNum));
        params.put("font_type", String.valueOf(this.owner.myApp.fontType));

        // Set components information in JSON array format
        JSONArray components = new JSONArray();
        try {
            int componentCount = this.owner.myApp.components.size();
            // Entries keep the components list order. For example, two components give
            // [{"unique_id":"a","size":1},{"unique_id":"b","size":2}], and an empty list sends
            // "[]".
            for (int i=0; i<componentCount; i++) {
                JSONObject component = new JSONObject();
                component.put("unique_id", this.owner.myApp.components.get(i).uniqueId);
                component.put("size", this.owner.myApp.components.get(i).size);
                components.put(component);
            }

        } catch (JSONException e) {
            // Print stack trace
            e.printStackTrace();
        }

        // If building an entry throws, the array still holds the entries added before it and is
        // sent as is.
        params.put("components", components.toString());
        return params;
    }
}
