/*
 * Volley string request for the update screen; its form fields come from the activity's session,
 * app id and slider id, read when Volley asks for them.
 */
package myslider;

import com.welvevex.buataplikasiandroid.act.myslider.MySliderUpdateActivity;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

public class UpdateSliderRequest extends StringRequest {
    public final MySliderUpdateActivity activity;

    public UpdateSliderRequest(MySliderUpdateActivity activity, int requestMethod, String url, Response.Listener responseListener, Response.ErrorListener errorListener) {
        super(requestMethod, url, responseListener, errorListener);
        this.activity = activity;
    }

    /**
     * The slider is sent as unique_id and its app as app_unique_id, along with the user token and
     * the language code under hl.
     */
    @Override
    public Map<String, String> getParams() {
        HashMap<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("token", this.activity.session.getUserToken());
        paramsMap.put("hl", this.activity.session.getLanguage());
        paramsMap.put("app_unique_id", this.activity.appId);
        paramsMap.put("unique_id", this.activity.sliderId);
        return paramsMap;
    }

}
