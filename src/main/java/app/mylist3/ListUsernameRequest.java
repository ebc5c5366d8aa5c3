/*
 * Volley request that sends a username together with the owning form fragment's list id. It
 * authenticates with a bearer header built from the fragment's login helper.
 */
package app.mylist3;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class ListUsernameRequest extends StringRequest {

    private final MyListFormFragment owner;
    private final String username;

    public ListUsernameRequest(MyListFormFragment fragment, int method, String url,
                               Response.Listener<String> listener, Response.ErrorListener errorListener,
                               String username) {
        super(method, url, listener, errorListener);
        owner = fragment;
        // The username is fixed when the request is built, while list_uid is read from the
        // fragment each time Volley asks for the body.
        this.username = username;
    }


    @Override
    public Map<String, String> getHeaders() {

        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        // The token and language are fetched from loginHelper at send time, not when the request
        // is constructed.
        headers.put("Authorization", String.format("Bearer %s", owner.loginHelper.getBearerToken()));
        headers.put("Accept-Language", owner.loginHelper.getLanguage());
        return headers;
    }

    @Override
    public Map<String, String> getParams() {

        Map<String, String> params = new HashMap<>();

        params.put("username", username);
        params.put("list_uid", owner.listItem.uniqueId);

        return params;
    }
}
