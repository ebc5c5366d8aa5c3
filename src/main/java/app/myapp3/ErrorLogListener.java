package app.myapp3;

import com.android.volley.VolleyError;

public class ErrorLogListener implements r2.l_2.a_2 {
    public ErrorLogListener(ApiLogFragment fragment) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Both null checks are needed before reading error.n.b.
        if (error.n != null && error.n.b != null) {
            new String(error.n.b);
        }
    }
}
