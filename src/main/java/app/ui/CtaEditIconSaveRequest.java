/*
 * Volley request that posts the form dialog's image source, search query and owner uid as form
 * fields. Both the header map and the parameter map are rebuilt on each call, so they carry the
 * dialog's values at send time, not at construction.
 */
package app.ui;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Saves the recommended icon of the edited CTA. The headers come from the dialog's user session.
 */
public class CtaEditIconSaveRequest extends StringRequest {
    public final CtaButtonFormDialog ctaButtonFormDialog;

    public CtaEditIconSaveRequest(CtaButtonFormDialog ctaButtonFormDialog, int method, String url, Response.Listener<String> listener,
                            Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.ctaButtonFormDialog = ctaButtonFormDialog;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> map = new HashMap<>();
        map.put("Accept", "application/json");
        // The token is prefixed with Bearer and a space.
        map.put("Authorization", String.format("%s %s", "Bearer", ctaButtonFormDialog.userSession.getBearerToken()));
        map.put("Accept-Language", ctaButtonFormDialog.userSession.getLanguage());
        return map;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("type", String.valueOf(ctaButtonFormDialog.imageSource));
        // The dialog's search query is what the server receives under the key filename.
        params.put("filename", ctaButtonFormDialog.searchQuery);
        params.put("cta_view_uid", ctaButtonFormDialog.ownerUid);
        return params;
    }
}
