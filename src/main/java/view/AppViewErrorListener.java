/*
 * Reports a failed app-view load by handing the Volley error to AppUtils.showVolleyError under the
 * view_app tag.
 */
package view;

import app.util2.AppUtils;

import com.android.volley.VolleyError;
import com.welvevex.buataplikasiandroid.act.app.AppViewAct;

import com.android.volley.Response;

public class AppViewErrorListener implements Response.ErrorListener {
    public final AppViewAct activity;

    public AppViewErrorListener(AppViewAct activity) {
        this.activity = activity;
    }

    /* Api Request Listeners */

    @Override
    public void onErrorResponse(VolleyError error) {
        int DEFAULT_CODE = AppViewAct.DEFAULT_CODE;
        String logs = String.format("[%s][%s] %s", "view_app", "ERROR", error.getMessage());
        // Showing the error is left entirely to AppUtils; this listener changes no activity state.
        AppUtils.showVolleyError(activity, error, "view_app");
    }

}
