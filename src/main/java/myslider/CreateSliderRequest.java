/*
 * Volley string request for the create screen, whose form fields are read from the activity's
 * session and form data when Volley asks for them, not when the request is built.
 */
package myslider;

import com.welvevex.buataplikasiandroid.act.myslider.MySliderCreateActivity;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

public class CreateSliderRequest extends StringRequest {
    public final MySliderCreateActivity activity;

    public CreateSliderRequest(MySliderCreateActivity activity, int requestMode, String url, Response.Listener resListener, Response.ErrorListener errorListener) {
        super(requestMode, url, resListener, errorListener);
        this.activity = activity;
    }

    /**
     * Volley calls this when it builds a POST or PUT body, so later changes to the session or form
     * data are picked up.
     */
    @Override
    public Map<String, String> getParams() {
        HashMap<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("token", this.activity.session.getUserToken());
        paramsMap.put("hl", this.activity.session.getLanguage());
        paramsMap.put("app_unique_id", this.activity.formData.viewUid);
        return paramsMap;
    }
}
