/*
 * Form request that sends the layout's styling settings with the session's bearer and language
 * headers. These settings are the header, the custom color flag and value, the font and icon
 * colors, the font type, and the search box and hint.
 */
package app.builder.handlers;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class LayoutStyleRequest extends StringRequest {

    public final MyWebLayoutPreviewFragment fragment;

    public LayoutStyleRequest(MyWebLayoutPreviewFragment fragment, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.fragment = fragment;
    }

    @Override
    public Map<String,String> getHeaders()
    {
        Map<String,String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        headers.put("Authorization", String.format("Bearer %s", fragment.session.getBearerToken()));
        headers.put("Accept-Language", fragment.session.getLanguage());

        return headers;
    }

    @Override
    public Map<String,String> getParams()
    {
        // Values are read from fragment.layout when Volley builds the body, so edits made before
        // sending are included. Each value goes through String.valueOf, which turns a number such
        // as 1 into "1" and any null object field into the text "null".
        Map<String,String> params = new HashMap<>();
        params.put("header", String.valueOf(fragment.layout.header));
        params.put("color_custom_flag", String.valueOf(fragment.layout.colorCustomFlag));
        params.put("color_custom", String.valueOf(fragment.layout.colorCustom));
        params.put("color_font", String.valueOf(fragment.layout.colorFont));
        params.put("color_icon", String.valueOf(fragment.layout.colorIcon));
        params.put("font_type", String.valueOf(fragment.layout.fontType));
        params.put("search_box", String.valueOf(fragment.layout.searchBox));
        params.put("search_hint", String.valueOf(fragment.layout.searchHint));

        return params;
    }
}
