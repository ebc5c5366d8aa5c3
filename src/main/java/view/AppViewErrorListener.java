package view;

import com.android.volley.VolleyError;
import com.welvevex.buataplikasiandroid.act.app.AppViewAct;

import com.android.volley.Response;

public class AppViewErrorListener implements Response.ErrorListener {

    public AppViewErrorListener(AppViewAct activity) { }

    /* Api Request Listeners */

    @Override
    public void onErrorResponse(VolleyError error) {
        int DEFAULT_CODE = AppViewAct.DEFAULT_CODE;
        String logs = String.format("[%s][%s] %s", "view_app", "ERROR", error.getMessage());
    }

}
