package app.myapp.layout;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * request class that sends the session and app parameters
 */
public class TemplateParamsRequest extends StringRequest {
    //declare variable
    public final MyAppPreviewFragment owner;

    //define class constructor
    public TemplateParamsRequest(MyAppPreviewFragment owner, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        //call parent constructor
        super(method, url, listener, errorListener);

        //store reference
        this.owner = owner;
    }

    //get the parameters
    @Override
    public Map<String, String> getParams() {
        //create new map to hold parameters
        Map<String, String> params = new HashMap<>();

        //add any parameters to the map
        params.put("token", this.owner.sessionPrefs.getUserToken());
        // Volley reads these when it builds the request body, so the token and language are the
        // ones current at send time. They are form-encoded and only sent for methods with a body,
        // such as POST.
        params.put("hl", this.owner.sessionPrefs.getLanguage());
        params.put("unique_id", this.owner.appData.uniqueId);

        //return parameter map
        return params;
    }
}
