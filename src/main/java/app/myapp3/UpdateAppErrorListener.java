package app.myapp3;

import com.android.volley.VolleyError;

public class UpdateAppErrorListener implements r2.l_2.a_2 {
    public UpdateAppErrorListener(MyAppListFragment myAppFragment) {

    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        String.format("[%s][%s] %s", "update_app", "ERROR", volleyError.getMessage());
    }
}
