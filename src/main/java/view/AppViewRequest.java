package view;

import com.welvevex.buataplikasiandroid.act.app.AppViewAct;

import java.util.HashMap;
import java.util.Map;

import s2.l_2;

public class AppViewRequest extends l_2 {
    public final AppViewAct activity;

    public AppViewRequest(AppViewAct activity, int method, String url, r2.l_2.b_2 responseLnr, r2.l_2.a_2 errorLnr) {
        super(method, url, responseLnr, errorLnr);
        this.activity = activity;
    }


    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("token", activity.loadingDialog.getUserToken());
        params.put("hl", activity.loadingDialog.getLanguage());
        params.put("view_uid", activity.appViewId);
        params.put("version", "J3.100");
        return params;
    }
}
