package view;

import com.android.volley.VolleyError;
import com.welvevex.buataplikasiandroid.act.app.AppViewAct;

import r2.l_2;

public class AppViewErrorListener implements l_2.a_2 {

    public AppViewErrorListener(AppViewAct activity) { }

    /* Api Request Listeners */

    @Override
    public void onErrorResponse(VolleyError error) {
        int DEFAULT_CODE = AppViewAct.DEFAULT_CODE;
        String logs = String.format("[%s][%s] %s", "view_app", "ERROR", error.getMessage());
    }

}
