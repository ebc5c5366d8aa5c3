package app.melsato;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import java.util.HashMap;
import java.util.Map;

/**
 * A string request for the game list that sends JSON accept, bearer-token and language headers
 * taken from the fragment's session.
 */
public class GamesListRequest extends StringRequest {
    public final GamesFragment fragment;

    public GamesListRequest(GamesFragment fragment, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);

        this.fragment = fragment;
    }

    @Override
    public Map<String, String> getHeaders() {
        // Built on every call from the fragment's session, which GamesFragment sets before it
        // creates and queues this request.
        HashMap<String, String> params = new HashMap<>();
        params.put("Accept", "application/json");
        params.put("Authorization", String.format("Bearer %s", this.fragment.session.getBearerToken()));
        params.put("Accept-Language", this.fragment.session.getLanguage());

        return params;
    }
}
