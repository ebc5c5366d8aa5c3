package app.mylist3;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import java.util.HashMap;
import java.util.Map;

public class DeleteListRequest extends StringRequest {

    public final MyListCtaUpdateFragment session;

    public DeleteListRequest(MyListCtaUpdateFragment session, int method, String route, Response.Listener listener, Response.ErrorListener error) {
        super(method, route, listener, error);
        this.session = session;
    }

    /**
     * Adds a Bearer token and Accept-Language from session.courierStore. Both are read each time
     * headers are built, so they follow the current session.
     */
    @Override
    public Map<String, String> getHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        headers.put("Authorization", String.format("Bearer %s", session.courierStore.getBearerToken()));
        headers.put("Accept-Language", session.courierStore.getLanguage());
        return headers;
    }
}
