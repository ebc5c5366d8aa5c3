package app.ui;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * POST body for the submenu list call. Values are read from the dialog's session and
 * selected item when Volley builds the body.
 */
public class SubmenuRequest extends StringRequest {
    public final SubmenuDialog submenuDialog;

    public SubmenuRequest(SubmenuDialog submenuDialog, int method, String url, Response.Listener<String> listener,
                                     Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.submenuDialog = submenuDialog;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("token", submenuDialog.session.getUserToken());
        params.put("hl", submenuDialog.session.getLanguage());
        params.put("component_unique_id", submenuDialog.selectedItem.componentUniqueId);
        // unique_id is optional and is left out when null. component_unique_id is always put.
        if (submenuDialog.selectedItem.uniqueId != null) {
            params.put("unique_id", submenuDialog.selectedItem.uniqueId);
        }
        return params;
    }
};
