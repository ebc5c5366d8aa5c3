package app.request;

import java.util.HashMap;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.welvevex.buataplikasiandroid.act.main.MainAct;

import java.util.Map;

/**
 * Authenticated request for the owner's popup info. The bearer token and
 * language are read from the session each time headers are built.
 */
public class PopupInfoRequest extends StringRequest
{
    public final MainAct activity;

    public PopupInfoRequest(MainAct activity, int method, String url, Response.Listener listener, Response.ErrorListener errorListener)
    {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> getHeaders()
    {
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        headers.put("Authorization", String.format("Bearer %s", activity.session.getBearerToken()));
        headers.put("Accept-Language", activity.session.getLanguage());

        return headers;
    }
}
