/*
 * Sends the same form as the preview fragment's sequence request, but for the menu fragment: two
 * sequence positions plus token, language and the app's unique id.
 */
package app.myapp.layout;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class ComponentSwapRequest extends StringRequest {
    public final int seqFirst;
    public final int seqSecond;
    public final MyAppMenuFragment owner;

    public ComponentSwapRequest(MyAppMenuFragment fragment,
                                int method,
                                String url,
                                Response.Listener responseListener,
                                Response.ErrorListener errorListener,
                                int first,
                                int second) {
        super(method, url, responseListener, errorListener);
        this.owner = fragment;
        this.seqFirst = first;
        this.seqSecond = second;
    }    @Override
    public Map<String, String> getParams() {
        // Read at send time, so the menu fragment's helper and app must still be set when the
        // queue dispatches the request. The positions are sent as decimal strings.
        Map<String, String> params = new HashMap<>();
        params.put("token", owner.helper.getUserToken());
        params.put("hl", owner.helper.getLanguage());
        params.put("unique_id", owner.app.uniqueId);
        params.put("seq_first", String.valueOf(this.seqFirst));
        params.put("seq_second", String.valueOf(this.seqSecond));

        return params;
    }

}
