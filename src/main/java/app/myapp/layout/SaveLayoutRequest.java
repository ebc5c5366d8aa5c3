/*
 * Volley string request that saves the choose-layout fragment's layout model. It sends
 * bearer-token and language headers, one form parameter per layout setting and a JSON array of the
 * components. Both maps are built from the fragment's state each time Volley asks for them, so
 * changes to the model made before dispatch are included.
 */
package app.myapp.layout;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SaveLayoutRequest extends StringRequest {
    public final ChooseLayoutFragment fragment;

    public SaveLayoutRequest(ChooseLayoutFragment fragment,
                             int method, String url,
                             Response.Listener responseListener, Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);

        this.fragment = fragment;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");

        // Token and language are read from the fragment's session each time headers are requested.
        headers.put("Authorization", String.format("Bearer %s", fragment.session.getBearerToken()));
        headers.put("Accept-Language", fragment.session.getLanguage());

        return headers;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        // Every setting goes through String.valueOf, so a null field is sent as the text null
        // rather than left out.
        params.put("header", String.valueOf(fragment.appLayout.header));
        params.put("color_custom_flag", String.valueOf(fragment.appLayout.colorCustomFlag));
        params.put("color_custom", String.valueOf(fragment.appLayout.colorCustom));
        params.put("layout", String.valueOf(fragment.appLayout.layout));
        params.put("color_font", String.valueOf(fragment.appLayout.colorFont));
        params.put("color_icon", String.valueOf(fragment.appLayout.colorIcon));
        params.put("border_type", String.valueOf(fragment.appLayout.borderType));
        params.put("col_num", String.valueOf(fragment.appLayout.colNum));
        params.put("font_type", String.valueOf(fragment.appLayout.fontType));
        params.put("search_box", String.valueOf(fragment.appLayout.searchBox));
        params.put("search_hint", String.valueOf(fragment.appLayout.searchHint));

        // Components keep their list order, and each becomes an object with its unique id and
        // size, for example [{"unique_id":"a","size":2}].
        JSONArray array = new JSONArray();

        try {
            for (int idx = 0, len = fragment.appLayout.components.size(); idx < len; ++idx) {
                JSONObject componentJSON = new JSONObject();
                componentJSON.put("unique_id", fragment.appLayout.components.get(idx).uniqueId);
                componentJSON.put("size", fragment.appLayout.components.get(idx).size);

                array.put(componentJSON);
            }
        } catch (JSONException e) {
            // If a put fails, the array built up to that point is still sent.
            e.printStackTrace();
        }

        params.put("components", array.toString());
        return params;
    }
}
