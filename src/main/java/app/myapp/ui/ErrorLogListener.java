package app.myapp.ui;

import com.android.volley.VolleyError;

public class ErrorLogListener implements r2.l_2.a_2 {

    public ErrorLogListener(AppTypePagerAdapter adapter) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        r2.i_2 response = error.networkResponse;
        // networkResponse is null when no response came back, so the body is read only when one
        // exists.
        if (response != null) {
            byte[] data = response.b;
            if (data != null) {
                new String(data);
                int i = AppTypePagerAdapter.LOGIN_TYPE_NONE;
            }
        }
    }
}
