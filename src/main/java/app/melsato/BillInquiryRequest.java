/*
 * Volley string request for the bill inquiry. It adds a JSON Accept header, a Bearer Authorization
 * header and Accept-Language, all read from the fragment's session each time headers are built.
 */
package app.melsato;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class BillInquiryRequest extends StringRequest {

    public final BillFragment fragment;

    public BillInquiryRequest(BillFragment fragment, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.fragment = fragment;
    }

    @Override
    public Map<String, String> getHeaders() {

        Map<String, String> header = new HashMap<>();
        header.put("Accept", "application/json");
        // fragment.session must already be set when Volley asks for headers, as the inquiry click
        // listener ensures before queuing.
        header.put("Authorization", String.format("Bearer %s", fragment.session.getBearerToken()));
        header.put("Accept-Language", fragment.session.getLanguage());
        return header;
    }

}
