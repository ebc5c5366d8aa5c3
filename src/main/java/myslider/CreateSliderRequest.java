package myslider;

import com.welvevex.buataplikasiandroid.act.myslider.MySliderCreateActivity;

import java.util.HashMap;
import java.util.Map;

import s2.l_2;

public class CreateSliderRequest extends l_2 {
    public final MySliderCreateActivity activity;

    public CreateSliderRequest(MySliderCreateActivity activity, int requestMode, String url, r2.l_2.b_2 resListener, r2.l_2.a_2 errorListener) {
        super(requestMode, url, resListener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map<String, String> getParams() {
        HashMap<String, String> paramsMap = new HashMap<String, String>();
        // loadingDialog and formData must already be set on the activity, or building the params
        // throws NullPointerException.
        paramsMap.put("token", this.activity.loadingDialog.getToken());
        paramsMap.put("hl", this.activity.loadingDialog.getLanguage());
        // The app id comes from formData.viewUid, not from a separate activity field.
        paramsMap.put("app_unique_id", this.activity.formData.viewUid);
        return paramsMap;
    }
}
