package app.myapp.network;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.welvevex.buataplikasiandroid.act.myapp.MyAppLayoutActivity;

/**
 * Error side of the app-layout call. It keeps no reference to the activity and changes no screen
 * state.
 */
public class AppLayoutErrorListener implements Response.ErrorListener {
    public AppLayoutErrorListener(MyAppLayoutActivity activity){
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        int defaultMode = MyAppLayoutActivity.defaultMode;
        String.format("[%s][%s] %s", "view_my_app_layout", "ERROR", error.getMessage());
    }
}
