/*
 * Volley string request that submits a review. getParams builds the form body from the fragment's
 * session token and language, its order id, the note given at construction and the fragment's
 * current rating.
 */
package app.order;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

// used to define the request parameters to be sent in the server side.
public class GiveReviewRequest extends StringRequest
{

    public final GiveReviewFragment fragment;
    public final String note;

    public GiveReviewRequest(GiveReviewFragment fragment, int method, String url, Response.Listener<String> responseListener, Response.ErrorListener errorListener, String note)
    {
        super(method, url, responseListener, errorListener);

        this.fragment = fragment;
        this.note = note;
    }

    @Override
    public Map<String, String> getParams()
    {
        Map<String, String> params = new HashMap<>();

        params.put("token", fragment.session.getUserToken());
        params.put("hl", fragment.session.getLanguage());
        params.put("unique_id", fragment.orderId);
        params.put("note", note);
        // rating is read when Volley asks for the params, so it is the fragment's one-based value
        // at send time, or -1 if no star was picked.
        params.put("rating", String.valueOf(fragment.rating));
        return params;
    }

}
