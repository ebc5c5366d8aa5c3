/*
 * Sends the preview fragment's layout settings to the server as form fields, with JSON accept,
 * bearer-token and language headers. Headers and parameters are read from the fragment's session
 * preferences and app data when Volley asks for them, so they reflect the state at send time. Each
 * scalar setting is sent through String.valueOf, and the component list is flattened into a JSON
 * array under "components".
 */
package app.myapp.layout;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * Save layout request
 */
public class PreviewSaveLayoutRequest extends StringRequest {

    public final MyAppPreviewFragment fragment;

    public PreviewSaveLayoutRequest(MyAppPreviewFragment fragment,
                              int method, String url,
                              Response.Listener listener,
                              Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.fragment = fragment;
    }

    @Override
    public Map<String, String> getHeaders() {
        // A fresh map replaces StringRequest's default headers, so only these three are sent.
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        // String.format writes a null token as "Bearer null".
        headers.put("Authorization",
                String.format("Bearer %s", this.fragment.sessionPrefs.getBearerToken()));
        headers.put("Accept-Language",
                this.fragment.sessionPrefs.getLanguage());
        return headers;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        // String.valueOf sends an object-typed null field as the text "null" rather than omitting
        // the field.
        params.put("header",
                String.valueOf(this.fragment.appData.header));
        params.put("color_custom_flag",
                String.valueOf(this.fragment.appData.colorCustomFlag));
        params.put("color_custom",
                String.valueOf(this.fragment.appData.colorCustom));
        params.put("layout",
                String.valueOf(this.fragment.appData.layout));
        params.put("color_font",
                String.valueOf(this.fragment.appData.colorFont));
        params.put("color_icon",
                String.valueOf(this.fragment.appData.colorIcon));
        params.put("border_type",
                String.valueOf(this.fragment.appData.borderType));
        params.put("col_num",
                String.valueOf(this.fragment.appData.colNum));
        params.put("font_type",
                String.valueOf(this.fragment.appData.fontType));
        params.put("search_box",
                String.valueOf(this.fragment.appData.searchBox));
        params.put("search_hint",
                String.valueOf(this.fragment.appData.searchHint));

        // generate json array
        JSONArray array = new JSONArray();

        try {
            // Components must be a non-null list; their order is kept in the array, one object
            // with unique_id and size per component, e.g. two components give a two-element array.
            int size = this.fragment.appData.components.size();
            for ( int i = 0; i < size; ++i ) {
                JSONObject object = new JSONObject();
                object.put("unique_id",
                        this.fragment.appData.components.get(i).uniqueId);
                object.put("size",
                        this.fragment.appData.components.get(i).size);
                array.put(object);
            }
        } catch (JSONException e) {
            // A failure partway keeps the objects already added, so the array sent may hold only
            // the first components; an empty list sends "[]".
            e.printStackTrace();
        }

        params.put("components", array.toString());
        return params;
    }
}
