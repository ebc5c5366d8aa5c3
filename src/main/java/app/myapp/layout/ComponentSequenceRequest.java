/*
 * Volley string request that posts two sequence positions for the preview fragment's app as form
 * parameters, along with the user's token and language from the fragment's session preferences.
 */
package app.myapp.layout;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class ComponentSequenceRequest extends StringRequest {
    public final MyAppPreviewFragment fragment;
    public final int seqFirst;
    public final int seqSecond;

    public ComponentSequenceRequest(MyAppPreviewFragment fragment,
                                    int method,
                                    String url,
                                    Response.Listener responseListener,
                                    Response.ErrorListener errorListener,
                                    int first,
                                    int second) {
        super(method, url, responseListener, errorListener);
        this.fragment = fragment;
        this.seqFirst = first;
        this.seqSecond = second;
    }    @Override
    public Map<String, String> getParams() {
        // Volley calls this when it builds the body, so token, language and app id are read from
        // the fragment at send time. The two positions are fixed at construction and sent as
        // decimal text.
        Map<String, String> params = new HashMap<>();
        params.put("token", fragment.sessionPrefs.getUserToken());
        params.put("hl", fragment.sessionPrefs.getLanguage());
        params.put("unique_id", fragment.appData.uniqueId);
        params.put("seq_first", String.valueOf(this.seqFirst));
        params.put("seq_second", String.valueOf(this.seqSecond));

        return params;
    }

}
