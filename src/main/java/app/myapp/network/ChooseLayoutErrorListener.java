package app.myapp.network;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.welvevex.buataplikasiandroid.act.myapp.MyAppChooseLayoutActivity;

import app.util2.AppUtils;

/**
 * Error side of the choose-layout call. It shows the server's message, or the no-connection
 * message when there is no reply, and changes no screen state.
 */
public class ChooseLayoutErrorListener implements Response.ErrorListener {
    public final MyAppChooseLayoutActivity activity;

    public ChooseLayoutErrorListener(MyAppChooseLayoutActivity activity){
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        int DEFAULT_LAYOUT_CODE = MyAppChooseLayoutActivity.DEFAULT_LAYOUT_CODE;
        String.format("[%s][%s] %s", "view_my_app_choose_layout", "ERROR", error.getMessage());
        AppUtils.showVolleyErrorOrNoConnection(activity, error, "view_my_app_choose_layout");
    }
}
