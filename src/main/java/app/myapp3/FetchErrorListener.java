package app.myapp3;

import com.android.volley.VolleyError;

/**
 * The fragment argument is not stored, so this listener changes no UI.
 */
public class FetchErrorListener implements r2.l_2.a_2 {

    public FetchErrorListener(MyAppLabelFragment fragment) {

    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (error.n != null && error.n.b != null) {
            new String(error.n.b);
        }
    }
}
