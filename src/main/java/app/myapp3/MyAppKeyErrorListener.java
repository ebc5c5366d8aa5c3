package app.myapp3;

import com.android.volley.VolleyError;

/**
 * Load failures give the user no feedback. The owner is not kept.
 */
public class MyAppKeyErrorListener implements r2.l_2.a_2 {
    public MyAppKeyErrorListener(MyAppKeyFragment owner) {

    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        String.format("[%s][%s] %s", 
                "view_my_app_key", "ERROR", volleyError.getMessage());
    }
}
