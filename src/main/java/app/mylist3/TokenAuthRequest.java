package app.mylist3;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * String request for MyListBlogUpdateFragment calls. It sends JSON accept, a bearer token and the session
 * language.
 */
public class TokenAuthRequest extends StringRequest {
    /**
     * Fragment whose session supplies the headers; it is held for as long as the request lives.
     */
    public final MyListBlogUpdateFragment owner;

    public TokenAuthRequest(
            MyListBlogUpdateFragment owner,
            int method,
            String url,
            Response.Listener<String> responseListener,
            Response.ErrorListener errorListener
    ) {
        super(method, url, responseListener, errorListener);
        this.owner = owner;
    }

    @Override
    public Map<String, String> getHeaders() {
        // The header values are read from owner.session each time Volley asks for them, so that
        // session must be set before the request is sent.
        Map<String, String> params = new HashMap<>();
        params.put("Accept", "application/json");
        // The token is inserted as returned; String.format turns a null token into the text
        // "Bearer null".
        String bearer = String.format("Bearer %s", owner.session.getBearerToken());
        params.put("Authorization", bearer);
        params.put("Accept-Language", owner.session.getLanguage());
        return params;
    }
}
