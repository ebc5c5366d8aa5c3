package app.myapp3;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Request sending the token, language and unique id of the selected app.
 */
public class DeleteAppRequest extends StringRequest {

    public final SelectedAppSettingFragment fragment;

    public final String uniqueId;


    /**
     * The fragment argument is a SelectedAppSettingFragment, whose session supplies the token
     * and language.
     */
    public DeleteAppRequest(SelectedAppSettingFragment fragment, int method, String url,
                             Response.Listener<String> responseListener,
                             Response.ErrorListener errorListener,
                             String uniqueId) {
        super(method, url, responseListener, errorListener);
        this.fragment = fragment;

        this.uniqueId = uniqueId;
    }


    /**
     * Volley calls this when building the request body, so the token and language are read at send
     * time, not at construction.
     */
    @Override
    public Map<String, String> getParams() {

        // construct HashMap
        HashMap<String, String> params = new HashMap<>();

        params.put("token", this.fragment.session.getUserToken());
        params.put("hl", this.fragment.session.getLanguage());


        params.put("unique_id", this.uniqueId);

        return params;
    }
}
