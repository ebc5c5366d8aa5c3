package app.myapp3;

import com.android.volley.VolleyError;

public class ErrorLogListener2 implements r2.l_2.a_2 {
    /**
     * The fragment argument is not stored, so this listener keeps no reference to it.
     */
    public ErrorLogListener2(AdminRoleCsFragment c) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        r2.i_2 response = error.n;
        if (response != null) {
            if (response.b != null) {
                byte[] responseByte = error.n.b;
                String responseBody = new String(responseByte);
            }
        }
    }
}
