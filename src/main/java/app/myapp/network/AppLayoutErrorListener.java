package app.myapp.network;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.welvevex.buataplikasiandroid.act.myapp.MyAppLayoutActivity;

import app.util2.AppUtils;

/**
 * Error side of the app-layout call. It shows the server's message and changes no screen state.
 */
public class AppLayoutErrorListener implements Response.ErrorListener {
    public final MyAppLayoutActivity activity;

    public AppLayoutErrorListener(MyAppLayoutActivity activity){
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        int defaultMode = MyAppLayoutActivity.defaultMode;
        String.format("[%s][%s] %s", "view_my_app_layout", "ERROR", error.getMessage());
        AppUtils.showVolleyError(activity, error, "view_my_app_layout");
    }
}
