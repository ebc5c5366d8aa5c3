package app.myapp3;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Request sending the token, language and unique id of the selected app.
 */
public class MyAppPopupRequest extends StringRequest {

    public final SelectedAppSettingFragment session;

    public final String uniqueId;


    /**
     * The session argument is a SelectedAppSettingFragment, whose loadingDialog supplies the token
     * and language.
     */
    public MyAppPopupRequest(SelectedAppSettingFragment session, int method, String url,
                             Response.Listener<String> responseListener,
                             Response.ErrorListener errorListener,
                             String uniqueId) {
        super(method, url, responseListener, errorListener);
        this.session = session;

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

        params.put("token", this.session.loadingDialog.getUserToken());
        params.put("hl", this.session.loadingDialog.getLanguage());


        params.put("unique_id", this.uniqueId);

        return params;
    }
}
