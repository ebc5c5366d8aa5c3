/*
 * Volley string request for the notification list; it sends JSON, bearer-token and language
 * headers read from NotificationAct's session.
 */
package app.request;

import java.util.HashMap;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.welvevex.buataplikasiandroid.act.main.NotificationAct;

import java.util.Map;

public class NotificationRequest extends StringRequest {
    public final NotificationAct activity;

    public NotificationRequest(NotificationAct context, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = context;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        // Built on each getHeaders call, so the token in the session at send time is used, e.g.
        // token xyz gives "Bearer xyz".
        headers.put("Authorization", String.format("Bearer %s", activity.session.getBearerToken()));
        headers.put("Accept-Language", activity.session.getLanguage());

        return headers;
    }
}
