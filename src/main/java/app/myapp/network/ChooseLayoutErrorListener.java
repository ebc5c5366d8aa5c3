package app.myapp.network;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.welvevex.buataplikasiandroid.act.myapp.MyAppChooseLayoutActivity;

/**
 * Error side of the choose-layout call. It keeps no reference to the activity and changes no
 * screen state.
 */
public class ChooseLayoutErrorListener implements Response.ErrorListener {
    public ChooseLayoutErrorListener(MyAppChooseLayoutActivity activity){
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        int DEFAULT_LAYOUT_CODE = MyAppChooseLayoutActivity.DEFAULT_LAYOUT_CODE;
        String.format("[%s][%s] %s", "view_my_app_choose_layout", "ERROR", error.getMessage());
    }
}
