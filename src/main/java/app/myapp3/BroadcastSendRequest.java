/*
 * Builds the Volley string request that sends a broadcast for MyAppBroadcastFragment. The content
 * and format are fixed when the request is constructed. The headers and the remaining form fields
 * are read from the fragment's session, spinners and selection only when Volley asks for them.
 */
package app.myapp3;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

import app.util.ComponentStyleOptions;

public class BroadcastSendRequest extends StringRequest {

    public final MyAppBroadcastFragment fragment;

    // Value
    public final String content;
    public final String format;

    public BroadcastSendRequest(MyAppBroadcastFragment fragment, int method, String url, Response.Listener listener, Response.ErrorListener errorListener, String content, String format) {
        super(method, url, listener, errorListener);
        this.fragment = fragment;

        this.content = content;
        this.format = format;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> params = new HashMap<>();
        params.put("Accept", "application/json");
        // The token and language are read from the session when Volley builds the headers, not
        // when the request is constructed.
        params.put("Authorization", String.format("Bearer %s", fragment.session.getBearerToken()));
        params.put("Accept-Language", fragment.session.getLanguage());
        return params;
    }

    @Override
    public Map<String, String> getParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("view_uid", fragment.selectedAppViewId);
        ComponentStyleOptions.putSpinnerValue(fragment.views.userSpinner, params, "type");
        params.put("content", content);
        params.put("format", format);

        // The selected spinner position indexes driverIcons directly, so the list must have an
        // entry there; with no selection the position is -1 and get throws. Courier is sent only
        // for a courierType of 0 or more, so courierType 3 sends courier=3 and -1 omits it.
        if (fragment.driverIcons.get(fragment.views.driverSpinner.getSelectedItemPosition()).courierType > -1) {
            params.put("courier", String.valueOf(fragment.driverIcons.get(fragment.views.driverSpinner.getSelectedItemPosition()).courierType));
        }

        // A selectedIndex of -1 means no city is sent, while 0 or above is sent as its decimal
        // text, for example 4 becomes "4".
        if (fragment.selectedIndex > -1) {
            params.put("city", String.valueOf(fragment.selectedIndex));
        }
        return params;
    }
}
