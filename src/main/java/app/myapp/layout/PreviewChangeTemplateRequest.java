/*
 * Volley request that changes the preview app's template. It sends auth and language headers from
 * the fragment's session prefs, and the app id and template as form parameters.
 */
package app.myapp.layout;

import androidx.annotation.NonNull;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class PreviewChangeTemplateRequest extends StringRequest {

    private final MyAppPreviewFragment fragment;
    /**
     * Fixed at construction, while the app id is read from the fragment when Volley asks for
     * params.
     */
    private final int templateId;

    public PreviewChangeTemplateRequest(@NonNull MyAppPreviewFragment fragment,
                              int method,
                              String url,
                              Response.Listener<String> listener,
                              Response.ErrorListener errorListener,
                              int templateId) {
        super(method, url, listener, errorListener);
        this.fragment = fragment;
        this.templateId = templateId;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        headers.put("Authorization", String.format(
                "Bearer %s",
                fragment.sessionPrefs.getBearerToken()));
        headers.put(
                "Accept-Language",
                fragment.sessionPrefs.getLanguage());
        return headers;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("app_unique_id", fragment.appData.uniqueId);
        params.put("template", String.valueOf(templateId));
        return params;
    }
}
